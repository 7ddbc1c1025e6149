package com.galmenia;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galmenia.activity.MyProfileActivity;
import com.galmenia.fragments.HomeFragment;
import com.galmenia.webservices.bean.UserBean;
import com.galmenia.webservices.response.LoginResponse;

import org.junit.Test;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ProfileTest extends AppTestSupport {

    @Test
    public void ownProfileShowsTheServersNumbersAndPosts() throws IOException {
        LoginResponse alice = signUp("Alice Smith", "alice@example.com", "alice");
        LoginResponse bob = signUp("Bob Jones", "bob@example.com", "bob");
        post(alice, "Morning Song", "audio", firstCategoryId(), "");
        post(alice, "Evening Clip", "video", firstCategoryId(), "");
        String songId = api.apiGetPost(bearer(alice), id(alice)).execute().body().getData().get(0).get_id();
        api.apiClap(bearer(bob), songId).execute();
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

        // the home feed's post, its user
        Activity main = launch();
        RecyclerView feed = home(main).getView().findViewById(R.id.rv_latest);
        await(() -> feed.getAdapter().getItemCount() > 1 && feed.findViewHolderForAdapterPosition(1) != null);
        feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lv_profile).performClick();
        MyProfileActivity profile = follow(main, MyProfileActivity.class);
        await(() -> "0".equals(text(profile, R.id.tv_total_followers)) && posts(profile).getChildCount() == 1);
        assertEquals("Alice Smith", text(profile, R.id.tv_name));
        // the viewer's clap, not the owner's
        assertTrue(visibleTexts(posts(profile)).contains(profile.getString(R.string.clapped)));
        assertEquals(profile.getString(R.string.follow), text(profile, R.id.tv_follow));

        profile.findViewById(R.id.tv_follow).performClick();
        await(() -> profile.getString(R.string.unfollow).equals(text(profile, R.id.tv_follow)));
        assertEquals(1, api.apiOtherProfile(bearer(bob), id(alice)).execute().body().getData().getFollowers().size());
        List<UserBean> following = api.getFollowing(bearer(bob), id(bob)).execute().body().getData();
        assertEquals("Alice Smith", following.get(0).getFullName());
        // the following list stays closed on another user's profile
        assertFalse(profile.findViewById(R.id.ll_following).isEnabled());
    }

    @Test
    public void followersScreenListsUsersAndUnfollowsOne() throws IOException {
        LoginResponse alice = signUp("Alice Smith", "alice@example.com", "alice");
        LoginResponse bob = signUp("Bob Jones", "bob@example.com", "bob");
        LoginResponse carol = signUp("Carol White", "carol@example.com", "carol");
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
        assertTrue(api.getFollowing(bearer(alice), id(alice)).execute().body().getData().isEmpty());

        top(profile).findViewById(R.id.iv_back).performClick();
        idleFor(100);
        assertFalse(profile.isFinishing());
        assertTrue(((FragmentActivity) profile).getSupportFragmentManager().getFragments().isEmpty());
    }

    private MyProfileActivity openOwnProfile() {
        Activity main = launch();
        home(main).getView().findViewById(R.id.iv_profile).performClick();
        MyProfileActivity profile = follow(main, MyProfileActivity.class);
        await(() -> text(profile, R.id.tv_total_claps).length() > 0);
        return profile;
    }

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
        List<Fragment> fragments = ((FragmentActivity) profile).getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1).getView();
    }

    private static RecyclerView posts(Activity profile) {
        return profile.findViewById(R.id.rv_my_video);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String bearer(LoginResponse user) {
        return "Bearer " + user.getToken();
    }

    private static String id(LoginResponse user) {
        return user.getData().get_id();
    }
}
