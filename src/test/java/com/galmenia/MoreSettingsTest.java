/*
 * Robolectric tests drive the More tab and the screens it opens, checking what the user sees, what
 * the app stores in preferences and what the server records. The covered behaviours are guest
 * gating, the profile summary, logout, the push switch, the countdown choice, the language switch,
 * the contact form, and the notifications list (opening, swipe-delete, paging and
 * pull-to-refresh). Each test creates users through the API of the base class, launches the app,
 * and simulates taps and touch streams. The helpers below find a tab's fragment and build the pull
 * and swipe gestures. The field `me` keeps the signed-up user so that later API calls can send its
 * token.
 */
package com.galmenia;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.galmenia.activity.AboutUsActivity;
import com.galmenia.activity.AudioReadyActivity;
import com.galmenia.activity.ContactUsActivity;
import com.galmenia.activity.MainActivity;
import com.galmenia.activity.MusicDetailActivity;
import com.galmenia.activity.MyProfileActivity;
import com.galmenia.activity.SettingsActivity;
import com.galmenia.activity.TermsConditionActivity;
import com.galmenia.activity.WelcomeActivity;
import com.galmenia.fragments.MoreFragment;
import com.galmenia.fragments.NotificationFragment;
import com.galmenia.utils.PrefManager;
import com.galmenia.webservices.ApiClient;
import com.galmenia.webservices.ApiInterface;
import com.galmenia.webservices.ApiRequestUrl;
import com.galmenia.webservices.bean.NotificationBean;
import com.galmenia.webservices.response.LoginResponse;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoreSettingsTest extends AppTestSupport {

    /**
     * Holds the user set by loggedIn or assigned directly in a test; every "Bearer " header built
     * later reads its token, so it must be assigned before those calls.
     */
    private LoginResponse me;

    /**
     * Reads the same PrefManager singleton the app uses on the Robolectric application, so the
     * assertions see the values the app wrote.
     */
    private PrefManager prefs() {
        return PrefManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Logs a user in and starts the app, which opens the main screen. */
    private MainActivity loggedIn() throws IOException {
        // Assigns the field as a side effect; the cast of launch() below throws ClassCastException
        // if the app opens some screen other than MainActivity.
        me = signUp("Mona Salem", "mona@example.com", "mona");
        logIn(me);
        return (MainActivity) launch();
    }

    /** Opens the More tab from the bottom bar; returns its view. */
    private View openMore(MainActivity main) {
        main.findViewById(R.id.rl_more).performClick();
        // Gives the tab switch time to settle before the fragment manager is searched, so the More
        // fragment is attached when tab looks for it.
        idleFor(100);
        return tab(main, MoreFragment.class);
    }

    /**
     * Returns the view of the first attached fragment of the given type, or fails the test with
     * that type's simple name when none is attached; the view may still be null if the fragment
     * has not created it.
     */
    private static View tab(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Opens an entry of the More tab and follows the screen it starts. */
    private <T extends Activity> T openEntry(MainActivity main, int entry, Class<T> screen) {
        // Clicks the More tab again before each entry, so the helper works even after a previous
        // entry started another screen.
        openMore(main).findViewById(entry).performClick();
        return follow(main, screen);
    }

    private static String dialogText() {
        // Joins the visible texts of the latest dialog's window into one string, so contains()
        // matches a substring of any of them.
        return visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    @Test
    public void guestSeesTheLoginEntryAndIsAskedToLogInForSettings() {
        // RECORD_AUDIO is granted before the guest start; the dialog shown after that start is
        // then dismissed, so the later latest-dialog check can only see the prompt raised by the
        // settings tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = startAsGuest();
        ShadowDialog.getLatestDialog().dismiss();
        View more = openMore(main);
        assertTrue(more.findViewById(R.id.tv_login).isShown());
        assertFalse(more.findViewById(R.id.rl_user).isShown());
        assertFalse(more.findViewById(R.id.tv_logout).isShown());

        more.findViewById(R.id.tv_settings).performClick();
        // Tapping Settings as a guest shows the please-login dialog and starts no activity, which
        // the null next-started intent confirms.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialogText().contains(main.getString(R.string.please_login_to_continue)));
        assertNull(shadowOf(main).getNextStartedActivity());

        more.findViewById(R.id.tv_login).performClick();
        follow(main, WelcomeActivity.class);
    }

    @Test
    public void moreShowsTheUserAndOpensEachScreen() throws IOException {
        MainActivity main = loggedIn();
        View more = openMore(main);
        // The name and level appear only after the profile loads, so the test waits for both
        // rather than asserting right after the tab opens.
        await(() -> visibleTexts(more).contains("Mona Salem") && visibleTexts(more).contains("Level 1"));
        assertFalse(more.findViewById(R.id.tv_login).isShown());

        more.findViewById(R.id.tv_my_profile).performClick();
        // My Profile is checked through the next started intent alone, without following the
        // activity it would start.
        assertEquals(MyProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        openEntry(main, R.id.tv_settings, SettingsActivity.class);
        openEntry(main, R.id.tv_contact_us, ContactUsActivity.class);

        ApiInterface staticApi = ApiClient.getStaticDataClient().create(ApiInterface.class);
        // The expected text is the server's About HTML converted with Html.fromHtml, so the screen
        // must show exactly that converted text; the Terms check below works the same way.
        String about = Html.fromHtml(staticApi.apiAboutUs().execute().body()).toString();
        AboutUsActivity aboutUs = openEntry(main, R.id.tv_about_us, AboutUsActivity.class);
        await(() -> about.equals(((TextView) aboutUs.findViewById(R.id.tv_about_us)).getText().toString()));
        String terms = Html.fromHtml(staticApi.apiTermsConditions().execute().body()).toString();
        TermsConditionActivity termsScreen = openEntry(main, R.id.tv_terms_conditions, TermsConditionActivity.class);
        await(() -> terms.equals(((TextView) termsScreen.findViewById(R.id.tv_term_condition)).getText().toString()));
        termsScreen.findViewById(R.id.iv_back).performClick();
        assertTrue(termsScreen.isFinishing());

        // log out
        more.findViewById(R.id.tv_logout).performClick();
        Intent welcome = shadowOf(main).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        // The flags are masked to NEW_TASK and CLEAR_TASK, so other flags may also be set; if the
        // intent carried only NEW_TASK, the masked value would be NEW_TASK alone and the check
        // fails.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                welcome.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // Logout must clear the stored token to an empty string and set the logged-in flag to
        // false.
        assertEquals("", prefs().getPreference("authToken", ""));
        assertFalse(prefs().getPreference("isLoggedIn", false));
    }

    @Test
    public void turningPushOffReachesTheServer() throws IOException {
        SettingsActivity settings = openEntry(loggedIn(), R.id.tv_settings, SettingsActivity.class);
        // The switch must start checked; the row, not the switch itself, is clicked, and the
        // stored preference going false shows that the toggle completed.
        SwitchCompat push = settings.findViewById(R.id.sw_push_noti);
        assertTrue(push.isChecked());
        settings.findViewById(R.id.rl_push_noti).performClick();
        await(() -> !prefs().getPreference("isNotificationEnabled", true));
        assertFalse(push.isChecked());
        // The ping endpoint returns the server's copy of the user, confirming that notifications
        // are also disabled on the server.
        assertFalse(api.apiPing("Bearer " + me.getToken()).execute().body().getData().isNotification_enabled());
    }

    @Test
    public void chosenCountdownIsTheOneTheRecordingCountdownUses() throws IOException {
        MainActivity main = loggedIn();
        SettingsActivity settings = openEntry(main, R.id.tv_settings, SettingsActivity.class);
        settings.findViewById(R.id.rl_timer).performClick();
        // The countdown dialog is the latest one after tapping the timer row; picking ten seconds
        // must update the label on the settings screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ten_sec).performClick();
        assertEquals("10 seconds", ((TextView) settings.findViewById(R.id.tv_timer)).getText().toString());
        settings.findViewById(R.id.iv_back).performClick();

        // The record button opens a chooser dialog whose audio entry starts AudioReadyActivity.
        main.findViewById(R.id.iv_record).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_audio).performClick();
        AudioReadyActivity ready = follow(main, AudioReadyActivity.class);
        ready.findViewById(R.id.iv_record).performClick();
        // a second into the countdown it shows N + 1 (6 with the default 5 seconds)
        idleFor(1500);
        // The lookup is scoped to ready_container because findViewById returns the first match in
        // the tree; with ten seconds chosen the count shows 11 after 1.5 s.
        TextView timer = ready.findViewById(R.id.ready_container).findViewById(R.id.tv_timer);
        assertEquals("11", timer.getText().toString());
    }

    @Test
    public void languageChoiceReopensTheMainScreenInIt() throws IOException {
        SettingsActivity settings = openEntry(loggedIn(), R.id.tv_settings, SettingsActivity.class);
        assertEquals(settings.getString(R.string.english), ((TextView) settings.findViewById(R.id.tv_language)).getText().toString());
        settings.findViewById(R.id.rl_language).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_arabic).performClick();
        // Choosing Arabic stores the code "ar" at once; the new MainActivity must carry
        // CLEAR_TASK, use an "ar" locale and show Arabic text, while settings finishes.
        assertEquals("ar", prefs().getPreference("languageCode", ""));
        MainActivity main = follow(settings, MainActivity.class);
        assertTrue((main.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("ar", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(settings.isFinishing());
        assertTrue(visibleTexts(main.getWindow().getDecorView()).contains("الرئيسية"));

        // and back to English
        settings = openEntry(main, R.id.tv_settings, SettingsActivity.class);
        // The language row now shows the Arabic language name, read from the resources of the
        // relaunched screen.
        assertEquals("العربية", ((TextView) settings.findViewById(R.id.tv_language)).getText().toString());
        settings.findViewById(R.id.rl_language).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_english).performClick();
        main = follow(settings, MainActivity.class);
        assertTrue(visibleTexts(main.getWindow().getDecorView()).contains("Home"));
    }

    @Test
    public void contactMessageReachesTheServer() throws IOException {
        ContactUsActivity contact = openEntry(loggedIn(), R.id.tv_contact_us, ContactUsActivity.class);
        // Sending with an empty message shows the please-enter text in the screen.
        contact.findViewById(R.id.cv_send).performClick();
        idleFor(100);
        assertTrue(visibleTexts(contact.getWindow().getDecorView()).contains(contact.getString(R.string.please_enter_your_message)));

        ((EditText) contact.findViewById(R.id.et_message)).setText("  Please add playlists  ");
        // a gateway error without a body: the user is told the message was not sent
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", ex -> {
            ex.sendResponseHeaders(502, -1);
            ex.close();
        });
        gateway.start();
        // BASE_URL is a static field, so pointing it at the gateway sends the next request there;
        // it is set back to the test server's URL right after.
        ApiRequestUrl.BASE_URL = "http://127.0.0.1:" + gateway.getAddress().getPort();
        contact.findViewById(R.id.cv_send).performClick();
        await(() -> visibleTexts(contact.getWindow().getDecorView()).contains(contact.getString(R.string.something_wrong_message)));
        gateway.stop(0);
        ApiRequestUrl.BASE_URL = server.url();
        contact.findViewById(R.id.cv_send).performClick();
        // The log line has one space after the colon, so the leading spaces typed in the message
        // do not appear in the logged text.
        await(() -> server.log().contains("Contact from mona@example.com: Please add playlists"));
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnOkay) != null);
        // The OK button of the success dialog closes the contact screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOkay).performClick();
        assertTrue(contact.isFinishing());
    }

    @Test
    public void clapByAnotherUserShowsInNotificationsOpensItsPostAndSwipesAway() throws IOException {
        MainActivity main = loggedIn();
        post(me, "Morning song", "audio", firstCategoryId(), "");
        // The newest post by this user is fetched to get its id; a second user's clap on it
        // creates the notification under test.
        String postId = api.apiGetPost("Bearer " + me.getToken(), me.getData().get_id()).execute().body().getData().get(0).get_id();
        LoginResponse sami = signUp("Sami Nour", "sami@example.com", "sami");
        api.apiClap("Bearer " + sami.getToken(), postId).execute();

        // The rl_enhance button opens the notifications tab, as the tab lookup that follows shows.
        main.findViewById(R.id.rl_enhance).performClick();
        View notifications = tab(main, NotificationFragment.class);
        RecyclerView list = notifications.findViewById(R.id.rv_notification);
        await(() -> {
            // Idling inside the condition gives the list time to lay out on each check.
            idleFor(20);
            return list.getChildCount() == 1;
        });
        assertTrue(visibleTexts(list).toString().contains("Sami Nour clapped for your post Morning song"));

        // Tapping the row's foreground starts MusicDetailActivity with the clapped post's id in
        // the "postId" extra.
        list.getChildAt(0).findViewById(R.id.view_foreground).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MusicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(postId, detail.getStringExtra("postId"));

        // Swiping the row must remove it from the list and from the server, leaving the
        // empty-state text shown.
        swipe(list, list.getChildAt(0));
        await(() -> {
            idleFor(20);
            return list.getChildCount() == 0;
        });
        assertTrue(api.getNotificationList("Bearer " + me.getToken(), 1).execute().body().getData().getDocs().isEmpty());
        assertTrue(notifications.findViewById(R.id.tv_no_data_found).isShown());
    }

    @Test
    public void notificationsLoadTheNextPageOnScrollAndPageOneOnPull() throws IOException {
        // Data is created before launch here, so this test logs in and launches by itself instead
        // of calling loggedIn.
        me = signUp("Mona Salem", "mona@example.com", "mona");
        post(me, "Morning song", "audio", firstCategoryId(), "");
        String postId = api.apiGetPost("Bearer " + me.getToken(), me.getData().get_id()).execute().body().getData().get(0).get_id();
        LoginResponse sami = signUp("Sami Nour", "sami@example.com", "sami");
        // Sami has a picture, Lina (below) has none
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 bitmap encoded as PNG gives the second user an avatar for the first row to load.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        api.updateProfile("Bearer " + sami.getToken(), MultipartBody.Part.createFormData("avatar", "sami.png",
                RequestBody.create(MediaType.parse("image/png"), png.toByteArray())), null, null, null).execute();
        JsonObject comment = new JsonObject();
        comment.addProperty("text", "Lovely");
        // Eleven comments make eleven notifications; with ten on the first page (the wait below),
        // page two holds one item.
        for (int i = 0; i < 11; i++) {
            api.apiComment("Bearer " + sami.getToken(), postId, comment).execute();
        }
        logIn(me);
        MainActivity main = (MainActivity) launch();
        main.findViewById(R.id.rl_enhance).performClick();
        View notifications = tab(main, NotificationFragment.class);
        RecyclerView list = notifications.findViewById(R.id.rv_notification);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);

        // the server can't be reached for page 2 at first; the next scroll asks for it again
        unreachable(() -> list.scrollBy(0, 10_000));
        await(() -> visibleTexts(main.getWindow().getDecorView()).contains(main.getString(R.string.something_wrong_message)));
        list.scrollBy(0, -100);
        list.scrollBy(0, 10_000);
        await(() -> list.getAdapter().getItemCount() == 11);

        // A third user's follow adds a newer notification, without a picture, that becomes the
        // first row after a refresh.
        api.followUser("Bearer " + signUp("Lina Haddad", "lina@example.com", "lina").getToken(), me.getData().get_id()).execute();
        list.scrollToPosition(0);
        idleFor(100);
        ImageView avatar = list.getChildAt(0).findViewById(R.id.iv_user_pic);
        // Waiting for the avatar load to complete means the placeholder check after the refresh
        // cannot pass merely because the earlier load was still pending.
        await(() -> ((Request) avatar.getTag(R.id.glide_custom_view_target_tag)).isComplete());
        pull(notifications);
        await(() -> {
            idleFor(20);
            return list.getAdapter().getItemCount() == 10 && visibleTexts(list).toString().contains("Lina Haddad started following you");
        });
        // Lina's row, where Sami's was, shows no picture of Sami
        assertEquals(R.drawable.profile_placeholder, shadowOf(avatar.getDrawable()).getCreatedFromResId());

        // all of them deleted meanwhile: once the refresh is over, a pull empties the list
        idleFor(1000);
        String bearer = "Bearer " + me.getToken();
        // Twelve notifications exist (eleven comments and one follow); each pass deletes page one,
        // so the first pass removes ten and the second removes the remaining two.
        for (int page = 0; page < 2; page++) {
            for (NotificationBean note : api.getNotificationList(bearer, 1).execute().body().getData().getDocs()) {
                api.deleteNotification(bearer, note.get_id()).execute();
            }
        }
        pull(notifications);
        await(() -> {
            idleFor(20);
            return list.getAdapter().getItemCount() == 0 && notifications.findViewById(R.id.tv_no_data_found).isShown();
        });
    }

    /** Pulls the list at its top down as a finger does, far enough to refresh. */
    private static void pull(View notifications) {
        View pull = notifications.findViewById(R.id.swipe_refresh);
        long down = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int i = 1; i <= 10; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 50, 10 + i * 40, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, 50, 410, 0));
    }

    /** Drags a row of the list to the right, past the swipe threshold. */
    private static void swipe(RecyclerView list, View row) {
        // The y coordinate is the row's vertical centre; with a width of 1000 the moves go to x =
        // 110, 210, … 1010 and the up event lands at 1000.
        float y = row.getY() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 10 + i * list.getWidth() / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, list.getWidth(), y, 0));
    }
}
