/*
 * Shows a search box over a paged list of posts, and lets the user open, clap, share, report or
 * play each post. onCreate wires the search view and the adapter, then loads page 0 with an empty
 * keyword. Submitting a query resets paging and empties allPosts, which is handed to
 * LatestAdapter, then asks again; scrolling near the end asks for the next page through the
 * endless scroll listener. getAllPost appends each answer to allPosts, while isLoading and
 * searchCall keep overlapping or outdated answers out. Audio rows share one MediaPlayer from
 * AppController, and onPause releases it.
 */
package com.galmenia.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;

import com.galmenia.AppController;
import com.galmenia.R;
import com.galmenia.adapter.LatestAdapter;
import com.galmenia.databinding.ActivitySearchBinding;
import com.galmenia.interfaces.Latestlisteners;
import com.galmenia.utils.Connectivity;
import com.galmenia.utils.DialogUtils;
import com.galmenia.utils.EndlessRecyclerViewScrollListener;
import com.galmenia.utils.Helper;
import com.galmenia.utils.PrefManager;
import com.galmenia.webservices.ApiClient;
import com.galmenia.webservices.ApiInterface;
import com.galmenia.webservices.ApiRequestUrl;
import com.galmenia.webservices.bean.PostBean;
import com.galmenia.webservices.response.ClapResponse;
import com.galmenia.webservices.response.SearchResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends AppCompatActivity implements View.OnClickListener {
    private ActivitySearchBinding binding;
    private Context context;

    private String authToken, userId;

    private PrefManager prefManager;

    /**
     * Taken from AppController when the activity is built. onPause sets this to null and clears
     * AppController's copy, so setAudioPlayer fetches a player again when this is null.
     */
    private MediaPlayer mMediaPlayer = AppController.getInstance().getMediaPlayer();

    private LatestAdapter latestAdapter;
    private List<PostBean> allPosts;
    private EndlessRecyclerViewScrollListener onScrollListener;

    //pagination
    private int pageNo = 0;
    /**
     * Page size sent with every search request. It is also the length below which a page counts as
     * the last one, and the divisor onLoadMore uses to work out the next pageNo.
     */
    private int limit = 10;
    /**
     * True while a page request is running, and also once the last page has arrived. onLoadMore
     * asks for nothing while it is set.
     */
    private boolean isLoading;
    /**
     * Last submitted query, reused by onLoadMore so later pages belong to the same search.
     */
    private String searchQuery;
    // The latest search request; an answer to an earlier one (a page of a previous query) is
    // dropped.
    private Call<SearchResponse> searchCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before search(), setHomeAdapter() and setListeners(), because all
        // of them reach views through it.
        binding = DataBindingUtil.setContentView(SearchActivity.this, R.layout.activity_search);
        context = SearchActivity.this;
        init();
        search();
        setHomeAdapter();
        setListeners();
        // The first load shows the progress dialog. Its answer is handled asynchronously, after
        // setHomeAdapter has created latestAdapter.
        getAllPost("", false);
    }

    /**
     * authToken and userId default to an empty string. An empty authToken makes item, clap and
     * report taps show the non-login dialog instead of acting.
     */
    private void init() {
        allPosts = new ArrayList<>();
        prefManager = PrefManager.getInstance(SearchActivity.this);
        authToken = prefManager.getPreference("authToken", "");
        userId = prefManager.getPreference("userId", "");
    }

    //set listeners
    private void setListeners() {
        binding.ivBack.setOnClickListener(this);
    }

    private void search() {

        // Tapping anywhere on the collapsed search view expands it for typing and sets the
        // username hint.
        binding.searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.searchView.setIconified(false);
                binding.searchView.setQueryHint(getResources().getString(R.string.search_by_username));
            }
        });

        // Same hint when the search icon itself opens the view.
        binding.searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.searchView.setQueryHint(getResources().getString(R.string.search_by_username));
            }
        });

        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A new query starts again at page 0. isLoading is set so onLoadMore cannot
                // request a page of the new query before its first page answers.
                pageNo = 0;
                isLoading = true;
                searchQuery = query;
                // The old rows are cleared and the adapter told at once, so results of the
                // previous query vanish before the new request is sent.
                allPosts.clear();
                if (latestAdapter != null)
                    latestAdapter.notifyDataSetChanged();
                // This call replaces searchCall, so any answer still coming for the previous query
                // is dropped in the callbacks.
                getAllPost(query, false);
                binding.searchView.clearFocus();
                // Returning false leaves the submit event to SearchView's own handling after the
                // request is sent.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone never searches; only a submit does.
                return false;
            }

        });


        binding.searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning false lets SearchView clear and collapse as usual.
                return false;
            }
        });

    }


    //api search posts
    private void getAllPost(String keyword, boolean isFromScroll) {
        // When offline nothing is sent and no message is shown. isLoading is cleared so a later
        // scroll can try again.
        if (Connectivity.isConnected(context)) {
            // New searches show the dialog; pages fetched by scrolling load without it.
            Dialog progressDialog = DialogUtils.getProgressDialog(context);
            if (progressDialog != null && !isFromScroll)
                progressDialog.show();

            // The field and the local variable hold the same call. The callbacks compare the call
            // they receive with the field to tell whether a newer request has replaced it.
            Call<SearchResponse> call = searchCall = ApiClient.getClient().create(ApiInterface.class).apiSearch(authToken, keyword, "", "", pageNo, limit);
            call.enqueue(new Callback<SearchResponse>() {
                @Override
                public void onResponse(@NonNull Call<SearchResponse> call, @NonNull Response<SearchResponse> response) {
                    // The dialog is dismissed before the stale check, so a replaced request still
                    // closes its own dialog.
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    if (call != searchCall)
                        return;
                    // Any answer ends the request; only a page of posts or an empty page sets
                    // isLoading again, so after an error the page can be asked for again.
                    isLoading = false;
                    if (response.isSuccessful()) {
                        SearchResponse searchResponse = response.body();
                        if (searchResponse != null) {
                            // A successful HTTP answer whose body status is not 200 shows the
                            // server's user message. A 200 status with null data changes nothing,
                            // and isLoading stays false.
                            if (searchResponse.getStatus() == 200) {
                                if (searchResponse.getData() != null) {
                                    if (searchResponse.getData().getPosts() != null && searchResponse.getData().getPosts().size() > 0) {
                                        binding.lvNoResult.setVisibility(View.GONE);
                                        List<PostBean> postsList = searchResponse.getData().getPosts();
                                        // isLoading also marks the last page. A page shorter than
                                        // limit sets it true, so onLoadMore stops asking for
                                        // more; with limit 10, a page of 7 ends paging and a full
                                        // page of 10 lets the next scroll fetch pageNo + 1.
                                        isLoading = postsList.size() < limit;
                                        // oldSize is where the new rows begin. For example, with
                                        // 10 rows listed and 10 posts arriving, rows 10 to 19 are
                                        // reported as inserted.
                                        int oldSize = allPosts.size();
                                        for (int i = 0; i < postsList.size(); i++) {
                                            // A post is marked liked when its claps contain the
                                            // current userId. The clap button then ignores taps on
                                            // it.
                                            if (postsList.get(i).getClaps() != null)
                                                if (postsList.get(i).getClaps().contains(userId))
                                                    postsList.get(i).setLiked(true);
                                            allPosts.add(postsList.get(i));
                                        }
                                        if (latestAdapter != null)
                                            latestAdapter.notifyItemRangeInserted(oldSize, postsList.size());
                                    } else {
                                        // The no-result view shows only when the first page is
                                        // empty. An empty later page keeps the posts already
                                        // listed, and isLoading is set true, so paging stops.
                                        isLoading = true;
                                        if (pageNo == 0)
                                            binding.lvNoResult.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else Helper.showSnackBar(binding.getRoot(), searchResponse.getUserMessage());
                        }
                    } else if (response.code() == 401)
                        DialogUtils.showAlertDialogForSession(context);
                    else
                        Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                }

                @Override
                public void onFailure(@NonNull Call<SearchResponse> call, @NonNull Throwable t) {
                    try {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        if (call != searchCall)
                            return;
                        isLoading = false;
                        // isLoading is false again, so the next scroll repeats the page that
                        // failed.
                        Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else isLoading = false;
    }

    private void setHomeAdapter() {
        // Positions passed to these callbacks are used directly as indexes into allPosts.
        latestAdapter = new LatestAdapter(context, new Latestlisteners() {
            @Override
            public void onLatestItemClick(int position, boolean isVideo) {
                if (authToken != null && authToken.length() > 0) {
                    // Video posts pass the whole PostBean to the player as an extra; other posts
                    // pass only their id to MusicDetailActivity.
                    if (isVideo)
                        startActivity(new Intent(context, VideoPlayerActivity.class)
                                .putExtra("postData", allPosts.get(position)));
                    else
                        startActivity(new Intent(context, MusicDetailActivity.class)
                                .putExtra("postId", allPosts.get(position).get_id()));
                } else
                    DialogUtils.showAlertDialogNonLogin(context);
            }

            @Override
            public void onLatestClapClick(int position) {
                if (authToken != null && authToken.length() > 0) {
                    //hit api
                    if(!allPosts.get(position).isLiked())
                        updateClap(allPosts.get(position).get_id(), position);
                } else
                    DialogUtils.showAlertDialogNonLogin(context);
            }

            @Override
            public void onLatestPlayClick(int position, int music_state) {
                // State 2 always streams the row's file from the start. State 0 pauses a playing
                // player, otherwise resets it. State 1 restarts from the URL when the position is
                // 0, otherwise resumes.
                if (music_state == 2) {
                    // The stream URL is BASE_URL plus the file path plus the token as a query
                    // parameter, with the "Bearer " prefix removed: a stored "Bearer abc" becomes
                    // "?token=abc".
                    setAudioPlayer(ApiRequestUrl.BASE_URL + allPosts.get(position).getFilepath() + "?token=" + prefManager.getPreference("authToken", "").replace("Bearer ", ""));
                } else if (music_state == 0) {
                    try {
                        if (mMediaPlayer != null && mMediaPlayer.isPlaying())
                            mMediaPlayer.pause();
                        else if (mMediaPlayer != null)
                            mMediaPlayer.reset();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (music_state == 1) {
                    try {
                        // A position of 0 is treated as not started or already reset, so a data
                        // source must be set again before playing.
                        if (mMediaPlayer != null && mMediaPlayer.getCurrentPosition() == 0)
                            setAudioPlayer(ApiRequestUrl.BASE_URL + allPosts.get(position).getFilepath() + "?token=" + prefManager.getPreference("authToken", "").replace("Bearer ", ""));
                        else if (mMediaPlayer != null)
                            mMediaPlayer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLatestShareClick(int position) {
                Helper.sharePost((Activity) context, allPosts.get(position).get_id(), allPosts.get(position).getPostType());
            }

            @Override
            public void onLatestReportClick(int position) {
                if (authToken != null && authToken.length() > 0) {
                    // The current user's own posts cannot be reported. The owner id is compared
                    // with userId ignoring case.
                    if (allPosts.get(position).getUser() != null && allPosts.get(position).getUser().get_id() != null && allPosts.get(position).getUser().get_id().equalsIgnoreCase(userId)) {
                        DialogUtils.showAlertDialogWithSingleButton(SearchActivity.this, getString(R.string.can_not_report), null);
                    } else
                        Helper.postReportDialog(SearchActivity.this, allPosts.get(position).get_id());
                } else
                    DialogUtils.showAlertDialogNonLogin(context);
            }
        }, allPosts);
        // The scroll listener gets the same layout manager, which it reads to tell when the list
        // nears its end.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        binding.rvSearch.setLayoutManager(linearLayoutManager);
        binding.rvSearch.setAdapter(latestAdapter);

        onScrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Only one page request runs at a time; isLoading is set before the call and
                // cleared when a full page arrives or the request fails. The page asked for is the
                // one after the rows listed, so a page that failed is asked for again.
                if (!isLoading) {
                    // The next page follows from the rows already held: 20 rows with a limit of 10
                    // gives page 2. A short last page never reaches here again, because it leaves
                    // isLoading true.
                    pageNo = allPosts.size() / limit;
                    isLoading = true;
                    getAllPost(searchQuery, true);
                }
            }
        };
        binding.rvSearch.addOnScrollListener(onScrollListener);

    }

    /**
     * Offline, nothing is sent and nothing is shown.
     */
    private void updateClap(String post_id, int position) {
        if (Connectivity.isConnected(context)) {
            Dialog progressDialog = DialogUtils.getProgressDialog(context);
            if (progressDialog != null)
                progressDialog.show();

            Call<ClapResponse> call = ApiClient.getClient().create(ApiInterface.class).apiClap(authToken, post_id);
            call.enqueue(new Callback<ClapResponse>() {
                @Override
                public void onResponse(@NonNull Call<ClapResponse> call, @NonNull Response<ClapResponse> response) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    if (response.isSuccessful()) {
                        ClapResponse clapResponse = response.body();
                        if (clapResponse != null) {
                            if (clapResponse.getStatus() == 200) {
                                if (clapResponse.getData() != null) {
                                    // On success the liked flag is flipped. Because only unliked
                                    // posts are sent, this marks the post liked, and the returned
                                    // claps replace the post's list when present.
                                    if (allPosts.get(position).isLiked())
                                        allPosts.get(position).setLiked(false);
                                    else
                                        allPosts.get(position).setLiked(true);
                                    if (clapResponse.getData().getClaps() != null)
                                        allPosts.get(position).setClaps(clapResponse.getData().getClaps());
                                    // The whole list is redrawn so the clap count and icon of that
                                    // row update.
                                    latestAdapter.notifyDataSetChanged();
                                }
                            } else Helper.showSnackBar(binding.getRoot(), clapResponse.getUserMessage());
                        }
                    } else if (response.code() == 401)
                        DialogUtils.showAlertDialogForSession(context);
                    else
                        Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                }

                @Override
                public void onFailure(@NonNull Call<ClapResponse> call, @NonNull Throwable t) {
                    try {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        Helper.showSnackBar(binding.getRoot(), context.getString(R.string.something_wrong_message));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public void setAudioPlayer(String path) {
        // reset returns a reused player to its idle state, where setDataSource is allowed. A null
        // player, as left by onPause, is fetched from AppController again.
        if (mMediaPlayer != null) mMediaPlayer.reset();
        else mMediaPlayer = AppController.getInstance().getMediaPlayer();
        // the url carries the auth token, keep it out of the log
        Log.e("selected position serv", path == null ? null : path.replaceAll("token=[^&]*", "token=hidden"));
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mMediaPlayer.setDataSource(path);
            // prepareAsync does not block the UI thread. Playback starts only when preparation
            // finishes, through this listener.
            mMediaPlayer.setOnPreparedListener((MediaPlayer mp) -> mp.start());
            // When a track ends, the adapter is told so its rows can show play again. The player
            // is then reset for the next file.
            mMediaPlayer.setOnCompletionListener((MediaPlayer mp) -> {
                if (latestAdapter != null)
                    latestAdapter.updateOnComplete();
                mp.reset();
            });
            mMediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | SecurityException | IllegalStateException e) {
            e.printStackTrace();
            // Nothing will play, so the row shows play again and the user is told.
            if (latestAdapter != null)
                latestAdapter.updateOnComplete();
            Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
        }
    }

    @Override
    public void onClick(View view) {
        // The back arrow is the only view registered with this listener; it closes the activity.
        int id = view.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            default:
        }
    }

    //====Audio Player===
    @Override
    public void onPause() {
        // Leaving the screen stops and releases the shared player and drops both references to it,
        // so no audio plays in the background. The adapter is told, so no row stays marked as
        // playing.
        super.onPause();
        try {
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                }
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer = null;
                AppController.getInstance().clearMediaPlayer();

                if (latestAdapter != null)
                    latestAdapter.updateOnComplete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
