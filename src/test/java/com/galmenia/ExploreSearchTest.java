/*
 * Exercises the explore, category, tag and search screens end to end against the stub server. Each
 * test either opens the app as a guest or signs up one user, seeds clips through `post`, stores
 * the session and launches from the splash. The shared helpers read row titles, record adapter
 * insertions and check paging: a scroll while the server is unreachable must add nothing, and a
 * second scroll must add exactly the two remaining posts. The `categories` field is filled by
 * `start` or by the test itself before anything indexes into it.
 */
package com.galmenia;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.galmenia.activity.MainActivity;
import com.galmenia.activity.MusicDetailActivity;
import com.galmenia.activity.ParticularTagActivity;
import com.galmenia.activity.SearchActivity;
import com.galmenia.utils.PrefManager;
import com.galmenia.webservices.ApiClient;
import com.galmenia.webservices.bean.Category;
import com.galmenia.webservices.response.LoginResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ExploreSearchTest extends AppTestSupport {

    /**
     * Filled from the server's category list before any clip is posted, so a clip's category index
     * such as "0" or "4" picks the same category the explore grid shows at that position.
     */
    private List<Category> categories;

    /** Signs a user up, posts the given clips (title, type, category index, tags) and opens the app. */
    private MainActivity start(String... clips) throws IOException {
        // Every test that seeds calls this once, so the fixed e-mail and username are signed up
        // only once per fresh stub server.
        LoginResponse user = signUp("Ann Lee", "ann@example.com", "ann");
        categories = api.getCategory("").execute().body().getData();
        // Clips come in groups of four, so the array length must be a multiple of four. With eight
        // values the loop posts at i = 0 and i = 4, and a stray fifth value would index past the
        // end.
        for (int i = 0; i < clips.length; i += 4) {
            post(user, clips[i], clips[i + 1], categories.get(Integer.parseInt(clips[i + 2])).get_id(), clips[i + 3]);
        }
        // The session is stored only after the uploads, which use the token directly, so the
        // launch goes through the logged-in path and lands on `MainActivity`.
        logIn(user);
        return (MainActivity) launch();
    }

    private static List<String> names(List<Category> list) {
        List<String> names = new ArrayList<>();
        for (Category c : list) names.add(c.getName());
        return names;
    }

    /** The titles of the rows the list shows. */
    private static List<String> titles(RecyclerView list) {
        // Gives the list a layout pass first, so rows bound by the last scroll or data change are
        // counted. Only attached children are read, so rows scrolled off screen are missing from
        // the result.
        idleFor(100);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.tv_song_name);
            if (title != null && title.isShown()) titles.add(((android.widget.TextView) title).getText().toString());
        }
        return titles;
    }

    /** Records the rows the list's adapter reports inserted, as "start+count". */
    private static List<String> insertions(RecyclerView list) {
        List<String> inserted = new ArrayList<>();
        // The observer must be registered before the change it should see. Inserts made before
        // this call are not recorded, and a full refresh reported as a data-set change adds
        // nothing.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start + "+" + count);
            }
        });
        return inserted;
    }

    /**
     * Scrolls the list (ten rows shown) to its end while the server can't be reached, then again:
     * the second page comes, told as two rows inserted.
     */
    private void secondPage(RecyclerView list) {
        // A page holds ten rows. Twelve posts exist, so exactly ten loaded proves the first page
        // stopped at its size.
        await(() -> list.getAdapter().getItemCount() == 10);
        idleFor(500);
        assertEquals(10, list.getAdapter().getItemCount());
        List<String> inserted = insertions(list);
        // Reaching the last row while unreachable must leave the count at ten. This shows a failed
        // load neither appends rows nor blocks a later retry.
        unreachable(() -> {
            list.scrollToPosition(9);
            idleFor(100);
        });
        assertEquals(10, list.getAdapter().getItemCount());
        // The list is scrolled back to the top and down again, which gives the scroll listener a
        // fresh move toward the end that triggers the retry.
        list.scrollToPosition(0);
        idleFor(100);
        list.scrollToPosition(9);
        await(() -> list.getAdapter().getItemCount() == 12);
        // "10+2" means two rows were inserted starting at position 10, the remaining posts
        // appended after the first ten. A single entry also rules out a duplicate page or a full
        // reload.
        assertEquals(Arrays.asList("10+2"), inserted);
        list.scrollToPosition(11);
        List<String> shown = titles(list);
        // Posts are listed newest first, so the oldest upload, "Clip 0", must be the last row once
        // the list is scrolled to position 11.
        assertEquals("Clip 0", shown.get(shown.size() - 1));
    }

    /** Taps play on the first row, whose audio can't be set (the host's player knows no clip). */
    private static void playFailsVisibly(RecyclerView list) {
        list.getChildAt(0).findViewById(R.id.iv_play_pause).performClick();
        idleFor(1000);
        // The button must not be left selected, and the failure must show the generic error text
        // instead of being swallowed.
        assertFalse(list.getChildAt(0).findViewById(R.id.iv_play_pause).isSelected());
        assertTrue(visibleTexts(list.getRootView()).contains("Something went wrong, please try again"));
    }

    private static View explore(MainActivity main) {
        main.findViewById(R.id.rl_explore).performClick();
        // "android:switcher:<pager id>:<position>" is the tag a `FragmentPagerAdapter` gives its
        // pages, so position 1 finds the explore page attached by the tap above.
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":1");
        return page.getView();
    }

    @Test
    public void exploreListsTheCategoriesAndTheSearchViewNarrowsThemForAGuest() throws IOException {
        categories = api.getCategory("").execute().body().getData();
        View explore = explore(startAsGuest());
        RecyclerView list = explore.findViewById(R.id.rv_explore);
        await(() -> list.getAdapter().getItemCount() > 0);
        idleFor(100);
        // The grid shows only category names, in server order, and the same list is cached in
        // preferences.
        assertEquals(names(categories), visibleTexts(list));
        assertEquals(names(categories), names(PrefManager.getInstance(RuntimeEnvironment.getApplication()).getCategoryList()));

        SearchView search = explore.findViewById(R.id.search_view);
        search.setIconified(false);
        search.setQuery("mU", false);
        idleFor(100);
        // The filter ignores case: "mU" matches "Music" only. Without submitting, the query still
        // narrows the grid as it is typed.
        assertEquals(Arrays.asList("Music"), visibleTexts(list));
        search.setQuery("e", true);
        idleFor(100);
        assertEquals(Arrays.asList("Comedy", "Poetry", "Nature", "Dance"), visibleTexts(list));
    }

    @Test
    public void aCategoryOpensItsPostsAndATagItsPosts() throws IOException {
        // Category 0 gets "Rain song" and "Night song", and category 4 gets "Sea waves", tagged
        // "Rain" with a capital letter.
        View explore = explore(start("Rain song", "audio", "0", "rain,calm", "Sea waves", "video", "4", "Rain",
                "Old joke", "audio", "1", "fun", "Night song", "audio", "0", "night"));
        RecyclerView cells = explore.findViewById(R.id.rv_explore);
        await(() -> cells.getAdapter().getItemCount() > 0);
        idleFor(100);
        // The first cell is category 0, which the screen's header confirms is "Music". Its posts
        // are listed newest first, so "Night song" comes before "Rain song".
        cells.getChildAt(0).performClick();
        ParticularTagActivity music = follow((Activity) explore.getContext(), ParticularTagActivity.class);
        RecyclerView list = music.findViewById(R.id.rv_particular_tag);
        await(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(visibleTexts(music.findViewById(R.id.rl_top)).contains("Music"));
        assertEquals(Arrays.asList("Night song", "Rain song"), titles(list));

        // Row 1 is "Rain song", whose two tags "rain" and "calm" are what the `itemCount == 2`
        // wait expects.
        list.getChildAt(1).performClick();
        MusicDetailActivity detail = follow(music, MusicDetailActivity.class);
        RecyclerView tags = detail.findViewById(R.id.rv_tags);
        await(() -> tags.getAdapter() != null && tags.getAdapter().getItemCount() == 2);
        idleFor(100);
        tags.getChildAt(0).findViewById(R.id.tv_tag).performClick();
        ParticularTagActivity rain = follow(detail, ParticularTagActivity.class);
        RecyclerView tagged = rain.findViewById(R.id.rv_particular_tag);
        await(() -> tagged.getAdapter().getItemCount() > 0);
        // The tag "rain" also lists "Sea waves", tagged "Rain", so tag matching ignores case. "Sea
        // waves" is newer, so it comes first.
        assertEquals(Arrays.asList("Sea waves", "Rain song"), titles(tagged));

        // a category with no posts shows the empty text
        cells.getChildAt(5).performClick();
        ParticularTagActivity dance = follow((Activity) explore.getContext(), ParticularTagActivity.class);
        await(() -> dance.findViewById(R.id.tv_no_data_found).isShown());
        assertEquals(0, ((RecyclerView) dance.findViewById(R.id.rv_particular_tag)).getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "h1600dp") // tall enough for every row
    public void searchFindsMatchingTitlesOnlyAndShowsNoResultForAnUnmatchedWord() throws IOException {
        MainActivity main = start("Rain song", "audio", "0", "", "Sea waves", "video", "4", "", "Brain teaser", "audio", "1", "");
        main.findViewById(R.id.iv_search).performClick();
        SearchActivity search = follow(main, SearchActivity.class);
        RecyclerView list = search.findViewById(R.id.rv_search);
        await(() -> list.getAdapter().getItemCount() == 3);
        // All three titles are listed before any query, newest first.
        assertEquals(Arrays.asList("Brain teaser", "Sea waves", "Rain song"), titles(list));
        list.getChildAt(2).findViewById(R.id.iv_play_pause).performClick();

        SearchView query = search.findViewById(R.id.search_view);
        // "RAIN" matches "Brain teaser" as well as "Rain song", so the search is a
        // case-insensitive substring match on titles. "Sea waves" drops out.
        query.setQuery("RAIN", true);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Brain teaser", "Rain song"), titles(list));
        // a row of the shorter list plays after the third row of the longer one played
        View play = list.getChildAt(0).findViewById(R.id.iv_play_pause);
        play.performClick();
        assertTrue(play.isSelected());
        // The no-result view stays hidden while any row matches.
        assertFalse(search.findViewById(R.id.lv_no_result).isShown());

        query.setQuery("thunder", true);
        await(() -> search.findViewById(R.id.lv_no_result).isShown());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aSecondPageLoadsOnScrollOnTheSearchAndCategoryScreens() throws IOException {
        // Twelve audio clips, all in category 0, titled "Clip 0" to "Clip 11" with no tags. Twelve
        // is one full page of ten plus two.
        String[] clips = new String[12 * 4];
        for (int i = 0; i < 12; i++) {
            clips[4 * i] = "Clip " + i;
            clips[4 * i + 1] = "audio";
            clips[4 * i + 2] = "0";
            clips[4 * i + 3] = "";
        }
        MainActivity main = start(clips);
        main.findViewById(R.id.iv_search).performClick();
        SearchActivity search = follow(main, SearchActivity.class);
        RecyclerView list = search.findViewById(R.id.rv_search);
        secondPage(list);

        // a query sent while the previous one's next page loads lists only its own posts
        SearchView query = search.findViewById(R.id.search_view);
        query.setQuery("Clip", true);
        await(() -> list.getAdapter().getItemCount() == 10);
        idleFor(100);
        // The big scroll starts loading the next page of "Clip". The new query is submitted before
        // that page comes back.
        list.scrollBy(0, 10000);
        query.setQuery("Clip 1", true);
        Dispatcher calls = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        await(() -> calls.runningCallsCount() == 0 && list.getAdapter().getItemCount() > 0);
        idleFor(100);
        // Only "Clip 1", "Clip 10" and "Clip 11" contain "Clip 1". Three rows show that no late
        // page from the previous query was appended.
        assertEquals(3, list.getAdapter().getItemCount());
        playFailsVisibly(list);

        // the category pages the same way
        View explore = explore(main);
        RecyclerView cells = explore.findViewById(R.id.rv_explore);
        await(() -> cells.getAdapter().getItemCount() > 0);
        idleFor(100);
        cells.getChildAt(0).performClick();
        // The explore page lives in `MainActivity`, so the category screen is followed from
        // `main`. The first cell is category 0, which holds all twelve clips.
        RecyclerView music = follow(main, ParticularTagActivity.class).findViewById(R.id.rv_particular_tag);
        secondPage(music);
        playFailsVisibly(music);
    }
}
