/*
 * Robolectric tests that drive the account screens through their buttons and fields, then check
 * what the app stored in PrefManager, which intent it started next and, through the api client,
 * what the server holds. Each test starts with launch(), moves between screens with follow() and
 * waits with await() or awaitNext() for asynchronous results. Without a stored languageCode the
 * first screen is the language choice, so most tests store one first. Small helpers type into
 * fields, collect visible texts and find the app's one-button alert.
 */
package com.galmenia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.galmenia.activity.ChooseUserActivity;
import com.galmenia.activity.ForgetPasswordActivity;
import com.galmenia.activity.LanguageActivty;
import com.galmenia.activity.LoginSignupActivity;
import com.galmenia.activity.MainActivity;
import com.galmenia.activity.ResetPasswordActivity;
import com.galmenia.activity.WelcomeActivity;
import com.galmenia.utils.PrefManager;
import com.galmenia.webservices.bean.UserBean;
import com.galmenia.webservices.response.LoginResponse;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestSupport {

    /**
     * Walks the guest path: English choice, welcome screen, skip and confirm, then Main started
     * with fromType 1002 over a cleared task while isLoggedIn stays false.
     */
    @Test
    public void firstStartChoosesEnglishThenWelcomeSkipsToMainAsGuest() {
        Activity language = launch();
        assertEquals(LanguageActivty.class, language.getClass());
        language.findViewById(R.id.englishBTN).performClick();
        assertEquals("en", prefs().getPreference("languageCode", ""));
        WelcomeActivity welcome = follow(language, WelcomeActivity.class);
        assertTrue(texts(welcome).contains(welcome.getString(R.string.join_with_email)));
        // The English welcome has no iv_mail view; the Arabic test below expects one, so the two
        // layouts differ in it.
        assertNull(welcome.findViewById(R.id.iv_mail));

        welcome.findViewById(R.id.tv_skip).performClick();
        // Skip opens a confirmation dialog; its yes button is what starts Main.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        Intent main = shadowOf(welcome).peekNextStartedActivity();
        assertEquals(1002, main.getIntExtra("fromType", 0));
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        follow(welcome, MainActivity.class);
        assertFalse(prefs().getPreference("isLoggedIn", false));
    }

    /**
     * Choosing Arabic stores "ar", and the welcome then shows iv_mail and the checked Arabic text.
     */
    @Test
    public void choosingArabicInflatesTheArabicWelcome() {
        Activity language = launch();
        language.findViewById(R.id.arabicBTN).performClick();
        assertEquals("ar", prefs().getPreference("languageCode", ""));
        WelcomeActivity welcome = follow(language, WelcomeActivity.class);
        assertNotNull(welcome.findViewById(R.id.iv_mail));
        assertTrue(texts(welcome).contains("تخطي"));
    }

    /**
     * Signs up through the form, chooses a username, then reads the profile back from the server
     * with the stored token to check name, country and username.
     */
    @Test
    public void signUpThenUsernameReachesMainLoggedIn() throws IOException {
        LoginSignupActivity login = openLogin();
        login.findViewById(R.id.tv_signup).performClick();
        assertFalse(login.findViewById(R.id.cv_login).isShown());
        type(login, R.id.et_f_name, "Sara");
        type(login, R.id.et_l_name, "Haddad");
        login.findViewById(R.id.et_country).performClick();
        // The country popup appears only after the field is clicked, so the test waits until it
        // exists before reading its list.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ListView countries = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Position 1 is read before the click so that the exact country text can be compared with
        // the profile at the end.
        String country = (String) countries.getAdapter().getItem(1);
        countries.performItemClick(null, 1, 1);
        type(login, R.id.et_email, "sara@example.com");
        type(login, R.id.et_password, "password1");
        type(login, R.id.et_cnf_password, "password1");
        login.findViewById(R.id.cv_signup).performClick();

        awaitNext(login);
        ChooseUserActivity choose = follow(login, ChooseUserActivity.class);
        type(choose, R.id.et_user_name, "sara");
        choose.findViewById(R.id.cv_done).performClick();
        awaitNext(choose);
        follow(choose, MainActivity.class);
        assertTrue(prefs().getPreference("isLoggedIn", false));
        UserBean user = api.apiProfile(prefs().getPreference("authToken", "")).execute().body().getData();
        assertEquals("Sara Haddad", user.getFullName());
        assertEquals(country, user.getCountry());
        assertEquals("sara", user.getUsername());
    }

    /**
     * Each press of sign-up must show the message for the first field still wrong, and the value
     * typed in that step moves the check on. Trace: the empty form shows enter_your_name, after
     * Sara the country message, after sara@ the valid-email message, after short the password
     * rule, after password2 the mismatch; the last name is never typed.
     */
    @Test
    public void signUpChecksEachFieldInOrder() {
        LoginSignupActivity login = openLogin();
        login.findViewById(R.id.tv_signup).performClick();
        Object[][] steps = {
                {R.id.et_f_name, "Sara", R.string.enter_your_name},
                {R.id.et_country, "Oman", R.string.please_select_your_country},
                {R.id.et_email, "sara@", R.string.enter_your_email},
                {R.id.et_email, "sara@example.com", R.string.enter_valid_email},
                {R.id.et_password, "short", R.string.enter_password},
                {R.id.et_password, "password1", R.string.password_must_contain},
                {R.id.et_cnf_password, "password2", R.string.confirm_your_password},
                {R.id.et_cnf_password, "password1", R.string.password_mismatch},
        };
        for (Object[] step : steps) {
            login.findViewById(R.id.cv_signup).performClick();
            idleFor(100);
            assertTrue(texts(login).contains(login.getString((Integer) step[2])));
            type(login, (Integer) step[0], (String) step[1]);
        }
        // The loop ends after typing the matching confirmation without pressing again, so none of
        // the eight presses started a screen.
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    /**
     * A rejected password leaves the user on the login screen with the server's message and
     * nothing stored; the right password then reaches Main with fromType 1001 and a stored token
     * starting with "Bearer ".
     */
    @Test
    public void wrongPasswordShowsTheMessageAndStaysThenLoginReachesMain() throws IOException {
        signUp("Omar Said", "omar@example.com", "omar");
        LoginSignupActivity login = openLogin();
        type(login, R.id.et_email, "omar@example.com");
        type(login, R.id.et_password, "password2");
        login.findViewById(R.id.cv_login).performClick();
        await(() -> texts(login).contains("Wrong e-mail or password"));
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(prefs().getPreference("isLoggedIn", false));

        type(login, R.id.et_password, "password1");
        login.findViewById(R.id.cv_login).performClick();
        assertEquals(1001, awaitNext(login).getIntExtra("fromType", 0));
        follow(login, MainActivity.class);
        assertTrue(prefs().getPreference("isLoggedIn", false));
        assertEquals("omar", prefs().getPreference("userName", ""));
        assertTrue(prefs().getPreference("authToken", "").startsWith("Bearer "));
    }

    /**
     * Facebook sign-in here is a dialog with text fields; the first two are filled as name and
     * email, and the positive button submits them.
     */
    @Test
    public void facebookSignInReachesMain() throws IOException {
        prefs().savePreference("languageCode", "en");
        WelcomeActivity welcome = (WelcomeActivity) launch();
        welcome.findViewById(R.id.cv_facebook).performClick();
        AlertDialog facebook = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> fields = editTexts(facebook.getWindow().getDecorView(), new ArrayList<>());
        fields.get(0).setText("Lina Aziz");
        fields.get(1).setText("lina@example.com");
        facebook.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        awaitNext(welcome);
        ChooseUserActivity choose = follow(welcome, ChooseUserActivity.class);
        // The spaces around the username are trimmed before it is stored, as the assertion below
        // checks.
        type(choose, R.id.et_user_name, " lina ");
        choose.findViewById(R.id.cv_done).performClick();
        awaitNext(choose);
        assertEquals("lina", prefs().getPreference("userName", ""));
        follow(choose, MainActivity.class);
        assertTrue(prefs().getPreference("isLoggedIn", false));
        UserBean user = api.apiProfile(prefs().getPreference("authToken", "")).execute().body().getData();
        assertEquals("Lina Aziz", user.getFullName());
        assertEquals("lina@example.com", user.getEmail());
    }

    /**
     * Requests a reset code, takes it from the server log, rejects a padded short password, sets a
     * new one, then checks that the new password logs in and the old one is refused.
     */
    @Test
    public void forgotAndResetPasswordChangesThePassword() throws IOException {
        signUp("Omar Said", "omar@example.com", "omar");
        LoginSignupActivity login = openLogin();
        login.findViewById(R.id.tv_forgot_password).performClick();
        ForgetPasswordActivity forget = follow(login, ForgetPasswordActivity.class);
        type(forget, R.id.et_email, "omar@example.com");
        forget.findViewById(R.id.cv_send).performClick();
        okOnAlert();

        ResetPasswordActivity reset = follow(forget, ResetPasswordActivity.class);
        String line = server.lastLogLine();
        // The code is the last space-separated word of the server's latest log line.
        type(reset, R.id.et_otp, line.substring(line.lastIndexOf(' ') + 1));
        // spaces around a short password do not make it long enough
        type(reset, R.id.et_password, "  short  ");
        type(reset, R.id.et_cnf_password, "  short  ");
        reset.findViewById(R.id.cv_done).performClick();
        idleFor(100);
        assertTrue(texts(reset).contains(reset.getString(R.string.password_must_contain)));
        type(reset, R.id.et_password, "newpassword");
        type(reset, R.id.et_cnf_password, "newpassword");
        reset.findViewById(R.id.cv_done).performClick();
        okOnAlert();

        login = follow(reset, LoginSignupActivity.class);
        type(login, R.id.et_email, "omar@example.com");
        type(login, R.id.et_password, "newpassword");
        login.findViewById(R.id.cv_login).performClick();
        // Compares class names because awaitNext returns the Intent, not the started activity.
        assertEquals(MainActivity.class.getName(), awaitNext(login).getComponent().getClassName());
        // Retrofit gives a body only for a successful HTTP response, so the refusal shows as the
        // envelope's status 400, not as the HTTP code.
        assertEquals(400, api.apiLogin(credentials("omar@example.com", "password1")).execute().body().getStatus());
    }

    /**
     * A stored but invalid token still opens Main, which then shows an alert; after OK the login
     * keys are gone and Welcome follows.
     */
    @Test
    public void expiredSessionClearsTheLoginAndOpensWelcome() throws IOException {
        logIn(signUp("Omar Said", "omar@example.com", "omar"));
        prefs().savePreference("authToken", "Bearer expired");
        Activity main = launch();
        assertEquals(MainActivity.class, main.getClass());
        okOnAlert();
        assertFalse(prefs().getPreference("isLoggedIn", false));
        assertEquals("", prefs().getPreference("authToken", ""));
        follow(main, WelcomeActivity.class);
    }

    /**
     * Storing a language first makes launch() open the welcome screen rather than the language
     * screen, as the first test shows without one.
     */
    private LoginSignupActivity openLogin() {
        prefs().savePreference("languageCode", "en");
        Activity welcome = launch();
        welcome.findViewById(R.id.ll_join_with_email).performClick();
        return follow(welcome, LoginSignupActivity.class);
    }

    private static PrefManager prefs() {
        return PrefManager.getInstance(RuntimeEnvironment.getApplication());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static List<String> texts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /**
     * peekNextStartedActivity leaves the intent queued, so the caller can read it again.
     */
    private static Intent awaitNext(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).peekNextStartedActivity();
    }

    /** Waits for the app's one-button alert (progress dialogs come and go meanwhile) and presses its OK. */
    private static void okOnAlert() {
        await(() -> alert() != null);
        alert().findViewById(R.id.btnOkay).performClick();
    }

    /**
     * Scans every dialog shown so far, since the latest one may be a progress dialog; returns null
     * while no showing dialog has btnOkay.
     */
    private static Dialog alert() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.btnOkay) != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Walks the tree depth-first and appends each EditText to found in child order, which is why
     * the facebook test can address fields by index.
     */
    private static List<EditText> editTexts(View view, List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                editTexts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static JsonObject credentials(String email, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", password);
        return body;
    }
}
