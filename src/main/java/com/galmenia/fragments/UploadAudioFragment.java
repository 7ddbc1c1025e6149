/*
 * Lets the user review a recorded audio clip, give it a title, description, category and tags, and
 * upload it as a multipart post. onViewCreated wires the click handlers, reads the file path from
 * the arguments, starts playback with a bar visualiser bound to the player's audio session, loads
 * categories from preferences or the server, and starts a one-second timer that shows the play
 * position. Posting validates the input, pauses playback, sends the file and text fields with
 * Retrofit, and on success deletes the local recording and offers a share dialog. That dialog can
 * render a JPEG with the title and user name and hand it to a share chooser. onPause cancels the
 * timer and releases the player, and both the back icon and the back key ask for confirmation
 * before leaving.
 */
package com.galmenia.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galmenia.AppController;
import com.galmenia.R;
import com.galmenia.activity.AudioReadyActivity;
import com.galmenia.activity.MainActivity;
import com.galmenia.adapter.EnterTagAdapter;
import com.galmenia.databinding.FragmentUploadAudioBinding;
import com.galmenia.databinding.LayoutShareDialogBinding;
import com.galmenia.interfaces.EnterTagListener;
import com.galmenia.interfaces.OnDialogClickListener;
import com.galmenia.utils.Connectivity;
import com.galmenia.utils.DialogUtils;
import com.galmenia.utils.Helper;
import com.galmenia.utils.PrefManager;
import com.galmenia.utils.onBackPressed;
import com.galmenia.visualizer.LineBarVisualizer;
import com.galmenia.webservices.ApiClient;
import com.galmenia.webservices.ApiInterface;
import com.galmenia.webservices.bean.Category;
import com.galmenia.webservices.response.CommonResponse;
import com.galmenia.webservices.response.GetCategoryResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadAudioFragment extends Fragment implements View.OnClickListener, onBackPressed {

    /**
     * Kept from onAttach and cast to Activity in several places, so the host must be an Activity;
     * backDialog further needs an AudioReadyActivity.
     */
    private Context context;
    private PrefManager prefManager;
    /**
     * Null whenever no live player exists: before a path is loaded, after playback completes and
     * after onPause. The play button rebuilds it from filePath when it is null.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Length of the clip in whole seconds, set each time setAudioPlayer creates a player and sent
     * with the upload.
     */
    private int duration;
    private String authToken;
    /**
     * Stays null until a popup row is picked; isValid refuses to post while it is null.
     */
    private String selectedCategoryId;
    /**
     * Row i of the category popup is built from element i here, so a click position maps straight
     * back to the matching category id.
     */
    private List<Category> categories;
    /**
     * True while the category popup is open.
     */
    private boolean isPopUp;
    /**
     * Mirrors the play/pause icon. It starts true because playback begins as soon as the path is
     * read.
     */
    private boolean isPlaying;
    private EnterTagAdapter enterTagAdapter;
    /**
     * Tag texts shown by the tag adapter. It is seeded with one empty entry so an input slot is
     * visible, and empty entries are stripped before upload.
     */
    private List<String> tagsList;
    private FragmentUploadAudioBinding binding;
    private ListPopupWindow popupWindow;
    private Timer timer;
    /**
     * Path of the recording, taken from the "filePath" argument. While it is null, isValid blocks
     * posting.
     */
    private String filePath;
    /**
     * MIME type given to the share intent for the generated JPEG.
     */
    String type = "image/*";
    /**
     * Fixed location of the share image on external storage. generateSharableImage overwrites it
     * and deleteGeneratedImage removes it.
     */
    String shareable_img = Environment.getExternalStorageDirectory() + "/ImageAfterAddingText.jpg";
    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    public void onAttach(Context context) {
        // Each attach also logs a "post_record_audio" analytics event with the "postrecord"
        // parameter set to "audio".
        super.onAttach(context);
        this.context = context;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("postrecord", "audio");
        mFirebaseAnalytics.logEvent("post_record_audio", bundle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_upload_audio, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters. init must run before getDataFromArguments and getCategoriesLocal,
        // which read the flags, binding colour and prefManager it sets. setTagAdapter needs the
        // tagsList that init creates.
        setListeners();
        init();
        getDataFromArguments();

        getCategoriesLocal();
        setTagAdapter();

        //timer
        setTimer(binding.tvDuration, context);
    }

    private void setListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.cvPost.setOnClickListener(this);
        binding.rlCategory.setOnClickListener(this);
        binding.ivPlayBtn.setOnClickListener(this);
    }

    private void getDataFromArguments() {
        // Without a "filePath" argument no player is created and the screen stays silent; isValid
        // later shows the re-record message.
        if (getArguments() != null && getArguments().containsKey("filePath")) {
            filePath = getArguments().getString("filePath");
            if (filePath != null)
                setAudioPlayer(filePath);
        }
    }


    public void setAudioPlayer(String audioPath) {
        // Logs the incoming path at error level for tracing.
        Log.e("selected position serv", audioPath);

        File audioFile = new File(audioPath);
        try {

            // create() returns the player already prepared, so it is started here.
            mMediaPlayer = MediaPlayer.create(context, Uri.fromFile(audioFile));

            mMediaPlayer.start();
            // Duration is kept in whole seconds, and integer division truncates: 125900 ms
            // becomes 125. uploadPost sends it.
            duration = mMediaPlayer.getDuration() / 1000;
            // The visualiser is bound after start using the new player's audio session id.
            addVisualiser(binding.ivWave);

            // When playback ends, the player is released and the field is nulled so the next play
            // tap rebuilds it from filePath. The icon and isPlaying are reset to the stopped
            // state.
            mMediaPlayer.setOnCompletionListener(mediaPlayer -> {

                binding.ivPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
                isPlaying = false;
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mMediaPlayer = null;
            });


        } catch (IllegalArgumentException e1) {
            // These exceptions are only printed, so mMediaPlayer and duration may keep their
            // previous values.
            e1.printStackTrace();
        } catch (SecurityException e1) {
            e1.printStackTrace();
        } catch (IllegalStateException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Shows a custom confirmation dialog. "Dismiss" closes it and asks the host AudioReadyActivity
     * to go back, while "cancel" only closes it.
     */
    public void backDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.layout_sure_dismiss_dialog, null);
        dialogBuilder.setView(dialogView);

        CardView cancelView = dialogView.findViewById(R.id.cv_cancel);

        // show() returns the dialog that both buttons need, so their listeners are set afterwards.
        final AlertDialog ad = dialogBuilder.show();
        dialogView.findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                ((AudioReadyActivity) context).goBack();
            }
        });


        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.cancel();
            }
        });
    }


    /**
     * Puts the screen in its playing state before playback actually starts. The auth token
     * defaults to an empty string when none is stored.
     */
    private void init() {
        prefManager = PrefManager.getInstance(context);
        isPlaying = true;
        categories = new ArrayList<>();
        binding.ivPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
        authToken = prefManager.getPreference("authToken", "");
        binding.ivWave.setColor(ContextCompat.getColor(context, R.color.yellow_font_color));
        tagsList = new ArrayList<>();
        // This single empty entry gives the tag list one blank slot to type into.
        tagsList.add("");

        // setTimer cancels and replaces this timer straight away.
        timer = new Timer();
    }

    private void getCategoriesLocal() {
        // The cached list is used whenever it is non-empty. Otherwise the server is queried, and
        // getCategories stores a non-empty result back into preferences for later screens.
        if (prefManager.getCategoryList() != null && prefManager.getCategoryList().size() > 0) {
            categories.addAll(prefManager.getCategoryList());
        } else {
            getCategories();
        }
    }

    private void setTagAdapter() {

        //Tag Adapter
        enterTagAdapter = new EnterTagAdapter(context, new EnterTagListener() {
            @Override
            public void onDeleteClick(int position) {
                // Removes the tag at the clicked position, then refreshes the whole list.
                tagsList.remove(position);
                enterTagAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAddClick(int position) {

                // A new blank slot is added only when the entry being confirmed is non-empty; the
                // keyboard is hidden either way. For example, ["rock"] becomes ["rock", ""], while
                // confirming an empty slot leaves the list unchanged.
                String value = tagsList.get(position);
                if (value.length() > 0) {
                    Helper.hideKeyboard((Activity) context);

                    tagsList.add("");
                    enterTagAdapter.notifyDataSetChanged();
                } else {
                    Helper.hideKeyboard((Activity) context);
                }

            }
        }, tagsList);
        // Tags are laid out in one horizontal row.
        binding.rvTags.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.rvTags.setAdapter(enterTagAdapter);
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.iv_back:
                backDialog();
                break;

            // Nothing happens if validation fails. Otherwise playback is paused and the visualiser
            // released before the upload starts.
            case R.id.cv_post:
                if (isValid()) {
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                        mMediaPlayer.pause();
                    }
                    releaseVisualiser(binding.ivWave);
                    uploadPost();
                }
                break;

            case R.id.rl_category:
                // isPopUp lets the same row both open and close the popup. Any dismissal also
                // resets it.
                if (isPopUp) {
                    popupWindow.dismiss();
                    isPopUp = false;
                } else {
                    setSpinnerForCategory();
                    isPopUp = true;
                }
                break;

            // Toggles between playing and paused, keeping the icon, isPlaying, the player and the
            // visualiser in step.
            case R.id.iv_play_btn:
                if (isPlaying) {
                    binding.ivPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
                    isPlaying = false;

                    //pause media player
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                        mMediaPlayer.pause();
                    }

                    releaseVisualiser(binding.ivWave);
                } else {
                    binding.ivPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
                    isPlaying = true;

                    //resume media player
                    if (mMediaPlayer != null) {
                        mMediaPlayer.start();
                    } else if (filePath != null) {
                        setAudioPlayer(filePath);
                        mMediaPlayer.start();
                    }
                    // Binds the visualiser again to whatever player now exists.
                    addVisualiser(binding.ivWave);
                }
                break;
        }
    }


    /**
     * If a visualiser is already attached it is released first, then bound to the current player's
     * session. A null player ends in the catch because getAudioSessionId is called on it.
     */
    private void addVisualiser(LineBarVisualizer ivWave) {
        try {
            if (ivWave != null) {
                if (ivWave.getVisualizer() != null) {
                    ivWave.release();
                    ivWave.setPlayer(mMediaPlayer.getAudioSessionId());
                } else {
                    ivWave.setPlayer(mMediaPlayer.getAudioSessionId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseVisualiser(LineBarVisualizer ivWave) {
        try {
            if (ivWave != null) {
                // Any exception from releasing is printed and ignored.
                ivWave.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new popup on every open, listing category names in list order. An empty category
     * list gives a popup with no rows.
     */
    public void setSpinnerForCategory() {

        popupWindow = new ListPopupWindow(context);
        final List<String> itemList = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            itemList.add(categories.get(i).getName());
        }

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, itemList);

        popupWindow.setAdapter(adapter);
        popupWindow.setAnchorView(binding.rlCategory);

        popupWindow.setOnItemClickListener((adapterView, view, i, l) -> {
            // Stores the id and shows the name. isValid checks both, and uploadPost sends both.
            selectedCategoryId = categories.get(i).get_id();
            binding.tvCategory.setText(itemList.get(i));
            popupWindow.dismiss();
            isPopUp = false;
        });
        // Modal, so a tap outside only closes the popup, and the flag follows every close.
        popupWindow.setModal(true);
        popupWindow.setOnDismissListener(() -> isPopUp = false);
        popupWindow.show();

    }


    //Getting Category from server
    private void getCategories() {

        // When offline the method does nothing and shows no message, so the category list stays
        // empty.
        if (Connectivity.isConnected(context)) {

            // The progress dialog may be null, and every use below is guarded.
            final Dialog dialog = DialogUtils.getProgressDialog(context);
            if (dialog != null)
                dialog.show();

            final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<GetCategoryResponse> call = apiInterface.getCategory(authToken);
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
                            GetCategoryResponse responseBody = response.body();

                            if (responseBody != null) {

                                // The body carries its own status. Only 200 counts as success, and
                                // only a non-empty data list is cached and appended.
                                if (responseBody.getStatus() == 200) {

                                    if (responseBody.getData() != null && responseBody.getData().size() > 0) {
                                        prefManager.saveCategories(responseBody.getData());
                                        categories.addAll(responseBody.getData());
                                    }

                                } else {
                                    // A body with any other status shows the server's own user
                                    // message.
                                    Helper.showSnackBar(binding.getRoot(), responseBody.getUserMessage());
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


    //Upload Post Service
    private void uploadPost() {
        // When offline, nothing is sent and no message is shown.
        if (Connectivity.isConnected(context)) {

            List<String> myList = new ArrayList<>(tagsList);
            // Works on a copy with empty and null entries removed. For example, ["rock", "",
            // "jazz", ""] becomes ["rock", "jazz"], which is sent below as "rock,jazz".
            myList.removeAll(Arrays.asList("", null));

            final Dialog dialog = DialogUtils.getProgressDialog(context);
            if (dialog != null)
                dialog.show();

            final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

            // The whole recording is read from filePath and sent as the part named "media", under
            // its own file name.
            File mediaFile = new File(filePath);
            RequestBody media = RequestBody.create(MediaType.parse("multipart/form-data"), mediaFile);
            // Title and description are trimmed. The category goes as its displayed name, and the
            // duration goes as a decimal string of seconds, for example "125".
            RequestBody title = RequestBody.create(MediaType.parse("text/plain"), binding.etTitle.getText().toString().trim());
            RequestBody description = RequestBody.create(MediaType.parse("text/plain"), binding.etMessage.getText().toString().trim());
            RequestBody category = RequestBody.create(MediaType.parse("text/plain"), binding.tvCategory.getText().toString());
            RequestBody totalDuration = RequestBody.create(MediaType.parse("text/plain"), "" + duration);
            RequestBody mediaType = RequestBody.create(MediaType.parse("text/plain"), "audio");
            // isValid has already required a non-null selectedCategoryId and filePath before uploadPost can run.
            RequestBody categoryId = RequestBody.create(MediaType.parse("text/plain"), selectedCategoryId);

            RequestBody tags;
            // The copy is never null here, so an empty tag list sends an empty string.
            if (myList != null && myList.size() > 0) {
                tags = RequestBody.create(MediaType.parse("text/plain"), TextUtils.join(",", myList));
            } else {
                tags = RequestBody.create(MediaType.parse("text/plain"), "");
            }

            final MultipartBody.Part filePart =
                    MultipartBody.Part.createFormData("media", mediaFile.getName(), media);


            // The arguments are positional and must follow the order of the
            // ApiInterface.uploadPost parameters.
            Call<CommonResponse> call = apiInterface.uploadPost(authToken, filePart, title, description,
                    category, tags, totalDuration, mediaType, categoryId);
            call.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                    // The progress dialog is closed before the response is inspected, whatever its
                    // outcome.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    try {
                        if (response.isSuccessful()) {
                            CommonResponse responseBody = response.body();
                            if (responseBody != null) {

                                if (responseBody.getStatus() == 200) {

                                    // On success, the server's message is shown, and its button
                                    // leads to the share dialog.
                                    DialogUtils.showAlertDialogWithSingleButton(context, responseBody.getUserMessage(), new OnDialogClickListener() {
                                        @Override
                                        public void onPositiveClick() {

                                            shareDialog();
                                        }
                                    });

                                    // The local recording is deleted as soon as the server accepts
                                    // it, while the message dialog is still open.
                                    if (mediaFile != null && mediaFile.exists()) {
                                        mediaFile.delete();
                                    }
                                } else {
                                    Helper.showSnackBar(binding.getRoot(), responseBody.getUserMessage());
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
                public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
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
     * CLEAR_TASK together with NEW_TASK empties the current task so MainActivity becomes its only
     * activity. The host is then finished explicitly.
     */
    public void closeAndGoMainActivity(){
        Intent i = new Intent(context, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        ((Activity) context).finish();
    }

    // Start Instagram Intent
    private void createInstagramIntent(String type, String mediaPath) {

        // Create the new Intent using the 'Send' action.
        Intent share = new Intent(Intent.ACTION_SEND);

        // Set the MIME type
        share.setType(type);

        // Create the URI from the media: a file:// URI may not leave the app, so the app's
        // FileProvider serves it, readable by the app the user picks.
        File media = new File(mediaPath);
        // The authority is the package name plus a fixed suffix and must match the app's declared
        // FileProvider, otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".my.package.name.provider", media);

        // Add the URI to the Intent.
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Show the share chooser.
        startActivity(Intent.createChooser(share, "Share to"));
    }

    // Delete the generated share image
    public void deleteGeneratedImage() {

        // The result of delete is ignored, so a missing file is harmless.
        File media = new File(shareable_img);

        // delete that generated file
        media.delete();
    }

    // Generate image to share on Insta
    public void generateSharableImage() {

        // Draws the background image onto a new ARGB bitmap of the same size, writes the title and
        // "By <userName>" on it, saves it as a JPEG and opens the share chooser.
        Bitmap workingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sharebgimage);
        Bitmap bmOverlay = Bitmap.createBitmap(workingBitmap.getWidth(), workingBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // Your Text
        String title = binding.etTitle.getText().toString().trim();
        String by = "By";
        String fUserName = String.valueOf(prefManager.getPreference("userName", ""));
        String byUser = by + " " + fUserName;

        Canvas canvas = new Canvas(bmOverlay);

        Paint textPaint = new Paint();
        textPaint.setTextSize(162);
        textPaint.setColor(getResources().getColor(R.color.yellow_font_color));
        textPaint.setStyle(Paint.Style.FILL);

        Paint byPaint = new Paint();
        byPaint.setTextSize(100);
        byPaint.setColor(getResources().getColor(R.color.color_white));
        byPaint.setStyle(Paint.Style.FILL);

        canvas.drawBitmap(workingBitmap, 0, 0, null);

        // This "height" is the width of the text "yY" at the title size, and it only shifts the
        // vertical anchor.
        float height = textPaint.measureText("yY");
        float width = textPaint.measureText(title);
        float byWidth = byPaint.measureText(byUser);

        // Both lines are centred horizontally. For example, a 1080 px wide image and a 600 px
        // title give titleX = 240.
        float titleX = (workingBitmap.getWidth() - width) / 2;
        // With a 1920 px tall image and a 200 px "yY" measure, titleY is 860, so the title
        // baseline sits at 980 and the by-line at 1240.
        float titleY = (workingBitmap.getHeight() - height) / 2;

        float byX = (workingBitmap.getWidth() - byWidth) / 2;

        canvas.drawText(title, titleX, titleY + 120, textPaint);

        //to draw By user
        canvas.drawText(byUser, byX, titleY + 380, byPaint);
        // The stream is closed by try-with-resources. The chooser opens only if the JPEG, at
        // quality 100, was written without an IOException; otherwise a toast is shown.
        try (FileOutputStream out = new FileOutputStream(new File(shareable_img))) {

            bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, out);
            createInstagramIntent(type, shareable_img);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Failed to share your record image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a full-screen share dialog that can't be cancelled by back or by an outside tap. Only
     * "later" closes it: it deletes the share image and returns to MainActivity in a fresh task.
     */
    public void shareDialog() {

        LayoutShareDialogBinding layoutBinding = DataBindingUtil.bind(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_share_dialog, null));

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutBinding.getRoot());
        dialog.setCancelable(false);

        // The remaining clap count comes from preferences and defaults to 0. It is placed between
        // the "you are" and "claps away" strings.
        int totalClaps = prefManager.getPreference("totalClapsLeft", 0);
        String clapsAway = getString(R.string.you_are) + " " + String.format("%s", totalClaps) + " " + getString(R.string.claps_away);


        //Share buttons
        layoutBinding.instaShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                generateSharableImage();
            }
        });


        layoutBinding.fbShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                generateSharableImage();
            }
        });


        layoutBinding.laterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // delete generated file
                deleteGeneratedImage();

                closeAndGoMainActivity();
            }
        });

        layoutBinding.clapsAwayTV.setText(clapsAway);

        dialog.show();

        // Applied once the dialog is showing. The window fills the screen in both directions over
        // a semi-transparent background.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawableResource(R.color.seme_transparent);
    }


    /**
     * The checks run in order and stop at the first failure with one snackbar: a missing
     * recording, then an empty trimmed title, then a missing category.
     */
    private boolean isValid() {
        if (filePath == null) {
            Helper.showSnackBar(binding.getRoot(), getString(R.string.please_record_audio_again));
            return false;
        }
        if (binding.etTitle.getText().toString().trim().isEmpty()) {
            // Focus is cleared from both fields; only the title takes focus back, so the user
            // lands on the field to fix.
            clearFocus();
            binding.etTitle.requestFocus();
            Helper.showSnackBar(binding.getRoot(), getString(R.string.enter_title));
            return false;
        }

        // The displayed name and the stored id must both be present.
        if (binding.tvCategory.getText() == null || binding.tvCategory.getText().toString().isEmpty() || selectedCategoryId == null) {
            clearFocus();
            Helper.showSnackBar(binding.getRoot(), getString(R.string.please_select_category));
            return false;
        }
        return true;
    }

    private void clearFocus() {
        binding.etTitle.clearFocus();
        binding.etMessage.clearFocus();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The timer stops updating the duration, and the player is stopped, released and nulled.
        // AppController is told to clear its own player too. Any exception, such as one thrown
        // when stopping a player in an invalid state, is printed and ignored.
        try {
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }

            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
                AppController.getInstance().clearMediaPlayer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Cancels any existing timer, because a cancelled Timer can't be rescheduled, and starts a new
     * one that fires immediately and then every 1000 ms.
     */
    private void setTimer(final TextView tvDuration, final Context context) {

        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {

                        // The label updates only while audio is playing, so a pause keeps the last
                        // time shown. For example, a position of 65400 ms is passed to the
                        // formatter as 65 seconds.
                        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                            String tym = Helper.formatPlayingDuration(mMediaPlayer.getCurrentPosition() / 1000);
                            tvDuration.setText(tym);
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    @Override
    public void onBackPressed() {

        // The back key shows the same confirmation as the back icon instead of leaving at once.
        backDialog();
    }
}
