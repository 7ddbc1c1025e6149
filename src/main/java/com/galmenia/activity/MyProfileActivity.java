/*
 * Shows a user profile and that user's posts: the signed-in user's own profile by default, or
 * another user's when the launching intent says so. onCreate runs the setup steps in a fixed order
 * and then starts two independent network requests, one for the profile and one for the post list.
 * The profile response fills userBean, which later gates the click actions and the follow toggle;
 * for the own profile it is also written to preferences. The post list is shared with
 * LatestAdapter through allPosts. Adapter callbacks index into that list to open posts, send
 * claps, share posts and drive audio playback on a MediaPlayer obtained from AppController, which
 * onPause releases.
 */
package com.galmenia.activity;

import android.app.Dialog;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.galmenia.AppController;
import com.galmenia.R;
import com.galmenia.adapter.LatestAdapter;
import com.galmenia.databinding.ActivityMyProfileBinding;
import com.galmenia.fragments.EditProfileFragment;
import com.galmenia.fragments.FollowersFragment;
import com.galmenia.interfaces.Latestlisteners;
import com.galmenia.utils.Connectivity;
import com.galmenia.utils.DialogUtils;
import com.galmenia.utils.Helper;
import com.galmenia.utils.PrefManager;
import com.galmenia.webservices.ApiClient;
import com.galmenia.webservices.ApiInterface;
import com.galmenia.webservices.ApiRequestUrl;
import com.galmenia.webservices.bean.PostBean;
import com.galmenia.webservices.bean.UserBean;
import com.galmenia.webservices.response.ClapResponse;
import com.galmenia.webservices.response.CommonResponse;
import com.galmenia.webservices.response.GetPostResponse;
import com.galmenia.webservices.response.PingResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the click listener for all six views set in setListeners, so one onClick
 * handles every tap and dispatches by view id.
 */
public class MyProfileActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created in onCreate by DataBindingUtil; all view access in this class goes through it.
     */
    private ActivityMyProfileBinding binding;
    /**
     * Taken from AppController when the activity is constructed. onPause releases it and sets it
     * to null, and setAudioPlayer fetches a new one from AppController when it finds null.
     */
    private MediaPlayer mMediaPlayer = AppController.getInstance().getMediaPlayer();
    private LatestAdapter latestAdapter;
    /**
     * The same list instance is handed to LatestAdapter, and adapter positions are used directly
     * as indexes into it, so its order must match what the adapter shows.
     */
    private List<PostBean> allPosts;
    /**
     * Both fragments are created once in init and reused; onClick replaces their arguments before
     * each time it shows them.
     */
    private FollowersFragment followersFragment;
    private EditProfileFragment editProfileFragment;
    private PrefManager prefManager;
    /**
     * Stays null until the first successful profile response, so onClick and the follow toggle
     * check it before use.
     */
    private UserBean userBean;
    /**
     * Falls back to true when the intent carries no "isMyProfile" extra, so a plain launch shows
     * the own profile.
     */
    private boolean isMyProfile;
    /**
     * Read once in init, with an empty string if missing, and passed unchanged as the first
     * argument of every ApiInterface call here.
     */
    private String authToken;
    /**
     * The profile owner's id: the "userId" extra for another user, or the stored "userId"
     * preference for the own profile.
     */
    private String userId;

    /**
     * The order matters. init must run first because getDataFromIntent reads prefManager, and
     * isMyProfile must be known before setData picks what is visible and before the requests
     * choose their endpoints. The two requests run asynchronously, so their responses can arrive
     * in either order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_profile);
        init();
        getDataFromIntent();
        setData();
        setListeners();
        setLatestAdapter();
        getProfile(false);
        getAllPost();
    }

    /**
     * Sets up the collections, fragments and preference access that the later steps rely on.
     */
    private void init() {
        allPosts = new ArrayList<>();
        followersFragment = new FollowersFragment();
        editProfileFragment = new EditProfileFragment();
        prefManager = PrefManager.getInstance(this);
        authToken = prefManager.getPreference("authToken", "");
    }

    /**
     * For another user's profile, a missing "userId" extra leaves userId null; the follow tap
     * checks for null or empty before using it.
     */
    private void getDataFromIntent() {
        if (getIntent() != null) {
            isMyProfile = getIntent().getBooleanExtra("isMyProfile", true);
        }
        if (!isMyProfile) {
            userId = getIntent().getStringExtra("userId");
        } else {
            userId = prefManager.getPreference("userId", "");
        }
    }

    /**
     * The seekbar is disabled so it only displays level progress. Another user's profile hides the
     * edit, rank, progress and add-info views, shows the follow button and disables the following
     * row.
     */
    private void setData() {
        binding.seekbar.setEnabled(false);
        if (!isMyProfile) {
            binding.tvFollow.setVisibility(View.VISIBLE);
            binding.ivEdit.setVisibility(View.GONE);
            binding.tvRank.setVisibility(View.GONE);
            binding.llFollowing.setFocusableInTouchMode(false);
            binding.llFollowing.setEnabled(false);
            binding.seekbar.setVisibility(View.GONE);
            binding.tvAddSomeInfo.setVisibility(View.GONE);
        } else {
            binding.tvFollow.setVisibility(View.GONE);
        }

    }

    /**
     * The own profile is fetched with apiPing and another user's profile with apiOtherProfile for
     * userId. Only a 200 status with non-null data updates the screen. An HTTP 401 opens the
     * session dialog, any other HTTP error shows a snackbar, and exceptions thrown while handling
     * the response are caught and printed. isUpdating is passed through unchanged to setUi.
     */
    private void getProfile(final boolean isUpdating) {
        if (Connectivity.isConnected(this)) {
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<PingResponse> call = null;
            if (isMyProfile) {
                call = apiInterface.apiPing(authToken);
            } else {
                call = apiInterface.apiOtherProfile(authToken, userId);
            }
            // Retrofit's enqueue runs the call in the background and delivers the callback on the
            // Android main thread, so the views can be touched directly inside it.
            call.enqueue(new Callback<PingResponse>() {
                @Override
                public void onResponse(@NonNull Call<PingResponse> call, @NonNull Response<PingResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            PingResponse pingResponse = response.body();
                            if (pingResponse != null && pingResponse.getStatus() == 200) {
                                if (pingResponse.getData() != null) {
                                    userBean = pingResponse.getData();
                                    // The viewer's own stored id is looked up in the profile's
                                    // followers, not the profile's userId. This only ever sets the
                                    // flag to true, and a missing list leaves it as it is.
                                    if (userBean.getFollowers() != null && userBean.getFollowers().contains(prefManager.getPreference("userId", ""))) {
                                        userBean.setFollowing(true);
                                    }
                                    setUi(userBean, isUpdating);
                                }
                            }
                        } else if (response.code() == 401) {
                            DialogUtils.showAlertDialogForSession(MyProfileActivity.this);
                        } else {
                            Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PingResponse> call, @NonNull Throwable t) {
                }
            });

        } else {
            Helper.showSnackBar(binding.getRoot(), getString(R.string.no_intenret_available));
        }
    }

    /**
     * Text fields are replaced only when the new value is non-empty, so a null or empty value
     * keeps whatever text the view already shows. Rank and total claps are always written.
     */
    private void setUi(UserBean userBean, boolean isUpdating) {
        if (isMyProfile) {
            saveDataInPreference(userBean);
        }
        if (userBean.getStatusText() != null && userBean.getStatusText().length() > 0) {
            binding.tvAddSomeInfo.setText(userBean.getStatusText());
        }
        if (userBean.getUsername() != null && userBean.getUsername().length() > 0) {
            binding.tvUserName.setText(userBean.getUsername());
        }
        if (userBean.getFullName() != null && userBean.getFullName().length() > 0) {
            binding.tvName.setText(userBean.getFullName());
        }
        binding.tvRank.setText(String.format("%s", userBean.getLevel()));
        binding.tvTotalClaps.setText(String.format("%s", userBean.getClaps()));

        // The progress is the share of claps already earned out of claps earned plus claps still
        // needed. For example, 30 claps with 70 left gives 30 / 100 = 0.3, so the progress is 30.
        // With 1 clap and 2 left, 0.333 * 100 = 33.3, which the int cast truncates to 33. If
        // either value is 0, the seekbar keeps its previous progress.
        int nextLevelNeedClap = userBean.getClaps_left_for_next();
        int totalClap = userBean.getClaps();
        if (nextLevelNeedClap > 0 && totalClap > 0) {
            double clapPercent = (double) totalClap / (nextLevelNeedClap + totalClap);
            clapPercent = clapPercent * 100;
            binding.seekbar.setProgress((int) clapPercent);
        }
        // An avatar string that contains "http" is loaded as given, and any other value is treated
        // as a path relative to ApiRequestUrl.BASE_URL. The Glide signature comes from the
        // "imageCode" preference, default 0. Changing that value gives Glide a new cache key, so
        // the image is fetched again even when the URL is the same.
        if (userBean.getAvatar() != null && userBean.getAvatar().length() > 0) {

            if (isUpdating) {
                if (userBean.getAvatar().contains("http")) {
                    Glide.with(MyProfileActivity.this)
                            .load(userBean.getAvatar()).apply(new RequestOptions()
                            .placeholder(R.drawable.profile_placeholder)
                            .dontAnimate()
                            .signature(new ObjectKey(prefManager.getPreference("imageCode", 0))))
                            .into(binding.ivProfile);
                } else {
                    Glide.with(MyProfileActivity.this)
                            .load(ApiRequestUrl.BASE_URL + userBean.getAvatar()).apply(new RequestOptions()
                            .placeholder(R.drawable.profile_placeholder)
                            .dontAnimate()
                            .signature(new ObjectKey(prefManager.getPreference("imageCode", 0))))
                            .into(binding.ivProfile);
                }
            } else {
                if (userBean.getAvatar().contains("http")) {
                    Glide.with(MyProfileActivity.this)
                            .load(userBean.getAvatar()).apply(new RequestOptions()
                            .placeholder(R.drawable.profile_placeholder)
                            .dontAnimate()
                            .signature(new ObjectKey(prefManager.getPreference("imageCode", 0))))
                            .into(binding.ivProfile);
                } else {
                    Glide.with(MyProfileActivity.this)
                            .load(ApiRequestUrl.BASE_URL + userBean.getAvatar()).apply(new RequestOptions()
                            .placeholder(R.drawable.profile_placeholder)
                            .dontAnimate().signature(new ObjectKey(prefManager.getPreference("imageCode", 0))))
                            .into(binding.ivProfile);
                }
            }
        }

        // Follower and following counts are the sizes of the returned lists and are left untouched
        // when a list is null.
        if (userBean.getFollowers() != null) {
            binding.tvTotalFollowers.setText(String.format("%s", userBean.getFollowers().size()));
        }
        if (userBean.getFollowing() != null) {
            binding.tvTotalFollowings.setText(String.format("%s", userBean.getFollowing().size()));
        }

        // The follow button style follows userBean.isFollowing(), which getProfile sets to true
        // when the viewer's stored id is among the followers.
        if (!userBean.isFollowing()) {
            binding.tvFollow.setText(getResources().getString(R.string.follow));
            binding.tvFollow.setTextColor(getResources().getColor(R.color.textColor));
            binding.tvFollow.setBackground(getResources().getDrawable(R.drawable.yellow_rounded_rect));
        } else {
            binding.tvFollow.setText(getResources().getString(R.string.unfollow));
            binding.tvFollow.setTextColor(getResources().getColor(R.color.yellow_font_color));
            binding.tvFollow.setBackground(getResources().getDrawable(R.drawable.yellow_rounded_wired_rect));
        }

    }

    /**
     * Writes the own profile into preferences under the keys shown. Null strings are skipped, so
     * earlier values stay in place, while the numeric and boolean fields are always written.
     * "userId" is overwritten with the server's _id, which getProfile and getAllPost later read to
     * mark follows and likes.
     */
    private void saveDataInPreference(UserBean userBean) {
        if (userBean != null) {
            if (userBean.getFullName() != null) {
                prefManager.savePreference("fullName",
                        userBean.getFullName());
            }
            if (userBean.getAvatar() != null) {
                prefManager.savePreference("profileImage", userBean.getAvatar());
            }
            prefManager.savePreference("totalCaps", userBean.getClaps());
            prefManager.savePreference("totalClapsLeft", userBean.getClaps_left_for_next());
            prefManager.savePreference("recordingDuration", userBean.getRecording_timing());
            prefManager.savePreference("level", userBean.getLevel());
            if (userBean.getUsername() != null) {
                prefManager.savePreference("userName", userBean.getUsername());
            }
            if (userBean.get_id() != null) {
                prefManager.savePreference("userId", userBean.get_id());
            }
            prefManager.savePreference("isNotificationEnabled", userBean.isNotification_enabled());
        }
    }

    /**
     * A public entry point that fetches the profile again and re-renders it with isUpdating set to
     * true.
     */
    public void updateUi() {
        getProfile(true);
    }

    /**
     * Each view's tap is routed to onClick, which dispatches on the view id.
     */
    private void setListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.ivEdit.setOnClickListener(this);
        binding.tvAddSomeInfo.setOnClickListener(this);
        binding.llFollowers.setOnClickListener(this);
        binding.llFollowing.setOnClickListener(this);
        binding.tvFollow.setOnClickListener(this);
    }

    /**
     * Each callback gets an adapter position and reads the matching PostBean from allPosts.
     */
    private void setLatestAdapter() {
        latestAdapter = new LatestAdapter(this, new Latestlisteners() {
            @Override
            public void onLatestItemClick(int position, boolean isVideo) {
                // A video post passes the whole PostBean as the "postData" extra, while any other
                // post passes only its id as "postId".
                if (isVideo) {
                    startActivity(new Intent(MyProfileActivity.this, VideoPlayerActivity.class)
                            .putExtra("postData", allPosts.get(position)));
                } else {
                    startActivity(new Intent(MyProfileActivity.this, MusicDetailActivity.class)
                            .putExtra("postId", allPosts.get(position).get_id()));
                }
            }

            @Override
            public void onLatestClapClick(int position) {
                // A clap is sent only for a post that is not yet liked, so tapping an already
                // clapped post does nothing.
                if (!allPosts.get(position).isLiked()) {
                    updateClap(allPosts.get(position).get_id(), position);
                }
            }

            @Override
            public void onLatestPlayClick(int position, int action) {
                //1 start 0 stop 2 play song
                if (action == 2) {
                    // The stream URL is BASE_URL plus the post's file path, followed by a "token"
                    // query parameter that holds the stored auth token with its "Bearer " prefix
                    // removed.
                    setAudioPlayer(ApiRequestUrl.BASE_URL + allPosts.get(position).getFilepath() + "?token=" + prefManager.getPreference("authToken", "").replace("Bearer ", ""));
                } else if (action == 0) {
                    // If the player is playing, it is paused and can be resumed later. Otherwise
                    // it is reset, which drops any loaded or still-preparing source.
                    try {
                        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                            mMediaPlayer.pause();
                        } else {
                            if (mMediaPlayer != null) {
                                mMediaPlayer.reset();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (action == 1) {
                    try {
                        // A position of 0 is taken to mean nothing has played yet, so the file is
                        // loaded from its URL; any other position resumes the paused track. When
                        // onPause has set the player to null, neither branch does anything until
                        // action 2 calls setAudioPlayer.
                        if (mMediaPlayer != null && mMediaPlayer.getCurrentPosition() == 0) {
                            setAudioPlayer(ApiRequestUrl.BASE_URL + allPosts.get(position).getFilepath() + "?token=" + prefManager.getPreference("authToken", "").replace("Bearer ", ""));
                        } else {
                            if (mMediaPlayer != null) {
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
                // Sharing is handed to Helper with only the post id and post type.
                Helper.sharePost(MyProfileActivity.this, allPosts.get(position).get_id(), allPosts.get(position).getPostType());
            }

            @Override
            public void onLatestReportClick(int position) {
                // No report request is sent; the callback always shows a single-button message
                // instead.
                DialogUtils.showAlertDialogWithSingleButton(MyProfileActivity.this, getString(R.string.can_not_report), null);
            }
        }, allPosts);
        // A vertical list that shows allPosts through latestAdapter.
        binding.rvMyVideo.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMyVideo.setAdapter(latestAdapter);
    }

    /**
     * The own profile's posts are requested with the stored "userId" preference, and another
     * user's posts with userId. A progress dialog is shown before the call and dismissed in both
     * callbacks. A non-200 status shows the server's user message, and null or empty data leaves
     * the list unchanged.
     */
    private void getAllPost() {
        if (Connectivity.isConnected(this)) {
            Dialog dialog = DialogUtils.getProgressDialog(MyProfileActivity.this);
            if (dialog != null) {
                dialog.show();
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<GetPostResponse> call = null;
            if (isMyProfile) {
                call = apiInterface.apiGetPost(authToken, prefManager.getPreference("userId", ""));
            } else {
                call = apiInterface.apiGetPost(authToken, userId);
            }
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
                                    List<PostBean> postBeans = getPostResponse.getData();
                                    // Each returned post is marked liked when its clap list
                                    // contains the viewer's stored id, then appended to allPosts.
                                    // The adapter holds the same list, so notifyDataSetChanged
                                    // makes the new rows appear.
                                    for (int i = 0; i < postBeans.size(); i++) {
                                        // A post is marked liked when its clap list contains the
                                        // viewer's own userId.
                                        if (postBeans.get(i).getClaps() != null && postBeans.get(i).getClaps().contains(prefManager.getPreference("userId", ""))) {
                                            postBeans.get(i).setLiked(true);
                                        }
                                        allPosts.add(postBeans.get(i));
                                    }
                                    if (latestAdapter != null) {
                                        latestAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                Helper.showSnackBar(binding.getRoot(), getPostResponse.getUserMessage());
                            }
                        }
                    } else if (response.code() == 401) {
                        DialogUtils.showAlertDialogForSession(MyProfileActivity.this);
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

    @Override
    public void onClick(View v) {
        // Edit, add-info, follow and both list taps do nothing until the profile has loaded and
        // userBean is set. The list taps also need a non-empty list.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit:
                // Edit and add-info open the same fragment with the loaded userBean as "userData";
                // only the "isAddInfo" flag differs between them.
                if (userBean != null && userBean.getFullName() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isAddInfo", false);
                    bundle.putParcelable("userData", userBean);
                    editProfileFragment.setArguments(bundle);
                    Helper.setFragment(editProfileFragment, false, MyProfileActivity.this, R.id.my_profile_container);
                }
                break;
            case R.id.ll_followers:
                // Followers and following open the same fragment. "isFollowing" selects which list
                // to show, and "userId" selects whose list it is.
                if (userBean != null && userBean.getFollowers() != null && userBean.getFollowers().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFollowing", false);
                    bundle.putString("userId", userId);
                    followersFragment.setArguments(bundle);
                    Helper.setFragment(followersFragment, false, MyProfileActivity.this, R.id.my_profile_container);
                }
                break;
            case R.id.ll_following:
                if (userBean != null && userBean.getFollowing() != null && userBean.getFollowing().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFollowing", true);
                    bundle.putString("userId", userId);
                    followersFragment.setArguments(bundle);
                    Helper.setFragment(followersFragment, false, MyProfileActivity.this, R.id.my_profile_container);
                }
                break;
            case R.id.tv_add_some_info:
                if (userBean != null && userBean.getFullName() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isAddInfo", true);
                    bundle.putParcelable("userData", userBean);
                    editProfileFragment.setArguments(bundle);
                    Helper.setFragment(editProfileFragment, false, MyProfileActivity.this, R.id.my_profile_container);
                }
                break;
            case R.id.tv_follow:
                // The follow toggle needs both a loaded profile and a non-empty userId, since
                // userId is the id sent to the follow request.
                if (userBean != null && userId != null && userId.length() > 0) {
                    followUnfollowUser(userId);
                }
                break;
        }
    }

    /**
     * position is captured when the call starts and used to index allPosts when the response
     * arrives. On a 200 status with data, the liked flag is flipped from its current local value
     * rather than taken from the response. The post's clap list is replaced only when the response
     * includes one, and the adapter is then refreshed.
     */
    private void updateClap(String postId, final int position) {
        if (Connectivity.isConnected(this)) {
            Dialog dialog = DialogUtils.getProgressDialog(this);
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
                                    if (allPosts.get(position).isLiked()) {
                                        allPosts.get(position).setLiked(false);
                                    } else {
                                        allPosts.get(position).setLiked(true);
                                    }
                                    if (clapResponse.getData().getClaps() != null) {
                                        allPosts.get(position).setClaps(clapResponse.getData().getClaps());
                                    }
                                    latestAdapter.notifyDataSetChanged();
                                }
                            } else {
                                Helper.showSnackBar(binding.getRoot(), clapResponse.getUserMessage());
                            }
                        }
                    } else if (response.code() == 401) {
                        DialogUtils.showAlertDialogForSession(MyProfileActivity.this);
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
                        Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * For Audio Player
     */
    public void setAudioPlayer(String path) {
        try {
            // reset puts an existing player back into its idle state so a new data source can be
            // set. If onPause has released the player and set it to null, a new one is fetched
            // from AppController instead.
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
            } else {
                mMediaPlayer = AppController.getInstance().getMediaPlayer();
            }
            // the query part carries the auth token, so it stays out of the log
            int queryStart = path.indexOf('?');
            Log.e("selected position serv", queryStart >= 0 ? path.substring(0, queryStart) : path);
            // Playback starts in the prepared listener, after prepareAsync finishes loading the
            // stream. On completion the adapter is told that playback ended, then the player is
            // reset so the next play loads a fresh source. Errors from setDataSource or from calls
            // made in the wrong player state are caught and printed.
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.setOnPreparedListener(mp -> mp.start());
            mMediaPlayer.setOnCompletionListener(mp -> {
                if (latestAdapter != null)
                    latestAdapter.updateOnComplete();
                mp.reset();
            });
            mMediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | SecurityException | IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The same followUser request is sent for both follow and unfollow. On a 200 status, the
     * button style and userBean's flag are switched to the opposite of the current local state.
     * The server's user message is shown whether the status is 200 or not.
     */
    private void followUnfollowUser(String userId) {
        if (Connectivity.isConnected(this)) {
            final Dialog dialog = DialogUtils.getProgressDialog(this);
            if (dialog != null) {
                dialog.show();
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<CommonResponse> call = apiInterface.followUser(authToken, userId);
            call.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    try {
                        if (response.isSuccessful()) {
                            CommonResponse commonResponse = response.body();
                            if (commonResponse != null) {
                                if (commonResponse.getStatus() == 200) {
                                    if (userBean.isFollowing()) {
                                        binding.tvFollow.setText(getResources().getString(R.string.follow));
                                        binding.tvFollow.setTextColor(getResources().getColor(R.color.textColor));
                                        binding.tvFollow.setBackground(getResources().getDrawable(R.drawable.yellow_rounded_rect));
                                        userBean.setFollowing(false);
                                    } else {
                                        binding.tvFollow.setText(getResources().getString(R.string.unfollow));
                                        binding.tvFollow.setTextColor(getResources().getColor(R.color.yellow_font_color));
                                        binding.tvFollow.setBackground(getResources().getDrawable(R.drawable.yellow_rounded_wired_rect));
                                        userBean.setFollowing(true);
                                    }
                                    Helper.showSnackBar(binding.getRoot(), commonResponse.getUserMessage());

                                } else {
                                    Helper.showSnackBar(binding.getRoot(), commonResponse.getUserMessage());
                                }
                            }
                        } else {
                            Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                }
            });
        } else {
            Helper.showSnackBar(binding.getRoot(), getString(R.string.no_intenret_available));
        }
    }

    /**
     * The player is paused if it is playing, then reset and released. A released MediaPlayer
     * cannot be used again, so the field is set to null and AppController is asked to clear its
     * player. setAudioPlayer then gets a new one on the next play. The adapter is notified so its
     * rows stop showing a playing state.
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
                if (latestAdapter != null) {
                    latestAdapter.updateOnComplete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
