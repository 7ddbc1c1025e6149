package stubserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.Okio;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The rules the app rests on, through HTTP the way ApiInterface calls the stand-in server. */
public class StubServerTest {

    private StubServer server;

    @Before
    public void setUp() throws IOException {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginRefusesWrongPasswordAndAcceptsStoredToken() throws IOException {
        signUp("ann");
        assertEquals(400, call("POST", "api/login", null, "{\"email\":\"ann@mail.test\",\"password\":\"nope1234\"}").get("status").getAsInt());
        JsonObject login = call("POST", "api/login", null, "{\"email\":\"ann@mail.test\",\"password\":\"secret12\"}");
        String auth = "Bearer " + login.get("token").getAsString();
        assertEquals("ann", call("GET", "api/ping", auth, null).getAsJsonObject("data").get("fullName").getAsString());
        assertEquals(401, http("GET", server.url() + "/api/ping", "Bearer unknown", null, null).getResponseCode());
        assertEquals(401, http("POST", server.url() + "/api/posts/p1/clap", "", "application/json", new byte[0]).getResponseCode());

        // forgot password: the code goes to the log; a wrong code is refused, the right one resets
        call("POST", "api/password/forgot", null, "{\"email\":\"ann@mail.test\"}");
        String code = server.lastLogLine().replaceAll(".*: ", "");
        assertEquals(400, call("POST", "api/password/update", null,
                "{\"email\":\"ann@mail.test\",\"resetToken\":\"x" + code + "\",\"password\":\"other123\"}").get("status").getAsInt());
        call("POST", "api/password/update", null, "{\"email\":\"ann@mail.test\",\"resetToken\":\"" + code + "\",\"password\":\"other123\"}");
        assertEquals(200, call("POST", "api/login", null, "{\"email\":\"ann@mail.test\",\"password\":\"other123\"}").get("status").getAsInt());
    }

    @Test
    public void clapCountsOnceAndLevelFollowsClaps() throws IOException {
        String owner = signUp("owner");
        String postId = upload(owner, "Song", category(owner, 0), "", new byte[]{1}).get("_id").getAsString();
        List<String> fans = new ArrayList<>();
        for (int i = 0; i < 10; i++) fans.add(signUp("fan" + i));
        call("POST", "api/posts/" + postId + "/clap", fans.get(0), null);
        JsonObject post = call("POST", "api/posts/" + postId + "/clap", fans.get(0), null).getAsJsonObject("data");
        assertEquals(1, post.getAsJsonArray("claps").size());
        JsonObject me = call("GET", "api/ping", owner, null).getAsJsonObject("data");
        assertEquals(1, me.get("level").getAsInt());
        assertEquals(1, me.get("claps").getAsInt());
        assertEquals(9, me.get("claps_left_for_next").getAsInt());

        for (String fan : fans) call("POST", "api/posts/" + postId + "/clap", fan, null);
        me = call("GET", "api/ping", owner, null).getAsJsonObject("data");
        assertEquals(2, me.get("level").getAsInt());
        assertEquals(10, me.get("claps_left_for_next").getAsInt());
        assertEquals(120, me.get("recording_timing").getAsInt());
        assertEquals(postId, call("GET", "api/posts/trending", owner, null).getAsJsonArray("data").get(0).getAsJsonObject().get("_id").getAsString());
    }

    @Test
    public void searchFiltersAndPages() throws IOException {
        String auth = signUp("ann");
        String music = category(auth, 0), talk = category(auth, 3);
        upload(auth, "Guitar night", music, "live,rock", new byte[]{1});
        upload(auth, "Morning talk", talk, "news", new byte[]{2});
        upload(auth, "Bass GUITAR", music, "rock", new byte[]{3});

        assertEquals("[Bass GUITAR, Guitar night]", titles(search(auth, "title=guitar&categoryId=&tag=&page=0&limit=10")));
        assertEquals("[Morning talk]", titles(search(auth, "title=&categoryId=" + talk + "&tag=&page=0&limit=10")));
        assertEquals("[Bass GUITAR, Guitar night]", titles(search(auth, "title=&categoryId=&tag=ROCK&page=0&limit=10")));
        assertEquals("[Bass GUITAR, Morning talk]", titles(search(auth, "page=0&limit=2")));
        assertEquals("[Guitar night]", titles(search(auth, "page=1&limit=2")));
        assertEquals("[Guitar night]", titles(call("GET", "api/post?page=1&limit=2", auth, null).getAsJsonArray("data")));
    }

    @Test
    public void followTogglesBothListsAndNotifies() throws IOException {
        String ann = signUp("ann"), bob = signUp("bob");
        String annId = call("GET", "api/ping", ann, null).getAsJsonObject("data").get("_id").getAsString();
        String bobId = call("GET", "api/ping", bob, null).getAsJsonObject("data").get("_id").getAsString();

        call("POST", "api/users/" + annId + "/follow", bob, null);
        JsonObject annSeen = call("GET", "api/users/" + annId + "/profile", bob, null).getAsJsonObject("data");
        assertEquals("[\"" + bobId + "\"]", annSeen.get("followers").toString());
        assertTrue(annSeen.get("isFollowing").getAsBoolean());
        assertEquals("[\"" + annId + "\"]", call("GET", "api/ping", bob, null).getAsJsonObject("data").get("following").toString());
        assertEquals(annId, call("GET", "api/users/" + bobId + "/following", bob, null).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("_id").getAsString());
        JsonObject notes = call("GET", "api/users/notification?page=1", ann, null).getAsJsonObject("data");
        assertEquals(1, notes.get("pages").getAsInt());
        assertEquals(bobId, notes.getAsJsonArray("docs").get(0).getAsJsonObject().getAsJsonObject("senderId").get("_id").getAsString());

        call("POST", "api/users/" + annId + "/follow", bob, null);
        annSeen = call("GET", "api/users/" + annId + "/profile", bob, null).getAsJsonObject("data");
        assertEquals(0, annSeen.getAsJsonArray("followers").size());
        assertFalse(annSeen.get("isFollowing").getAsBoolean());
        assertEquals(0, call("GET", "api/ping", bob, null).getAsJsonObject("data").getAsJsonArray("following").size());
    }

    @Test
    public void uploadIsServedWithTokenOnly() throws IOException {
        String auth = signUp("ann");
        byte[] clip = {0, 1, 2, (byte) 0xff, '\r', '\n', '-', '-'};
        String postId = upload(auth, "Clip", category(auth, 1), "", clip).get("_id").getAsString();
        String filepath = call("GET", "api/posts/" + postId + "/details", auth, null).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("filepath").getAsString();
        HttpURLConnection c = http("GET", server.url() + filepath + "?token=" + auth.replace("Bearer ", ""), null, null, null);
        try (InputStream in = c.getInputStream()) {
            assertArrayEquals(clip, Okio.buffer(Okio.source(in)).readByteArray());
        }
        assertEquals(401, http("GET", server.url() + filepath + "?token=", null, null, null).getResponseCode());
    }

    private String signUp(String name) throws IOException {
        call("POST", "api/signup", null, "{\"fullName\":\"" + name + "\",\"email\":\"" + name + "@mail.test\",\"password\":\"secret12\"}");
        return "Bearer " + call("POST", "api/login", null, "{\"email\":\"" + name + "@mail.test\",\"password\":\"secret12\"}").get("token").getAsString();
    }

    private String category(String auth, int index) throws IOException {
        return call("GET", "api/categories", auth, null).getAsJsonArray("data").get(index).getAsJsonObject().get("_id").getAsString();
    }

    /** The multipart call UploadAudioFragment makes. */
    private JsonObject upload(String auth, String title, String categoryId, String tags, byte[] media) throws IOException {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("media", "clip.mp3", RequestBody.create(MediaType.parse("multipart/form-data"), media))
                .addFormDataPart("title", title)
                .addFormDataPart("description", "")
                .addFormDataPart("tags", tags)
                .addFormDataPart("duration", "12")
                .addFormDataPart("postType", "audio")
                .addFormDataPart("categoryId", categoryId)
                .build();
        Buffer bytes = new Buffer();
        body.writeTo(bytes);
        JsonObject answer = parse(http("POST", server.url() + "/api/post", auth, body.contentType().toString(), bytes.readByteArray()));
        assertEquals(200, answer.get("status").getAsInt());
        return answer.getAsJsonObject("data");
    }

    private JsonArray search(String auth, String query) throws IOException {
        return call("GET", "api/post/search?" + query, auth, null).getAsJsonObject("data").getAsJsonArray("posts");
    }

    private static String titles(JsonArray posts) {
        List<String> titles = new ArrayList<>();
        for (JsonElement p : posts) titles.add(p.getAsJsonObject().get("title").getAsString());
        return titles.toString();
    }

    private JsonObject call(String method, String path, String auth, String json) throws IOException {
        return parse(http(method, server.url() + "/" + path, auth, "application/json; charset=utf-8",
                json == null ? null : json.getBytes(StandardCharsets.UTF_8)));
    }

    private static JsonObject parse(HttpURLConnection c) throws IOException {
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Plain JDK HTTP: OkHttpClient takes this JVM (java.vm.name=Dalvik) for Android outside Robolectric. */
    private static HttpURLConnection http(String method, String url, String auth, String type, byte[] body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (auth != null) c.setRequestProperty("Authorization", auth);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        return c;
    }
}
