/*
 * Lets a newly signed-up user pick a user name while a bundled tutorial video loops behind the
 * form. On Done, the keyboard is hidden and the name is checked to be non-blank after trimming.
 * Then, if online, the trimmed name and the stored userId are posted to the server. Only a body
 * status of 200 saves the name, marks the user as logged in and opens MainActivity in a fresh
 * task. Any other status shows the server's userMessage. HTTP or network errors show a generic
 * message.
 */
package com.galmenia.activity;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.gson.JsonObject;
import com.galmenia.R;
import com.galmenia.databinding.ActivityChooseUserBinding;
import com.galmenia.interfaces.Constants;
import com.galmenia.utils.Connectivity;
import com.galmenia.utils.DialogUtils;
import com.galmenia.utils.Helper;
import com.galmenia.utils.PrefManager;
import com.galmenia.webservices.ApiClient;
import com.galmenia.webservices.ApiInterface;
import com.galmenia.webservices.response.CommonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseUserActivity extends AppCompatActivity implements View.OnClickListener {
    private ActivityChooseUserBinding binding;
    /**
     * Set in init and later used to read userId and to save the user name and login flag.
     */
    private PrefManager prefManager;
    private String authToken;

    /**
     * <h1>onCreate</h1>
     * Overrided method of the activity life cycle
     *
     * @param savedInstanceState used to save the instance state of this class
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_user);
        // init must run before any click can reach createUserName, which reads prefManager.
        init();
        // setVideo is also called from onResume, so the video is set and started again whenever
        // the screen comes back to the front.
        setVideo();
        setListeners();
    }

    /**
     * <h1>init</h1>
     * This method shall do the initialisation part
     */
    private void init() {
        prefManager = PrefManager.getInstance(this);
        authToken = prefManager.getPreference("authToken", "");
    }

    /**
     * <h1>onResume</h1>
     * This method shall have to handle the video if there are chances to lose its state when going<br/>
     * other activities.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setVideo();
    }


    /**
     * <h1>setVideo</h1>
     * This method shall have to set a default video to show while calling this screen
     */
    private void setVideo() {
        // The android.resource URI points at the raw tutorial resource inside this app's own
        // package, by its resource id.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.tutorial);
        binding.tutVideo.setVideoURI(uri);
        binding.tutVideo.start();
        // Restarting on completion makes the tutorial play in a loop.
        binding.tutVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                binding.tutVideo.start();
            }
        });
    }

    /**
     * <h1>setListeners</h1>
     * This method shall have to set listeners to the required components in view layout
     */
    private void setListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.cvDone.setOnClickListener(this);
        // The name field's drawables are tinted with the text colour while it has focus and grey
        // otherwise.
        binding.etUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                switch (v.getId()) {
                    case R.id.et_user_name:
                        if (hasFocus) {
                            Helper.setTextViewDrawableColor(binding.etUserName, getResources().getColor(R.color.textColor));
                        } else {
                            Helper.setTextViewDrawableColor(binding.etUserName, getResources().getColor(R.color.grey_color));
                        }
                        break;
                }
            }
        });
    }

    /**
     * <h1>onClick</h1>
     *
     * @param view varaviable to check on which view the click event occured.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.cv_done:
                // The keyboard is hidden before validation and before any request is sent.
                Helper.hideKeyboard(this);
                if (isValid()) {
                    createUserName();
                }
                break;
        }
    }

    /**
     * <h1>validations</h1>
     */
    private boolean isValid() {
        // The text is trimmed first, so a name made only of spaces, such as "   ", counts as
        // empty.
        if (binding.etUserName.getText().toString().trim().isEmpty()) {
            // Clearing and then requesting focus moves focus back into the field, so the focus
            // listener tints its drawable with the text colour.
            clearFocus();
            binding.etUserName.requestFocus();
            Helper.showSnackBar(binding.getRoot(), getString(R.string.enter_user_name));
            return false;
        }
        return true;
    }

    /**
     * <h1>createUserName</h1>
     * This method shall create the user name for the app by sending the api request to the server
     */
    private void createUserName() {
        // When offline, no request is sent and the no-internet snackbar is shown instead.
        if (Connectivity.isConnected(this)) {
            final Dialog dialog = DialogUtils.getProgressDialog(this);
            if (dialog != null) {
                dialog.show();
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            JsonObject object = new JsonObject();
            // The request body is a JSON object with username set to the trimmed input and userId
            // set to the stored value, or "" if none is saved.
            object.addProperty("username", binding.etUserName.getText().toString().trim());
            object.addProperty("userId", prefManager.getPreference("userId", ""));

            // The request runs asynchronously; the dialog stays up until one of the callbacks
            // dismisses it.
            apiInterface.apiUserName(object).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    try {
                        if (response.isSuccessful()) {
                            CommonResponse commonResponse = response.body();
                            if (commonResponse != null) {
                                // Success is decided by the status field in the response body, not
                                // by the HTTP code alone; any other value shows the server's
                                // userMessage.
                                if (commonResponse.getStatus() == 200) {
                                    // This saves the trimmed name, as sent in the request.
                                    prefManager.savePreference("userName", binding.etUserName.getText().toString().trim());
                                    startMainActivity();
                                } else {
                                    Helper.showSnackBar(binding.getRoot(), commonResponse.getUserMessage());
                                }
                            }
                        } else {
                            // Reached when the HTTP response is not successful.
                            Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                        }
                    } catch (Exception e) {
                        // Any exception while handling the response is only printed, so the user
                        // sees no message.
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
     * <h1>startMainActivity</h1>
     * This metodh shall have to start the MainActivity
     */
    private void startMainActivity() {
        // The logged-in flag is saved before MainActivity starts, so it is already set when the
        // next screen reads preferences.
        prefManager.savePreference("isLoggedIn", true);
        Intent mainIntent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK starts MainActivity as the root of a fresh task, so
        // Back cannot return to this sign-up screen.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The fromType extra carries Constants.FROM_SIGNUP, which tells MainActivity which path
        // opened it.
        mainIntent.putExtra("fromType", Constants.FROM_SIGNUP);
        startActivity(mainIntent);
        finish();
    }

    /**
     * Used by isValid just before focus is requested again on the name field.
     */
    private void clearFocus() {
        binding.etUserName.clearFocus();
    }
}
