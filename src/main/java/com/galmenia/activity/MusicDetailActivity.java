/*
 * Shows one audio post fetched by the id in the launching intent, and lets the user play it
 * through the app-wide MediaPlayer, clap, comment, report, share and browse posts drawn at random
 * from the same category. onCreate reads stored credentials, reads the extras, wires the click
 * handlers and then calls getPostDetail. That response feeds setUi, which fills the views, builds
 * the stream URL in filePath and triggers getAllPost, which fills allPosts and the see-more pager.
 * The main play button and the see-more pager share one MediaPlayer field, so starting a track in
 * one resets whatever the other was playing. Each network call here shows a progress dialog,
 * dismisses it in both callbacks and sends HTTP 401 to the session dialog.
 */
package com.galmenia.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.galmenia.AppController;
import com.galmenia.R;
import com.galmenia.adapter.CommentListAdapter;
import com.galmenia.adapter.SeeMoreAdapter;
import com.galmenia.adapter.TagsAdapter;
import com.galmenia.databinding.ActivityMusicDetailBinding;
import com.galmenia.databinding.LayoutPostReportDialogBinding;
import com.galmenia.databinding.LayoutReportDialogBinding;
import com.galmenia.interfaces.ReportListeners;
import com.galmenia.interfaces.Trendinglisteners;
import com.galmenia.utils.Connectivity;
import com.galmenia.utils.DialogUtils;
import com.galmenia.utils.Helper;
import com.galmenia.utils.PrefManager;
import com.galmenia.visualizer.LineBarVisualizer;
import com.galmenia.webservices.ApiClient;
import com.galmenia.webservices.ApiInterface;
import com.galmenia.webservices.ApiRequestUrl;
import com.galmenia.webservices.bean.Category;
import com.galmenia.webservices.bean.CommentsBean;
import com.galmenia.webservices.bean.PostBean;
import com.galmenia.webservices.response.ClapResponse;
import com.galmenia.webservices.response.CommentResponse;
import com.galmenia.webservices.response.CommonResponse;
import com.galmenia.webservices.response.GetPostResponse;
import com.galmenia.webservices.response.SearchResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class helps to get music details and its functionality
 */
public class MusicDetailActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Generated view binding for the screen; every view access goes through it, so it must be
     * assigned in onCreate before any other method runs.
     */
    private ActivityMusicDetailBinding binding;
    /**
     * authToken is the first argument of every API call, and with its "Bearer " prefix removed it
     * becomes the token query parameter on media URLs. filePath stays null until setUi builds it,
     * and the play handler skips loading while it is null.
     */
    private String postId, authToken, userId, filePath;
    private CommentListAdapter commentListAdapter;
    private SeeMoreAdapter seeMoreAdapter;
    /**
     * Taken from AppController when the activity is constructed. onPause releases it and sets it
     * to null, and setAudioPlayer fetches a player from AppController again when it finds null.
     */
    private MediaPlayer mMediaPlayer = AppController.getInstance().getMediaPlayer();
    /**
     * True from a play press on the main track until it is paused, completes or onPause runs;
     * see-more playback never changes it.
     */
    private boolean isPlaying = false;
    /**
     * Mirrors whether the issue popup is open, so that a second tap on the issue selector closes
     * the popup instead of opening another.
     */
    private boolean isPopUp;
    private ListPopupWindow popupWindow;
    /**
     * Null until getPostDetail succeeds with at least one post, which is why the click handlers
     * check it before use.
     */
    private PostBean postBean;
    /**
     * Created empty in init and appended to by getAllPost; the positions that SeeMoreAdapter
     * reports index into this list.
     */
    private List<PostBean> allPosts;
    /**
     * At most one timer ticks at a time, because setTimer cancels the previous one before creating
     * a new one.
     */
    private Timer timer;
    /**
     * Screen coordinates of the report icon at the moment it was tapped; only y is passed on to
     * position the dialog.
     */
    private int x, y;
    private PrefManager prefManager;
    /**
     * Set from the intent extra; onBackPressed reads it to decide whether to open MainActivity
     * before finishing.
     */
    private boolean isFromShare;
    /**
     * Binding of the most recently opened comment-report dialog. isValidReport, clearFocus and
     * setSpinnerForIssues all read this field, so they act on the latest dialog.
     */
    private LayoutPostReportDialogBinding dialogBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The calls below run in order: init loads authToken and getDataFromArguments loads
        // postId, and both must happen before getPostDetail sends them.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_music_detail);
        init();
        getDataFromArguments();
        // Listeners are attached before any data arrives, so every handler guards against a null
        // postBean.
        setListeners();
        getPostDetail();
    }

    //Method to initialize preferences and data holders
    private void init() {
        // Each preference read below falls back to an empty string when the key is missing.
        prefManager = PrefManager.getInstance(this);
        authToken = prefManager.getPreference("authToken", "");
        userId = prefManager.getPreference("userId", "");
        allPosts = new ArrayList<>();
    }

    //Method to get data from arguments
    private void getDataFromArguments() {
        // If the extra is missing, postId stays null and is sent to the API as it is.
        if (getIntent() != null) {
            postId = getIntent().getStringExtra("postId");
            isFromShare = getIntent().getBooleanExtra("isFromShare", false);
        }
    }

    //Method to set onClick listeners
    private void setListeners() {
        // Every view registered here is routed by its id through the switch in onClick.
        binding.ivBack.setOnClickListener(this);
        binding.ivReport.setOnClickListener(this);
        binding.ivShare.setOnClickListener(this);
        binding.ivPlayPause.setOnClickListener(this);
        binding.ivPostCmnt.setOnClickListener(this);
        binding.clapBTN.setOnClickListener(this);
        binding.tvViewMoreCmnt.setOnClickListener(this);
        binding.ivUser.setOnClickListener(this);
        binding.tvUserName.setOnClickListener(this);
    }

    //Method to set comment adapter
    private void setCommentAdapter(final List<CommentsBean> commentsBeanList) {
        // The view-more link appears only for more than five comments: six shows it, five hides
        // it.
        if (commentsBeanList != null && commentsBeanList.size() > 5) {
            binding.tvViewMoreCmnt.setVisibility(View.VISIBLE);
        } else {
            binding.tvViewMoreCmnt.setVisibility(View.GONE);
        }
        // The count text is the size of the full list, e.g. six comments show "6".
        binding.tvCommentCnt.setText(String.format("%s", commentsBeanList.size()));
        // The item callback chooses by author: if the comment's user id matches the stored userId,
        // ignoring case, the comment is deleted; otherwise the comment-report dialog opens for it.
        commentListAdapter = new CommentListAdapter(this, position -> {
            if (commentsBeanList != null && commentsBeanList.get(position).getUserId().get_id() != null && commentsBeanList.get(position).getUserId().get_id().equalsIgnoreCase(prefManager.getPreference("userId", ""))) {
                deleteComment(position, commentsBeanList);
            } else {
                postReportDialog(commentsBeanList.get(position).get_id(), position, commentsBeanList);
            }
        }, false, false, commentsBeanList);
        // A fresh layout manager and adapter are set on each call, so calling this again, as
        // updateComment does, replaces the previous list.
        binding.rvCmntList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvCmntList.setAdapter(commentListAdapter);
    }


    //Method to set tag adapter
    private void setTagAdapter(final List<String> tagList) {
        // Tapping a tag opens ParticularTagActivity with isTag set to true and the tapped tag's
        // name.
        TagsAdapter tagsAdapter = new TagsAdapter(this,
                position -> startActivity(new Intent(this, ParticularTagActivity.class).putExtra("isTag", true).putExtra("tagName", tagList.get(position))), tagList);
        // Horizontal, non-reversed list, so tags scroll sideways in server order.
        binding.rvTags.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvTags.setAdapter(tagsAdapter);
    }

    //Method to hit api for get post detail
    private void getPostDetail() {
        // When offline, only a snackbar is shown and no request is made.
        if (Connectivity.isConnected(this)) {
            // DialogUtils may return null, so each later use of the dialog is guarded.
            final Dialog dialog = DialogUtils.getProgressDialog(this);
            if (dialog != null) {
                dialog.show();
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // Retrofit runs the call in the background and, on Android, delivers the callbacks on
            // the main thread, which lets them touch views directly.
            apiInterface.getPostDetail(authToken, postId).enqueue(new Callback<GetPostResponse>() {
                @Override
                public void onResponse(@NonNull Call<GetPostResponse> call, @NonNull retrofit2.Response<GetPostResponse> response) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (response.isSuccessful()) {
                        GetPostResponse getPostResponse = response.body();
                        if (getPostResponse != null) {
                            // The status field in the body is checked separately from the HTTP
                            // code; a 2xx response whose status is not 200 shows the server's
                            // userMessage.
                            if (getPostResponse.getStatus() == 200) {
                                // Only the first element is used. An empty data list leaves the
                                // screen unfilled and shows no message.
                                if (getPostResponse.getData() != null && getPostResponse.getData().size() > 0) {
                                    postBean = getPostResponse.getData().get(0);
                                    // The post counts as liked when its claps list contains the
                                    // stored user id, so the clap button starts in the clapped
                                    // style.
                                    if (postBean.getClaps() != null && postBean.getClaps().contains(prefManager.getPreference("userId", ""))) {
                                        postBean.setLiked(true);
                                    }
                                    setUi(postBean);
                                }
                            } else {
                                Helper.showSnackBar(binding.getRoot(), getPostResponse.getUserMessage());
                            }
                        }
                    } else {
                        // 401 is treated as an expired session; any other HTTP error shows the
                        // generic message.
                        if (response.code() == 401) {
                            DialogUtils.showAlertDialogForSession(MusicDetailActivity.this);
                        } else {
                            Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GetPostResponse> call, @NonNull Throwable t) {
                    if (dialog != null && dialog.isShowing()) {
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
     * This method is used to set the timer
     */
    private void setTimer(final TextView tvText, final Context context) {
        // Reads AppController's player at the moment of the call rather than the mMediaPlayer
        // field, and the task keeps that same instance for as long as it runs.
        final MediaPlayer mediaPlayer = AppController.getInstance().getMediaPlayer();

        // Cancelling first ensures repeated play or pause presses never leave two timers writing
        // to the same TextView.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }

        timer = new Timer();
        // First run is immediate (delay 0), then one run every 1000 ms. TimerTask runs on the
        // timer's own thread, so the view update is posted to the UI thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The label updates only while audio plays, so a paused track leaves
                            // the last elapsed time showing.
                            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                // Milliseconds become whole seconds before formatting; a position
                                // of 75400 ms is passed as 75.
                                tvText.setText(Helper.formatPlayingDuration(mediaPlayer.getCurrentPosition() / 1000));

                            }
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    //Method to set data to ui
    private void setUi(final PostBean bean) {

        // The clap count is the size of the claps list, e.g. three user ids show "3".
        if (bean.getClaps() != null) {
            binding.tvClaps.setText(String.format("%s", bean.getClaps().size()));
        }
        if (bean.getCategoryId() != null && bean.getCategoryId().getName() != null) {
            binding.tvCategory.setText(bean.getCategoryId().getName());
        }

        binding.tvSongName.setText(bean.getTitle());
        binding.tvUserName.setText(bean.getUserId().getUsername());
        if (bean.getComments() != null) {
            // Same rule as setCommentAdapter: the link shows only for more than five comments. It
            // is set here as well because setCommentAdapter runs only when the list is non-empty.
            if (bean.getComments().size() > 5) {
                binding.tvViewMoreCmnt.setVisibility(View.VISIBLE);
            } else {
                binding.tvViewMoreCmnt.setVisibility(View.GONE);
            }
            binding.tvCommentCnt.setText(String.format("%s", bean.getComments().size()));
        }
        // Shows time relative to createdAt, as computed by Helper.
        binding.tvDate.setText(Helper.getDifferenceBetweenTime(bean.getCreatedAt()));
        // The total length uses the same formatter that the timer uses for the elapsed position.
        binding.tvEndDuration.setText(Helper.formatPlayingDuration(bean.getDuration()));
        binding.tvDescription.setText(bean.getDescription());
        // Null and empty descriptions both hide the field.
        if (bean.getDescription() == null || bean.getDescription().equals("")) {
            binding.tvDescription.setVisibility(View.GONE);
        }


        //Method to set the visualiser to audio
        binding.ivWave.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
        // This styling matches updateCountOfClap, which redraws the same views after a clap
        // response.
        if (bean.isLiked()) {
            binding.clapBTN.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.clapped_btn_bg));
            binding.ivClaps.setImageResource(R.drawable.clap_yellow);
            binding.clapTxtTV.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.yellow_font_color));
            binding.clapTxtTV.setText(getString(R.string.clapped));
            binding.clapStaticIV.setImageResource(R.drawable.ic_blue_clap);

        } else {
            binding.clapBTN.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.gray_rounded_wired_rect));
            binding.ivClaps.setImageResource(R.drawable.ic_claps);
            binding.clapTxtTV.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.trending_clap_txt_color));
            binding.clapTxtTV.setText(getString(R.string.clap));
            binding.clapStaticIV.setImageResource(R.drawable.clap_gray);

        }

        //Method to set user image
        if (bean.getUserId() != null && bean.getUserId().getAvatar() != null) {
            // A value containing "http" is loaded as given. Otherwise it is treated as a server
            // path: BASE_URL is prefixed and the token is appended with "Bearer " stripped, so
            // "Bearer abc" becomes token=abc.
            if (bean.getUserId().getAvatar().contains("http")) {
                Glide.with(this).load(bean.getUserId().getAvatar()).apply(new RequestOptions().placeholder(R.drawable.live_music).dontAnimate()).into(binding.ivUser);
            } else {
                Glide.with(this).load(ApiRequestUrl.BASE_URL + bean.getUserId().getAvatar() + "?token=" + prefManager.getPreference("authToken", "").replace("Bearer ", "")).apply(new RequestOptions().placeholder(R.drawable.live_music).dontAnimate()).into(binding.ivUser);
            }
        }
        //Method to set current user comment image
        String profileImage = prefManager.getPreference("profileImage", "");
        // An empty stored image loads nothing, leaving the comment avatar as laid out.
        if (profileImage.length() > 0) {
            if (profileImage.contains("http")) {
                Glide.with(this).load(profileImage).apply(new RequestOptions().placeholder(R.drawable.profile_placeholder).dontAnimate()).into(binding.ivComntImg);
            } else {
                // Relative paths for the current user's image get BASE_URL but, unlike the post
                // owner's avatar, no token parameter.
                Glide.with(this).load(ApiRequestUrl.BASE_URL + profileImage).apply(new RequestOptions().placeholder(R.drawable.profile_placeholder).dontAnimate()).into(binding.ivComntImg);
            }

        }

        //Method to check the availability of comment and tag
        if (bean.getComments() != null && bean.getComments().size() > 0) {
            // With no comments, the adapter is never set, so the list stays empty and the count
            // keeps the value set above.
            setCommentAdapter(bean.getComments());
        }
        // With no tags, the tags label is hidden and no tag list is built.
        if (bean.getTags() != null && bean.getTags().size() > 0) {
            setTagAdapter(bean.getTags());
        } else {
            binding.tagsTV.setVisibility(View.GONE);
        }

        // Built now but loaded only when play is pressed at position 0; it carries the token the
        // same way as the avatar URL.
        filePath = ApiRequestUrl.BASE_URL + bean.getFilepath() + "?token=" + prefManager.getPreference("authToken", "").replace("Bearer ", "");
        // The category-based suggestions load only when the post has a category id.
        if (bean.getCategoryId() != null && bean.getCategoryId().get_id() != null) {
            getAllPost(bean.getCategoryId().get_id(), bean.getCategoryId().getName(), prefManager.getPreference("userId", ""));
        }

    }

    //Method to set onClick functionality
    @Override
    public void onClick(View view) {
        // Dispatches on the id of the clicked view registered in setListeners.
        switch (view.getId()) {
            case R.id.clapBTN:
                // A clap request is sent only when the post is not yet liked, so this button never
                // sends an unclap, although the response handler toggles the state.
                if (postBean != null) {
                    if (!postBean.isLiked()) {
                        updateClap(postBean.get_id());
                    }
                }
                break;
            case R.id.iv_back:
                // Goes through onBackPressed so the isFromShare handling applies to the toolbar
                // arrow as well.
                onBackPressed();
                break;
            case R.id.iv_play_pause:
                // Any see-more item is reset first, because the main track is about to take over
                // the shared MediaPlayer.
                if (seeMoreAdapter != null) {
                    seeMoreAdapter.resetData();
                }
                // The timer restarts on every press, in both the pause and the play branch.
                setTimer(binding.tvStartDuration, MusicDetailActivity.this);
                // isPlaying is the only state checked here, not the player's own state.
                if (isPlaying) {
                    binding.ivPlayPause.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
                    isPlaying = false;
                    try {

                        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                            mMediaPlayer.pause();
                        }
                        // Detaches the waveform and shows the static image again.
                        releaseVisualiser(binding.ivWave, binding.ivStatic);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // The loading animation stays in the play button until stopLoading swaps in
                    // the pause icon: onPrepared calls it on a load, and the resume below does.
                    Glide.with(this).asGif().load("https://media.example/loading.gif").centerCrop().into(binding.ivPlayPause);
                    // The flag is set before playback begins, so a second press during loading
                    // takes the pause branch.
                    isPlaying = true;
                    //Method to get current position
                    try {
                        // A player past position 0 holds the paused track and resumes. At 0
                        // (fresh, or reset after completion) filePath is loaded through
                        // setAudioPlayer, as on the see-more path.
                        if (mMediaPlayer != null && mMediaPlayer.getCurrentPosition() > 0) {
                            Log.e("position", String.valueOf(mMediaPlayer.getCurrentPosition()));
                            mMediaPlayer.start();
                            stopLoading();
                        } else if (filePath != null) {
                            // false marks this as the main track, so its prepared callback swaps
                            // the animation out and its completion resets the main button.
                            setAudioPlayer(filePath, false);
                        }
                        // Attaches the visualizer to the player's audio session right away, even
                        // while an asynchronous load is still preparing.
                        addVisualiser(binding.ivWave, binding.ivStatic);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;

            case R.id.iv_post_cmnt:
                // A comment made only of whitespace is rejected with focus returned to the field.
                if (binding.etCmnt.getText().toString().trim().isEmpty()) {
                    binding.etCmnt.requestFocus();
                    Helper.showSnackBar(binding.getRoot(), getString(R.string.please_enter_any_comment));
                } else {
                    if (postBean != null) {
                        if (postBean.get_id() != null) {
                            // The comment is trimmed before it is sent, e.g. "  nice " is sent as
                            // "nice".
                            updateComment(postBean.get_id(), binding.etCmnt.getText().toString().trim());
                        }
                    }
                    // The field is cleared whenever the text was non-blank, even if no request was
                    // sent because postBean was missing.
                    binding.etCmnt.setText(null);
                }
                break;
            case R.id.iv_report:
                if (postBean != null) {
                    if (postBean.get_id() != null) {
                        // getLocationOnScreen fills index 0 with x and index 1 with y in screen
                        // pixels.
                        int[] location = new int[2];
                        binding.ivReport.getLocationOnScreen(location);
                        x = location[0];
                        y = location[1];
                        Log.e("X Y", x + ":" + y);
                        // Only y affects placement; reportDialog sets its own horizontal offset.
                        reportDialog(x, y);
                    }
                }
                break;

            case R.id.iv_share:
                if (postBean != null) {
                    if (postBean.get_id() != null) {
                        // Sharing needs both the id and the post type, taken from the loaded post.
                        Helper.sharePost(this, postBean.get_id(), postBean.getPostType());
                    }
                }
                break;
            case R.id.iv_user:
            case R.id.tv_user_name:
                openProfile();
                break;
            case R.id.tv_view_more_cmnt:
                // Starts only when the post and its comment list exist.
                if (postBean != null && postBean.getComments() != null) {
                    overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                    // The cast holds only when the list held by postBean is an ArrayList of
                    // Parcelable beans; postId goes along so the next screen can act on this post.
                    startActivity(new Intent(this, CommentListActivity.class).putParcelableArrayListExtra("commentData", (ArrayList<? extends Parcelable>) postBean.getComments()).putExtra("postId", postId));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the profile of the post owner
     */
    private void openProfile() {
        // Nothing opens until the post and its owner id are loaded.
        if (postBean != null && postBean.getUserId() != null && postBean.getUserId().get_id() != null) {
            // The owner id is compared with the stored userId ignoring case; a match opens the
            // profile screen in own-profile mode with no userId extra.
            if (postBean.getUserId().get_id().equalsIgnoreCase(prefManager.getPreference("userId", ""))) {
                Intent intent = new Intent(this, MyProfileActivity.class);
                intent.putExtra("isMyProfile", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, MyProfileActivity.class);
                intent.putExtra("isMyProfile", false);
                intent.putExtra("userId", postBean.getUserId().get_id());
                startActivity(intent);
            }
        }
    }

    //Method to hide music icon and add visualiser
    private void addVisualiser(LineBarVisualizer ivWave, ImageView ivStatic) {
        // A null view makes this a no-op.
        if (ivWave != null) {
            try {
                if (ivStatic != null) {
                    ivStatic.setVisibility(View.GONE);
                }
                // Any earlier visualizer is released before the new session is attached, so
                // repeated play presses do not stack visualizers on the view. Both branches attach
                // the same session.
                if (ivWave.getVisualizer() != null) {
                    ivWave.release();
                    // If mMediaPlayer is null here, the exception is caught below and the waveform
                    // stays detached while the static image remains hidden.
                    ivWave.setPlayer(mMediaPlayer.getAudioSessionId());
                } else {
                    ivWave.setPlayer(mMediaPlayer.getAudioSessionId());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //Method to release visualiser
    private void releaseVisualiser(LineBarVisualizer ivWave, ImageView ivStatic) {
        // Static image first, then release, so the placeholder shows even if releasing throws.
        try {
            if (ivStatic != null) {
                ivStatic.setVisibility(View.VISIBLE);
            }
            if (ivWave != null) {
                ivWave.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //Method is used to stop loading in case of gif
    public void stopLoading() {
        // Clearing the Glide target cancels the GIF load, so a late frame cannot overwrite the
        // pause icon set next.
        Glide.with(this).clear(binding.ivPlayPause);
        binding.ivPlayPause.setImageResource(R.drawable.ic_pause);
    }

    /**
     * This method is used to play the audio file in player
     */
    public void setAudioPlayer(String path, final boolean isFromSeeMore) {
        // Called both for the main track and from see-more items; isFromSeeMore decides what the
        // completion and prepared callbacks touch.
        try {
            if (mMediaPlayer != null) {
                // reset returns an existing player to the idle state, which MediaPlayer requires
                // before setDataSource.
                mMediaPlayer.reset();
            } else {
                // Null after onPause, so a new player is fetched from AppController.
                mMediaPlayer = AppController.getInstance().getMediaPlayer();
            }
            // The path carries the auth token as a query parameter, so it is masked before logging
            Log.e("selected position serv", String.valueOf(path).replaceAll("token=[^&]*", "token=***"));
            // Order matters: stream type and data source are set in the idle state, then
            // prepareAsync loads in the background and playback starts only in onPrepared.
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Starts the player that the callback passes in, which is the one that just
                    // finished preparing.
                    mediaPlayer.start();
                    // Only the main track's loading animation sits in the main play button.
                    if (!isFromSeeMore) stopLoading();
                }
            });
            //Completion listener
            mMediaPlayer.setOnCompletionListener(mp -> {
                // See-more completion resets only the adapter's item state and leaves the main
                // button alone.
                if (isFromSeeMore) {
                    if (seeMoreAdapter != null) {
                        seeMoreAdapter.resetData();
                    }
                } else {
                    // Main-track completion returns the button to play, clears the flag and resets
                    // the elapsed label.
                    isPlaying = false;
                    binding.ivPlayPause.setImageResource(R.drawable.ic_play);
                    binding.tvStartDuration.setText("00:00");
                }

                // After either completion the player goes back to idle with position 0, so the
                // next play press reloads the track instead of resuming.
                mp.reset();
            });

        } catch (IOException | IllegalArgumentException | SecurityException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is used to open report dailog
     */
    public void reportDialog(int x, int y) {
        // Inflated without a parent because the view becomes the content of a new Dialog.
        LayoutReportDialogBinding reportBinding = DataBindingUtil.bind(LayoutInflater.from(this).inflate(R.layout.layout_report_dialog, null));
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Can be dismissed by back or an outside tap; only the report card starts an action.
        dialog.setCancelable(true);
        dialog.setContentView(reportBinding.getRoot());
        reportBinding.cvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu closes before any follow-up dialog opens.
                dialog.dismiss();
                if (postBean != null) {
                    if (postBean.get_id() != null) {
                        // The post owner is compared with userId ignoring case; the owner gets a
                        // cannot-report alert instead of the report form.
                        if (postBean.getUserId() != null && postBean.getUserId().get_id() != null && postBean.getUserId().get_id().equalsIgnoreCase(userId)) {
                            DialogUtils.showAlertDialogWithSingleButton(MusicDetailActivity.this, getString(R.string.can_not_report), null);

                        } else {
                            Helper.postReportDialog(MusicDetailActivity.this, postBean.get_id());
                        }
                    }
                }
            }
        });

        if (dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // A transparent window background lets only the card's own shape show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
            // Value in pixels
            wlp.x = (int) getResources().getDimension(R.dimen._20sdp);
            // y is the report icon's screen y, so the menu's top lines up with the icon.
            wlp.y = y;

            // Only the language code "en" places the menu at the top end; any other code, or none
            // (which defaults to "en"), is handled by this check, with non-English codes using the
            // top start. With START or END gravity, the x offset is measured inward from that
            // edge.
            if (prefManager.getPreference("languageCode", "en").equalsIgnoreCase("en")) {
                wlp.gravity = Gravity.END | Gravity.TOP;
            } else {
                wlp.gravity = Gravity.START | Gravity.TOP;
            }
            window.setAttributes(wlp);
        }
        dialog.show();
    }


    @Override
    protected void onPause() {
        // Playback never continues once the activity leaves the foreground: the button, flag and
        // visualizer are reset and the player is torn down.
        super.onPause();
        try {
            binding.ivPlayPause.setImageResource(R.drawable.ic_play);
            isPlaying = false;
            releaseVisualiser(binding.ivWave, binding.ivStatic);
            if (mMediaPlayer != null) {
                // stop is called only while playing; reset and release then run in every case, and
                // nulling the field makes later code fetch a fresh player.
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            // Cancelling the timer stops the tick that would otherwise query a released player.
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            if (seeMoreAdapter != null) {
                seeMoreAdapter.resetData();
            }
            // clearMediaPlayer is called only after the local player has been released and nulled.
            AppController.getInstance().clearMediaPlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //Method to submit the clap
    private void updateClap(String id, final int position) {
        // Clap request for a see-more item at position in allPosts; when offline, nothing is sent
        // and no message is shown.
        if (Connectivity.isConnected(MusicDetailActivity.this)) {
            final Dialog dialog = DialogUtils.getProgressDialog(this);
            if (dialog != null) {
                dialog.show();
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            apiInterface.apiClap(authToken, id).enqueue(new Callback<ClapResponse>() {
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
                                    // The liked flag is flipped locally rather than read from the
                                    // response, and the claps list is replaced only when the
                                    // server returns one.
                                    if (allPosts.get(position).isLiked()) {
                                        allPosts.get(position).setLiked(false);
                                    } else {
                                        allPosts.get(position).setLiked(true);
                                    }
                                    if (clapResponse.getData().getClaps() != null) {
                                        allPosts.get(position).setClaps(clapResponse.getData().getClaps());
                                    }

                                    // Redraws the whole pager so the clapped item shows its new
                                    // state and count.
                                    seeMoreAdapter.notifyDataSetChanged();
                                }
                            } else {
                                Helper.showSnackBar(binding.getRoot(), clapResponse.getUserMessage());
                            }
                        }
                    } else {
                        if (response.code() == 401) {
                            DialogUtils.showAlertDialogForSession(MusicDetailActivity.this);
                        } else {
                            Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                        }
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

    //Method to submit the clap
    private void updateClap(String id) {
        // Clap request for the main post; on success postBean is updated and updateCountOfClap
        // redraws the clap button and count.
        if (Connectivity.isConnected(MusicDetailActivity.this)) {
            final Dialog dialog = DialogUtils.getProgressDialog(this);
            if (dialog != null) {
                dialog.show();
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            apiInterface.apiClap(authToken, id).enqueue(new Callback<ClapResponse>() {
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
                                    // postBean was non-null when the request was sent, since
                                    // onClick checks it.
                                    if (postBean.isLiked()) {
                                        postBean.setLiked(false);
                                    } else {
                                        postBean.setLiked(true);
                                    }

                                    if (clapResponse.getData().getClaps() != null) {
                                        postBean.setClaps(clapResponse.getData().getClaps());
                                    }
                                    updateCountOfClap(postBean);

                                }
                            } else {
                                Helper.showSnackBar(binding.getRoot(), clapResponse.getUserMessage());
                            }
                        }
                    } else {
                        if (response.code() == 401) {
                            DialogUtils.showAlertDialogForSession(MusicDetailActivity.this);
                        } else {
                            Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                        }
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
     * Posts a new comment on post id; the response carries the post's full comment list, not just
     * the new comment.
     */
    private void updateComment(String id, String comment) {
        if (Connectivity.isConnected(MusicDetailActivity.this)) {
            final Dialog dialog = DialogUtils.getProgressDialog(this);
            if (dialog != null) {
                dialog.show();
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            JsonObject jsonObject = new JsonObject();
            // The request body is a JSON object with the single field text, e.g. {"text":"nice"}.
            jsonObject.addProperty("text", comment);
            apiInterface.apiComment(authToken, id, jsonObject).enqueue(new Callback<CommentResponse>() {
                @Override
                public void onResponse(@NonNull Call<CommentResponse> call, @NonNull Response<CommentResponse> response) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (response.isSuccessful()) {
                        CommentResponse commentResponse = response.body();
                        if (commentResponse != null) {
                            if (commentResponse.getStatus() == 200) {
                                if (commentResponse.getData() != null && commentResponse.getData().getComments() != null) {
                                    // The returned list replaces postBean's comments, so view-more
                                    // and the comment count show the server's latest list;
                                    // setCommentAdapter then rebuilds the list and its count.
                                    postBean.setComments(commentResponse.getData().getComments());
                                    setCommentAdapter(commentResponse.getData().getComments());
                                }
                            } else {
                                Helper.showSnackBar(binding.getRoot(), commentResponse.getUserMessage());
                            }
                        }
                    } else {
                        if (response.code() == 401) {
                            DialogUtils.showAlertDialogForSession(MusicDetailActivity.this);
                        } else {
                            Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CommentResponse> call, @NonNull Throwable t) {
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

    //Method is used to update the count of clap
    private void updateCountOfClap(PostBean postBean) {
        // Shares its styling with setUi, so a clap response and the first load look the same.
        if (postBean.isLiked()) {
            binding.clapBTN.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.clapped_btn_bg));
            binding.ivClaps.setImageResource(R.drawable.clap_yellow);
            binding.clapTxtTV.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.yellow_font_color));
            binding.clapTxtTV.setText(getString(R.string.clapped));
            binding.clapStaticIV.setImageResource(R.drawable.ic_blue_clap);
        } else {
            binding.clapBTN.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.gray_rounded_wired_rect));
            binding.ivClaps.setImageResource(R.drawable.ic_claps);
            binding.clapTxtTV.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.trending_clap_txt_color));
            binding.clapTxtTV.setText(getString(R.string.clap));
            binding.clapStaticIV.setImageResource(R.drawable.clap_gray);
        }

        // The count updates only when the claps list is present.
        if (postBean.getClaps() != null) {
            binding.tvClaps.setText(String.format("%s", postBean.getClaps().size()));
        }
    }

    //post report dialog
    private void postReportDialog(String id, final int position, final List<CommentsBean> commentsBeans) {
        // Overwrites the dialogBinding field, so validation and the issue popup act on this
        // dialog.
        dialogBinding = DataBindingUtil.bind(LayoutInflater.from(this).inflate(R.layout.layout_post_report_dialog, null));
        final Dialog reportDialog = new Dialog(this);
        reportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        reportDialog.setContentView(dialogBinding.getRoot());
        // Not cancelable: it closes only through Cancel or a Send that passes validation.
        reportDialog.setCancelable(false);

        dialogBinding.rlSelectIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap toggles: an open popup is dismissed, a closed one is built fresh.
                if (isPopUp) {
                    popupWindow.dismiss();
                    isPopUp = false;
                } else {
                    setSpinnerForIssues();
                    isPopUp = true;
                }
            }
        });

        dialogBinding.cvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes only after both fields pass validation; the trimmed comment
                // and the chosen issue text are sent with the comment id.
                if (isValidReport(MusicDetailActivity.this)) {
                    reportDialog.dismiss();
                    reportComment(id, dialogBinding.tvIssue.getText().toString(), dialogBinding.etComment.getText().toString().trim(), position, commentsBeans);
                }
            }
        });

        dialogBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDialog.dismiss();
            }
        });
        reportDialog.show();
        // A new LayoutParams set after show makes the dialog fill the screen over a
        // semi-transparent background.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        reportDialog.getWindow().setAttributes(layoutParams);
        reportDialog.getWindow().setBackgroundDrawableResource(R.color.seme_transparent);
    }

    /**
     * The issue is checked first, then the comment. The first blank field gets focus and a
     * snackbar inside the dialog, and true is returned only when both hold non-blank text.
     */
    public boolean isValidReport(Activity mActivity) {
        if (dialogBinding.tvIssue.getText().toString().trim().isEmpty()) {
            // Focus is cleared from both inputs before it is requested on the failing one.
            clearFocus();
            dialogBinding.tvIssue.requestFocus();
            Helper.showSnackBar(dialogBinding.getRoot(), mActivity.getString(R.string.please_select_any_issue));
            return false;
        } else if (dialogBinding.etComment.getText().toString().trim().isEmpty()) {
            clearFocus();
            dialogBinding.etComment.requestFocus();
            Helper.showSnackBar(dialogBinding.getRoot(), mActivity.getString(R.string.please_enter_any_comment));
            return false;
        }
        return true;
    }

    //Method for clear the focus from button
    public void clearFocus() {
        // Clears focus from both report inputs so the next requestFocus moves to a single field.
        dialogBinding.rlSelectIssue.clearFocus();
        dialogBinding.etComment.clearFocus();
    }

    //Set spinner for issues
    public void setSpinnerForIssues() {
        // A new popup is built on each open, anchored under the issue selector, with its items
        // from Helper.getIssueList.
        popupWindow = new ListPopupWindow(this);
        final List<String> itemList = Helper.getIssueList();
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, itemList);
        popupWindow.setAdapter(arrayAdapter);
        popupWindow.setAnchorView(dialogBinding.rlSelectIssue);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                // The picked text is written to tvIssue, the field that isValidReport checks.
                dialogBinding.tvIssue.setText(itemList.get(selectedItemPosition));
                popupWindow.dismiss();
                isPopUp = false;
            }
        });
        // Modal, so a tap outside only closes the popup, and the flag follows every close.
        popupWindow.setModal(true);
        popupWindow.setOnDismissListener(() -> isPopUp = false);
        popupWindow.show();
    }


    //Method to report a comment
    private void reportComment(String commentId, String issue, String comment, int position, final List<CommentsBean> commentsBeans) {
        // Reports comment commentId with a body of issue, comment and this screen's postId; when
        // offline, only a snackbar is shown.
        if (Connectivity.isConnected(MusicDetailActivity.this)) {
            final Dialog dialog = DialogUtils.getProgressDialog(this);
            if (dialog != null) {
                dialog.show();
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("issue", issue);
            jsonObject.addProperty("comment", comment);
            jsonObject.addProperty("postId", postId);

            apiInterface.reportComment(authToken, commentId, jsonObject).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                    // The dialog is dismissed without checking isShowing, unlike the other
                    // callbacks.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    try {
                        if (response.isSuccessful()) {
                            CommonResponse commonResponse = response.body();
                            if (commonResponse != null) {
                                // The server's userMessage is shown whatever the status, and the
                                // local comment list is left unchanged.
                                if (commonResponse.getStatus() == 200) {
                                    Helper.showSnackBar(binding.getRoot(), commonResponse.getUserMessage());
                                } else {
                                    Helper.showSnackBar(binding.getRoot(), commonResponse.getUserMessage());
                                }
                            }
                        } else {
                            if (response.code() == 401) {
                                DialogUtils.showAlertDialogForSession(MusicDetailActivity.this);
                            } else {
                                Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                            }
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
     * Deletes the comment at position through the API, sending its id in the body and postId as
     * the post.
     */
    private void deleteComment(final int position, final List<CommentsBean> commentsList) {
        if (Connectivity.isConnected(MusicDetailActivity.this)) {
            final Dialog dialog = DialogUtils.getProgressDialog(this);
            if (dialog != null) {
                dialog.show();
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            JsonObject jsonObject = new JsonObject();
            // The id is read when the request is built, so it refers to the comment that was
            // tapped.
            jsonObject.addProperty("commentId", commentsList.get(position).get_id());

            apiInterface.deleteComment(authToken, postId, jsonObject).enqueue(new Callback<CommonResponse>() {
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
                                    if (commentsList != null) {
                                        // Removal happens only if position is still inside the
                                        // list; e.g. with three comments left, position 3 is
                                        // skipped and no message is shown.
                                        if (commentsList.size() > position) {
                                            commentsList.remove(position);
                                            if (commentListAdapter != null) {
                                                commentListAdapter.notifyDataSetChanged();
                                            }
                                            // The count follows the trimmed list, e.g. four
                                            // comments become "3" after a delete.
                                            binding.tvCommentCnt.setText(String.format("%s", commentsList.size()));
                                            Helper.showSnackBar(binding.getRoot(), commonResponse.getUserMessage());
                                        }
                                    }
                                } else {
                                    Helper.showSnackBar(binding.getRoot(), commonResponse.getUserMessage());
                                }
                            }
                        } else {
                            if (response.code() == 401) {
                                DialogUtils.showAlertDialogForSession(MusicDetailActivity.this);
                            } else {
                                Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                            }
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

    //Method is used to hit api for get all post
    private void getAllPost(final String categoryId, final String categoryName, final String userId) {
        // Loads suggested posts from categoryId; categoryName and userId are used to fill in
        // missing categories and mark liked posts.
        if (Connectivity.isConnected(this)) {
            final Dialog dialog = DialogUtils.getProgressDialog(this);
            if (dialog != null) {
                dialog.show();
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // Requests page 0 with up to 60 results, leaving the other two string filters empty.
            int page = 0;
            int limit = 60;
            apiInterface.apiSearch(authToken, "", categoryId, "", page, limit).enqueue(new Callback<SearchResponse>() {
                @Override
                public void onResponse(@NonNull Call<SearchResponse> call, @NonNull Response<SearchResponse> response) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (response.isSuccessful()) {
                        SearchResponse searchResponse = response.body();
                        if (searchResponse != null) {
                            if (searchResponse.getStatus() == 200) {
                                // Runs only for a non-empty list, since Random.nextInt requires a
                                // positive bound and throws for 0.
                                if (searchResponse.getData() != null && searchResponse.getData().getPosts() != null && searchResponse.getData().getPosts().size() > 0) {
                                    List<PostBean> temp = searchResponse.getData().getPosts();
                                    // Pick ten random posts from the category
                                    for (int i = 0; i < 10; i++) {
                                        // Each pick is independent, so a post can be added more
                                        // than once and ten entries are always added; from three
                                        // posts, all ten come from those three.
                                        int index = new Random().nextInt(temp.size());
                                        // A post without a category name gets one named after the
                                        // current post's category.
                                        if (temp.get(index).getCategory() == null || temp.get(index).getCategory().getName() == null) {
                                            Category category = new Category();
                                            category.setName(categoryName);
                                            temp.get(index).setCategory(category);
                                        }
                                        // Liked means the post's claps contain the current user's
                                        // id, as for the main post.
                                        if (temp.get(index).getClaps() != null && temp.get(index).getClaps().contains(userId)) {
                                            temp.get(index).setLiked(true);
                                        }
                                        // allPosts is appended to, not cleared, so the pager
                                        // receives the list built up so far.
                                        allPosts.add(temp.get(index));
                                    }
                                    // The pager adapter is created only after allPosts holds the
                                    // picks.
                                    setSeeMoreAdapter();
                                }
                            } else {
                                Helper.showSnackBar(binding.getRoot(), searchResponse.getUserMessage());
                            }
                        }
                    } else {
                        if (response.code() == 401) {
                            DialogUtils.showAlertDialogForSession(MusicDetailActivity.this);
                        } else {
                            Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SearchResponse> call, @NonNull Throwable t) {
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

    //Method to set data to music list
    private void setSeeMoreAdapter() {

        // Every callback index refers to allPosts, which is shared with the adapter.
        seeMoreAdapter = new SeeMoreAdapter(this, new Trendinglisteners() {
            @Override
            public void onItemClick(int position, boolean isVideo) {
                // A video item opens VideoPlayerActivity with the whole post bean; an audio item
                // opens a new detail screen with only its id, so isFromShare is false there.
                if (isVideo) {
                    startActivity(new Intent(MusicDetailActivity.this, VideoPlayerActivity.class).putExtra("postData", allPosts.get(position)));
                } else {
                    startActivity(new Intent(MusicDetailActivity.this, MusicDetailActivity.class).putExtra("postId", allPosts.get(position).get_id()));
                }

            }

            @Override
            public void onClapClick(int position) {
                // Only posts not yet liked send a clap.
                if (!allPosts.get(position).isLiked()) {
                    updateClap(allPosts.get(position).get_id(), position);
                }
            }

            @Override
            public void onPlayClick(int position, int currentState) {
                // State 2 always loads the item's stream from the start, marked as see-more
                // playback.
                if (currentState == 2) {
                    setAudioPlayer(ApiRequestUrl.BASE_URL + allPosts.get(position).getFilepath() + "?token=" + prefManager.getPreference("authToken", "").replace("Bearer ", ""), true);
                } else if (currentState == 0) {
                    // State 0 pauses a playing player; otherwise it resets an idle or paused one.
                    try {
                        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                            mMediaPlayer.pause();
                        } else if (mMediaPlayer != null) {
                            mMediaPlayer.reset();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (currentState == 1) {
                    try {
                        // In state 1, position 0 means nothing is loaded, for example after a
                        // completion reset, so the stream is loaded; otherwise the paused track
                        // resumes.
                        if (mMediaPlayer != null && mMediaPlayer.getCurrentPosition() == 0) {
                            setAudioPlayer(ApiRequestUrl.BASE_URL + allPosts.get(position).getFilepath() + "?token=" + prefManager.getPreference("authToken", "").replace("Bearer ", ""), true);
                        } else if (mMediaPlayer != null) {
                            mMediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onShare(int position) {
                // Shares by id and post type, the same way as the main share icon.
                Helper.sharePost(MusicDetailActivity.this, allPosts.get(position).get_id(), allPosts.get(position).getPostType());
            }

            @Override
            public void onReport(int position) {
                // Ownership here is read through getUser(), while the main post uses getUserId();
                // own posts get the cannot-report alert.
                if (allPosts.get(position).getUser() != null && allPosts.get(position).getUser().get_id() != null && allPosts.get(position).getUser().get_id().equalsIgnoreCase(userId)) {
                    DialogUtils.showAlertDialogWithSingleButton(MusicDetailActivity.this, getString(R.string.can_not_report), null);

                } else {
                    Helper.postReportDialog(MusicDetailActivity.this, allPosts.get(position).get_id());

                }
            }
        }, allPosts);
        // The pager shows allPosts through the adapter built above.
        binding.viewPager.setAdapter(seeMoreAdapter);
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from a share link, MainActivity is started before this
        // activity finishes, so back lands on the main screen.
        super.onBackPressed();
        if (isFromShare) {
            startActivity(new Intent(MusicDetailActivity.this, MainActivity.class));
            finish();
        } else {
            finish();
        }
    }
}
