package com.galmenia;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.request.target.ViewTarget;
import com.galmenia.activity.MainActivity;
import com.galmenia.activity.SplashActivity;
import com.galmenia.utils.PrefManager;
import com.galmenia.webservices.ApiClient;
import com.galmenia.webservices.ApiInterface;
import com.galmenia.webservices.ApiRequestUrl;
import com.galmenia.webservices.response.LoginResponse;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as the host does: the stub server on 127.0.0.1, ApiRequestUrl.BASE_URL pointed at
 * it, activities started from the launcher and followed as the app opens them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected StubServer server;
    /** The app's own client, for seeding the server and checking its state. */
    protected ApiInterface api;

    @Before
    public void startServer() throws IOException {
        server = StubServer.start();
        ApiRequestUrl.BASE_URL = server.url();
        api = ApiClient.getClient().create(ApiInterface.class);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // Glide's view-target tag id is static and AppController sets it once per process; the host
        // starts a new AppController for each test in the same class loader.
        for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
            Field field = ViewTarget.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("tagId") ? null : false);
        }
    }

    /** Idles the main looper until done holds: Retrofit posts its callbacks there. */
    public static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs step while the server can't be reached, then waits until the requests it sent have failed. */
    protected void unreachable(Runnable step) {
        ApiRequestUrl.BASE_URL = "http://127.0.0.1:1";
        step.run();
        Dispatcher calls = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        ApiRequestUrl.BASE_URL = server.url();
        await(() -> calls.runningCallsCount() == 0);
        idleFor(100);
    }

    /** Lets delayed work on the main looper (the splash, timers) run. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the launcher and returns the screen it opens once the splash is over. */
    public static Activity launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(3000);
        return follow(splash);
    }

    /** From the launcher as a guest (English chosen before): the welcome screen's skip, then yes. */
    public static MainActivity startAsGuest() {
        PrefManager.getInstance(RuntimeEnvironment.getApplication()).savePreference("languageCode", "en");
        Activity welcome = launch();
        welcome.findViewById(R.id.tv_skip).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        return follow(welcome, MainActivity.class);
    }

    /** From the launcher, logging in with e-mail on the welcome screen's login form. */
    public static MainActivity startByLogin(String email) {
        PrefManager.getInstance(RuntimeEnvironment.getApplication()).savePreference("languageCode", "en");
        Activity welcome = launch();
        welcome.findViewById(R.id.ll_join_with_email).performClick();
        Activity login = follow(welcome);
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText("password1");
        login.findViewById(R.id.cv_login).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login, MainActivity.class);
    }

    /** Starts, as the system would, the activity that from started last. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started by " + from.getClass().getSimpleName(), next);
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Follows the next started activity and checks its type. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Activity next = follow(from);
        assertEquals(expected, next.getClass());
        return expected.cast(next);
    }

    /** Signs a user up on the server; the response holds the user and the bare token. */
    protected LoginResponse signUp(String fullName, String email, String username) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("fullName", fullName);
        body.addProperty("email", email);
        body.addProperty("password", "password1");
        body.addProperty("username", username);
        body.addProperty("country", "Oman");
        LoginResponse response = api.apiSignup(body).execute().body();
        assertEquals(200, response.getStatus());
        return response;
    }

    /** Stores a session as the app does after a login (English chosen already). */
    protected void logIn(LoginResponse login) {
        PrefManager prefs = PrefManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.savePreference("authToken", "Bearer " + login.getToken());
        prefs.savePreference("userId", login.getData().get_id());
        prefs.savePreference("userName", login.getData().getUsername());
        prefs.savePreference("fullName", login.getData().getFullName());
        prefs.savePreference("isLoggedIn", true);
        prefs.savePreference("languageCode", "en");
    }

    /** Uploads a clip as the given user; returns the server's message. */
    protected String post(LoginResponse user, String title, String postType, String categoryId, String tags) throws IOException {
        MediaType text = MediaType.parse("text/plain");
        MultipartBody.Part media = MultipartBody.Part.createFormData("media", "clip." + ("video".equals(postType) ? "mp4" : "wav"),
                RequestBody.create(MediaType.parse("application/octet-stream"), new byte[]{1, 2, 3, 4}));
        return api.uploadPost("Bearer " + user.getToken(), media, RequestBody.create(text, title),
                RequestBody.create(text, "About " + title), RequestBody.create(text, ""), RequestBody.create(text, tags),
                RequestBody.create(text, "42"), RequestBody.create(text, postType), RequestBody.create(text, categoryId))
                .execute().body().getUserMessage();
    }

    /** The id of the server's first category. */
    protected String firstCategoryId() throws IOException {
        return api.getCategory("").execute().body().getData().get(0).get_id();
    }

    /** The texts shown on screen, in tree order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
