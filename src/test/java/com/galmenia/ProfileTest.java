/*
 * Robolectric tests of the profile screen: the owner's own numbers and posts, following another
 * user from his profile, the followers list with an unfollow, editing name, status, country and
 * avatar, and changing the password. Each test seeds users, posts, claps and follows through the
 * api calls to the test server, logs one user in, then drives the screens by clicks. It waits with
 * await or idleFor for the server round trips, and checks the screen and then, through api again,
 * what the server stored. The private helpers below locate the home fragment, the fragment shown
 * on top of the profile, and single views.
 */
package com.galmenia;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.galmenia.activity.MyProfileActivity;
import com.galmenia.fragments.HomeFragment;
import com.galmenia.utils.PrefManager;
import com.galmenia.webservices.bean.UserBean;
import com.galmenia.webservices.response.LoginResponse;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestSupport {

    @Test
    public void ownProfileShowsTheServersNumbersAndPosts() throws IOException {
        LoginResponse alice = signUp("Alice Smith", "alice@example.com", "alice");
        LoginResponse bob = signUp("Bob Jones", "bob@example.com", "bob");
        post(alice, "Morning Song", "audio", firstCategoryId(), "");
        post(alice, "Evening Clip", "video", firstCategoryId(), "");
        // The post at index 0 of the owner's list gets Bob's clap, so the profile should report
        // one clap in total.
        String songId = api.apiGetPost(bearer(alice), id(alice)).execute().body().getData().get(0).get_id();
        api.apiClap(bearer(bob), songId).execute();
        // Bob follows Alice but Alice follows nobody, giving the 1 and 0 checked below.
        api.followUser(bearer(bob), id(alice)).execute();
        logIn(alice);

        MyProfileActivity profile = openOwnProfile();
        await(() -> posts(profile).getChildCount() > 0);
        assertEquals("Alice Smith", text(profile, R.id.tv_name));
        assertEquals("alice", text(profile, R.id.tv_user_name));
        assertEquals("1", text(profile, R.id.tv_rank));
        assertEquals("1", text(profile, R.id.tv_total_claps));
        assertEquals(10, ((SeekBar) profile.findViewById(R.id.seekbar)).getProgress());
        assertEquals("1", text(profile, R.id.tv_total_followers));
        assertEquals("0", text(profile, R.id.tv_total_followings));
        // The adapter holds both posts, yet only the first row is on screen; the check on the
        // second title needs the scroll and an idle pass so that row gets bound.
        assertEquals(2, posts(profile).getAdapter().getItemCount());
        assertTrue(visibleTexts(posts(profile)).contains("Evening Clip"));
        posts(profile).scrollToPosition(1);
        idleFor(100);
        assertTrue(visibleTexts(posts(profile)).contains("Morning Song"));
    }

    @Test
    public void followingAnotherUserFromHisProfile() throws IOException {
        LoginResponse alice = signUp("Alice Smith", "alice@example.com", "alice");
        LoginResponse bob = signUp("Bob Jones", "bob@example.com", "bob");
        post(alice, "Morning Song", "audio", firstCategoryId(), "");
        String songId = api.apiGetPost(bearer(alice), id(alice)).execute().body().getData().get(0).get_id();
        api.apiClap(bearer(bob), songId).execute();
        logIn(bob);

        Activity main = launch();
        RecyclerView feed = home(main).getView().findViewById(R.id.rv_latest);
        // Position 1 is the row used as the first post, as openPostersProfile below also does.
        await(() -> feed.findViewHolderForAdapterPosition(1) != null);
        MyProfileActivity profile;
        // a tap on follow while the server has not answered for the profile yet sends nothing
        synchronized (server) {
            feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lv_profile).performClick();
            profile = follow(main, MyProfileActivity.class);
            profile.findViewById(R.id.tv_follow).performClick();
        }
        await(() -> posts(profile).getChildCount() == 1);
        assertEquals("Alice Smith", text(profile, R.id.tv_name));
        // Zero followers proves the early tap was not sent.
        assertEquals("0", text(profile, R.id.tv_total_followers));
        // the viewer's clap, not the owner's
        assertTrue(visibleTexts(posts(profile)).contains(profile.getString(R.string.clapped)));
        // the following list stays closed on another user's profile
        assertFalse(profile.findViewById(R.id.ll_following).isEnabled());

        // After the early tap the button still offers Follow, and this second tap is the one that
        // must reach the server.
        assertEquals(profile.getString(R.string.follow), text(profile, R.id.tv_follow));
        profile.findViewById(R.id.tv_follow).performClick();
        await(() -> profile.getString(R.string.unfollow).equals(text(profile, R.id.tv_follow)));
        // The server's list of whom Bob follows confirms the tap, not just the button label.
        List<UserBean> following = api.getFollowing(bearer(bob), id(bob)).execute().body().getData();
        assertEquals("Alice Smith", following.get(0).getFullName());

        // opened again: his count, and bob among his followers, with no button on himself
        profile.findViewById(R.id.iv_back).performClick();
        // Leaving and reopening forces a fresh load, so the follower count comes from the server.
        MyProfileActivity again = openPostersProfile(main);
        assertEquals("1", text(again, R.id.tv_total_followers));
        again.findViewById(R.id.ll_followers).performClick();
        idleFor(100);
        RecyclerView list = again.findViewById(R.id.rv_folloers);
        await(() -> list.getChildCount() == 1);
        // The row holds only the name; a row for the viewer himself has no Follow or Unfollow
        // text.
        assertEquals(Arrays.asList("Bob Jones"), visibleTexts(list.getChildAt(0)));
    }

    @Test
    public void followersScreenListsUsersAndUnfollowsOne() throws IOException {
        LoginResponse alice = signUp("Alice Smith", "alice@example.com", "alice");
        LoginResponse bob = signUp("Bob Jones", "bob@example.com", "bob");
        LoginResponse carol = signUp("Carol White", "carol@example.com", "carol");
        // Bob and Carol follow Alice, and Alice follows only Bob, so Bob's row must read Unfollow
        // and Carol's Follow.
        api.followUser(bearer(bob), id(alice)).execute();
        api.followUser(bearer(carol), id(alice)).execute();
        api.followUser(bearer(alice), id(bob)).execute();
        logIn(alice);

        MyProfileActivity profile = openOwnProfile();
        profile.findViewById(R.id.ll_followers).performClick();
        idleFor(100);
        RecyclerView list = profile.findViewById(R.id.rv_folloers);
        await(() -> list.getChildCount() == 2);
        assertEquals(profile.getString(R.string.followers), text(profile, R.id.tv_label));
        assertEquals(Arrays.asList("Unfollow", "Bob Jones"), visibleTexts(list.getChildAt(0)));
        assertEquals(Arrays.asList("Follow", "Carol White"), visibleTexts(list.getChildAt(1)));

        list.getChildAt(0).findViewById(R.id.tv_follow).performClick();
        await(() -> visibleTexts(list.getChildAt(0)).contains("Follow"));
        // Unfollowing Bob empties Alice's following list on the server.
        assertTrue(api.getFollowing(bearer(alice), id(alice)).execute().body().getData().isEmpty());

        View followers = top(profile);
        followers.findViewById(R.id.iv_back).performClick();
        idleFor(100);
        // Both must be false: back closes only the followers screen, while the profile activity
        // stays open.
        assertFalse(profile.isFinishing() || followers.isAttachedToWindow());
    }

    @Test
    public void savingANewNameStatusAndAvatarShowsThemOnTheProfile() throws Exception {
        LoginResponse alice = signUp("Alice Mary Smith", "alice@example.com", "alice");
        logIn(alice);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyProfileActivity profile = openOwnProfile();
        profile.findViewById(R.id.iv_edit).performClick();
        idleFor(100);
        View edit = top(profile);
        // Signed up as "Alice Mary Smith", the name splits at the first space into "Alice" and
        // "Mary Smith"; the country field is expected to start as "Oman".
        assertEquals(Arrays.asList("Alice", "Mary Smith", "Oman", "alice@example.com"),
                Arrays.asList(field(edit, R.id.et_f_name).getText().toString(), field(edit, R.id.et_l_name).getText().toString(),
                        field(edit, R.id.et_country).getText().toString(), field(edit, R.id.et_email).getText().toString()));

        // An empty first name must be refused with the enter_your_name message before anything is
        // saved.
        field(edit, R.id.et_f_name).setText("");
        edit.findViewById(R.id.cv_save).performClick();
        idleFor(100);
        assertTrue(visibleTexts(profile.getWindow().getDecorView()).contains(profile.getString(R.string.enter_your_name)));

        field(edit, R.id.et_f_name).setText("Alicia");
        field(edit, R.id.et_about_me).setText("Singing every day");
        edit.findViewById(R.id.et_country).performClick();
        // The country field opens a popup list; item 1 is taken and its text must land in the
        // field.
        ListView countries = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String country = (String) countries.getAdapter().getItem(1);
        countries.performItemClick(null, 1, 1);
        assertEquals(country, field(edit, R.id.et_country).getText().toString());

        // a picture from the camera, written where the app asked, then one from the gallery
        ImageView avatar = edit.findViewById(R.id.iv_profile);
        Intent camera = choosePicture(profile, edit, 0);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(),
                output.getPath().replace("/external_files/", "")))) {
            picture(40, 30).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A null result intent is passed, so the camera picture must be read from that output
        // file.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        // Null as the earlier request means any completed Glide load counts for the camera
        // picture.
        Object cameraShown = awaitShown(avatar, null);
        File picked = new File(profile.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            picture(30, 40).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery result carries the picked file's Uri as its data; the two pictures differ in
        // shape, 30 x 40 after 40 x 30.
        shadowOf(profile).receiveResult(choosePicture(profile, edit, 1), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Passing the camera request makes this wait for a new load, so the gallery picture has
        // replaced the camera one.
        awaitShown(avatar, cameraShown);

        edit.findViewById(R.id.cv_save).performClick();
        // On the profile the saved first name is joined with the unchanged last name.
        await(() -> "Alicia Mary Smith".equals(text(profile, R.id.tv_name)));
        assertEquals("Singing every day", text(profile, R.id.tv_add_some_info));
        UserBean saved = api.apiOtherProfile(bearer(alice), id(alice)).execute().body().getData();
        assertEquals(country, saved.getCountry());
        // The avatar path the server stored must also be kept under "profileImage" in the
        // preferences.
        assertEquals(saved.getAvatar(), PrefManager.getInstance(profile).getPreference("profileImage", ""));
        // the picture shown, fitted to the avatar (the placeholder would be 48 x 48)
        try (InputStream in = new URL(server.url() + saved.getAvatar()).openStream()) {
            Bitmap uploaded = BitmapFactory.decodeStream(in);
            assertEquals(Arrays.asList(avatar.getWidth(), avatar.getHeight()), Arrays.asList(uploaded.getWidth(), uploaded.getHeight()));
        }
        // the message's OK goes back to the profile
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOkay).performClick();
        idleFor(100);
        assertFalse(profile.isFinishing() || edit.isAttachedToWindow());
    }

    @Test
    public void aShortNewPasswordIsRefusedAndAGoodOneAccepted() throws IOException {
        // Alice's password at sign-up is taken to be "password1", which logIn below relies on.
        logIn(signUp("Alice Smith", "alice@example.com", "alice"));
        MyProfileActivity profile = openOwnProfile();
        profile.findViewById(R.id.iv_edit).performClick();
        idleFor(100);
        View edit = top(profile);
        edit.findViewById(R.id.ll_change_password).performClick();
        idleFor(100);
        View form = top(profile);
        field(form, R.id.et_old_password).setText("password1");
        // seven characters and a space
        field(form, R.id.et_new_password).setText("abcdefg ");
        field(form, R.id.et_cnf_password).setText("abcdefg ");
        form.findViewById(R.id.cv_confirm).performClick();
        idleFor(100);
        assertTrue(visibleTexts(profile.getWindow().getDecorView()).contains(profile.getString(R.string.password_must_contain)));
        // The refusal must happen before any request: the old password still logs in.
        assertEquals(200, logIn("password1"));

        field(form, R.id.et_new_password).setText("password22");
        field(form, R.id.et_cnf_password).setText("password22");
        form.findViewById(R.id.cv_confirm).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnOkay) != null && ShadowDialog.getLatestDialog().isShowing());
        // After the change the new password logs in and the old one gets status 400.
        assertEquals(200, logIn("password22"));
        assertEquals(400, logIn("password1"));
        // OK goes back to the edit screen
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOkay).performClick();
        idleFor(100);
        assertTrue(edit.isShown() && !form.isAttachedToWindow());

        // a wrong current password sent as the screen is to be recreated (a new system language,
        // say): the refusal comes to the old screen, which lets it go
        edit.findViewById(R.id.ll_change_password).performClick();
        idleFor(100);
        View again = top(profile);
        field(again, R.id.et_old_password).setText("password1");
        field(again, R.id.et_new_password).setText("password33");
        field(again, R.id.et_cnf_password).setText("password33");
        // The activity is recreated between filling the form and confirming, so the server's
        // answer arrives for a screen that is being replaced.
        profile.recreate();
        again.findViewById(R.id.cv_confirm).performClick();
        // The latest dialog here is the progress shown for the request; the test passes only once
        // it is dismissed.
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> !progress.isShowing());
    }

    /**
     * Logs in as Alice with the given password and returns the status field of the response body,
     * not the HTTP code.
     */
    private int logIn(String password) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("email", "alice@example.com");
        body.addProperty("password", password);
        return api.apiLogin(body).execute().body().getStatus();
    }

    /** Chooses the camera (0) or the gallery (1) for the avatar; returns what the app started. */
    private static Intent choosePicture(Activity profile, View edit, int item) {
        edit.findViewById(R.id.iv_profile_edit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        return shadowOf(profile).getNextStartedActivityForResult().intent;
    }

    /**
     * Builds a picture filled with a single colour, so its size is the only thing that tells two
     * pictures apart.
     */
    private static Bitmap picture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF12A456);
        return bitmap;
    }

    /** Waits until the image view shows a loaded picture other than the one before. */
    private static Object awaitShown(ImageView view, Object before) {
        await(() -> view.getTag(R.id.glide_custom_view_target_tag) != before
                && ((Request) view.getTag(R.id.glide_custom_view_target_tag)).isComplete());
        return view.getTag(R.id.glide_custom_view_target_tag);
    }

    /**
     * Launches the main screen, taps the avatar on the home page and waits until the claps count
     * has text, a sign the server's profile data has been shown.
     */
    private MyProfileActivity openOwnProfile() {
        Activity main = launch();
        home(main).getView().findViewById(R.id.iv_profile).performClick();
        MyProfileActivity profile = follow(main, MyProfileActivity.class);
        await(() -> text(profile, R.id.tv_total_claps).length() > 0);
        return profile;
    }

    /** The home feed's first post, its user. */
    private static MyProfileActivity openPostersProfile(Activity main) {
        RecyclerView feed = home(main).getView().findViewById(R.id.rv_latest);
        await(() -> feed.getAdapter().getItemCount() > 1 && feed.findViewHolderForAdapterPosition(1) != null);
        feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lv_profile).performClick();
        MyProfileActivity profile = follow(main, MyProfileActivity.class);
        await(() -> text(profile, R.id.tv_total_followers).length() > 0);
        return profile;
    }

    /**
     * Searches the main activity's fragments for the HomeFragment and fails the test with an
     * AssertionError if none is present.
     */
    private static Fragment home(Activity main) {
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no home page");
    }

    /** The view of the screen shown over the profile. */
    private static View top(Activity profile) {
        // Later fragments overwrite earlier ones, so the last fragment that has a view wins; null
        // if no fragment has a view.
        View top = null;
        for (Fragment fragment : ((FragmentActivity) profile).getSupportFragmentManager().getFragments()) {
            top = fragment.getView() != null ? fragment.getView() : top;
        }
        return top;
    }

    private static RecyclerView posts(Activity profile) {
        return profile.findViewById(R.id.rv_my_video);
    }

    private static EditText field(View screen, int id) {
        return screen.findViewById(id);
    }

    /**
     * Throws a ClassCastException if the view is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds the authorization value the api calls take, with the token from the sign-up or login
     * response.
     */
    private static String bearer(LoginResponse user) {
        return "Bearer " + user.getToken();
    }

    /**
     * The user's server id, as the api calls take it for follows, posts and profiles.
     */
    private static String id(LoginResponse user) {
        return user.getData().get_id();
    }
}
