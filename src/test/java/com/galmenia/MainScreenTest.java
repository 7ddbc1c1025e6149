/*
 * Exercises the main screen's feed and its controls against the stub server. `seed` signs up the
 * current user and a second user who posts the clips, and `feed` stores the session, launches the
 * app and waits for the feed. Helpers scroll rows into view, simulate a pull-to-refresh, find open
 * dialogs by text or by view, and read clap lists from the server. The tests cover paging and
 * refresh, claps, navigation from rows, guest restrictions, the rank dialog and back handling,
 * expired sessions, screen recreation, shared links, reporting and audio playback.
 */
package com.galmenia;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.galmenia.activity.AudioReadyActivity;
import com.galmenia.activity.MainActivity;
import com.galmenia.activity.MusicDetailActivity;
import com.galmenia.activity.MyProfileActivity;
import com.galmenia.activity.SearchActivity;
import com.galmenia.activity.SplashActivity;
import com.galmenia.activity.VideoPlayerActivity;
import com.galmenia.utils.CustomViewPager;
import com.galmenia.webservices.bean.PostBean;
import com.galmenia.webservices.response.LoginResponse;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestSupport {

    /**
     * Set by `seed`. `me` is the user whose session the app uses, and `other` authors the seeded
     * posts.
     */
    private LoginResponse me, other;

    /** Me and another user; the other posts the given titles, oldest first ("*V" ones as video). */
    private void seed(String... titles) throws Exception {
        me = signUp("Mona Said", "mona@example.com", "mona");
        other = signUp("Sami Ali", "sami@example.com", "sami");
        for (String title : titles) {
            // A title ending in "V" is posted as video. The category id is fetched again for each
            // post, one extra request per title.
            post(other, title, title.endsWith("V") ? "video" : "audio", firstCategoryId(), "");
        }
    }

    /** The main screen reached from the launcher with my session, its feed loaded. */
    private RecyclerView feed() {
        logIn(me);
        Activity main = launch();
        assertEquals(MainActivity.class, main.getClass());
        RecyclerView rv = main.findViewById(R.id.rv_latest);
        // Position 0 of the feed is a header, so more than one item means at least one post has
        // loaded.
        await(() -> rv.getAdapter().getItemCount() > 1);
        idleFor(100);
        return rv;
    }

    /** The feed row (scrolled into view) at adapter position pos. */
    private static View row(RecyclerView rv, int pos) {
        // Scrolling first and idling lets the holder be laid out and bound.
        // `findViewHolderForAdapterPosition` returns null for a position with no laid-out view.
        rv.scrollToPosition(pos);
        idleFor(100);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Pulls the feed down as a finger does, far enough to refresh. */
    private static void pull(RecyclerView rv) {
        // Touches go to the list's parent, the layout that owns the refresh gesture, not to the
        // list itself.
        View layout = (View) rv.getParent();
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // The events are 50 ms apart: a down at y = 100, two moves to y = 500 and an up at y =
            // 500. That is a 400-pixel downward drag.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, actions[i], 100, i == 0 ? 100 : 500, 0));
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The open dialog that shows the given text, or holds the given view; null if none. */
    private static Dialog dialogWith(String text, int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Callers pass null to match by view alone, or 0 to match by text alone. Only dialogs
            // still showing are considered, so dismissed ones are skipped.
            if (dialog.isShowing() && (visibleTexts(dialog.getWindow().getDecorView()).contains(text) || dialog.findViewById(viewId) != null)) {
                return dialog;
            }
        }
        return null;
    }

    /** Closes the non-login dialog, which must be open. */
    private static void closeLoginDialog() {
        Dialog dialog = dialogWith("Please log in to continue", 0);
        assertNotNull("no non-login dialog", dialog);
        dialog.dismiss();
    }

    private List<String> serverClaps(String postId) throws Exception {
        // Returns the ids of the users who clapped the post, read from the detail endpoint with my
        // token.
        return api.getPostDetail("Bearer " + me.getToken(), postId).execute().body().getData().get(0).getClaps();
    }

    @Test
    public void feedShowsTrendingAndLatestPagesAndAClapCountsOnce() throws Exception {
        seed("Song 1", "Song 2", "Song 3V", "Song 4", "Song 5", "Song 6V", "Song 7", "Song 8", "Song 9V",
                "Song 10", "Song 11", "Song 12V");
        // The feed lists newest first, so `posts.get(0)` is "Song 12V" and `posts.get(1)` is "Song
        // 11".
        List<PostBean> posts = api.getAllPost("Bearer " + me.getToken(), 0, 10).execute().body().getData();
        api.apiClap("Bearer " + me.getToken(), posts.get(0).get_id()).execute();  // Song 12V, now trending
        RecyclerView rv = feed();
        List<String> top = visibleTexts(rv.getRootView());
        // The first text on screen is the logged-in user's username, ahead of the trending
        // section.
        assertEquals("mona", top.get(0));
        assertTrue(top.toString(), top.contains("Trending now"));
        // the trending video card I clapped looks clapped
        View card = rv.findViewById(R.id.rl_video);
        assertEquals("Song 12V", text(card, R.id.tv_song_name_v));
        assertEquals(R.drawable.ic_blue_clap, shadowOf(((ImageView) card.findViewById(R.id.clapStaticIVv)).getDrawable()).getCreatedFromResId());

        // page 0 holds 10 posts; the last 2 can't be had at first (server unreachable), and the
        // next scroll down loads them, every row in its place
        assertEquals(11, rv.getAdapter().getItemCount());
        // The scroll reaches the end while the server is unreachable. The count stays at eleven,
        // and the small scroll up followed by another scroll down retries the load.
        unreachable(() -> rv.scrollBy(0, 100000));
        assertEquals(11, rv.getAdapter().getItemCount());
        rv.scrollBy(0, -100);
        rv.scrollBy(0, 100000);
        // The header plus all twelve posts.
        await(() -> rv.getAdapter().getItemCount() == 13);
        for (int pos = 1; pos <= 12; pos++) {
            // Row `pos` holds post 13 − `pos`, and every third post from the newest is a video. So
            // `pos` = 1 gives "Song 12V", `pos` = 2 gives "Song 11" and `pos` = 4 gives "Song 9V".
            String title = "Song " + (13 - pos) + (pos % 3 == 1 ? "V" : "");
            assertEquals(title, text(row(rv, pos), R.id.tv_song_name));
        }

        // clap the latest audio post Song 11
        row(rv, 2).findViewById(R.id.clapBTN).performClick();
        // The label changes only after the clap succeeds. The server must then hold exactly one
        // clap from me on "Song 11".
        await(() -> "Clapped".equals(text(row(rv, 2), R.id.clapTxtTV)));
        assertEquals("1", text(row(rv, 2), R.id.tv_claps));
        assertEquals(Collections.singletonList(me.getData().get_id()), serverClaps(posts.get(1).get_id()));
        // a clapped post sends no second clap
        int dialogs = ShadowDialog.getShownDialogs().size();
        row(rv, 2).findViewById(R.id.clapBTN).performClick();
        idleFor(500);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals("1", text(row(rv, 2), R.id.tv_claps));

        // a pull at the top brings the newest post, while Song 1 of the second page plays
        row(rv, 12).findViewById(R.id.iv_play_pause).performClick();
        post(other, "Song 13", "audio", firstCategoryId(), "");
        // The feed is scrolled back to the top so the pull is recognised as a refresh.
        row(rv, 0);
        pull(rv);
        // After the refresh the new post is the first row below the header.
        await(() -> "Song 13".equals(text(row(rv, 1), R.id.tv_song_name)));
        // the page 0 left after the pull plays another row
        ImageView play = row(rv, 3).findViewById(R.id.iv_play_pause);
        play.performClick();
        // Playback must still work on a row of the reloaded first page after the row that was
        // playing went away.
        assertTrue(play.isSelected());
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void aRefreshOnATallScreenDropsTheRowsOfTheNextPage() throws Exception {
        seed("Song 1", "Song 2", "Song 3", "Song 4", "Song 5", "Song 6", "Song 7", "Song 8", "Song 9",
                "Song 10", "Song 11", "Song 12");
        RecyclerView rv = feed();
        // On this tall screen the first page does not fill the view, so the second page loads
        // without any scroll, giving thirteen items.
        await(() -> rv.getAdapter().getItemCount() == 13);
        // the screen shows enough rows for the next page to load at once; a refresh brings page 0
        // (ten posts) in place of the twelve
        post(other, "Song 13", "audio", firstCategoryId(), "");
        pull(rv);
        // Eleven items is the header plus a fresh first page of ten, headed by "Song 13". The two
        // rows of the second page are gone.
        await(() -> rv.getAdapter().getItemCount() == 11);
        assertEquals("Song 13", text(row(rv, 1), R.id.tv_song_name));
    }

    @Test
    public void feedTapsOpenSearchThePostsAndTheirAuthor() throws Exception {
        seed("Song 1V", "Song 2");
        RecyclerView rv = feed();
        Activity main = (Activity) rv.getContext();
        main.findViewById(R.id.iv_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        List<PostBean> posts = api.getAllPost("", 0, 10).execute().body().getData();
        // Row 1 is the newest post, the audio "Song 2". It opens the audio detail screen with the
        // post id as a string extra.
        row(rv, 1).findViewById(R.id.cv_main).performClick();
        Intent audio = shadowOf(main).getNextStartedActivity();
        assertEquals(MusicDetailActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals(posts.get(0).get_id(), audio.getStringExtra("postId"));
        // Row 2 is "Song 1V", a video. It opens the video player with the whole post passed as a
        // parcelable.
        row(rv, 2).findViewById(R.id.cv_main).performClick();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(posts.get(1).get_id(), ((PostBean) video.getParcelableExtra("postData")).get_id());
        // The profile area of a row opens the author's profile, identified by the other user's id.
        row(rv, 1).findViewById(R.id.lv_profile).performClick();
        Intent author = shadowOf(main).getNextStartedActivity();
        assertEquals(MyProfileActivity.class.getName(), author.getComponent().getClassName());
        assertEquals(other.getData().get_id(), author.getStringExtra("userId"));
    }

    @Test
    public void guestGetsTheNonLoginDialogForRecordNotificationsAndClap() throws Exception {
        seed("Song 1");
        // Record-audio permission is granted up front, so the record tap goes on to the chooser
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = startAsGuest();
        // A guest start shows the non-login dialog once straight away, and it is closed before the
        // first tap under test.
        closeLoginDialog();

        main.findViewById(R.id.iv_record).performClick();
        dialogWith(null, R.id.rl_audio).findViewById(R.id.rl_audio).performClick();
        closeLoginDialog();

        main.findViewById(R.id.rl_enhance).performClick();
        closeLoginDialog();
        // The tab switch is refused for a guest, and the pager stays on page 0.
        assertEquals(0, ((CustomViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());

        RecyclerView rv = main.findViewById(R.id.rv_latest);
        await(() -> rv.getAdapter().getItemCount() == 2);
        row(rv, 1).findViewById(R.id.clapBTN).performClick();
        closeLoginDialog();
        // A guest's clap opens no screen and stores no clap on the server.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(serverClaps(api.getAllPost("", 0, 10).execute().body().getData().get(0).get_id()).isEmpty());
    }

    @Test
    public void afterALoginTheRankShowsThenRecordTabsAndBackWork() throws Exception {
        seed();
        MainActivity main = startByLogin(me.getData().getEmail());
        // After a login the rank dialog appears once the request behind it answers. A new user
        // with no claps is rank 1 with one minute.
        await(() -> dialogWith(null, R.id.tv_total_claps) != null);
        Dialog rank = dialogWith(null, R.id.tv_total_claps);
        assertEquals("1", ((TextView) rank.findViewById(R.id.tv_rank)).getText().toString());
        // The expected text includes the leading space and the "mints" spelling the screen shows.
        assertEquals(" 1 mints", ((TextView) rank.findViewById(R.id.tv_minutes)).getText().toString());
        rank.findViewById(R.id.cv_ok).performClick();

        main.findViewById(R.id.iv_record).performClick();
        dialogWith(null, R.id.rl_video).findViewById(R.id.rl_video).performClick();
        Intent record = shadowOf(main).getNextStartedActivity();
        assertEquals(AudioReadyActivity.class.getName(), record.getComponent().getClassName());
        // Choosing video in the record chooser opens the recording screen with `isVideo` set.
        assertTrue(record.getBooleanExtra("isVideo", false));

        CustomViewPager pager = main.findViewById(R.id.view_pager);
        main.findViewById(R.id.rl_enhance).performClick();
        // The enhance tab is page 2, and back from any page other than home returns to page 0.
        assertEquals(2, pager.getCurrentItem());
        main.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        main.onBackPressed();
        // The first back on the home page does not finish the activity.
        assertFalse(main.isFinishing());
        // within the two seconds, back on another page still goes Home first
        main.findViewById(R.id.rl_enhance).performClick();
        main.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // Finishing needs a second back on the home page. The back that returned from page 2 did
        // not count toward it.
        assertTrue(main.isFinishing());
    }

    @Test
    public void anHourOfRecordingTimeShowsAsSixtyMinutes() throws Exception {
        seed();
        for (int i = 0; i < 10; i++) {
            // My ten posts give each fan ten posts to clap.
            post(me, "Song " + i, "audio", firstCategoryId(), "");
        }
        // 59 fans clap all ten: 590 claps, level 60, 3600 s to record
        List<PostBean> mine = api.apiGetPost("Bearer " + me.getToken(), me.getData().get_id()).execute().body().getData();
        for (int i = 0; i < 59; i++) {
            // Each fan is a separate signup with its own token. That makes 59 × 10 = 590 clap
            // requests.
            String fan = "Bearer " + signUp("Fan " + i, "fan" + i + "@example.com", "fan" + i).getToken();
            for (PostBean post : mine) {
                api.apiClap(fan, post.get_id()).execute();
            }
        }
        MainActivity main = startByLogin(me.getData().getEmail());
        await(() -> dialogWith(null, R.id.tv_total_claps) != null);
        Dialog rank = dialogWith(null, R.id.tv_total_claps);
        assertEquals("60 mints", text(rank.getWindow().getDecorView(), R.id.tv_minutes));
        rank.findViewById(R.id.cv_ok).performClick();
        main.findViewById(R.id.iv_record).performClick();
        dialogWith(null, R.id.rl_audio).findViewById(R.id.rl_audio).performClick();
        // The recording screen states the same 60-minute allowance the rank dialog showed.
        assertEquals("You have only 60 minutes to record", text(follow(main, AudioReadyActivity.class).getWindow().getDecorView(), R.id.tv_you_have));
    }

    @Test
    public void anExpiredSessionAsksToLogInAgainWithoutAnErrorMessage() throws Exception {
        seed("Song 1");
        RecyclerView rv = feed();
        MainActivity main = (MainActivity) rv.getContext();
        // the server restarts, forgetting every session, and the user pulls the feed to refresh
        int port = Uri.parse(server.url()).getPort();
        server.stop();
        server = StubServer.start(port);
        pull(rv);
        await(() -> dialogWith("Your session has expired, please log in again", 0) != null);
        // The extra idle lets any later failure callbacks run before checking that no generic
        // error text appeared.
        idleFor(1000);
        assertFalse(visibleTexts(main.getWindow().getDecorView()).contains("Something went wrong, please try again"));
    }

    @Test
    public void refreshesFailingAfterTheScreenIsRecreatedLeaveTheOldOneQuietly() throws Exception {
        seed("Song 1");
        RecyclerView rv = feed();
        MainActivity main = (MainActivity) rv.getContext();
        // the screen is to be recreated (a new system language, say) as the feed and the
        // notifications are refreshed; the server can't be reached, and the failures come to the
        // old screen, which lets them go
        main.recreate();
        unreachable(() -> {
            pull(rv);
            main.findViewById(R.id.rl_enhance).performClick();
        });
    }

    @Test
    public void aSharedLinkOpensTheDetailAndBackLandsOnTheMainScreen() throws Exception {
        seed("Desert wind");
        RecyclerView rv = feed();
        Activity main = (Activity) rv.getContext();
        row(rv, 1).findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        String link = text.substring(text.indexOf("https://"));
        String postId = api.getAllPost("", 0, 10).execute().body().getData().get(0).get_id();
        assertEquals("https://galmenia.com/post/audio/" + postId, link);

        // The link is replayed into the splash as a VIEW intent. The idle covers the splash delay
        // before the detail screen opens.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        idleFor(3000);
        MusicDetailActivity detail = follow(splash, MusicDetailActivity.class);
        await(() -> visibleTexts(detail.getWindow().getDecorView()).contains("Desert wind"));
        detail.onBackPressed();
        // Back from a detail screen opened by a link starts `MainActivity` instead of just
        // closing.
        follow(detail, MainActivity.class);
    }

    @Test
    public void ownPostCanNotBeReportedAnotherIsReported() throws Exception {
        seed("Their song");
        post(me, "My song", "audio", firstCategoryId(), "");
        RecyclerView rv = feed();
        // My post is newer, so it is row 1.
        View mine = row(rv, 1);
        assertEquals("My song", text(mine, R.id.tv_song_name));
        mine.findViewById(R.id.iv_report).performClick();
        // `dialogWith` returns null when no dialog matches, so this line fails if the refusal
        // dialog is missing.
        dialogWith("You can not report your own post", 0).dismiss();

        row(rv, 2).findViewById(R.id.iv_report).performClick();
        Dialog report = dialogWith(null, R.id.cv_send);
        report.findViewById(R.id.rl_select_issue).performClick();
        ListView issues = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Choosing item 0 of the issue popup sets the issue text to "Spam".
        issues.performItemClick(null, 0, 0);
        assertEquals("Spam", text(report.getWindow().getDecorView(), R.id.tv_issue));
        ((TextView) report.findViewById(R.id.et_comment)).setText("Copied from elsewhere");
        report.findViewById(R.id.cv_send).performClick();
        // The comment must reach the server's request log before the thank-you text is expected.
        await(() -> server.log().toString().contains("Copied from elsewhere"));
        await(() -> visibleTexts(rv.getRootView()).contains("Thank you, the post has been reported"));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void playingAnotherRowOrTheCarouselResetsTheRowThatPlayed() throws Exception {
        // the phone's player: every clip lasts 42 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(42000, 0));
        seed("Song A", "Song B");
        // Threads alive before the feed opens are recorded, so only timer threads started by this
        // screen are checked at the end.
        Set<Thread> earlier = Thread.getAllStackTraces().keySet();
        RecyclerView rv = feed();
        View first = row(rv, 1), second = row(rv, 2);
        ImageView button = first.findViewById(R.id.iv_play_pause);
        button.performClick();
        // The request stored in the button's Glide tag is the loading GIF. Once it ends it must
        // not overwrite the pause icon that playback set.
        Request gif = (Request) button.getTag(R.id.glide_custom_view_target_tag);
        idleFor(2000);
        // the wave takes the place of the static image, the elapsed time runs
        assertEquals(View.GONE, first.findViewById(R.id.iv_static).getVisibility());
        await(() -> text(first, R.id.tv_start_duration).equals("00:02"));
        // the loading GIF's request has ended and left the pause icon that playback put in
        await(() -> !gif.isRunning());
        assertEquals(R.drawable.ic_pause, shadowOf(button.getDrawable()).getCreatedFromResId());
        // pause, then resume: the resume's loading GIF gives way to the pause icon too
        button.performClick();
        assertEquals(R.drawable.ic_play, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        Request resumed = (Request) button.getTag(R.id.glide_custom_view_target_tag);
        await(() -> resumed == null || !resumed.isRunning());
        assertEquals(R.drawable.ic_pause, shadowOf(button.getDrawable()).getCreatedFromResId());

        second.findViewById(R.id.iv_play_pause).performClick();
        // Starting row 2 resets row 1's static image. Only one feed row plays at a time.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_static).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.iv_static).getVisibility());
        idleFor(2000);
        await(() -> text(second, R.id.tv_start_duration).equals("00:02"));

        // playing a trending card resets the feed row, all on screen at once
        rv.findViewById(R.id.rl_audio).findViewById(R.id.iv_play_pause).performClick();
        idleFor(1000);
        View reset = rv.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("00:00", text(reset, R.id.tv_start_duration));
        assertEquals(View.VISIBLE, reset.findViewById(R.id.iv_static).getVisibility());

        // a clap rebuilds the playing card; starting the next card then resets the rebuilt one
        ViewPager pager = rv.findViewById(R.id.view_pager);
        // Carousel buttons are tagged with their position, so `findViewWithTag(0)` finds the first
        // card's play button.
        View playing = pager.findViewWithTag(0);
        rv.findViewById(R.id.rl_audio).findViewById(R.id.clapBTN).performClick();
        // Once the card is rebuilt its view is replaced. The new button must still show as
        // playing, and playing card 1 must reset it.
        await(() -> pager.findViewWithTag(0) != playing);
        ImageView card = pager.findViewWithTag(0);
        assertTrue(card.isSelected());
        pager.findViewWithTag(1).performClick();
        assertFalse(card.isSelected());
        assertEquals(R.drawable.ic_play, shadowOf(card.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, ((View) card.getParent()).findViewById(R.id.iv_static).getVisibility());

        // a feed clap rebuilds the cards while one plays; leaving the screen leaves no timer ticking
        Object cards = pager.getAdapter();
        row(rv, 1).findViewById(R.id.clapBTN).performClick();
        await(() -> pager.getAdapter() != cards);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause((Activity) rv.getContext());
        // Timer threads take names beginning "Timer-". Once the activity is paused, none started
        // after the snapshot may still be alive.
        await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("Timer-") && !earlier.contains(t)));
    }
}
