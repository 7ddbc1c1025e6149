/*
 * Robolectric tests of the post detail screens: audio detail fields and playback through
 * AppController's shared MediaPlayer, related "see more" tracks, comment adding, deleting and
 * reporting on the detail screen and in the full list, the video detail screen and full player
 * with claps, and a video link opened while offline. users() must run before any helper that reads
 * author or me, and desertSong registers the stream with ShadowMediaPlayer so that playback can
 * prepare. Comments and posts are seeded through the API, the screens are driven by clicks, and
 * server state is read back through postNamed.
 */
package com.galmenia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.request.Request;
import com.galmenia.activity.CommentListActivity;
import com.galmenia.activity.MainActivity;
import com.galmenia.activity.MusicDetailActivity;
import com.galmenia.activity.SplashActivity;
import com.galmenia.activity.VideoDetailActivity;
import com.galmenia.activity.VideoPlayerActivity;
import com.galmenia.webservices.bean.CommentsBean;
import com.galmenia.webservices.bean.PostBean;
import com.galmenia.webservices.response.LoginResponse;
import com.google.gson.JsonObject;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostDetailTest extends AppTestSupport {

    /**
     * Both stay null until users() signs them up; postNamed and the open helpers use me's token.
     */
    private LoginResponse author, me;

    /** Ann posts, Bob (logged in) looks. */
    private void users() throws IOException {
        author = signUp("Ann Author", "ann@example.com", "ann");
        me = signUp("Bob Reader", "bob@example.com", "bob");
    }

    private PostBean postNamed(String title) throws IOException {
        // Searches the list returned by getAllPost for arguments 0 and 50, then fetches the post's
        // detail, whose data includes comments and claps; it fails with the title as message when
        // no post matches.
        for (PostBean p : api.getAllPost("Bearer " + me.getToken(), 0, 50).execute().body().getData()) {
            if (title.equals(p.getTitle())) {
                return api.getPostDetail("Bearer " + me.getToken(), p.get_id()).execute().body().getData().get(0);
            }
        }
        throw new AssertionError(title);
    }

    private void comment(LoginResponse who, String postId, String text) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("text", text);
        api.apiComment("Bearer " + who.getToken(), postId, body).execute();
    }

    /** From the app's start, logged in as Bob, taps the post with this title in the home feed. */
    private <T extends Activity> T openFromFeed(String title, Class<T> screen) {
        // Logs in as me before launch, so the feed and later screens load with that user's token.
        logIn(me);
        Activity main = launch();
        assertEquals(MainActivity.class, main.getClass());
        RecyclerView feed = main.findViewById(R.id.rv_latest);
        // A one-element array holds the found row because the lambda can only capture an
        // effectively final variable; only laid-out rows are searched, and when several match, the
        // last one wins.
        View[] row = new View[1];
        await(() -> {
            for (int i = 0; i < feed.getChildCount(); i++) {
                TextView name = feed.getChildAt(i).findViewById(R.id.tv_song_name);
                if (name != null && title.contentEquals(name.getText())) {
                    row[0] = feed.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        row[0].findViewById(R.id.cv_main).performClick();
        return follow(main, screen);
    }

    /** Taps the row's icon (delete or report) of the comment with this text, scrolling to it. */
    private static void tapCommentIcon(RecyclerView list, String text) {
        // Each check scrolls to the next position modulo the item count, so with six items it
        // visits 0, 1, … 5, 0, … until the row with that text is attached.
        int[] next = {0};
        await(() -> {
            list.scrollToPosition(next[0]++ % list.getAdapter().getItemCount());
            return rowOf(list, text) != null;
        });
        // The same iv_report icon deletes the user's own comment and opens the report dialog on
        // another user's comment, as the tests below rely on.
        rowOf(list, text).findViewById(R.id.iv_report).performClick();
    }

    private static View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView comment = list.getChildAt(i).findViewById(R.id.tv_comment);
            // Every row is assumed to contain tv_comment; a row that is not attached yields null.
            if (text.contentEquals(comment.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** In the open comment report dialog: picks the first issue (the list opens again after a touch outside closed it), writes why, sends. */
    private static void reportThroughDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rl_select_issue).performClick();
        // The first popup is dismissed as a touch outside would, then the issue list is opened
        // again to check it still appears.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        dialog.findViewById(R.id.rl_select_issue).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView issues = (ListView) popup.getContentView();
        // Item 0 is chosen; the server log below shows its label, "Spam", ahead of the typed
        // reason.
        issues.performItemClick(issues.getAdapter().getView(0, null, issues), 0, 0);
        ((TextView) dialog.findViewById(R.id.et_comment)).setText("Rude");
        dialog.findViewById(R.id.cv_send).performClick();
    }

    /** Ann's audio post "Desert Song", its stream made playable; returns its stream URL. */
    private String desertSong(String tags) throws IOException {
        users();
        post(author, "Desert Song", "audio", firstCategoryId(), tags);
        // The stream URL is the server URL plus the post's file path plus a token query for me;
        // MediaInfo gives a 42000 ms duration (shown as 00:42) and no preparation delay.
        String url = server.url() + postNamed("Desert Song").getFilepath() + "?token=" + me.getToken();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(42000, 0));
        return url;
    }

    /** Opens the shared link of this video post from the launcher, logged in as Bob. */
    private VideoDetailActivity openVideoLink(String postId) {
        logIn(me);
        Uri link = Uri.parse("https://galmenia.com/post/video/" + postId);
        // The splash is built with a VIEW intent for the post link; idling for three seconds lets
        // it move on before the next screen is followed.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        idleFor(3000);
        return follow(splash, VideoDetailActivity.class);
    }

    private MusicDetailActivity openDesertSong() {
        MusicDetailActivity detail = openFromFeed("Desert Song", MusicDetailActivity.class);
        TextView title = detail.findViewById(R.id.tv_song_name);
        // Waits for the title so the caller sees a loaded post rather than the empty layout.
        await(() -> "Desert Song".contentEquals(title.getText()));
        return detail;
    }

    private List<CommentsBean> serverComments() throws IOException {
        return postNamed("Desert Song").getComments();
    }

    private static int imageOf(Activity activity, int id) {
        // Returns the resource id the ImageView's drawable was created from, which lets icons be
        // compared as R.drawable ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void audioPostOpensWithDetailsAndPlaysOnFirstTap() throws IOException {
        String url = desertSong("oud,night");
        MusicDetailActivity detail = openDesertSong();
        // The first thirteen visible texts must match in order: author, time, title, category,
        // position, duration, counts, then the about and tag sections.
        assertEquals(Arrays.asList("ann", "Just now", "Desert Song", "Music", "00:00", "00:42", "0", "0", "Clap", "About Desert Song", "Tags", "oud", "night"),
                visibleTexts(detail.findViewById(android.R.id.content)).subList(0, 13));

        MediaPlayer player = AppController.getInstance().getMediaPlayer();
        detail.findViewById(R.id.iv_play_pause).performClick();
        // The loading GIF's Glide request is read from the view tag right after the tap, before it
        // can be replaced.
        Request gif = (Request) detail.findViewById(R.id.iv_play_pause).getTag(R.id.glide_custom_view_target_tag);
        await(player::isPlaying);
        assertEquals(DataSource.toDataSource(url), shadowOf(player).getDataSource());
        // the loading GIF's request has ended and left the pause icon that playback put in
        await(() -> !gif.isRunning());
        assertEquals(R.drawable.ic_pause, imageOf(detail, R.id.iv_play_pause));

        // pause, then resume where it was (not from the start)
        idleFor(5000);
        detail.findViewById(R.id.iv_play_pause).performClick();
        assertFalse(player.isPlaying());
        // The position saved at pause must be the position right after resume, which shows that
        // playback resumed rather than restarted.
        int at = player.getCurrentPosition();
        detail.findViewById(R.id.iv_play_pause).performClick();
        assertTrue(player.isPlaying());
        assertEquals(at, player.getCurrentPosition());
        // the resume's loading GIF request ends (cleared, or done) with the pause icon;
        // a pause after it stays "play"
        Request resumed = (Request) detail.findViewById(R.id.iv_play_pause).getTag(R.id.glide_custom_view_target_tag);
        await(() -> resumed == null || !resumed.isRunning());
        assertEquals(R.drawable.ic_pause, imageOf(detail, R.id.iv_play_pause));
        detail.findViewById(R.id.iv_play_pause).performClick();
        Request paused = (Request) detail.findViewById(R.id.iv_play_pause).getTag(R.id.glide_custom_view_target_tag);
        await(() -> paused == null || !paused.isRunning());
        assertEquals(R.drawable.ic_play, imageOf(detail, R.id.iv_play_pause));
    }

    @Test
    public void theMainPlayButtonFollowsOnlyTheMainTrackAndPlaysAfterLeaving() throws IOException {
        desertSong("");
        MusicDetailActivity detail = openDesertSong();
        ViewPager seeMore = detail.findViewById(R.id.view_pager);
        // The see-more pager fills after the detail loads, so the test waits for at least one
        // card.
        await(() -> seeMore.getChildCount() > 0);

        // a related track plays; the main button stays "play"
        seeMore.getChildAt(0).findViewById(R.id.iv_play_pause).performClick();
        await(() -> AppController.getInstance().getMediaPlayer().isPlaying());
        assertEquals(R.drawable.ic_play, imageOf(detail, R.id.iv_play_pause));

        // a clap rebuilds the playing card; playing the next card then resets the rebuilt one
        View playing = seeMore.findViewWithTag(0);
        seeMore.getChildAt(0).findViewById(R.id.ivClaps).performClick();
        await(() -> seeMore.findViewWithTag(0) != playing);
        ImageView card = seeMore.findViewWithTag(0);
        assertTrue(card.isSelected());
        seeMore.findViewWithTag(1).performClick();
        assertFalse(card.isSelected());
        assertEquals(View.VISIBLE, ((View) card.getParent()).findViewById(R.id.iv_static).getVisibility());

        // the user leaves the screen and comes back: one tap plays the main track
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        assertEquals(R.drawable.ic_play, imageOf(detail, R.id.iv_play_pause));
        detail.findViewById(R.id.iv_play_pause).performClick();
        await(() -> AppController.getInstance().getMediaPlayer().isPlaying());
    }

    @Test
    public void commentIsAddedShownThenDeleted() throws IOException {
        desertSong("");
        MusicDetailActivity detail = openDesertSong();
        TextView count = detail.findViewById(R.id.tv_comment_cnt);
        // The count starts at 0; posting must raise it to 1 and add a row showing the commenter's
        // username and text, matching the server's first comment.
        await(() -> "0".contentEquals(count.getText()));

        ((TextView) detail.findViewById(R.id.et_cmnt)).setText("Lovely oud");
        detail.findViewById(R.id.iv_post_cmnt).performClick();
        await(() -> "1".contentEquals(count.getText()));
        RecyclerView list = detail.findViewById(R.id.rv_cmnt_list);
        await(() -> rowOf(list, "Lovely oud") != null);
        assertEquals(Arrays.asList("bob", "Lovely oud"), visibleTexts(rowOf(list, "Lovely oud")));
        assertEquals("Lovely oud", serverComments().get(0).getText());

        // Tapping the icon on one's own comment deletes it, bringing the count and the server list
        // back to 0.
        tapCommentIcon(list, "Lovely oud");
        await(() -> "0".contentEquals(count.getText()));
        assertEquals(0, serverComments().size());
    }

    @Test
    public void anotherUsersCommentIsReported() throws IOException {
        desertSong("");
        comment(author, postNamed("Desert Song").get_id(), "Buy my album");
        MusicDetailActivity detail = openDesertSong();

        tapCommentIcon(detail.findViewById(R.id.rv_cmnt_list), "Buy my album");
        reportThroughDialog();
        // The server's last log line must start with the report prefix and end with the reporter,
        // the issue and the typed reason.
        await(() -> String.valueOf(server.lastLogLine()).startsWith("Report of comment"));
        assertTrue(server.lastLogLine().endsWith("by bob@example.com: Spam Rude"));
        await(() -> visibleTexts(detail.getWindow().getDecorView()).contains("Thank you, the comment has been reported"));
    }

    @Test
    public void theFullListOpensPastFiveCommentsAndDeletesAndReports() throws IOException {
        desertSong("");
        String postId = postNamed("Desert Song").get_id();
        // Five comments by the author and one by me make six, while the detail list shows only
        // five rows.
        for (int i = 1; i <= 5; i++) {
            comment(author, postId, "Note " + i);
        }
        comment(me, postId, "Mine");
        MusicDetailActivity detail = openDesertSong();
        TextView count = detail.findViewById(R.id.tv_comment_cnt);
        await(() -> "6".contentEquals(count.getText()));
        RecyclerView shown = detail.findViewById(R.id.rv_cmnt_list);
        await(() -> shown.getChildCount() == 5);

        detail.findViewById(R.id.tv_view_more_cmnt).performClick();
        CommentListActivity all = follow(detail, CommentListActivity.class);
        RecyclerView list = all.findViewById(R.id.rv_comments);
        await(() -> list.getAdapter().getItemCount() == 6);

        tapCommentIcon(list, "Mine");
        // Deleting the user's own comment leaves five; reporting "Note 2" hides it locally,
        // leaving four, while the server keeps five because a report does not delete.
        await(() -> list.getAdapter().getItemCount() == 5);
        tapCommentIcon(list, "Note 2");
        reportThroughDialog();
        // The row "Note 3" still showing confirms that only the reported comment left the list.
        await(() -> list.getAdapter().getItemCount() == 4 && rowOf(list, "Note 2") == null && rowOf(list, "Note 3") != null);
        assertEquals(5, serverComments().size());
        assertTrue(server.lastLogLine().startsWith("Report of comment"));
    }

    @Test
    public void aVideoPostsExpandOpensThePlayerWhichShowsCountsAndClaps() throws IOException {
        users();
        post(author, "Sand Dance", "video", firstCategoryId(), "");
        PostBean video = postNamed("Sand Dance");
        comment(author, video.get_id(), "Shot at dusk");
        String url = server.url() + video.getFilepath() + "?token=" + me.getToken();

        // the feed opens the player; its comment icon opens the detail screen
        VideoPlayerActivity first = openFromFeed("Sand Dance", VideoPlayerActivity.class);
        first.findViewById(R.id.iv_comment).performClick();
        VideoDetailActivity detail = follow(first, VideoDetailActivity.class);
        TextView title = detail.findViewById(R.id.tv_song_name);
        await(() -> "Sand Dance".contentEquals(title.getText()));
        // The detail screen's VideoView must hold the same token-bearing URL as the player.
        assertEquals(url, shadowOf((VideoView) detail.findViewById(R.id.videoView)).getVideoPath());
        await(() -> rowOf(detail.findViewById(R.id.rv_cmnt_list), "Shot at dusk") != null);

        detail.findViewById(R.id.iv_extend).performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
        VideoPlayerActivity player = follow(detail, VideoPlayerActivity.class);
        ShadowVideoView screen = shadowOf((VideoView) player.findViewById(R.id.tut_video));
        assertEquals(url, screen.getVideoPath());
        View progress = player.findViewById(R.id.exo_progress);
        assertTrue(progress.isShown());
        // The shadow VideoView never prepares on its own, so the listener is invoked directly; the
        // progress view must hide afterwards.
        screen.getOnPreparedListener().onPrepared(null);
        assertFalse(progress.isShown());
        TextView claps = player.findViewById(R.id.tv_claps);
        assertEquals("0", claps.getText().toString());
        assertEquals("1", ((TextView) player.findViewById(R.id.tv_comment_cnt)).getText().toString());

        player.findViewById(R.id.iv_claps).performClick();
        await(() -> "1".contentEquals(claps.getText()));
        assertEquals(R.drawable.ic_blue_clap, imageOf(player, R.id.iv_claps));
        // The server's clap list must hold exactly the id of the user who clapped.
        assertEquals(Arrays.asList(me.getData().get_id()), postNamed("Sand Dance").getClaps());

        // back on the detail screen, which stopped the video when left: one tap plays it
        player.findViewById(R.id.iv_back).performClick();
        assertTrue(player.isFinishing());
        // Resuming the detail screen after the player finishes must leave its video stopped until
        // play is tapped.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        VideoView inPlace = detail.findViewById(R.id.videoView);
        assertFalse(inPlace.isPlaying());
        detail.findViewById(R.id.iv_play_pause).performClick();
        assertTrue(inPlace.isPlaying());
    }

    @Test
    public void aVideoLinkOpenedOfflineKeepsAnUnsentCommentAndTakesItOnceOnline() throws IOException {
        users();
        post(author, "Sand Dance", "video", firstCategoryId(), "");
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored; setting it to null makes the
        // device appear offline.
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        VideoDetailActivity detail = openVideoLink(postNamed("Sand Dance").get_id());

        // nothing loaded: the author's name opens nothing, and a comment sent offline stays typed
        detail.findViewById(R.id.tv_user_name).performClick();
        // With no post loaded, tapping the author's name starts nothing, and the comment sent
        // offline stays in the field.
        assertNull(shadowOf(detail).getNextStartedActivity());
        TextView typed = detail.findViewById(R.id.et_cmnt);
        typed.setText("Great moves");
        detail.findViewById(R.id.iv_post_cmnt).performClick();
        assertEquals("Great moves", typed.getText().toString());

        shadowOf(net).setActiveNetworkInfo(online);
        detail.findViewById(R.id.iv_post_cmnt).performClick();
        // Back online, a second send clears the field and the server holds the comment.
        await(() -> typed.getText().length() == 0);
        assertEquals("Great moves", postNamed("Sand Dance").getComments().get(0).getText());
    }

    @Test
    public void theVideoScreenReportsAnotherUsersCommentAndStopsItsSeeMoreTrackWhenClosed() throws IOException {
        desertSong("");
        post(author, "Sand Dance", "video", firstCategoryId(), "");
        String videoId = postNamed("Sand Dance").get_id();
        comment(author, videoId, "Shot at dusk");
        VideoDetailActivity detail = openVideoLink(videoId);
        TextView count = detail.findViewById(R.id.tv_comment_cnt);
        await(() -> "1".contentEquals(count.getText()));

        // the reported comment leaves the count
        tapCommentIcon(detail.findViewById(R.id.rv_cmnt_list), "Shot at dusk");
        reportThroughDialog();
        // Reporting the only comment takes it out of the count, bringing it to 0.
        await(() -> "0".contentEquals(count.getText()));

        // the related audio track plays, and stops when the user closes the screen
        ViewPager seeMore = detail.findViewById(R.id.view_pager);
        await(() -> seeMore.getChildCount() == 2);
        // The pager holds one audio card and one video card; the audio one is picked by whether
        // its rl_audio view is shown.
        View audio = seeMore.getChildAt(seeMore.getChildAt(0).findViewById(R.id.rl_audio).isShown() ? 0 : 1);
        audio.findViewById(R.id.iv_play_pause).performClick();
        MediaPlayer player = AppController.getInstance().getMediaPlayer();
        await(player::isPlaying);
        // Back, pause and destroy are driven in that order; the MediaPlayer reaching the END state
        // shows it was released on close.
        detail.onBackPressed();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(detail);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
