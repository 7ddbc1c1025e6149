/*
 * Parses real JSON from a local HttpServer through ApiClient and ApiInterface into the post, user
 * and notification beans, then round-trips a post through a Parcel. The server is started before
 * each test with three fixed JSON answers, and ApiRequestUrl.BASE_URL is pointed at its port, then
 * restored after. await enqueues each call as the screens do and runs the main looper until a
 * callback fires, because Retrofit delivers its callbacks there and Robolectric's main looper runs
 * only when idled. The JSON constants nest the user, a commenter and the category inside the post,
 * and the post inside the notification.
 */
package com.galmenia.webservices;

import android.app.Application;
import android.os.Looper;
import android.os.Parcel;

import com.galmenia.webservices.bean.CommentsBean;
import com.galmenia.webservices.bean.NotificationBean;
import com.galmenia.webservices.bean.PostBean;
import com.galmenia.webservices.bean.UserBean;
import com.galmenia.webservices.response.GetPostResponse;
import com.galmenia.webservices.response.NotificationResponse;
import com.galmenia.webservices.response.PingResponse;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// a plain Application: these classes need none of AppController's set-up
@Config(application = Application.class)
public class ApiClientTest {

    /**
     * Uses the server's snake_case names, such as claps_left_for_next and recording_timing, which
     * the bean getters must map.
     */
    private static final String USER = "{\"_id\":\"u1\",\"fullName\":\"Ann Lee\",\"username\":\"ann\","
            + "\"email\":\"ann@example.com\",\"avatar\":\"/uploads/u1.png\",\"statusText\":\"hi\",\"country\":\"Oman\","
            + "\"level\":2,\"claps\":13,\"claps_left_for_next\":7,\"recording_timing\":120,"
            + "\"notification_enabled\":true,\"followers\":[\"u2\"],\"following\":[\"u2\",\"u3\"],\"isFollowing\":true}";
    private static final String BOB = "{\"_id\":\"u2\",\"fullName\":\"Bob\",\"username\":\"bob\"}";
    /**
     * Carries the user under both userId and user, and the category under both categoryId and
     * category, so both pairs of fields are filled.
     */
    private static final String POST = "{\"_id\":\"p1\",\"title\":\"Song\",\"description\":\"d\",\"postType\":\"audio\","
            + "\"filepath\":\"/uploads/p1.wav\",\"thumbnail\":\"/uploads/p1.png\",\"duration\":75,"
            + "\"createdAt\":\"2024-05-01T10:20:30.000Z\",\"tags\":[\"rock\"],\"claps\":[\"u2\"],"
            + "\"comments\":[{\"_id\":\"m1\",\"text\":\"nice\",\"createdAt\":\"2024-05-01T11:00:00.000Z\",\"userId\":" + BOB + "}],"
            + "\"userId\":" + USER + ",\"user\":" + USER + ","
            + "\"categoryId\":{\"_id\":\"c1\",\"name\":\"Music\",\"avatar\":\"/uploads/c1.png\"},"
            + "\"category\":{\"_id\":\"c1\",\"name\":\"Music\",\"avatar\":\"/uploads/c1.png\"}}";

    /**
     * One server per test, made in startServer and stopped in stopServer.
     */
    private HttpServer server;
    /**
     * Held so stopServer can put the base URL back for other tests.
     */
    private String savedBaseUrl;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port on the loopback address; backlog 0 means the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Each context answers any request whose path starts with its prefix, whatever the method
        // or query.
        answer("/api/posts/p1/details", "{\"status\":200,\"userMessage\":\"ok\",\"data\":[" + POST + "]}");
        answer("/api/ping", "{\"status\":200,\"userMessage\":\"ok\",\"data\":" + USER + "}");
        answer("/api/users/notification", "{\"status\":200,\"userMessage\":\"ok\",\"data\":{\"docs\":[{\"_id\":\"n1\","
                + "\"title\":\"bob clapped your post\",\"createdAt\":\"2024-05-02T08:00:00.000Z\",\"senderId\":" + BOB
                + ",\"postId\":" + POST + "}],\"pages\":3}}");
        server.start();
        savedBaseUrl = ApiRequestUrl.BASE_URL;
        // The base URL is replaced only after the server is started, so its port is known.
        ApiRequestUrl.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Restored before the server stops, so later tests never see this port.
        ApiRequestUrl.BASE_URL = savedBaseUrl;
        server.stop(0);
    }

    @Test
    public void postUserAndNotificationParseAsTheServerSendsThem() throws Exception {
        // Built after BASE_URL has been changed in startServer.
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);

        PostBean post = await(api.getPostDetail("Bearer t", "p1")).getData().get(0);
        assertEquals("p1", post.get_id());
        assertEquals("audio", post.getPostType());
        assertEquals(75, post.getDuration());
        assertEquals("rock", post.getTags().get(0));
        assertTrue(post.getClaps().contains("u2"));
        assertEquals("bob", post.getComments().get(0).getUserId().getUsername());
        assertEquals("ann", post.getUserId().getUsername());
        assertEquals("Music", post.getCategoryId().getName());
        // The JSON has no liked field, so the flag keeps its default of false.
        assertFalse(post.isLiked());

        UserBean user = await(api.apiPing("Bearer t")).getData();
        assertEquals("u1", user.get_id());
        assertEquals(7, user.getClaps_left_for_next());
        assertEquals(120, user.getRecording_timing());
        assertTrue(user.isNotification_enabled());
        assertEquals(2, user.getFollowing().size());
        assertTrue(user.getFollowers().contains("u2"));
        assertTrue(user.isFollowing());

        // The notification answer does not depend on the page number.
        NotificationResponse.DataBean page = await(api.getNotificationList("Bearer t", 1)).getData();
        assertEquals(3, page.getPages());
        NotificationBean notification = page.getDocs().get(0);
        assertEquals("bob clapped your post", notification.getTitle());
        // createdAt stays the raw string sent, not a parsed date.
        assertEquals("2024-05-02T08:00:00.000Z", notification.getCreatedAt());
        assertEquals("Bob", notification.getSenderId().getFullName());
        assertEquals("p1", notification.getPostId().get_id());
    }

    @Test
    public void postSurvivesAParcelWithItsCommentsAndUser() throws Exception {
        PostBean post = await(ApiClient.getClient().create(ApiInterface.class).getPostDetail("Bearer t", "p1")).getData().get(0);
        // Set locally so the copy shows that a client-side flag survives the parcel.
        post.setLiked(true);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(post, 0);
        // Rewinds to the start so the read sees what was just written.
        parcel.setDataPosition(0);
        // The class loader lets the nested beans be found when read back.
        PostBean copy = parcel.readParcelable(PostBean.class.getClassLoader());
        parcel.recycle();

        assertEquals("Song", copy.getTitle());
        assertEquals("/uploads/p1.wav", copy.getFilepath());
        assertEquals(75, copy.getDuration());
        assertEquals("2024-05-01T10:20:30.000Z", copy.getCreatedAt());
        assertEquals("rock", copy.getTags().get(0));
        assertEquals("u2", copy.getClaps().get(0));
        assertTrue(copy.isLiked());
        CommentsBean comment = copy.getComments().get(0);
        assertEquals("nice", comment.getText());
        assertEquals("u2", comment.getUserId().get_id());
        assertEquals("Ann Lee", copy.getUserId().getFullName());
        assertEquals(13, copy.getUser().getClaps());
        assertEquals(2, copy.getUser().getFollowing().size());
        assertTrue(copy.getUser().isFollowing());
        assertEquals("Music", copy.getCategory().getName());
        assertEquals("/uploads/c1.png", copy.getCategoryId().getAvatar());
    }

    private void answer(String path, String json) {
        server.createContext(path, exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            // A JSON content type lets the converter parse the body.
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Sending the exact length up front makes the server close the body after these bytes.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /**
     * Enqueues as the screens do and idles the main looper until the callback has run.
     */
    private static <T> T await(Call<T> call) throws InterruptedException {
        // Atomic references because the callback fills these on another call stack from the one
        // that waits.
        AtomicReference<Response<T>> result = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                result.set(response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                failure.set(t);
            }
        });
        // Callbacks are posted to the main looper, which runs only when idled, so the wait keeps
        // idling it.
        awaitOnMainLooper(() -> result.get() != null || failure.get() != null);
        if (failure.get() != null) {
            // A network or parse failure ends the test with its cause.
            throw new AssertionError(failure.get());
        }
        // Any code other than 200, or an empty body, fails before the body is used.
        assertEquals(200, result.get().code());
        assertNotNull(result.get().body());
        return result.get().body();
    }

    private static void awaitOnMainLooper(BooleanSupplier done) throws InterruptedException {
        // Ten seconds in nanoseconds.
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > deadline) throw new AssertionError("timed out");
            // Runs whatever has been posted to the main looper, including a delivered callback.
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives the HTTP thread time between checks.
            Thread.sleep(10);
        }
    }
}
