/*
 * Lists the posts for one tag or one category, fetching them page by page from the search call and
 * letting the user open, clap, share, report and play them. onCreate reads the login values, then
 * the intent extras, then builds the adapter over the shared allPosts list, and only then asks for
 * the first page. Each answer is appended to allPosts, and the adapter is told which range was
 * inserted. The scroll listener asks for later pages, and the isLoading flag keeps only one page
 * request running at a time. Audio rows drive one MediaPlayer taken from AppController, which
 * onPause releases and clears.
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
import android.util.Log;
import android.view.View;

import com.galmenia.AppController;
import com.galmenia.R;
import com.galmenia.adapter.LatestAdapter;
import com.galmenia.databinding.ActivityParticularTagBinding;
import com.galmenia.interfaces.Latestlisteners;
import com.galmenia.utils.Connectivity;
import com.galmenia.utils.DialogUtils;
import com.galmenia.utils.EndlessRecyclerViewScrollListener;
import com.galmenia.utils.Helper;
import com.galmenia.utils.PrefManager;
import com.galmenia.webservices.ApiClient;
import com.galmenia.webservices.ApiInterface;
import com.galmenia.webservices.ApiRequestUrl;
import com.galmenia.webservices.bean.Category;
import com.galmenia.webservices.bean.PostBean;
import com.galmenia.webservices.response.ClapResponse;
import com.galmenia.webservices.response.SearchResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParticularTagActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityParticularTagBinding binding;
    private Context context;
    private String tagName;
    /**
     * Chooses which search filter is filled: true sends tagName, false sends categoryId.
     */
    private boolean isTag;

    /**
     * Passed to the adapter and only ever appended to here, so a position from an adapter callback
     * indexes straight into it.
     */
    private List<PostBean> allPosts;
    /**
     * pageNo starts at 0; for each further page the scroll listener requests, it is set to the page
     * after the rows already listed.
     */
    private int pageNo = 0, limit = 10;
    private LatestAdapter latestAdapter;
    private EndlessRecyclerViewScrollListener onScrollListener;
    private PrefManager prefManager;
    private String authToken, userId;
    /**
     * Set null by onPause; setAudioPlayer fetches a player from AppController again when it finds
     * null.
     */
    private MediaPlayer mMediaPlayer = AppController.getInstance().getMediaPlayer();
    private String categoryName;
    private String categoryId;
    /**
     * Starts true so that no scroll event can ask for a page before the first answer to the
     * request from onCreate arrives.
     */
    private boolean isLoading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_particular_tag);
        context = this;
        init();
        // Must run before getAllPost, which reads isTag, tagName and categoryId. With no extras
        // isTag is false, so the category search runs with a null id and the title keeps its
        // layout text.
        getDataFromIntent();
        setHomeAdapter();
        setListeners();
        // Runs last: it needs the auth token from init, the filters from the intent, and the
        // adapter to notify when rows come back.
        getAllPost();
    }

    private void getDataFromIntent() {
        if (getIntent() != null) {
            isTag = getIntent().getBooleanExtra("isTag", false);
            if (isTag) {
                tagName = getIntent().getStringExtra("tagName");
                if (tagName != null)
                    binding.tvTagName.setText(tagName);
            } else {
                categoryId = getIntent().getStringExtra("categoryId");
                categoryName = getIntent().getStringExtra("categoryName");
                if (categoryName != null)
                    binding.tvTagName.setText(categoryName);
            }
        }
    }

    private void init() {
        allPosts = new ArrayList<>();
        prefManager = PrefManager.getInstance(this);
        // An empty token means not logged in; the click handlers check its length and show the
        // login prompt instead.
        authToken = prefManager.getPreference("authToken", "");
        // Matched against each post's claps to mark rows as liked, and against a post owner's id
        // to stop users reporting their own posts.
        userId = prefManager.getPreference("userId", "");
    }

    private void setListeners() {
        binding.ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Asks for nothing when offline, and no message is shown in that case; isLoading is cleared so
     * the page can be asked for again.
     */
    private void getAllPost() {
        if (Connectivity.isConnected(context)) {
            Dialog dialog = DialogUtils.getProgressDialog(context);
            if (dialog != null) {
                // The progress dialog is shown only for the first page. Later pages load behind
                // the list, and the dialog is dismissed only if it is showing.
                if (pageNo == 0) {
                    dialog.show();
                }
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<SearchResponse> call;
            if (isTag) {
                // Unused filters are sent as empty strings: tag mode fills only the tag slot, and
                // category mode fills only the category id slot.
                call = apiInterface.apiSearch(authToken, "", "", tagName, pageNo, limit);

            } else {
                call = apiInterface.apiSearch(authToken, "", categoryId, "", pageNo, limit);
            }
            call.enqueue(new Callback<SearchResponse>() {
                @Override
                public void onResponse(@NonNull Call<SearchResponse> call, @NonNull Response<SearchResponse> response) {
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    // Any answer ends the request; only a page of posts or an empty page sets
                    // isLoading again, so after an error the page can be asked for again.
                    isLoading = false;

                    if (response.isSuccessful()) {
                        SearchResponse responseBody = response.body();
                        if (responseBody != null) {
                            // Success is read from the status in the body. Any other status shows
                            // the body's user message and leaves isLoading false, so scrolling can
                            // ask for the page again.
                            if (responseBody.getStatus() == 200) {
                                //success
                                if (responseBody.getData() != null) {

                                    if (responseBody.getData().getPosts() != null && responseBody.getData().getPosts().size() > 0) {
                                        binding.tvNoDataFound.setVisibility(View.GONE);
                                        List<PostBean> postsList = responseBody.getData().getPosts();
                                        // A full page, 10 rows with limit 10, leaves isLoading
                                        // false so the next page can be asked for. A short page,
                                        // for example 7 rows, sets it true because the list has
                                        // reached its end.
                                        isLoading = postsList.size() < limit;
                                        // The size is read before appending, so the inserted range
                                        // starts at the first new row. With 10 rows listed and 10
                                        // new ones, positions 10 to 19 are reported (start 10,
                                        // count 10).
                                        int currentSize = allPosts.size();
                                        for (int i = 0; i < postsList.size(); i++) {
                                            // A post with no category, or with an unnamed
                                            // category, gets a new Category carrying this screen's
                                            // categoryName.
                                            if (postsList.get(i).getCategory()==null || (postsList.get(i).getCategory()!=null&&postsList.get(i).getCategory().getName()==null)){
                                                Category category=new Category();
                                                category.setName(categoryName);
                                                postsList.get(i).setCategory(category);
                                            }

                                            if (postsList.get(i).getClaps() != null) {
                                                // A claps list that holds the current userId marks
                                                // the post as liked. onLatestClapClick relies on
                                                // this flag to skip posts the user has already
                                                // clapped.
                                                if (postsList.get(i).getClaps().contains(userId)) {
                                                    postsList.get(i).setLiked(true);
                                                }
                                            }
                                            allPosts.add(postsList.get(i));
                                        }
                                        if (latestAdapter != null) {
                                            latestAdapter.notifyItemRangeInserted(currentSize, postsList.size());
                                        }
                                    } else {
                                        // An empty page after the first keeps the earlier rows and
                                        // hides nothing, and ends paging. Only an empty first page
                                        // shows the no-data text.
                                        isLoading = true;
                                        if (pageNo == 0)
                                            binding.tvNoDataFound.setVisibility(View.VISIBLE);
                                    }

                                }

                            } else {
                                Helper.showSnackBar(binding.getRoot(), responseBody.getUserMessage());
                            }
                        }
                    } else {
                        // A 401 opens the session dialog. Every other HTTP error shows the generic
                        // message and leaves isLoading false.
                        if (response.code() == 401) {
                            DialogUtils.showAlertDialogForSession(context);
                        } else {
                            Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SearchResponse> call, @NonNull Throwable t) {

                    // Any exception thrown while dismissing the dialog or showing the snackbar is
                    // printed and swallowed.
                    try {
                        if (dialog != null) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        isLoading = false;
                        Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } else {
            isLoading = false;
        }
    }

    private void setHomeAdapter() {

        // Every callback gets a row position and uses it to index allPosts directly.
        latestAdapter = new LatestAdapter(context, new Latestlisteners() {
            @Override
            public void onLatestItemClick(int position, boolean isVideo) {
                // Opening a post needs a login. A video passes its whole PostBean to
                // VideoPlayerActivity, while any other post passes only its id to
                // MusicDetailActivity.
                if (authToken != null && authToken.length() > 0) {
                    if (isVideo) {
                        startActivity(new Intent(context, VideoPlayerActivity.class).putExtra("postData", allPosts.get(position)));
                    } else {
                        startActivity(new Intent(context, MusicDetailActivity.class).putExtra("postId", allPosts.get(position).get_id()));
                    }
                } else {
                    DialogUtils.showAlertDialogNonLogin(context);
                }
            }

            @Override
            public void onLatestClapClick(int position) {
                if (authToken != null && authToken.length() > 0) {
                    // Only a post not yet liked is sent, so a second tap on a clapped row does
                    // nothing.
                    if (!allPosts.get(position).isLiked()) {
                        updateClap(allPosts.get(position).get_id(), position);
                    }
                } else {
                    DialogUtils.showAlertDialogNonLogin(context);
                }
            }

            @Override
            public void onLatestPlayClick(int position, int type) {
                // Type 2 starts the row's file from the beginning. Type 0 pauses a playing player
                // or resets an idle one. Type 1 resumes from the paused position, or loads the
                // file again when the position is 0. Any other type is ignored.
                if (type == 2) {
                    // The URL is BASE_URL plus the file path plus a token query with the "Bearer "
                    // prefix removed; for example, a stored "Bearer abc" becomes "?token=abc".
                    setAudioPlayer(ApiRequestUrl.BASE_URL + allPosts.get(position).getFilepath() + "?token=" + prefManager.getPreference("authToken", "").replace("Bearer ", ""));
                } else if (type == 0) {

                    try {
                        if (mMediaPlayer != null) {
                            if (mMediaPlayer.isPlaying()) {
                                mMediaPlayer.pause();
                            } else {
                                mMediaPlayer.reset();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 1) {
                    try {
                        if (mMediaPlayer != null) {
                            // A position of 0 means the player holds no paused track, for example
                            // after a completion reset, so the file is loaded again instead of
                            // resumed.
                            if (mMediaPlayer.getCurrentPosition() == 0) {
                                setAudioPlayer(ApiRequestUrl.BASE_URL + allPosts.get(position).getFilepath() + "?token=" + prefManager.getPreference("authToken", "").replace("Bearer ", ""));
                            } else {
                                mMediaPlayer.start();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLatestShareClick(int position) {
                // The cast holds because context was set to this activity in onCreate.
                Helper.sharePost((Activity) context, allPosts.get(position).get_id(), allPosts.get(position).getPostType());
            }

            @Override
            public void onLatestReportClick(int position) {
                if (authToken != null && authToken.length() > 0) {
                    // The owner's id is compared case-insensitively with userId. The user's own
                    // post gets a "can not report" message instead of the report dialog.
                    if (allPosts.get(position).getUser() != null && allPosts.get(position).getUser().get_id() != null && allPosts.get(position).getUser().get_id().equalsIgnoreCase(userId)) {
                        DialogUtils.showAlertDialogWithSingleButton(ParticularTagActivity.this,
                                getString(R.string.can_not_report), null);
                    } else {
                        Helper.postReportDialog(ParticularTagActivity.this, allPosts.get(position).get_id());
                    }
                } else {
                    DialogUtils.showAlertDialogNonLogin(context);
                }
            }
        }, allPosts);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        binding.rvParticularTag.setLayoutManager(linearLayoutManager);
        binding.rvParticularTag.setAdapter(latestAdapter);

        onScrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The flag is set before the request so further scroll events can't ask for the
                // same next page twice. The page asked for is the one after the rows listed, so a
                // page that failed is asked for again.
                if (!isLoading) {
                    // With 20 rows listed and limit 10, this asks for page 2, the third page. The
                    // page and totalItemsCount passed in by the listener are not used.
                    pageNo = allPosts.size() / limit;
                    isLoading = true;
                    getAllPost();
                }
            }
        };
        binding.rvParticularTag.addOnScrollListener(onScrollListener);
    }

    /**
     * Offline, nothing is sent and nothing is shown. Otherwise the progress dialog is always
     * shown, and pos, taken at click time, picks the row to update from the answer.
     */
    private void updateClap(String postId, int pos) {
        if (Connectivity.isConnected(context)) {
            Dialog dialog = DialogUtils.getProgressDialog(context);
            if (dialog != null) {
                dialog.show();
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<ClapResponse> call = apiInterface.apiClap(authToken, postId);
            call.enqueue(new Callback<ClapResponse>() {
                @Override
                public void onResponse(@NonNull Call<ClapResponse> call, @NonNull Response<ClapResponse> response) {
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    if (response.isSuccessful()) {
                        ClapResponse responseBody = response.body();
                        if (responseBody != null) {
                            if (responseBody.getStatus() == 200) {
                                //success
                                if (responseBody.getData() != null) {
                                    // The flag is flipped, and because only unliked posts reach
                                    // this method, in practice it becomes true.
                                    if (allPosts.get(pos).isLiked()) {
                                        //unliked
                                        allPosts.get(pos).setLiked(false);
                                    } else {
                                        //liked
                                        allPosts.get(pos).setLiked(true);
                                    }

                                    // The server's clap list replaces the local one only when it
                                    // is present; otherwise the old list stays with the new liked
                                    // flag.
                                    if (responseBody.getData().getClaps() != null) {
                                        allPosts.get(pos).setClaps(responseBody.getData().getClaps());
                                    }
                                    // The whole list is redrawn, because both the liked state and
                                    // the claps of the row may have changed.
                                    latestAdapter.notifyDataSetChanged();
                                }

                            } else {
                                Helper.showSnackBar(binding.getRoot(), responseBody.getUserMessage());
                            }
                        }
                    } else {
                        if (response.code() == 401) {
                            DialogUtils.showAlertDialogForSession(context);
                        } else {
                            Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ClapResponse> call, @NonNull Throwable t) {
                    try {
                        if (dialog != null) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        Helper.showSnackBar(binding.getRoot(), context.getString(R.string.something_wrong_message));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * Loads and plays one remote file on the shared player, fetching a new player when onPause has
     * released the old one.
     */
    public void setAudioPlayer(final String path) {
        try {
            if (mMediaPlayer != null) {
                // Reset returns the player to the idle state, where MediaPlayer accepts a new data
                // source.
                mMediaPlayer.reset();
            } else {
                mMediaPlayer = AppController.getInstance().getMediaPlayer();
            }
            // the auth token in the query is kept out of the log
            Log.e("selected position serv", path.replaceAll("\\?token=.*", ""));
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(path);
            // Playback starts only once prepareAsync has finished, inside this prepared listener.
            mMediaPlayer.setOnPreparedListener(MediaPlayer::start);
            // On completion the adapter is told to show the stopped state. The reset leaves the
            // position at 0, so a later type 1 play loads the file again.
            mMediaPlayer.setOnCompletionListener(mediaPlayer -> {
                if (latestAdapter != null) {
                    latestAdapter.updateOnComplete();
                }
                mediaPlayer.reset();

            });
            // The asynchronous prepare returns at once, so the UI thread does not wait while the
            // remote file is fetched.
            mMediaPlayer.prepareAsync();

        } catch (IOException | IllegalArgumentException | SecurityException | IllegalStateException e) {
            e.printStackTrace();
            // Nothing will play, so the row shows play again and the user is told.
            if (latestAdapter != null) {
                latestAdapter.updateOnComplete();
            }
            Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
        }
    }

    @Override
    public void onPause() {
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
                if (latestAdapter != null) {
                    latestAdapter.updateOnComplete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
