/*
 * Shows the home feed: trending posts and a paged list of the latest posts through one adapter, a
 * header with the signed-in user's picture, name and level, and inline audio playback. After the
 * view is created, init reads the token and user id from preferences and creates the two lists.
 * The adapter is built over those same list objects, and two Retrofit calls fill them; their
 * callbacks change the lists in place and notify the adapter. Scrolling near the end asks for the
 * next page, guarded by the isLoading flag and the pageNo counter. A pull-to-refresh resets pageNo
 * to 0 and reloads both lists, while item callbacks open screens, send claps and drive one
 * MediaPlayer shared through AppController, which onPause releases.
 */
package com.galmenia.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galmenia.AppController;
import com.galmenia.R;
import com.galmenia.activity.MusicDetailActivity;
import com.galmenia.activity.MyProfileActivity;
import com.galmenia.activity.SearchActivity;
import com.galmenia.activity.VideoPlayerActivity;
import com.galmenia.adapter.HomeAdapter;
import com.galmenia.databinding.FragmentHomeBinding;
import com.galmenia.interfaces.HomeItemClick;
import com.galmenia.jellyrefresh.PullToRefreshLayout;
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
import com.galmenia.webservices.response.GetPostResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, PullToRefreshLayout.PullToRefreshListener {


    /**
     * Set in onAttach and used for every dialog, intent, Glide load and preference lookup; the
     * share callbacks cast it to Activity, so the host must be one.
     */
    private Context context;
    private String TAG = "HomeFragment";
    /**
     * Created in onCreateView and read later by the Retrofit callbacks and by the delayed runnable
     * in closeRefreshLayout to reach the views.
     */
    private FragmentHomeBinding binding;
    /**
     * Set in init; the source of the token, the user id and the header fields.
     */
    private PrefManager prefManager;


    /**
     * Built in setHomeAdapter over trendingPosts and allPosts; the network callbacks notify it
     * after changing those lists.
     */
    private HomeAdapter homeAdapter;
    /**
     * Both lists are created once in init and handed to the adapter. After that they are only
     * cleared and appended to, never reassigned, so the fragment and the adapter see the same
     * rows, and the positions passed to the item callbacks index straight into them.
     */
    private List<PostBean> trendingPosts;
    private List<PostBean> allPosts;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * pageNo is the zero-based page sent to getAllPost and limit is the page size. Page 0 means a
     * fresh load: the progress dialog may show, the list is cleared and the whole adapter is
     * notified.
     */
    private int pageNo = 0, limit = 10;
    /**
     * Starts true so the scroll listener asks for no extra page before the first response decides
     * whether more pages exist.
     */
    private boolean isLoading = true;
    /**
     * Read once in init. An empty token means a guest, and every login-gated action checks for a
     * non-empty token; since only init assigns these, a sign-in made elsewhere is seen only after
     * the view is created again.
     */
    private String authToken, userId;

    private EndlessRecyclerViewScrollListener onScrollListener;
    /**
     * Taken from AppController when the fragment is built; onPause releases it and sets it to
     * null, and setAudioPlayer fetches one from AppController again when it finds null.
     */
    private MediaPlayer mMediaPlayer = AppController.getInstance().getMediaPlayer();

    /**
     * Records the screen name "Home" and logs a "home" event on every attach, so re-attaching the
     * fragment logs again.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Obtain the FirebaseAnalytics instance.

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.setCurrentScreen(getActivity(), "Home", null /* class override */);
        Bundle bundle = new Bundle();
        bundle.putString("home", "home");
        mFirebaseAnalytics.logEvent("home", bundle);
    }

    /**
     * The framework re-creates fragments through this constructor, so all setup happens in the
     * lifecycle callbacks.
     */
    public HomeFragment() {
        // Required empty public constructor
    }


    /**
     * Inflates through data binding with attachToRoot false, because the framework attaches the
     * returned root itself.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        return binding.getRoot();
    }

    /**
     * Order matters: init must run before setHomeAdapter, because the adapter receives the list
     * objects init creates. The two loads then run at the same time and may finish in either
     * order, and each one notifies the adapter on its own.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        setListeners();
        setHomeAdapter();
        getTrendingPost(false);
        getAllPost(false);
        setUserData();
    }

    /**
     * Sends header clicks to onClick and pull gestures to onRefresh(PullToRefreshLayout); the
     * loading view is inflated with no parent because the refresh layout takes it over.
     */
    private void setListeners() {
        binding.ivProfile.setOnClickListener(this);
        binding.tvRank.setOnClickListener(this);
        binding.tvName.setOnClickListener(this);
        binding.ivSearch.setOnClickListener(this);
        binding.swipeRefresh.setPullToRefreshListener(this);
        View customView = LayoutInflater.from(context).inflate(R.layout.view_loading, null);
        binding.swipeRefresh.setLoadingView(customView);
    }

    /**
     * Builds the adapter with its click callbacks; each trending callback gets a position into
     * trendingPosts and each latest callback a position into allPosts.
     */
    private void setHomeAdapter() {
        homeAdapter = new HomeAdapter(context, trendingPosts, allPosts, new HomeItemClick() {
            @Override
            public void onTrendingItemClick(int position, boolean isVideo) {
                // Opening a post needs a token: a video gets the whole PostBean as the "postData"
                // extra, while audio gets only its id as "postId".
                if (authToken != null && authToken.length() > 0) {
                    if (isVideo) {
                        startActivity(new Intent(context, VideoPlayerActivity.class).putExtra("postData", trendingPosts.get(position)));
                    } else {
                        startActivity(new Intent(context, MusicDetailActivity.class).putExtra("postId", trendingPosts.get(position).get_id()));
                    }
                } else {
                    DialogUtils.showAlertDialogNonLogin(context);
                }
            }

            @Override
            public void onTrendingClapClick(int position) {
                if (authToken != null && authToken.length() > 0) {
                    // A clap is sent only for a post not yet marked liked, so tapping a liked post
                    // does nothing; true tells updateClap the position is in trendingPosts.
                    if (!trendingPosts.get(position).isLiked()) {
                        updateClap(true, trendingPosts.get(position).get_id(), position);
                    }
                } else {
                    DialogUtils.showAlertDialogNonLogin(context);
                }
            }

            @Override
            public void onTrendingShare(int position) {
                // Sharing is open to guests and passes the post id and post type.
                Helper.sharePost((Activity) context, trendingPosts.get(position).get_id(), trendingPosts.get(position).getPostType());
            }

            @Override
            public void onTrendingReport(int position) {
                if (authToken != null && authToken.length() > 0) {
                    // Compares the post author's id with the stored userId, ignoring case; a post
                    // with no author or author id falls through to the report dialog.
                    if (trendingPosts.get(position).getUserId() != null && trendingPosts.get(position).getUserId().get_id() != null && trendingPosts.get(position).getUserId().get_id().equalsIgnoreCase(userId)) {
                        DialogUtils.showAlertDialogWithSingleButton(context, getString(R.string.can_not_report), null);
                    } else {
                        Helper.postReportDialog(context, trendingPosts.get(position).get_id());
                    }
                } else {
                    DialogUtils.showAlertDialogNonLogin(context);
                }
            }

            @Override
            public void onLatestItemClick(int position, boolean isVideo) {
                // The same login gate as the trending click, indexing allPosts instead.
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
                    if (!allPosts.get(position).isLiked()) {
                        // false makes updateClap treat pos as an index into allPosts and flip that
                        // post's liked flag itself.
                        updateClap(false, allPosts.get(position).get_id(), position);
                    }
                } else {
                    DialogUtils.showAlertDialogNonLogin(context);
                }
            }

            @Override
            public void onLatestShareClick(int position) {
                Helper.sharePost((Activity) context, allPosts.get(position).get_id(), allPosts.get(position).getPostType());
            }

            @Override
            public void onLatestReportClick(int position) {
                if (authToken != null && authToken.length() > 0) {
                    if (allPosts.get(position).getUserId() != null && allPosts.get(position).getUserId().get_id() != null && allPosts.get(position).getUserId().get_id().equalsIgnoreCase(userId)) {
                        DialogUtils.showAlertDialogWithSingleButton(context, getString(R.string.can_not_report), null);
                    } else {
                        Helper.postReportDialog(context, allPosts.get(position).get_id());
                    }
                } else {
                    DialogUtils.showAlertDialogNonLogin(context);
                }
            }

            // status comes from the adapter. Status 2 loads the post's file from scratch: the URL
            // is BASE_URL plus the file path plus "?token=" plus the stored token with "Bearer "
            // removed, so a path "a.mp3" and token "Bearer xyz" give BASE_URL + "a.mp3?token=xyz".
            @Override
            public void onLatestPlayClick(int position, int status) {
                if (status == 2) {
                    setAudioPlayer(ApiRequestUrl.BASE_URL + allPosts.get(position).getFilepath() + "?token=" + prefManager.getPreference("authToken", "").replace("Bearer ", ""));
                } else if (status == 0) {

                    // Status 0 pauses only while something is playing; an exception from the
                    // player's state is printed and swallowed.
                    try {
                        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                            mMediaPlayer.pause();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (status == 1) {
                    // Status 1 resumes. A position of 0, as after the completion listener's reset,
                    // means there is nothing to resume, so the track is loaded again; otherwise
                    // start continues from the paused point, and the adapter's loading state is
                    // stopped at once because no preparation is pending.
                    try {
                        if (mMediaPlayer != null && mMediaPlayer.getCurrentPosition() == 0) {
                            setAudioPlayer(ApiRequestUrl.BASE_URL + allPosts.get(position).getFilepath() + "?token=" + prefManager.getPreference("authToken", "").replace("Bearer ", ""));

                        } else if (mMediaPlayer != null) {
                            mMediaPlayer.start();
                            homeAdapter.stopLoading();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            // The same three statuses and URL as onLatestPlayClick, over trendingPosts. For status
            // 0, a player that is not playing is also reset, so a later status 1 sees position 0
            // and reloads the track.
            @Override
            public void onTrendingPlayClick(int position, int status) {
                if (status == 2) {

                    setAudioPlayer(ApiRequestUrl.BASE_URL + trendingPosts.get(position).getFilepath() + "?token=" + prefManager.getPreference("authToken", "").replace("Bearer ", ""));

                } else if (status == 0) {

                    try {
                        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                            mMediaPlayer.pause();
                        } else if (mMediaPlayer != null) {
                            mMediaPlayer.reset();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (status == 1) {
                    try {
                        if (mMediaPlayer != null && mMediaPlayer.getCurrentPosition() == 0) {
                            setAudioPlayer(ApiRequestUrl.BASE_URL + trendingPosts.get(position).getFilepath() + "?token=" + prefManager.getPreference("authToken", "").replace("Bearer ", ""));

                        } else if (mMediaPlayer != null) {
                            mMediaPlayer.start();
                            homeAdapter.stopLoading();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        // The same layout manager is given to the RecyclerView and to the scroll listener, which
        // uses it to tell when the list nears its end.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

        binding.rvLatest.setLayoutManager(linearLayoutManager);
        binding.rvLatest.setAdapter(homeAdapter);
        onScrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The fragment's pageNo counter picks the page, not the listener's page argument.
                // Setting isLoading before the request keeps repeated scroll events from asking
                // for the same page twice: after a full page 0, one scroll moves pageNo to 1 and
                // blocks further calls until page 1's response arrives.
                if (!isLoading) {

                    pageNo++;
                    isLoading = true;

                    getAllPost(false);


                }
            }
        };
        binding.rvLatest.addOnScrollListener(onScrollListener);
    }


    /**
     * Reuses the current player after a reset, which clears the previous source and returns it to
     * the idle state so setDataSource is allowed, or gets a new one from AppController after
     * onPause released the old one. Playback starts only once asynchronous preparation finishes.
     * Any of the caught exceptions is printed and leaves the player as it was.
     */
    public void setAudioPlayer(String audioUrl) {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
            } else {
                mMediaPlayer = AppController.getInstance().getMediaPlayer();
            }
            // the url carries the auth token, keep it out of the log
            Log.e("selected position serv", audioUrl.replaceAll("token=[^&]*", "token=***"));

            // The stream type is set before the data source, while the player is still idle.
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(audioUrl);
            // Returns at once; buffering happens in the background and onPrepared fires later,
            // where playback starts and the adapter's loading state stops.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                    homeAdapter.stopLoading();
                }
            });
            // The adapter is told first, then the reset returns the position to 0, which is what
            // makes a later status 1 load the track again rather than resume it.
            mMediaPlayer.setOnCompletionListener((mediaPlayer) -> {
                if (homeAdapter != null) {
                    homeAdapter.updateOnComplete();
                }
                mediaPlayer.reset();
            });
        } catch (IOException | IllegalArgumentException | SecurityException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Missing preferences give empty strings, so a user who never signed in gets an empty token
     * and user id and is treated as a guest.
     */
    private void init() {
        prefManager = PrefManager.getInstance(context);
        authToken = prefManager.getPreference("authToken", "");
        allPosts = new ArrayList<>();
        trendingPosts = new ArrayList<>();
        userId = prefManager.getPreference("userId", "");
    }

    /**
     * Fills the header from preferences: picture, display name and level.
     */
    public void setUserData() {
        String profileUrl = prefManager.getPreference("profileImage", "");
        // An empty profileImage leaves ivProfile unchanged.
        if (profileUrl.length() > 0) {
            // A value containing "http" is loaded as a full URL; anything else is taken as a path
            // under BASE_URL. The signature built from "imageCode" (default 0) becomes part of
            // Glide's cache key, so when the stored code changes the picture is fetched again
            // instead of served from cache.
            if (profileUrl.contains("http")) {
                Glide.with(context)
                        .load(profileUrl)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.profile_placeholder)
                                .error(R.drawable.profile_placeholder)
                                .dontAnimate()
                                .signature(new ObjectKey(prefManager.getPreference("imageCode", 0))))
                        .into(binding.ivProfile);
            } else {
                Glide.with(context)
                        .load(ApiRequestUrl.BASE_URL + profileUrl)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.profile_placeholder)
                                .error(R.drawable.profile_placeholder)
                                .dontAnimate()
                                .signature(new ObjectKey(prefManager.getPreference("imageCode", 0))))
                        .into(binding.ivProfile);
            }
        }
        // userName wins when it is non-empty; otherwise fullName is shown, and "Guest User" when
        // that is missing too.
        if (prefManager.getPreference("userName", "").length() > 0) {
            binding.tvName.setText(prefManager.getPreference("userName", "Guest User"));
        } else {
            binding.tvName.setText(prefManager.getPreference("fullName", "Guest User"));
        }
        // The level defaults to 0 and is shown only when there is a token.
        binding.tvRank.setText(String.format("%s", prefManager.getPreference("level", 0)));
        if (authToken != null && authToken.length() > 0) {
            binding.tvRank.setVisibility(View.VISIBLE);
        } else {
            binding.tvRank.setVisibility(View.GONE);
        }
    }

    /**
     * isBackground is true for a pull refresh, which hides the progress dialog, and the dialog is
     * also kept to page 0, so pages loaded by scrolling arrive silently. The online path and the
     * offline path both end in closeRefreshLayout.
     */
    private void getAllPost(boolean isBackground) {
        if (Connectivity.isConnected(context)) {
            final Dialog dialog = DialogUtils.getProgressDialog(context);
            if (dialog != null && pageNo == 0 && !isBackground) {
                dialog.show();
            }

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // Guests send the empty token; the request is still made.
            Call<GetPostResponse> call = apiInterface.getAllPost(authToken, pageNo, limit);
            call.enqueue(new Callback<GetPostResponse>() {

                @Override
                public void onResponse(@NonNull Call<GetPostResponse> call, @NonNull Response<GetPostResponse> response) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    closeRefreshLayout();
                    if (response.isSuccessful()) {
                        GetPostResponse getPostResponse = response.body();
                        if (getPostResponse != null) {
                            if (getPostResponse.getStatus() == 200) {
                                if (getPostResponse.getData() != null && getPostResponse.getData().size() > 0) {
                                    // Page 0 clears before appending, so a refresh replaces the
                                    // rows. Because this sits inside the non-empty check, an empty
                                    // first page keeps the old rows.
                                    if (pageNo == 0) {
                                        allPosts.clear();
                                    }

                                    List<PostBean> list = getPostResponse.getData();
                                    // A full page keeps paging open and a short page closes it:
                                    // with limit 10, a page of 10 sets isLoading to false so the
                                    // next scroll may request page pageNo + 1, while a page of 7
                                    // sets it to true and no further page is requested. An empty
                                    // page leaves isLoading unchanged; an error or a failure on a
                                    // later page gives the page back and clears it.
                                    isLoading = list.size() < limit;
                                    // pos is the row count before appending. For example, with 10
                                    // rows and a new page of 10, this calls
                                    // notifyItemRangeInserted(11, 10), covering adapter positions
                                    // 11 to 20.
                                    int pos = allPosts.size();
                                    for (int i = 0; i < list.size(); i++) {
                                        // A post is marked liked when its claps contain the stored
                                        // userId.
                                        if (list.get(i).getClaps() != null && list.get(i).getClaps().contains(userId)) {
                                            list.get(i).setLiked(true);
                                        }
                                        allPosts.add(list.get(i));
                                    }
                                    // The header row takes adapter position 0. A refresh replaced
                                    // the whole list; a later page adds its rows after the others.
                                    if (homeAdapter != null) {
                                        if (pageNo == 0) {
                                            homeAdapter.notifyDataSetChanged();
                                        } else {
                                            homeAdapter.notifyItemRangeInserted(pos + 1, list.size());
                                        }
                                    }


                                }
                            } else if (pageNo == 0) {
                                // A non-200 status on the first page shows the server's own
                                // message.
                                Helper.showSnackBar(binding.getRoot(), getPostResponse.getUserMessage());
                            } else {
                                // For example, a failed page 3 sets pageNo back to 2, so the next
                                // onLoadMore increments it to 3 and asks for the same page again.
                                pageNo--;
                                isLoading = false;
                            }
                        }
                    } else if (response.code() == 401) {
                        // A 401 shows the session dialog whatever the page.
                        DialogUtils.showAlertDialogForSession(context);
                    } else {
                        if (pageNo == 0) {
                            Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                        } else {
                            pageNo--;
                            isLoading = false;
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GetPostResponse> call, @NonNull Throwable t) {
                    // The try catches the IllegalStateException that getString throws once the
                    // fragment is no longer attached, so a late failure does not crash.
                    try {
                        closeRefreshLayout();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (pageNo == 0) {
                            Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                        } else {
                            pageNo--;
                            isLoading = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } else {
            closeRefreshLayout();
        }
    }

    /**
     * Hides the pull-to-refresh spinner 500 ms later. The Handler binds to the calling thread's
     * looper, and its callers here are Retrofit callbacks, which Android delivers on the main
     * thread.
     */
    private void closeRefreshLayout() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {

                binding.swipeRefresh.setRefreshing(false);

            }
        }, 500);
    }

    /**
     * A single request without paging. It replaces trendingPosts only when the response holds
     * data, shows the dialog unless run in the background, and does nothing while offline.
     */
    private void getTrendingPost(boolean isBackground) {
        if (Connectivity.isConnected(context)) {
            final Dialog dialog = DialogUtils.getProgressDialog(context);
            if (dialog != null && !isBackground) {
                dialog.show();
            }

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<GetPostResponse> call = apiInterface.getTrendingPost(authToken);
            call.enqueue(new Callback<GetPostResponse>() {

                @Override
                public void onResponse(@NonNull Call<GetPostResponse> call, @NonNull Response<GetPostResponse> response) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    if (response.isSuccessful()) {
                        GetPostResponse getPostResponse = response.body();
                        if (getPostResponse != null) {
                            if (getPostResponse.getStatus() == 200) {
                                if (getPostResponse.getData() != null && getPostResponse.getData().size() > 0) {

                                    // Cleared only once data has arrived, so a failed reload keeps
                                    // the previous trending rows.
                                    trendingPosts.clear();

                                    List<PostBean> list = getPostResponse.getData();
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i).getClaps() != null && list.get(i).getClaps().contains(userId)) {
                                            list.get(i).setLiked(true);
                                        }
                                        trendingPosts.add(list.get(i));
                                    }
                                    if (homeAdapter != null) {
                                        homeAdapter.notifyDataSetChanged();
                                    }


                                }
                            } else {
                                // A non-200 status here shows the generic message, not the
                                // server's, unlike the first page of getAllPost.
                                Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                            }
                        }
                    } else if (response.code() == 401) {
                        DialogUtils.showAlertDialogForSession(context);
                    } else {
                        Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GetPostResponse> call, @NonNull Throwable t) {
                    try {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * The progress dialog always shows and isTrending tells which list pos refers to. pos is used
     * as it stands when the response arrives, so it refers to whatever row sits there at that
     * time. Offline, nothing is sent and nothing is shown.
     */
    private void updateClap(boolean isTrending, String postId, int pos) {
        if (Connectivity.isConnected(context)) {
            final Dialog dialog = DialogUtils.getProgressDialog(context);
            if (dialog != null) {
                dialog.show();
            }

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<ClapResponse> call = apiInterface.apiClap(authToken, postId);
            call.enqueue(new Callback<ClapResponse>() {

                @Override
                public void onResponse(@NonNull Call<ClapResponse> call, @NonNull Response<ClapResponse> response) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    if (response.isSuccessful()) {
                        ClapResponse clapResponse = response.body();
                        if (clapResponse != null) {
                            if (clapResponse.getStatus() == 200) {
                                if (clapResponse.getData() != null) {
                                    if (isTrending) {
                                        if (clapResponse.getData().getClaps() != null) {
                                            // Trending rows are not changed here; the returned
                                            // claps are handed to the adapter with the position.
                                            homeAdapter.updateTrendingPost(pos, clapResponse.getData().getClaps());
                                        }
                                    } else {
                                        // Callers here send only unliked posts, so on success this
                                        // normally marks the post liked; the returned claps then
                                        // replace the stored ones and the whole adapter is
                                        // redrawn.
                                        if (allPosts.get(pos).isLiked()) {
                                            allPosts.get(pos).setLiked(false);
                                        } else {
                                            allPosts.get(pos).setLiked(true);
                                        }
                                        if (clapResponse.getData().getClaps() != null) {
                                            allPosts.get(pos).setClaps(clapResponse.getData().getClaps());
                                        }
                                        homeAdapter.notifyDataSetChanged();
                                    }


                                }
                            } else {
                                Helper.showSnackBar(binding.getRoot(), clapResponse.getUserMessage());
                            }
                        }
                    } else if (response.code() == 401) {
                        DialogUtils.showAlertDialogForSession(context);
                    } else {
                        Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ClapResponse> call, @NonNull Throwable t) {
                    try {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Uses the stored context rather than the fragment's getString.
                        Helper.showSnackBar(binding.getRoot(), context.getString(R.string.something_wrong_message));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * The profile image, the name and the rank all open the user's own profile for a signed-in
     * user, and guests get the login dialog; search is open to everyone.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_profile:
            case R.id.tv_name:
                if (authToken != null && authToken.length() > 0) {
                    startActivity(new Intent(context, MyProfileActivity.class).putExtra("isMyProfile", true));
                } else {
                    DialogUtils.showAlertDialogNonLogin(context);
                }
                break;
            case R.id.tv_rank:
                if (authToken != null && authToken.length() > 0) {
                    startActivity(new Intent(context, MyProfileActivity.class).putExtra("isMyProfile", true));
                } else {
                    DialogUtils.showAlertDialogNonLogin(context);
                }
                break;
            case R.id.iv_search:
                startActivity(new Intent(context, SearchActivity.class));
                break;

        }
    }

    /**
     * Builds a plain-text share chooser with a subject and a message; any exception is swallowed.
     */
    private void shareApp() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Galmenia");
            String shareMessage = "\nLet me recommend you this application";
            shareMessage = shareMessage + "https://play.google.com/store/apps/details";

            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch (Exception e) {
        }
    }

    /**
     * Releases the shared player completely: pause if playing, reset, release, set the field to
     * null and ask AppController to clear its reference, so the next setAudioPlayer gets a player
     * from AppController again. The adapter is then told playback ended so its play state matches.
     */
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
                if (homeAdapter != null) {
                    homeAdapter.updateOnComplete();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * pageNo 0 makes the response clear allPosts and notify the whole adapter. Both loads run in
     * background mode, so the pull layout's own indicator shows until closeRefreshLayout hides it.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageNo = 0;
        getTrendingPost(true);
        getAllPost(true);
    }

    /**
     * The body is empty; refreshes arrive through the PullToRefreshLayout overload, which is the
     * listener setListeners registers.
     */
    @Override
    public void onRefresh() {

    }
}
