package com.galmenia.activity;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.google.gson.JsonObject;
import com.galmenia.R;
import com.galmenia.databinding.ActivityWelcomeBinding;
import com.galmenia.databinding.LayoutSkipDialogBinding;
import com.galmenia.utils.Connectivity;
import com.galmenia.utils.DialogUtils;
import com.galmenia.utils.Helper;
import com.galmenia.utils.PrefManager;
import com.galmenia.webservices.ApiClient;
import com.galmenia.webservices.ApiInterface;
import com.galmenia.webservices.ApiKeys;
import com.galmenia.webservices.bean.UserBean;
import com.galmenia.webservices.response.LoginResponse;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The screen of a user who is not logged in, over a looping tutorial video: sign in with
 * Facebook, join with e-mail, or skip to the main screen as a guest.
 */
public class WelcomeActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityWelcomeBinding binding;
    private PrefManager prefManager;
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);
        init();
        setVideo();
        setListeners();
    }

    private void init() {
        prefManager = PrefManager.getInstance(this);
        callbackManager = CallbackManager.Factory.create();
        setFacebookLogin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setVideo();
    }

    private void setVideo() {
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.tutorial);
        binding.tutVideo.setVideoURI(uri);
        binding.tutVideo.start();
        // Restarting on completion keeps the video looping.
        binding.tutVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                binding.tutVideo.start();
            }
        });
    }

    private void setListeners() {
        binding.cvFacebook.setOnClickListener(this);
        binding.llJoinWithEmail.setOnClickListener(this);
        binding.tvSkip.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_facebook:
                // The styled card stands for the hidden Facebook button.
                binding.fbLoginButton.performClick();
                break;

            case R.id.ll_join_with_email:
                startActivity(new Intent(this, LoginSignupActivity.class));
                break;

            case R.id.tv_skip:
                showSkipDialog();
                break;
        }
    }

    /**
     * Asks whether to go on as a guest; yes opens the main screen as a new task.
     */
    private void showSkipDialog() {
        LayoutSkipDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.layout_skip_dialog, null, false);
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogBinding.getRoot());
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialogBinding.tvNo.setOnClickListener(view -> dialog.dismiss());
        dialogBinding.tvYes.setOnClickListener(view -> {
            dialog.dismiss();
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mainIntent.putExtra("fromType", 1002);
            startActivity(mainIntent);
            finish();
        });
        dialog.show();
    }

    /**
     * A Facebook sign-in asks for the account's id, name and e-mail, then logs in with them.
     */
    private void setFacebookLogin() {
        binding.fbLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                    try {
                        socialLogin(object.getString("id"), object.optString("email"), object.optString("name"));
                    } catch (JSONException e) {
                        Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                    }
                });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
            }
        });
    }

    private void socialLogin(String socialId, String email, String fullName) {
        if (Connectivity.isConnected(this)) {
            final Dialog dialog = DialogUtils.getProgressDialog(this);
            if (dialog != null) {
                dialog.show();
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(ApiKeys.SOCIAL_ID, socialId);
            jsonObject.addProperty(ApiKeys.KEY_EMAIL, email);
            jsonObject.addProperty(ApiKeys.KEY_FULL_NAME, fullName);
            jsonObject.addProperty(ApiKeys.KEY_PLATFORM, ApiKeys.PLATFORM_ANDROID);

            apiInterface.apiSocialLogin(jsonObject).enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (response.isSuccessful()) {
                        LoginResponse loginResponse = response.body();
                        if (loginResponse != null) {
                            if (loginResponse.getStatus() == 200) {
                                onLoggedIn(loginResponse);
                            } else {
                                Helper.showSnackBar(binding.getRoot(), loginResponse.getUserMessage());
                            }
                        }
                    } else {
                        Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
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
     * Keeps the session; a user with no username chooses one first, others open the main screen.
     */
    private void onLoggedIn(LoginResponse loginResponse) {
        prefManager.savePreference("authToken", "Bearer " + loginResponse.getToken());
        UserBean userBean = loginResponse.getData();
        saveDataInPreference(userBean);
        if (userBean == null || userBean.getUsername() == null || userBean.getUsername().isEmpty()) {
            startActivity(new Intent(this, ChooseUserActivity.class));
        } else {
            prefManager.savePreference("isLoggedIn", true);
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mainIntent.putExtra("fromType", 1001);
            startActivity(mainIntent);
            finish();
        }
    }

    /**
     * The user's data in the preferences, as MainActivity keeps them.
     */
    private void saveDataInPreference(UserBean userBean) {
        if (userBean != null) {
            if (userBean.getFullName() != null) {
                prefManager.savePreference("fullName", userBean.getFullName());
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
            if (userBean.get_id() != null)
                prefManager.savePreference("userId", userBean.get_id());
            prefManager.savePreference("isNotificationEnabled", userBean.isNotification_enabled());
        }
    }
}
