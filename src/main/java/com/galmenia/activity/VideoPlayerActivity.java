/*
 * Plays one video post, passed as the "postData" extra, with its clap and comment counts. onCreate
 * reads the stored token and user id, unpacks the post and marks it liked when the user's id is in
 * its claps list. It then fills the counts and streams the video from BASE_URL plus the post's
 * file path, with the token without "Bearer " as a query parameter. A clap tap from a logged-in
 * user on a post not yet liked sends one clap request. A reply with status 200 marks the post
 * liked, stores the returned claps list and redraws the icon and count. onPause pauses playback
 * and onRestart starts it again.
 */
package com.galmenia.activity;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galmenia.R;
import com.galmenia.databinding.ActivityVideoPlayerBinding;
import com.galmenia.utils.Connectivity;
import com.galmenia.utils.DialogUtils;
import com.galmenia.utils.Helper;
import com.galmenia.utils.PrefManager;
import com.galmenia.webservices.ApiClient;
import com.galmenia.webservices.ApiInterface;
import com.galmenia.webservices.ApiRequestUrl;
import com.galmenia.webservices.bean.PostBean;
import com.galmenia.webservices.response.ClapResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plays a video post full screen, with its clap and comment counts. The comment icon opens the
 * post's detail screen.
 */
public class VideoPlayerActivity extends AppCompatActivity implements View.OnClickListener {
    private ActivityVideoPlayerBinding binding;
    private PrefManager prefManager;
    /**
     * Both are read once in init; an empty authToken means a guest, which the clap handler turns
     * away with the login dialog.
     */
    private String authToken, userId;
    private PostBean postBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_player);
        init();
        getDataFromIntent();
        setListeners();
        // Without the extra nothing is shown or played, and the clap, comment and share taps all
        // do nothing.
        if (postBean != null) {
            setUi(postBean);
        }
    }

    private void init() {
        prefManager = PrefManager.getInstance(this);
        authToken = prefManager.getPreference("authToken", "");
        userId = prefManager.getPreference("userId", "");
    }

    private void getDataFromIntent() {
        if (getIntent() != null) {
            postBean = getIntent().getParcelableExtra("postData");
            // The liked state is derived from the claps list, as on the detail screens.
            if (postBean != null && postBean.getClaps() != null && postBean.getClaps().contains(userId)) {
                postBean.setLiked(true);
            }
        }
    }

    private void setListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.ivClaps.setOnClickListener(this);
        binding.ivComment.setOnClickListener(this);
        binding.ivShare.setOnClickListener(this);
    }

    private void setUi(PostBean postBean) {
        updateCountOfClap(postBean);
        if (postBean.getComments() != null) {
            // Formatting with "%s" turns the count into text; passing the bare int to setText
            // would make it look up a string resource by that id.
            binding.tvCommentCnt.setText(String.format("%s", postBean.getComments().size()));
        }
        // Same URL form as the detail screens: the token goes in the query without "Bearer ".
        setVideoPlayer(ApiRequestUrl.BASE_URL + postBean.getFilepath() + "?token=" + authToken.replace("Bearer ", ""));
    }

    private void setVideoPlayer(String filePath) {
        // The progress bar shows until the video is prepared.
        binding.exoProgress.setVisibility(View.VISIBLE);
        binding.tutVideo.setOnPreparedListener(mediaPlayer -> binding.exoProgress.setVisibility(View.GONE));
        binding.tutVideo.setVideoPath(filePath);
        binding.tutVideo.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_claps:
                // An empty token means no login, so a guest gets the login dialog and no request
                // goes out.
                if (authToken == null || authToken.length() <= 0) {
                    DialogUtils.showAlertDialogNonLogin(VideoPlayerActivity.this);
                    return;
                }
                // A clap is sent only while the post is not liked yet.
                if (postBean != null && postBean.get_id() != null && !postBean.isLiked()) {
                    updateClap(postBean.get_id());
                }
                break;

            case R.id.iv_comment:
                if (postBean != null && postBean.get_id() != null) {
                    // Only the post's id goes to the detail screen.
                    startActivity(new Intent(this, VideoDetailActivity.class).putExtra("postId", postBean.get_id()));
                }
                break;

            case R.id.iv_share:
                if (postBean != null && postBean.get_id() != null) {
                    Helper.sharePost(this, postBean.get_id(), postBean.getPostType());
                }
                break;
        }
    }

    private void updateClap(String postId) {
        if (Connectivity.isConnected(this)) {
            Dialog dialog = DialogUtils.getProgressDialog(this);
            if (dialog != null) {
                dialog.show();
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // The stored token is sent unchanged here, whereas the video URL strips "Bearer " from
            // it.
            apiInterface.apiClap(authToken, postId).enqueue(new Callback<ClapResponse>() {
                @Override
                public void onResponse(@NonNull Call<ClapResponse> call, @NonNull Response<ClapResponse> response) {
                    // Dismissing only while the dialog is still showing avoids dismissing one that
                    // is already gone.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (response.isSuccessful()) {
                        ClapResponse clapResponse = response.body();
                        if (clapResponse != null) {
                            // An HTTP success is not enough: the body's own status must be 200,
                            // otherwise the server's user message is shown.
                            if (clapResponse.getStatus() == 200) {
                                if (clapResponse.getData() != null) {
                                    // The post is marked liked even if the reply has no claps
                                    // list; the count then keeps its old value and only the icon
                                    // turns blue.
                                    postBean.setLiked(true);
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
                        // A 401 shows the session dialog instead of the generic snackbar.
                        if (response.code() == 401) {
                            DialogUtils.showAlertDialogForSession(VideoPlayerActivity.this);
                        } else {
                            Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ClapResponse> call, @NonNull Throwable t) {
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
     * The icon follows the liked flag and the number follows the claps list's size; with a null
     * list the count text is left as it was.
     */
    private void updateCountOfClap(PostBean postBean) {
        if (postBean.isLiked()) {
            binding.ivClaps.setImageResource(R.drawable.ic_blue_clap);
        } else {
            binding.ivClaps.setImageResource(R.drawable.ic_claps);
        }
        if (postBean.getClaps() != null) {
            binding.tvClaps.setText(String.format("%s", postBean.getClaps().size()));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The video pauses while another screen (the detail screen, the share sheet) is on top.
        if (binding.tutVideo.isPlaying()) {
            binding.tutVideo.pause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only after onStop, so coming back from the detail screen or the share
        // sheet resumes playback; a pause that never reached onStop does not pass through here.
        binding.tutVideo.start();
    }
}
