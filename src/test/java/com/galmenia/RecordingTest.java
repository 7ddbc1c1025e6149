/*
 * Robolectric tests that drive the record-and-post flow from the main screen to a stored post.
 * setUp grants the recording permissions, makes every clip report 4000 ms, and signs up and logs
 * in one user. Each test opens the ready screen through openReadyScreen, records with recordAudio
 * or recordVideo, and usually fills the form with fillForm before posting. The recorders write no
 * file, so placeRecording creates one at the path the app reports. Posts are then read back
 * through the inherited api with the user's token. FileProvider's static root cache is cleared
 * before and after every test.
 */
package com.galmenia;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.galmenia.activity.AudioReadyActivity;
import com.galmenia.activity.MainActivity;
import com.galmenia.customcamera.CustomCameraActivity;
import com.galmenia.fragments.AudioRecordingFragment;
import com.galmenia.fragments.UploadAudioFragment;
import com.galmenia.fragments.UploadVideoFragment;
import com.galmenia.utils.PrefManager;
import com.galmenia.webservices.bean.PostBean;
import com.galmenia.webservices.response.LoginResponse;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecordingTest extends AppTestSupport {

    /**
     * Set in setUp; its token reads back the posts each test has or has not made.
     */
    private LoginResponse user;

    @Before
    public void setUp() throws Exception {
        // Clearing here as well as in @After drops roots that were cached before this test ran, so
        // FileProvider resolves against this test's storage directories.
        forgetSharedFileRoots();
        // Granted up front so neither the recorder nor the camera waits on a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Every recording plays back as a 4 s clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        // The returned LoginResponse carries the token used with "Bearer " in each getAllPost
        // query.
        user = signUp("Rana Saleh", "rana@example.com", "rana");
        logIn(user);
    }

    /** FileProvider keeps the roots it read per authority; the host gives each test new storage directories. */
    @After
    public void forgetSharedFileRoots() {
        // sCache is FileProvider's static map of the roots it has read for each authority;
        // emptying it makes the next lookup read them again.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @Test
    public void audioIsRecordedAndPosted() throws Exception {
        AudioReadyActivity ready = openReadyScreen(false);
        assertEquals("You have only  1 minutes to record", text(ready, R.id.tv_you_have));
        // The returned file is the one placed at the app's path; the test later checks that it has
        // been deleted.
        File clip = recordAudio(ready);
        // the playback clock is the looper's; the label is refreshed by a timer thread
        idleFor(1500);
        // await polls because the label is set by the timer thread; after 1500 ms of playback the
        // whole seconds shown are 1, so "00:01".
        await(() -> text(ready, R.id.tv_duration).equals("00:01"));

        fillForm(ready, "Morning song");
        ready.findViewById(R.id.cv_post).performClick();
        // Posting is asynchronous; the dialog with btnOkay appears only after the upload answers.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnOkay) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOkay).performClick();
        // Once Okay is tapped, the latest dialog is the share dialog with the claps message and
        // the share buttons.
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals("You are 10 claps away from the next level", ((TextView) share.findViewById(R.id.clapsAwayTV)).getText().toString());
        // as on a phone, a file:// URI handed to another app throws
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
        share.findViewById(R.id.instaShareBtn).performClick();
        // StrictMode's setting is process-wide, so it is turned off straight after the one click.
        ReflectionHelpers.callStaticMethod(StrictMode.class, "disableDeathOnFileUriExposure");
        // The started activity is a chooser; the real share intent sits in its EXTRA_INTENT.
        Intent chooser = shadowOf(ready).getNextStartedActivity();
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        share.findViewById(R.id.laterBtn).performClick();
        follow(ready, MainActivity.class);
        // By the time the main screen is back, the app has removed the clip from its path.
        assertFalse(clip.exists());

        // Index 0 of the first page of ten is the post just made; the user is new in each test.
        PostBean post = api.getAllPost("Bearer " + user.getToken(), 0, 10).execute().body().getData().get(0);
        assertEquals("Morning song", post.getTitle());
        assertEquals("audio", post.getPostType());
        assertTrue(post.getFilepath().endsWith(".m4a"));
        // fillForm picks item 0 of the category list, so the stored category is the first one.
        assertEquals(firstCategoryId(), post.getCategoryId().get_id());
        // fillForm typed rock and jazz, removed jazz, and wrote folk into the remaining empty row,
        // leaving rock then folk.
        assertEquals(Arrays.asList("rock", "folk"), post.getTags());
        // The media info provider in setUp gives every clip 4000 ms, stored as 4 seconds.
        assertEquals(4, post.getDuration());
    }

    @Test
    public void videoIsRecordedOnTheCameraAndPosted() throws Exception {
        AudioReadyActivity ready = recordVideo(openReadyScreen(true));
        // played to the end, one tap plays it again
        VideoView video = ready.findViewById(R.id.videoView);
        // Completion is fired by hand with a null player, as playback never reaches its end here.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        ready.findViewById(R.id.iv_play_btn).performClick();
        assertTrue(video.isPlaying());
        fillForm(ready, "City walk");
        ready.findViewById(R.id.cv_post).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnOkay) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOkay).performClick();
        follow(ready, MainActivity.class);

        PostBean post = api.getAllPost("Bearer " + user.getToken(), 0, 10).execute().body().getData().get(0);
        assertEquals("City walk", post.getTitle());
        assertEquals("video", post.getPostType());
        assertEquals(Arrays.asList("rock", "folk"), post.getTags());
    }

    @Test
    public void uploadWithoutTitleOrCategoryShowsItsMessage() throws Exception {
        AudioReadyActivity ready = recordVideo(openReadyScreen(true));
        // Nothing is filled in, so the first check, the title, fails first.
        ready.findViewById(R.id.cv_post).performClick();
        assertTrue(shows(ready, R.string.enter_title));
        ((EditText) ready.findViewById(R.id.et_title)).setText("City walk");
        ready.findViewById(R.id.cv_post).performClick();
        // With a title set, the next missing field is the category.
        assertTrue(shows(ready, R.string.please_select_category));
        // Neither failed attempt reaches the server.
        assertTrue(api.getAllPost("Bearer " + user.getToken(), 0, 10).execute().body().getData().isEmpty());
    }

    @Test
    public void discardLeavesWithoutPosting() throws Exception {
        AudioReadyActivity audio = openReadyScreen(false);
        recordAudio(audio);
        ((EditText) audio.findViewById(R.id.et_title)).setText("Morning song");
        // For audio, discarding finishes the ready screen itself.
        discard(audio);
        assertTrue(audio.isFinishing());
        // the video's upload screen goes back to the screen before it
        AudioReadyActivity video = recordVideo(openReadyScreen(true));
        discard(video);
        // For video, discarding removes the upload fragment from the container instead of
        // finishing.
        assertFalse(video.getSupportFragmentManager().findFragmentById(R.id.ready_container) instanceof UploadVideoFragment);
        // with nothing over the ready screen, back leaves it
        video.onBackPressed();
        assertTrue(video.isFinishing());
        // Neither recording was posted.
        assertTrue(api.getAllPost("Bearer " + user.getToken(), 0, 10).execute().body().getData().isEmpty());
    }

    /** Back on the upload screen, then Discard: the dialog closes. */
    private static void discard(AudioReadyActivity ready) {
        // Back on the upload screen opens the confirmation dialog instead of leaving at once.
        ready.onBackPressed();
        Dialog sure = ShadowDialog.getLatestDialog();
        sure.findViewById(R.id.tv_dismiss).performClick();
        // The dismissal is posted to the looper, so it is idled before isShowing is checked.
        idleFor(100);
        assertFalse(sure.isShowing());
    }

    @Test
    public void expiredSessionOnVideoUploadAsksToLogInAgain() throws Exception {
        AudioReadyActivity ready = openReadyScreen(true);
        PrefManager prefs = PrefManager.getInstance(ready);
        // Categories are fetched and stored while the login is still the real one, before the
        // token is replaced.
        prefs.saveCategories(api.getCategory("").execute().body().getData());
        // A token the server never issued, so the upload is refused and the dialog below must
        // carry the session-expired text.
        prefs.savePreference("authToken", "Bearer expired");
        recordVideo(ready);
        fillForm(ready, "City walk");
        ready.findViewById(R.id.cv_post).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnOkay) != null);
        assertEquals(ready.getString(R.string.session_expired_message),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());
    }

    @Test
    public void countdownLeftForAnotherAppStartsAgainOnReturn() {
        AudioReadyActivity ready = openReadyScreen(false);
        ready.findViewById(R.id.iv_record).performClick();
        // After 100 ms the countdown has started and the recording has not.
        idleFor(100);
        Instrumentation phone = InstrumentationRegistry.getInstrumentation();
        phone.callActivityOnPause(ready);
        phone.callActivityOnStop(ready);
        // 6.5 s is longer than the countdown, which still shows a digit of at most 7 after its
        // first 100 ms, so left running it would already have ended while the screen was stopped.
        idleFor(6500);
        phone.callActivityOnStart(ready);
        phone.callActivityOnResume(ready);
        idleFor(6500);
        // After the return the countdown runs again and ends in the recording fragment.
        assertTrue(ready.getSupportFragmentManager().findFragmentById(R.id.ready_container) instanceof AudioRecordingFragment);
    }

    @Test
    public void noRecordingTimeKeepsTheCameraFromRecording() throws Exception {
        AudioReadyActivity ready = openReadyScreen(true);
        // Zero seconds of recording time for this user.
        PrefManager.getInstance(ready).savePreference("recordingDuration", 0);
        ready.findViewById(R.id.iv_record).performClick();
        CustomCameraActivity camera = follow(ready, CustomCameraActivity.class);
        // Long enough for the countdown to end before the message is checked.
        idleFor(6500);
        assertTrue(shows(camera, R.string.please_upgrade_your_level_to_record));
        // The camera stays open with the message instead of returning a result.
        assertFalse(camera.isFinishing());
    }

    /** Logs in, waits for the profile ping, taps the record button and picks audio or video. */
    private AudioReadyActivity openReadyScreen(boolean video) {
        // launch is expected to open the main screen for the logged-in user.
        MainActivity main = (MainActivity) launch();
        // recordingDuration reaches 60 only once the profile ping has been answered and stored.
        await(() -> PrefManager.getInstance(main).<Integer>getPreference("recordingDuration", 0) == 60);
        main.findViewById(R.id.iv_record).performClick();
        // The record button opens a picker dialog; the audio or video row is tapped in it.
        ShadowDialog.getLatestDialog().findViewById(video ? R.id.rl_video : R.id.rl_audio).performClick();
        return follow(main, AudioReadyActivity.class);
    }

    /** The countdown, two seconds of recording, a tap: the upload screen; returns the clip put in place. */
    private File recordAudio(AudioReadyActivity ready) throws Exception {
        ready.findViewById(R.id.iv_record).performClick();
        idleFor(100);
        // Just after the tap the timer shows a countdown digit from 1 to 7.
        assertTrue(text(ready, R.id.tv_timer).matches("[1-7]"));
        // Covers the countdown, so recording has begun.
        idleFor(6500);
        idleFor(2000);
        // The timer counts down from the 60-second limit; after about 2 s it reads 00:58, and the
        // pattern allows any 00:5x.
        assertTrue(text(ready, R.id.tv_timer).matches("00:5[0-9]"));
        // Stops the recording, which replaces the screen's content with the upload fragment.
        ready.findViewById(R.id.iv_audio_record).performClick();
        idleFor(100);
        UploadAudioFragment upload = (UploadAudioFragment) ready.getSupportFragmentManager().findFragmentById(R.id.ready_container);
        // The upload fragment's filePath argument says where the clip should be; the file is
        // created there.
        return placeRecording(upload.getArguments().getString("filePath"));
    }

    /** The camera screen: the countdown, two seconds of recording, a tap; its result is handed back. */
    private AudioReadyActivity recordVideo(AudioReadyActivity ready) throws Exception {
        ready.findViewById(R.id.iv_record).performClick();
        // The record tap starts the camera screen rather than recording in place.
        CustomCameraActivity camera = follow(ready, CustomCameraActivity.class);
        idleFor(6500);
        // As with audio: 6.5 s for the countdown, then 2 s of recording.
        idleFor(2000);
        // the countdown's end leaves the camera recording
        assertFalse(camera.isFinishing());
        assertTrue(text(camera, R.id.tv_timer).matches("00:5[0-9]"));
        camera.findViewById(R.id.iv_record).performClick();
        // Stopping finishes the camera with its result set at once.
        assertTrue(camera.isFinishing());
        Intent result = shadowOf(camera).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // The file must exist at the "video" path before the result is handed back, as the ready
        // screen uses it on receipt.
        placeRecording(result.getStringExtra("video"));
        // Delivers the camera's result to the ready screen as if the camera had returned to it.
        shadowOf(ready).receiveResult(camera.getIntent(), Activity.RESULT_OK, result);
        idleFor(100);
        return ready;
    }

    /** The title, the first category from the list popup (closed once by a tap outside it), and the tags: rock, jazz (deleted), folk. */
    private void fillForm(Activity screen, String title) {
        ((EditText) screen.findViewById(R.id.et_title)).setText(title);
        // A showing dialog here is taken as the progress dialog; tapping before it closes would
        // open nothing.
        await(() -> !isProgressShowing());
        screen.findViewById(R.id.rl_category).performClick();
        // WindowManagerGlobal's mViews lists the window roots in the order added, so the last one
        // is the newest popup.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        // An ACTION_OUTSIDE touch closes the popup; the category row is then tapped again to check
        // it reopens.
        windows.get(windows.size() - 1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        screen.findViewById(R.id.rl_category).performClick();
        // The reopened popup is again the last window; its ListView is found inside it.
        ListView list = findList(windows.get(windows.size() - 1));
        list.performItemClick(null, 0, 0);
        assertEquals(list.getAdapter().getItem(0), text(screen, R.id.tv_category));

        RecyclerView tags = screen.findViewById(R.id.rv_tags);
        for (String tag : new String[]{"rock", "jazz"}) {
            idleFor(100);
            // Each done action leaves a new empty row at the end: after rock and jazz the rows are
            // rock, jazz and an empty one.
            EditText input = tags.getChildAt(tags.getChildCount() - 1).findViewById(R.id.et_tag);
            input.setText(tag);
            input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        idleFor(100);
        // Child 1 is jazz; removing it leaves rock and the empty row, which the count of 2
        // confirms.
        tags.getChildAt(1).findViewById(R.id.iv_close).performClick();
        idleFor(100);
        assertEquals(2, tags.getChildCount());
        ((EditText) tags.getChildAt(1).findViewById(R.id.et_tag)).setText("folk");
    }

    private static boolean isProgressShowing() {
        // Null when no dialog has been shown yet, treated as no progress showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /**
     * Depth-first search that returns the first ListView under the view, or null if there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The recorders write nothing here: the test puts a clip where the app said it would be. */
    private static File placeRecording(String path) throws Exception {
        File file = new File(path);
        // Four bytes make the clip a non-empty file; its content is never played.
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        return file;
    }

    private static boolean shows(Activity activity, int message) {
        // Idles first so a message posted by the click has time to appear.
        idleFor(500);
        return visibleTexts(activity.getWindow().getDecorView()).contains(activity.getString(message));
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
