/*
 * Shows a recorded video from the "filePath" argument with a play/pause toggle, lets the user
 * enter a title, message, category and tags, and posts them with the file as a multipart upload.
 * onViewCreated wires the listeners, then init creates the token, category list and tag list that
 * the later steps read, so that order matters. Categories come from PrefManager when a non-empty
 * list is cached, otherwise from the category endpoint, which then caches them. The category row
 * opens a popup built from that list and records selectedCategoryId. Posting is gated by isValid
 * and stops playback first; on a 200 status it shows the server message, deletes the local file
 * and restarts MainActivity in a cleared task.
 */
package com.galmenia.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galmenia.R;
import com.galmenia.activity.AudioReadyActivity;
import com.galmenia.activity.MainActivity;
import com.galmenia.adapter.EnterTagAdapter;
import com.galmenia.databinding.FragmentUploadVideoBinding;
import com.galmenia.interfaces.EnterTagListener;
import com.galmenia.interfaces.OnDialogClickListener;
import com.galmenia.utils.Connectivity;
import com.galmenia.utils.DialogUtils;
import com.galmenia.utils.Helper;
import com.galmenia.utils.PrefManager;
import com.galmenia.utils.onBackPressed;
import com.galmenia.webservices.ApiClient;
import com.galmenia.webservices.ApiInterface;
import com.galmenia.webservices.bean.Category;
import com.galmenia.webservices.response.CommonResponse;
import com.galmenia.webservices.response.GetCategoryResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadVideoFragment extends Fragment implements View.OnClickListener, onBackPressed {

    /**
     * Set in onCreateView, and every view access below goes through it, so each method here
     * assumes the view has been created.
     */
    private FragmentUploadVideoBinding binding;
    private Context context;
    private PrefManager prefManager;
    private EnterTagAdapter enterTagAdapter;
    private List<Category> categories;
    private ListPopupWindow popupWindow;
    /**
     * Id of the category picked in the popup. It stays null until a pick, which isValid treats as
     * no category chosen; the upload sends it as the category id field.
     */
    private String selectedCategoryId;
    private String authToken;
    /**
     * Tracks whether popupWindow is open. It is cleared by an item click, by the popup's dismiss
     * listener and by the row toggle in onClick.
     */
    private boolean isPopUp;
    private FirebaseAnalytics mFirebaseAnalytics;
    private String filePath;
    /**
     * Follows the play button's icon rather than querying the VideoView. init sets it true because
     * setVideoPlayer starts playback at once.
     */
    private boolean isPlaying;
    /**
     * Length of the loaded video in whole seconds, set only once the player is prepared. It stays
     * 0 until then and is sent as the duration field.
     */
    private int duration;
    /**
     * The same list object is handed to EnterTagAdapter, so edits here and in the adapter's
     * callbacks change what it shows.
     */
    private List<String> tagsList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // One analytics event is logged each time the fragment attaches, tagged as a video post.
        Bundle bundle = new Bundle();
        bundle.putString("postrecord", "video");
        mFirebaseAnalytics.logEvent("post_record_video", bundle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_upload_video, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run before getCategoriesLocal and setTagAdapter, which read the prefManager,
        // categories and tagsList it creates.
        setListeners();
        init();
        getDataFromArguments();
        getCategoriesLocal();
        setTagAdapter();
    }

    private void getDataFromArguments() {
        // Without a filePath argument no player is set up and filePath stays null. isValid then
        // refuses to post, and the play button has nothing to rebuild from.
        if (getArguments() != null && getArguments().containsKey("filePath")) {
            filePath = getArguments().getString("filePath", "");
            setVideoPlayer(filePath);
        }
    }

    private void setVideoPlayer(String filePath) {
        File videoFile = new File(filePath);
        binding.videoView.setVideoURI(Uri.fromFile(videoFile));
        binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // getDuration is in milliseconds and integer division drops the remainder, so
                // 65,400 ms becomes 65.
                duration = binding.videoView.getDuration() / 1000; // Duration in seconds
                Log.e("duration", String.valueOf(duration));
            }
        });
        // Playback begins right away, matching the pause icon and isPlaying = true set in init.
        binding.videoView.start();
        binding.videoView.setOnCompletionListener(mediaPlayer -> {
            // Stopping here and clearing isPlaying puts the button back into its play state for
            // the next tap.
            binding.videoView.stopPlayback();
            isPlaying = false;
            binding.ivPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
        });
    }

    private void setTagAdapter() {
        // The callbacks edit tagsList directly and then refresh the whole adapter, since it holds
        // the same list.
        enterTagAdapter = new EnterTagAdapter(context, new EnterTagListener() {
            @Override
            public void onDeleteClick(int pos) {
                // pos must be a valid index into tagsList, or remove throws.
                tagsList.remove(pos);
                enterTagAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAddClick(int pos) {
                // A new empty field is appended only when the tag at pos has text, so an empty
                // field is never followed by another. The keyboard is hidden either way, which
                // needs context to be an Activity.
                if (tagsList.get(pos).length() > 0) {
                    Helper.hideKeyboard((Activity) context);
                    tagsList.add("");
                    enterTagAdapter.notifyDataSetChanged();
                } else {
                    Helper.hideKeyboard((Activity) context);
                }
            }
        }, tagsList);
        // Tags are laid out in one horizontally scrolling row.
        binding.rvTags.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.rvTags.setAdapter(enterTagAdapter);
    }

    private void setListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.cvPost.setOnClickListener(this);
        binding.rlCategory.setOnClickListener(this);
        binding.ivPlayBtn.setOnClickListener(this);
    }

    private void init() {
        prefManager = PrefManager.getInstance(context);
        isPlaying = true;
        binding.ivPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
        categories = new ArrayList<>();
        // An empty string is the fallback when no token is stored, and it is passed as is to both
        // endpoints.
        authToken = prefManager.getPreference("authToken", "");
        tagsList = new ArrayList<>();
        // One empty tag is seeded so the adapter starts with an input field.
        tagsList.add("");
    }

    private void getCategoriesLocal() {
        // A non-empty cached list is used without a request. Otherwise categories are fetched, and
        // they arrive asynchronously into the same list.
        if (prefManager.getCategoryList() != null && prefManager.getCategoryList().size() > 0) {
            categories.addAll(prefManager.getCategoryList());
        } else {
            getCategories();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                ((Activity) context).onBackPressed();
                break;

            case R.id.cv_post:
                // When validation passes, playback is paused and stopped before the upload. An
                // exception from the view is printed and the upload still proceeds.
                if (isValid()) {
                    try {
                        if (binding.videoView != null) {
                            if (binding.videoView.isPlaying()) {
                                binding.videoView.pause();
                            }

                            binding.videoView.stopPlayback();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    uploadPost();
                }
                break;
            case R.id.rl_category:
                // isPopUp makes the category row a toggle. The popup's dismiss listener also
                // resets it whenever the popup closes.
                if (isPopUp) {
                    popupWindow.dismiss();
                    isPopUp = false;
                } else {
                    setSpinnerForCategory();
                    isPopUp = true;
                }
                break;

            case R.id.iv_play_btn:
                // Pausing keeps the player's position, so the else branch can resume from it.
                if (isPlaying) {
                    binding.ivPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
                    isPlaying = false;
                    if (binding.videoView != null && binding.videoView.isPlaying()) {
                        binding.videoView.pause();
                    }
                } else {
                    binding.ivPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
                    isPlaying = true;
                    // A position above 0 means a player that can resume. Otherwise the player is
                    // rebuilt from filePath, which starts from the beginning.
                    if (binding.videoView != null && binding.videoView.getCurrentPosition() > 0) {
                        binding.videoView.start();
                    } else if (filePath != null) {
                        setVideoPlayer(filePath);
                    }
                }
                break;
        }
    }

    private void uploadPost() {
        // With no connection nothing is sent and no message is shown.
        if (Connectivity.isConnected(context)) {
            // Works on a copy so the adapter's list keeps its empty fields, and removeAll drops
            // every empty or null tag. Example: ["a", "", "b", ""] becomes ["a", "b"], sent as
            // "a,b".
            List<String> tempaTagList = new ArrayList<>(tagsList);
            tempaTagList.removeAll(Arrays.asList("", null));

            // The progress dialog may be null, so every use below is guarded.
            Dialog dialog = DialogUtils.getProgressDialog(context);
            if (dialog != null) {
                dialog.show();
            }
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

            File file = new File(filePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            RequestBody title = RequestBody.create(MediaType.parse("text/plain"), binding.etTitle.getText().toString().trim());
            RequestBody description = RequestBody.create(MediaType.parse("text/plain"), binding.etMessage.getText().toString().trim());
            // The category's display name is sent here as well as its id further down.
            RequestBody category = RequestBody.create(MediaType.parse("text/plain"), binding.tvCategory.getText().toString());
            // Concatenating with "" turns the whole-second duration into text, for example "65",
            // or "0" if the player never prepared.
            RequestBody requsetDuration = RequestBody.create(MediaType.parse("text/plain"), "" + duration);
            RequestBody requestType = RequestBody.create(MediaType.parse("text/plain"), "video");
            // isValid has already required selectedCategoryId to be non-null before this runs.
            RequestBody requestCategoryId = RequestBody.create(MediaType.parse("text/plain"), selectedCategoryId);
            RequestBody requestTagList;
            // With no tags left, an empty string is sent rather than leaving the field out.
            if (tempaTagList != null && tempaTagList.size() > 0) {
                requestTagList = RequestBody.create(MediaType.parse("text/plain"), TextUtils.join(",", tempaTagList));
            } else {
                requestTagList = RequestBody.create(MediaType.parse("text/plain"), "");
            }

            // The file goes under the form field "media", named after the local file.
            MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("media", file.getName(), requestFile);

            Call<CommonResponse> call = apiService.uploadPost(authToken, fileToUpload, title, description, category, requestTagList, requsetDuration, requestType, requestCategoryId);
            call.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                    // The dialog is dismissed first, so it closes whatever the outcome.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    try {
                        if (response.isSuccessful()) {
                            CommonResponse mCommonResponse = response.body();
                            if (mCommonResponse != null) {
                                // Success needs both an HTTP success code and a status of 200 in
                                // the body. A null body shows nothing at all.
                                if (mCommonResponse.getStatus() == 200) {
                                    DialogUtils.showAlertDialogWithSingleButton(context, mCommonResponse.getUserMessage(), new OnDialogClickListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            // The flags make MainActivity the only screen in a new
                                            // task, and the current activity is finished as well.
                                            startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                            ((Activity) context).finish();
                                        }
                                    });
                                    // The file is deleted as soon as the dialog is shown, before
                                    // the user taps its button.
                                    if (file != null && file.exists()) {
                                        file.delete();
                                    }
                                } else {
                                    Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                                }
                            }
                        } else if (response.code() == 401) {
                            // A 401 is handled by the shared session dialog instead of a snackbar.
                            DialogUtils.showAlertDialogForSession(context);
                        } else {
                            Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                        }
                    } catch (Exception e) {
                        // Any exception here, such as getString failing once the fragment is
                        // detached, is only printed.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                    try {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Network failures get the same generic message as a non-200 status.
                        Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public void setSpinnerForCategory() {
        // A new popup is built on each open, so it lists whatever categories have loaded by then.
        popupWindow = new ListPopupWindow(context);
        List<String> mList = new ArrayList<>();
        // Names are copied in the same order as categories, so a click position indexes both lists
        // alike.
        for (int i = 0; i < categories.size(); i++) {
            mList.add(categories.get(i).getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, mList);
        popupWindow.setAdapter(adapter);
        popupWindow.setAnchorView(binding.rlCategory);
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            // Stores the id for the upload and shows the name in the label, which isValid also
            // checks.
            selectedCategoryId = categories.get(position).get_id();
            binding.tvCategory.setText(mList.get(position));
            popupWindow.dismiss();
            isPopUp = false;
        });
        // Modal, so a tap outside only closes the popup, and the flag follows every close.
        popupWindow.setModal(true);
        popupWindow.setOnDismissListener(() -> isPopUp = false);
        popupWindow.show();
    }

    private void getCategories() {
        if (Connectivity.isConnected(context)) {
            // Same progress-dialog handling as in uploadPost: it may be null, and it is dismissed
            // on both outcomes.
            Dialog dialog = DialogUtils.getProgressDialog(context);
            if (dialog != null) {
                dialog.show();
            }
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<GetCategoryResponse> call = apiService.getCategory(authToken);
            call.enqueue(new Callback<GetCategoryResponse>() {
                @Override
                public void onResponse(@NonNull Call<GetCategoryResponse> call, @NonNull Response<GetCategoryResponse> response) {
                    // As in onFailure, this may run after the fragment is detached, so the whole
                    // block is guarded.
                    try {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (response.isSuccessful()) {
                            GetCategoryResponse categoryResponse = response.body();
                            if (categoryResponse != null) {
                                if (categoryResponse.getStatus() == 200) {
                                    if (categoryResponse.getData() != null && categoryResponse.getData().size() > 0) {
                                        // Only a non-empty list is cached, so an empty answer
                                        // leads to another request the next time this screen is
                                        // created.
                                        prefManager.saveCategories(categoryResponse.getData());
                                        // Appended to the list the popup reads; a popup opened
                                        // before this arrives shows no entries.
                                        categories.addAll(categoryResponse.getData());
                                    }
                                } else {
                                    // For a non-200 status the server's own message is shown.
                                    Helper.showSnackBar(binding.getRoot(), categoryResponse.getUserMessage());
                                }
                            }
                        } else if (response.code() == 401) {
                            DialogUtils.showAlertDialogForSession(context);
                        } else {
                            Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GetCategoryResponse> call, @NonNull Throwable t) {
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

    private boolean isValid() {
        // Checks run in order and stop at the first failure, so only one message is shown.
        if (filePath == null) {
            Helper.showSnackBar(binding.getRoot(), getString(R.string.please_record_audio_again));
            return false;
        }
        if (binding.etTitle.getText().toString().trim().isEmpty()) {
            clearFocus();
            binding.etTitle.requestFocus();
            Helper.showSnackBar(binding.getRoot(), getString(R.string.enter_title));
            return false;
        } else if (binding.tvCategory.getText() == null || binding.tvCategory.getText().toString().isEmpty() || selectedCategoryId == null) {
            clearFocus();
            Helper.showSnackBar(binding.getRoot(), getString(R.string.please_select_category));
            return false;
        }
        return true;
    }

    private void clearFocus() {
        // Both text fields lose focus before a message is shown, and the title check then
        // refocuses its own field.
        binding.etTitle.clearFocus();
        binding.etMessage.clearFocus();
    }

    public void backDialog() {
        // Asks for confirmation before leaving. The inflated layout supplies its own dismiss and
        // cancel buttons in place of the builder's.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialog_dismiss = inflater.inflate(R.layout.layout_sure_dismiss_dialog, null);
        builder.setView(dialog_dismiss);
        CardView cv_cancel = dialog_dismiss.findViewById(R.id.cv_cancel);

        // builder.show() returns the created dialog, which both buttons need, so their listeners
        // are attached after this call.
        AlertDialog dismissDialog = builder.show();
        dialog_dismiss.findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming closes the dialog and calls goBack on the host, which must be an
                // AudioReadyActivity or the cast throws.
                dismissDialog.dismiss();
                ((AudioReadyActivity) context).goBack();
            }
        });
        cv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling only closes the dialog and keeps the user on this screen.
                dismissDialog.cancel();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A back press routed through the onBackPressed interface shows the confirmation instead
        // of leaving directly.
        backDialog();
    }
}
