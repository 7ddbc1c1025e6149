/*
 * Shows one post fetched by the id in the launching intent: it plays the post's video in the
 * layout's video view, lists its comments and tags, and lets the user clap, comment, share, report
 * or open the author's profile. onCreate reads the stored token and user id, reads the intent,
 * wires the click listeners and then requests the post. Only when that request succeeds does setUi
 * fill the views, start the video and request more posts of the same category for a see-more
 * pager, whose items play audio through a MediaPlayer obtained from AppController and released in
 * onDestroy. Each network method follows one pattern: check connectivity, show a progress dialog,
 * enqueue a Retrofit call, dismiss the dialog, then turn status 200, other statuses, HTTP 401 and
 * transport failure into different UI reactions.
 */
package com.galmenia.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.galmenia.AppController;
import com.galmenia.R;
import com.galmenia.adapter.CommentListAdapter;
import com.galmenia.adapter.SeeMoreAdapter;
import com.galmenia.adapter.TagsAdapter;
import com.galmenia.databinding.ActivityVideoDetailBinding;
import com.galmenia.databinding.LayoutPostReportDialogBinding;
import com.galmenia.databinding.LayoutReportDialogBinding;
import com.galmenia.interfaces.RecyclerClicklisteners;
import com.galmenia.interfaces.Trendinglisteners;
import com.galmenia.utils.Connectivity;
import com.galmenia.utils.DialogUtils;
import com.galmenia.utils.Helper;
import com.galmenia.utils.PrefManager;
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
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A single onClick switch handles every view registered in setListeners, dispatching on the view
 * id. Most actions read postBean, so each of them first checks that the post has loaded.
 */
public class VideoDetailActivity extends AppCompatActivity implements View.OnClickListener, RecyclerClicklisteners {
    private ActivityVideoDetailBinding binding;
    private PrefManager prefManager;
    /**
     * Empty when nobody is logged in. Each handler that needs a login treats null or empty as a
     * guest and shows the login prompt. The value is passed unchanged as the first argument of
     * every API call, while URL builders strip a leading "Bearer " before appending it as a token
     * query parameter.
     */
    private String authToken;
    /**
     * Stays null until getPostDetail gets status 200 with a non-empty data list. Click handlers
     * that reach the post check it for null first.
     */
    private PostBean postBean;
    /**
     * Taken from the intent extra and used as the post id for the detail fetch, the comment post,
     * the comment delete, the comment report body and the CommentListActivity extra.
     */
    private String postId;
    /**
     * Replaced by each setCommentAdapter call. reportComment and deleteComment notify whichever
     * instance is current after they remove an item.
     */
    private CommentListAdapter commentListAdapter;
    private String userId;
    /**
     * The player comes from AppController, not a new instance. setAudioPlayer fetches it again if
     * the field is null, and onDestroy releases it.
     */
    private MediaPlayer mMediaPlayer = AppController.getInstance().getMediaPlayer();
    /**
     * Built in setUi. The play button reloads from it when the video view has no position to
     * resume from.
     */
    private String videoPath;
    private SeeMoreAdapter seeMoreAdapter;
    /**
     * Backing list of the see-more pager. getAllPost appends to it and setSeeMoreAdapter hands the
     * same list object to the adapter, so positions reported by pager callbacks index straight
     * into it.
     */
    private List<PostBean> allPosts;
    /**
     * Starts true because setUi starts playback right away. It tracks the play/pause icon: true
     * shows the pause icon and false shows the play icon.
     */
    private boolean isPlaying = true;
    private boolean isLiked = false;
    /**
     * When true, leaving through the back icon or the back key starts MainActivity before
     * finishing, so the user lands on the main screen and not outside the app.
     */
    private boolean isFromShare;
    /**
     * Recreated on every opening of the issue list. The toggle in postReportDialog dismisses
     * whichever instance was created last.
     */
    private ListPopupWindow popupWindow;
    /**
     * Binding of the comment report dialog opened most recently. isValidReport, clearFocus and
     * setSpinnerForIssues read this field, so they act on that dialog.
     */
    private LayoutPostReportDialogBinding dialogBinding;
    private boolean isPopUp;
    /**
     * Screen coordinates of the report icon, captured on each report click. reportDialog uses only
     * the y value.
     */
    private int x, y;


    /**
     * The order matters. init must set authToken and getDataFromArguments must set postId before
     * getPostDetail sends them. Listeners are set before the request finishes, which is why the
     * handlers tolerate a null postBean.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_detail);
        init();
        getDataFromArguments();
        setListeners();
        getPostDetail();
    }

    /**
     * An empty default for both preferences is what marks a guest later on.
     */
    private void init() {
        prefManager = PrefManager.getInstance(this);
        authToken = prefManager.getPreference("authToken", "");
        allPosts = new ArrayList<>();
        userId = prefManager.getPreference("userId", "");
    }

    /**
     * postId stays null if the extra is missing, and the request is then sent with a null id.
     * isFromShare defaults to false.
     */
    private void getDataFromArguments() {
        if (getIntent() != null) {
            postId = getIntent().getStringExtra("postId");
            isFromShare = getIntent().getBooleanExtra("isFromShare", false);
        }
    }

    private void setListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.ivReport.setOnClickListener(this);
        binding.ivShare.setOnClickListener(this);
        binding.ivPlayPause.setOnClickListener(this);
        binding.ivPostCmnt.setOnClickListener(this);
        binding.ivClaps.setOnClickListener(this);
        binding.tvViewMoreCmnt.setOnClickListener(this);
        binding.ivExtend.setOnClickListener(this);
        binding.ivUser.setOnClickListener(this);
        binding.tvUserName.setOnClickListener(this);
    }

    /**
     * More than five comments shows the view-more link. For example, six comments make it visible,
     * while five or fewer hide it. The count text is the full list size. The adapter is rebuilt on
     * every call, including after a new comment is posted.
     */
    private void setCommentAdapter(List<CommentsBean> comments) {
        if (comments != null && comments.size() > 5) {
            binding.tvViewMoreCmnt.setVisibility(View.VISIBLE);
        } else {
            binding.tvViewMoreCmnt.setVisibility(View.GONE);
        }
        if (comments != null) {
            binding.tvCommentCnt.setText(String.format("%s", comments.size()));
        }
        // The row callback receives the tapped position. The same list object given to the adapter
        // is passed to deleteComment and postReportDialog, which remove from it on success and
        // then notify the adapter. Guests are stopped with the login prompt before either path.
        commentListAdapter = new CommentListAdapter(this, position -> {
            if (authToken == null || authToken.length() <= 0) {
                DialogUtils.showAlertDialogNonLogin(VideoDetailActivity.this);
                return;
            }
            // Own comments get deleted, others get reported
            if (comments != null && comments.get(position).getUserId().get_id() != null && comments.get(position).getUserId().get_id().equalsIgnoreCase(prefManager.getPreference("userId", ""))) {
                deleteComment(position, comments);
            } else {
                // Bounds check so that a position outside the current list opens no report dialog.
                if (comments != null && comments.size() > position) {
                    postReportDialog(comments.get(position).get_id(), position, comments);
                }
            }
        }, true, false, comments);
        binding.rvCmntList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvCmntList.setAdapter(commentListAdapter);
    }

    /**
     * Tapping a tag opens ParticularTagActivity with isTag set to true and the tapped tag string
     * as tagName. The row is laid out horizontally.
     */
    private void setTagAdapter(List<String> tags) {
        TagsAdapter tagsAdapter = new TagsAdapter(this, position ->
                startActivity(new Intent(VideoDetailActivity.this, ParticularTagActivity.class).putExtra("isTag", true).putExtra("tagName", tags.get(position)))
        , tags);
        binding.rvTags.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvTags.setAdapter(tagsAdapter);
    }

    /**
     * Offline, only a snack bar is shown and no request is sent. HTTP 401 opens the
     * session-expired dialog. Other HTTP errors and transport failures show the generic error
     * message, and a non-200 status in the body shows the server's user message.
     */
    private void getPostDetail() {
        if (Connectivity.isConnected(this)) {
            Dialog dialog = DialogUtils.getProgressDialog(this);
            if (dialog != null) {
                dialog.show();
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            apiInterface.getPostDetail(authToken, postId).enqueue(new Callback<GetPostResponse>() {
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
                                    // Only the first element of the returned data list is used. An
                                    // empty list leaves the screen unfilled and postBean null.
                                    postBean = getPostResponse.getData().get(0);
                                    // The claps list is checked for the current user id string. A
                                    // match marks the post as liked, which makes the clap button
                                    // skip the request.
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
                        if (response.code() == 401) {
                            DialogUtils.showAlertDialogForSession(VideoDetailActivity.this);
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
     * Fills every view from the post, starts the video and finally triggers the see-more request.
     * The clap count and the comment count are written only when their lists are non-null, so a
     * null list leaves the layout's initial text.
     */
    private void setUi(PostBean postBean) {
        if (postBean.getClaps() != null) {
            binding.tvClaps.setText(String.format("%s", postBean.getClaps().size()));
        }
        if (postBean.getCategoryId() != null && postBean.getCategoryId().getName() != null) {
            binding.tvCategory.setText(postBean.getCategoryId().getName());
        }
        binding.tvSongName.setText(postBean.getTitle());
        binding.tvUserName.setText(postBean.getUserId().getUsername());
        if (postBean.getComments() != null) {
            if (postBean.getComments().size() > 5) {
                binding.tvViewMoreCmnt.setVisibility(View.VISIBLE);
            } else {
                binding.tvViewMoreCmnt.setVisibility(View.GONE);
            }
            binding.tvCommentCnt.setText(String.format("%s", postBean.getComments().size()));
        }
        // The creation time is shown as a relative difference, and the duration is formatted for
        // the end-time label.
        binding.tvDate.setText(Helper.getDifferenceBetweenTime(postBean.getCreatedAt()));
        binding.tvEndDuration.setText(Helper.formatPlayingDuration(postBean.getDuration()));
        binding.tvDescription.setText(postBean.getDescription());
        // This repeats the membership test from getPostDetail to choose the icon: blue when the
        // current user id is in the claps list, plain otherwise.
        if (postBean.getClaps() != null && postBean.getClaps().contains(prefManager.getPreference("userId", ""))) {
            binding.ivClaps.setImageResource(R.drawable.ic_blue_clap);
        } else {
            binding.ivClaps.setImageResource(R.drawable.ic_claps);
        }
        // The avatar beside the comment box is the logged-in user's stored profile image, not the
        // author's. A value containing "http" is loaded as is, and anything else is prefixed with
        // BASE_URL.
        String userImage = prefManager.getPreference("profileImage", "");
        if (userImage.length() > 0) {
            if (userImage.contains("http")) {
                Glide.with(this).load(userImage).apply(new RequestOptions().placeholder(R.drawable.profile_placeholder).dontAnimate()).into(binding.ivComntImg);
            } else {
                Glide.with(this).load(ApiRequestUrl.BASE_URL + userImage).apply(new RequestOptions().placeholder(R.drawable.profile_placeholder).dontAnimate()).into(binding.ivComntImg);
            }
        }
        if (postBean.getUserId() != null && postBean.getUserId().getAvatar() != null) {
            if (postBean.getUserId().getAvatar().contains("http")) {
                Glide.with(this).load(postBean.getUserId().getAvatar()).apply(new RequestOptions().placeholder(R.drawable.live_music).dontAnimate()).into(binding.ivUser);

            } else {
                // Relative author avatars get BASE_URL in front and the token without "Bearer " as
                // a query parameter. For example, a stored "Bearer abc" with avatar "u/1.png"
                // loads BASE_URL + "u/1.png?token=abc".
                Glide.with(this).load(ApiRequestUrl.BASE_URL + postBean.getUserId().getAvatar() + "?token=" + prefManager.getPreference("authToken", "").replace("Bearer ", "")).apply(new RequestOptions().placeholder(R.drawable.live_music).dontAnimate()).into(binding.ivUser);
            }
        }
        // The comment adapter is built only for at least one comment. With none, the list keeps no
        // adapter and the count text reads 0 from the earlier step.
        if (postBean.getComments() != null && postBean.getComments().size() > 0) {
            setCommentAdapter(postBean.getComments());
        }
        if (postBean.getTags() != null && postBean.getTags().size() > 0) {
            setTagAdapter(postBean.getTags());
        }
        // The video URL is built the same way as the relative avatar: BASE_URL, the file path,
        // then the bare token as a query parameter.
        videoPath = ApiRequestUrl.BASE_URL + postBean.getFilepath() + "?token=" + prefManager.getPreference("authToken", "").replace("Bearer ", "");
        setVideoPlayer(videoPath);
        // The icon is set to pause because setVideoPlayer has just started playback, which matches
        // isPlaying still being true.
        binding.ivPlayPause.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
        // The see-more request runs only when the category id is known. The category name is
        // passed along so that posts without one can borrow it.
        if (postBean.getCategoryId() != null && postBean.getCategoryId().get_id() != null) {
            getAllPost(postBean.getCategoryId().get_id(), postBean.getCategoryId().getName(), prefManager.getPreference("userId", ""));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // A screen opened from a share link starts MainActivity before finishing.
                // Otherwise it just finishes and returns to whatever screen lies below.
                if (isFromShare) {
                    startActivity(new Intent(VideoDetailActivity.this, MainActivity.class));
                    finish();
                } else {
                    finish();
                }
                break;

            case R.id.iv_report:
                // The report popup opens only after the post has loaded. The icon's on-screen
                // position is read at tap time so the popup appears level with it.
                if (postBean != null && postBean.get_id() != null) {
                    int[] location = new int[2];
                    binding.ivReport.getLocationOnScreen(location);
                    x = location[0];
                    y = location[1];
                    Log.e("X Y", x + ":" + y);
                    reportDialog(x, y);
                }
                break;

            case R.id.iv_share:
                if (postBean != null && postBean.get_id() != null)
                    Helper.sharePost(this, postBean.get_id(), postBean.getPostType());
                break;

            // Pausing flips the icon and flag, then pauses only if the video is actually playing.
            // Resuming continues from the current position if it is above zero. At zero, which is
            // what happens after completion or onPause has stopped playback, the video is loaded
            // again from videoPath and starts from the beginning.
            case R.id.iv_play_pause:
                if (isPlaying) {
                    binding.ivPlayPause.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
                    isPlaying = false;
                    if (binding.videoView != null && binding.videoView.isPlaying())
                        binding.videoView.pause();
                } else {
                    binding.ivPlayPause.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
                    isPlaying = true;
                    if (binding.videoView != null && binding.videoView.getCurrentPosition() > 0)
                        binding.videoView.start();
                    else {
                        if (videoPath != null)
                            setVideoPlayer(videoPath);
                    }
                }
                break;

            case R.id.iv_post_cmnt:
                // Emptiness is checked on the trimmed text, but the untrimmed text is what
                // updateComment sends.
                if (binding.etCmnt.getText().toString().trim().isEmpty()) {
                    binding.etCmnt.requestFocus();
                    Helper.showSnackBar(binding.getRoot(), getString(R.string.please_enter_any_comment));
                } else {
                    if (authToken == null || authToken.length() <= 0) {
                        DialogUtils.showAlertDialogNonLogin(VideoDetailActivity.this);
                        return;
                    }
                    // The intent's postId is used here, not postBean's id. The comment field is
                    // cleared only once the server has taken the comment.
                    updateComment(postId, binding.etCmnt.getText().toString());
                }
                break;

            // Guests get the login prompt. A post already liked sends nothing, so this button
            // cannot remove a clap.
            case R.id.iv_claps:
                if (authToken == null || authToken.length() <= 0) {
                    DialogUtils.showAlertDialogNonLogin(VideoDetailActivity.this);
                    return;
                }
                if (postBean != null && postBean.get_id() != null) {
                    if (!postBean.isLiked()) {
                        updateClap(postBean.get_id());
                    }
                }
                break;

            // Opens CommentListActivity with the post's whole comment list as a parcelable list
            // extra and the intent's postId. The slide transition is requested before the activity
            // starts.
            case R.id.tv_view_more_cmnt:
                if (authToken == null || authToken.length() <= 0) {
                    DialogUtils.showAlertDialogNonLogin(VideoDetailActivity.this);
                    return;
                }
                if (postBean != null) {
                    if (postBean.getComments() != null) {
                        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                        startActivity(new Intent(this, CommentListActivity.class).putParcelableArrayListExtra("commentData", (ArrayList<? extends Parcelable>) postBean.getComments()).putExtra("postId", postId));
                    }
                }
                break;

            case R.id.iv_extend:
                // The full post bean goes to the full-screen player as the postData extra.
                startActivity(new Intent(this, VideoPlayerActivity.class).putExtra("postData", postBean));
                break;

            case R.id.iv_user:
                openProfile();
                break;

            case R.id.tv_user_name:
                openProfile();
                break;


        }
    }

    private void openProfile() {
        // The author's own id opens the profile screen in self mode. Any other id is passed as
        // userId. Nothing happens if the post has not loaded or the author id is missing.
        if (postBean != null && postBean.getUserId() != null && postBean.getUserId().get_id() != null) {
            if (postBean.getUserId().get_id().equalsIgnoreCase(prefManager.getPreference("userId", ""))) {
                Intent intent = new Intent(this, MyProfileActivity.class);
                intent.putExtra("isMyProfile", true);
                startActivity(intent);
            } else {
                Intent intent1 = new Intent(this, MyProfileActivity.class);
                intent1.putExtra("isMyProfile", false);
                intent1.putExtra("userId", postBean.getUserId().get_id());
                startActivity(intent1);
            }
        }
    }

    /**
     * The completion listener stops playback, so the video view reports position 0 and the next
     * play tap takes the reload branch in onClick. It also resets the flag and the icon so the two
     * stay in step.
     */
    private void setVideoPlayer(String filePath) {
        binding.videoView.setVideoPath(filePath);
        binding.videoView.start();
        binding.videoView.setOnCompletionListener(mediaPlayer -> {
            binding.videoView.stopPlayback();
            isPlaying = false;
            binding.ivPlayPause.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
        });
    }

    /**
     * Sends the clap for the shown post. When offline, nothing at all happens because there is no
     * else branch. On status 200 with data, the local liked flag is flipped instead of being read
     * from the response, and the claps list is replaced by the server's. For example, [a, b]
     * becomes [a, b, me] and the count shows 3.
     */
    private void updateClap(String postId) {
        if (Connectivity.isConnected(this)) {
            Dialog dialog = DialogUtils.getProgressDialog(this);
            if (dialog != null) {
                dialog.show();
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            apiInterface.apiClap(authToken, postId).enqueue(new Callback<ClapResponse>() {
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
                                    if (postBean.isLiked()) {
                                        postBean.setLiked(false);
                                    } else {
                                        postBean.setLiked(true);
                                    }
                                    // If the server sends no claps list, the old one stays and the
                                    // count does not change, even though the liked flag has
                                    // already flipped.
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
                            DialogUtils.showAlertDialogForSession(VideoDetailActivity.this);
                        } else {
                            Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ClapResponse> call, @NonNull Throwable t) {
                    // Any exception while dismissing or showing the snack bar is only printed.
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
     * Applies postBean's liked flag and claps count to the clap icon and the count text. It is
     * called only after a successful clap response.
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


    /**
     * Posts the comment as a JSON object with a single "text" property. When offline, nothing
     * happens. On status 200 the input is cleared, and if the response carries the full comment
     * list, it is stored on postBean and shown through a freshly built adapter.
     */
    private void updateComment(String postId, String comment) {
        if (Connectivity.isConnected(this)) {
            Dialog dialog = DialogUtils.getProgressDialog(this);
            if (dialog != null) {
                dialog.show();
            }

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("text", comment);
            apiInterface.apiComment(authToken, postId, jsonObject).enqueue(new Callback<CommentResponse>() {
                @Override
                public void onResponse(@NonNull Call<CommentResponse> call, @NonNull Response<CommentResponse> response) {
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    if (response.isSuccessful()) {
                        CommentResponse commentResponse = response.body();
                        if (commentResponse != null) {
                            if (commentResponse.getStatus() == 200) {
                                binding.etCmnt.setText(null);
                                if (commentResponse.getData() != null) {
                                    if (commentResponse.getData().getComments() != null) {
                                        // postBean is null when the post itself never loaded.
                                        if (postBean != null)
                                            postBean.setComments(commentResponse.getData().getComments());
                                        // The returned list is reversed in place before it is
                                        // shown. For example, a server order of [c1, c2, c3] is
                                        // displayed as [c3, c2, c1].
                                        Collections.reverse(commentResponse.getData().getComments());
                                        setCommentAdapter(commentResponse.getData().getComments());
                                    }
                                }
                            } else {
                                Helper.showSnackBar(binding.getRoot(), commentResponse.getUserMessage());
                            }
                        }
                    } else {
                        if (response.code() == 401) {
                            DialogUtils.showAlertDialogForSession(VideoDetailActivity.this);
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

    /**
     * Uses the same rule as the back icon. MainActivity is started only when the screen was opened
     * from a share link.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isFromShare) {
            startActivity(new Intent(VideoDetailActivity.this, MainActivity.class));
            finish();
        } else {
            finish();
        }
    }

    /**
     * Builds a small untitled dialog with one report card, which the user can cancel by tapping
     * outside. The local name binding hides the activity's binding field inside this method, so
     * binding.cvReport refers to the dialog layout.
     */
    public void reportDialog(int x, int y) {
        LayoutReportDialogBinding binding = DataBindingUtil.bind(LayoutInflater.from(this).inflate(R.layout.layout_report_dialog, null));
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(binding.getRoot());
        binding.cvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (postBean != null && postBean.get_id() != null) {
                    // The author of the post cannot report it and gets an alert instead. Any other
                    // user goes on to the shared post report dialog in Helper.
                    if (postBean.getUserId() != null && postBean.getUserId().get_id() != null && postBean.getUserId().get_id().equalsIgnoreCase(userId)) {
                        DialogUtils.showAlertDialogWithSingleButton(VideoDetailActivity.this, getString(R.string.can_not_report), null);
                    } else {
                        Helper.postReportDialog(VideoDetailActivity.this, postBean.get_id());
                    }
                }
            }
        });
        if (dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // x is a fixed margin. With END gravity it is measured from the right edge, which is
            // used for the "en" language code. For any other code START gravity is used, so x is
            // measured from the left edge. y is the icon's screen y, measured from the top.
            params.x = (int) getResources().getDimension(R.dimen._20sdp);
            params.y = y;
            if (prefManager.getPreference("languageCode", "en").equalsIgnoreCase("en"))
                params.gravity = Gravity.END | Gravity.TOP;
            else
                params.gravity = Gravity.START | Gravity.TOP;

            window.setAttributes(params);
        }

        dialog.show();
    }

    /**
     * Opens a full-screen dialog for reporting one comment, which cannot be dismissed by tapping
     * outside. Its binding is stored in dialogBinding so that the validation and popup helpers
     * reach the same views. commentId, position and the list are captured here and used unchanged
     * when the report is sent.
     */
    private void postReportDialog(String commentId, int position, List<CommentsBean> commentsBeans) {
        dialogBinding = DataBindingUtil.bind(LayoutInflater.from(this).inflate(R.layout.layout_post_report_dialog, null));
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCancelable(false);
        dialogBinding.rlSelectIssue.setOnClickListener(view -> {

            // isPopUp toggles the issue list. Choosing an item or closing the list by a tap
            // outside also sets it to false, so the next tap opens the list again.
            if (isPopUp) {
                popupWindow.dismiss();
                isPopUp = false;

            } else {
                setSpinnerForIssues();
                isPopUp = true;

            }
        });
        // On a valid form, the dialog closes first and then the request is sent with the selected
        // issue text and the trimmed comment.
        dialogBinding.cvSend.setOnClickListener(v -> {
            if (isValidReport(this)) {
                dialog.dismiss();
                reportComment(commentId, dialogBinding.tvIssue.getText().toString(), dialogBinding.etComment.getText().toString().trim(), position, commentsBeans);
            }
        });
        dialogBinding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        // The size and gravity attributes are applied after show(), which lets the window fill the
        // screen over a semi-transparent background.
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawableResource(R.color.seme_transparent);
    }

    /**
     * Checks the issue first and then the comment. The first empty field gets the focus and a
     * snack bar, and false is returned. The activity parameter is used only to look up the message
     * strings.
     */
    public boolean isValidReport(Activity activity) {
        if (dialogBinding.tvIssue.getText().toString().trim().isEmpty()) {
            clearFocus();
            dialogBinding.tvIssue.requestFocus();
            Helper.showSnackBar(dialogBinding.getRoot(), activity.getString(R.string.please_select_any_issue));
            return false;
        } else if (dialogBinding.etComment.getText().toString().trim().isEmpty()) {
            clearFocus();
            dialogBinding.etComment.requestFocus();
            Helper.showSnackBar(dialogBinding.getRoot(), activity.getString(R.string.please_enter_any_comment));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Removes focus from both inputs so the following requestFocus moves it to the one field that
     * failed.
     */
    public void clearFocus() {
        dialogBinding.rlSelectIssue.clearFocus();
        dialogBinding.etComment.clearFocus();
    }

    /**
     * Each call creates a new popup listing Helper.getIssueList, anchored under the select-issue
     * row. The chosen item is copied into tvIssue, which is the text that isValidReport checks and
     * reportComment sends.
     */
    public void setSpinnerForIssues() {
        popupWindow = new ListPopupWindow(this);

        final List<String> itemList = Helper.getIssueList();
        ArrayAdapter<String> checkedSpinnerAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, itemList);


        popupWindow.setAdapter(checkedSpinnerAdapter);
        popupWindow.setAnchorView(dialogBinding.rlSelectIssue);
        // Modal, so a tap outside only closes the popup, and the flag follows every close.
        popupWindow.setModal(true);
        popupWindow.setOnDismissListener(() -> isPopUp = false);

        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            dialogBinding.tvIssue.setText(itemList.get(position));
            popupWindow.dismiss();
            isPopUp = false;

        });

        popupWindow.show();

    }

    /**
     * Reports a comment. The comment id is the path argument, and the body carries the issue, the
     * user's comment and the activity's postId. When offline, a snack bar is shown instead. The
     * success message is shown before the local list is changed.
     */
    private void reportComment(String commentId, String issue, String comment, int position, List<CommentsBean> commentsBeans) {
        if (Connectivity.isConnected(this)) {
            Dialog dialog = DialogUtils.getProgressDialog(this);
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
                    // The dialog is dismissed without the isShowing check used by the other calls.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Exceptions from handling the response are caught and printed, so a failed UI
                    // update leaves the list as it was.
                    try {
                        if (response.isSuccessful()) {
                            CommonResponse commonResponse = response.body();
                            if (commonResponse != null) {
                                if (commonResponse.getStatus() == 200) {
                                    Helper.showSnackBar(binding.getRoot(), commonResponse.getUserMessage());
                                    // The comment is removed by the position captured when the
                                    // dialog opened, and the adapter is then refreshed. The
                                    // comment count text follows the shortened list, as after a
                                    // delete.
                                    if (commentsBeans != null && commentsBeans.size() > position) {
                                        commentsBeans.remove(position);
                                        binding.tvCommentCnt.setText(String.format("%s", commentsBeans.size()));
                                    }
                                    if (commentListAdapter != null) {
                                        commentListAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    Helper.showSnackBar(binding.getRoot(), commonResponse.getUserMessage());
                                }
                            }
                        } else {
                            if (response.code() == 401) {
                                DialogUtils.showAlertDialogForSession(VideoDetailActivity.this);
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
     * The comment id is read from the list when the request is built, and postId goes as the path
     * argument. When offline, a snack bar is shown instead.
     */
    private void deleteComment(int position, List<CommentsBean> commentsBeans) {
        if (Connectivity.isConnected(this)) {
            Dialog dialog = DialogUtils.getProgressDialog(this);
            if (dialog != null) {
                dialog.show();
            }

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("commentId", commentsBeans.get(position).get_id());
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
                                    // On success, the item at the captured position is removed,
                                    // the adapter is notified and the count updated. If the list
                                    // has meanwhile become too short, nothing changes and no
                                    // message is shown.
                                    if (commentsBeans != null && commentsBeans.size() > position) {
                                        commentsBeans.remove(position);
                                        if (commentListAdapter != null) {
                                            commentListAdapter.notifyDataSetChanged();
                                        }
                                        binding.tvCommentCnt.setText(String.format("%s", commentsBeans.size()));
                                        Helper.showSnackBar(binding.getRoot(), commonResponse.getUserMessage());
                                    }
                                } else {
                                    Helper.showSnackBar(binding.getRoot(), commonResponse.getUserMessage());
                                }
                            }
                        } else {
                            if (response.code() == 401) {
                                DialogUtils.showAlertDialogForSession(VideoDetailActivity.this);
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
     * Opens ParticularTagActivity without any extras. The tag rows use their own lambda in
     * setTagAdapter.
     */
    @Override
    public void onRecyclerItemClick(int position) {
        startActivity(new Intent(this, ParticularTagActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped, not paused, so coming back and tapping play restarts the video from
        // the beginning; the flag follows the icon so that tap plays.
        if (binding.videoView.isPlaying()) {
            binding.ivPlayPause.setImageResource(R.drawable.ic_play);
            isPlaying = false;
            binding.videoView.stopPlayback();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A see-more track does not outlive the screen: the shared player is released, so it holds
        // no listener of this screen, and AppController builds a new one for the next screen.
        try {
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer = null;
                AppController.getInstance().clearMediaPlayer();
                // The pager's play state is reset only when there was a player to release.
                if (seeMoreAdapter != null) {
                    seeMoreAdapter.resetData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks apiSearch for posts of the current category. When offline, nothing happens. The results
     * are appended to allPosts, so a repeat call would add posts on top of the earlier ones, and
     * the pager adapter is then rebuilt.
     */
    private void getAllPost(String categoryId, String categoryName, String userId) {
        if (Connectivity.isConnected(this)) {
            Dialog dialog = DialogUtils.getProgressDialog(this);
            if (dialog != null) {
                dialog.show();
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            apiInterface.apiSearch(authToken, "", categoryId, "", 0, 10).enqueue(new Callback<SearchResponse>() {
                @Override
                public void onResponse(@NonNull Call<SearchResponse> call, @NonNull Response<SearchResponse> response) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (response.isSuccessful()) {
                        SearchResponse searchResponse = response.body();
                        if (searchResponse != null) {
                            if (searchResponse.getStatus() == 200) {
                                if (searchResponse.getData() != null && searchResponse.getData().getPosts() != null && searchResponse.getData().getPosts().size() > 0) {
                                    List<PostBean> postBeans = searchResponse.getData().getPosts();
                                    for (int i = 0; i < postBeans.size(); i++) {
                                        // A post with no category name gets a new Category
                                        // carrying the current post's category name. For example,
                                        // a result with a null category shows the shown post's
                                        // category name in the pager.
                                        if (postBeans.get(i).getCategory() == null || postBeans.get(i).getCategory().getName() == null) {
                                            Category category = new Category();
                                            category.setName(categoryName);
                                            postBeans.get(i).setCategory(category);
                                        }
                                        // Posts whose claps contain the user id are marked liked,
                                        // which makes onClapClick skip them.
                                        if (postBeans.get(i).getClaps() != null && postBeans.get(i).getClaps().contains(userId)) {
                                            postBeans.get(i).setLiked(true);
                                        }
                                        allPosts.add(postBeans.get(i));
                                    }
                                    setSeeMoreAdapter();
                                }
                            } else {
                                Helper.showSnackBar(binding.getRoot(), searchResponse.getUserMessage());
                            }
                        }
                    } else {
                        if (response.code() == 401) {
                            DialogUtils.showAlertDialogForSession(VideoDetailActivity.this);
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

    /**
     * Builds a pager adapter over allPosts. Each callback looks up allPosts by the position it
     * receives.
     */
    private void setSeeMoreAdapter() {
        seeMoreAdapter = new SeeMoreAdapter(this, new Trendinglisteners() {
            @Override
            public void onItemClick(int position, boolean isVideo) {
                // Video posts open the full-screen player with the whole bean, and any other post
                // opens MusicDetailActivity by id.
                if (isVideo)
                    startActivity(new Intent(VideoDetailActivity.this, VideoPlayerActivity.class).putExtra("postData", allPosts.get(position)));
                else
                    startActivity(new Intent(VideoDetailActivity.this, MusicDetailActivity.class).putExtra("postId", allPosts.get(position).get_id()));
            }

            @Override
            public void onClapClick(int position) {
                // Only posts not yet liked send a clap, as with the main clap button.
                if (!allPosts.get(position).isLiked())
                    updateClap(allPosts.get(position).get_id(), position);
            }

            // status: 2 = start new track, 0 = pause, 1 = resume
            @Override
            public void onPlayClick(int position, int status) {
                if (status == 2) {
                    // Status 2 always loads the tapped post's file into the shared player,
                    // dropping whatever it was playing.
                    setAudioPlayer(ApiRequestUrl.BASE_URL + allPosts.get(position).getFilepath() + "?token=" + prefManager.getPreference("authToken", "").replace("Bearer ", ""), true);
                } else {
                    if (status == 0) {
                        try {
                            // Pause is applied only while playing. Otherwise the player is reset,
                            // which clears its data source.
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
                    } else if (status == 1) {
                        try {
                            // Position 0 means nothing has played yet or the completion listener
                            // has reset the player, so the track is loaded again. Any other
                            // position resumes where it paused.
                            if (mMediaPlayer != null && mMediaPlayer.getCurrentPosition() == 0) {
                                setAudioPlayer(ApiRequestUrl.BASE_URL + allPosts.get(position).getFilepath() + "?token=" + prefManager.getPreference("authToken", "").replace("Bearer ", ""), true);
                            } else {
                                if (mMediaPlayer != null)
                                    mMediaPlayer.start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onShare(int position) {
                Helper.sharePost(VideoDetailActivity.this, allPosts.get(position).get_id(), allPosts.get(position).getPostType());
            }

            @Override
            public void onReport(int position) {
                // The author check here uses getUser(), not getUserId() as for the main post. The
                // author of a pager post gets the cannot-report alert.
                if (allPosts.get(position).getUser() != null && allPosts.get(position).getUser().get_id() != null && allPosts.get(position).getUser().get_id().equalsIgnoreCase(userId)) {
                    DialogUtils.showAlertDialogWithSingleButton(VideoDetailActivity.this, getString(R.string.can_not_report), null);
                } else {
                    Helper.postReportDialog(VideoDetailActivity.this, allPosts.get(position).get_id());

                }
            }
        }, allPosts);
        binding.viewPager.setAdapter(seeMoreAdapter);

    }

    /**
     * Does the same as the single-post clap, but applies the flipped liked flag and the server's
     * claps list to the pager post at the given position, then refreshes the whole pager adapter.
     * The position is the one captured at tap time.
     */
    private void updateClap(String postId, int position) {
        if (Connectivity.isConnected(this)) {
            Dialog dialog = DialogUtils.getProgressDialog(this);
            if (dialog != null) {
                dialog.show();
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            apiInterface.apiClap(authToken, postId).enqueue(new Callback<ClapResponse>() {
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
                                    seeMoreAdapter.notifyDataSetChanged();
                                }
                            } else {
                                Helper.showSnackBar(binding.getRoot(), clapResponse.getUserMessage());
                            }
                        }
                    } else {
                        if (response.code() == 401) {
                            DialogUtils.showAlertDialogForSession(VideoDetailActivity.this);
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
     * reset returns a reused player to its idle state so that setDataSource is allowed. The
     * prepared listener starts playback, so this method returns before any buffering is done.
     */
    public void setAudioPlayer(String url, boolean isFromList) {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
            } else {
                mMediaPlayer = AppController.getInstance().getMediaPlayer();
            }
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.setOnPreparedListener(MediaPlayer::start);
            // After playback finishes, a track from the list resets the pager's play state. Any
            // other track restores this screen's play icon. The player is then reset, so its
            // position reads 0 again for the next resume.
            mMediaPlayer.setOnCompletionListener(mediaPlayer -> {
                if (isFromList) {
                    if (seeMoreAdapter != null) {
                        seeMoreAdapter.resetData();
                    }
                } else {
                    isPlaying = false;
                    binding.ivPlayPause.setImageResource(R.drawable.ic_play);
                }
                mediaPlayer.reset();
            });
            mMediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | SecurityException | IllegalStateException e) {
            e.printStackTrace();
        }

    }
}
