package com.galmenia.activity;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.google.gson.JsonObject;
import com.galmenia.R;
import com.galmenia.databinding.ActivityLoginSignupBinding;
import com.galmenia.utils.Connectivity;
import com.galmenia.utils.DialogUtils;
import com.galmenia.utils.Helper;
import com.galmenia.utils.PrefManager;
import com.galmenia.webservices.ApiClient;
import com.galmenia.webservices.ApiInterface;
import com.galmenia.webservices.ApiKeys;
import com.galmenia.webservices.bean.UserBean;
import com.galmenia.webservices.response.CountryResponse;
import com.galmenia.webservices.response.LoginResponse;

import org.json.JSONException;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Log in or sign up with e-mail (the two tabs show their own fields), or with Facebook, over a
 * looping tutorial video.
 */
public class LoginSignupActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityLoginSignupBinding binding;
    private PrefManager prefManager;
    private CallbackManager callbackManager;
    private List<String> countryList;
    private ListPopupWindow popupWindow;
    private boolean isPopUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_signup);
        init();
        setVideo();
        setListeners();
        setTab(false);
    }

    private void init() {
        prefManager = PrefManager.getInstance(this);
        callbackManager = CallbackManager.Factory.create();
        setFacebookLogin();
        // The country list is fetched up front so the picker opens at once.
        getCountry(false);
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
        binding.ivBack.setOnClickListener(this);
        binding.tvLogin.setOnClickListener(this);
        binding.tvSignup.setOnClickListener(this);
        binding.etCountry.setOnClickListener(this);
        binding.cvLogin.setOnClickListener(this);
        binding.cvSignup.setOnClickListener(this);
        binding.cvFacebook.setOnClickListener(this);
        binding.tvForgotPassword.setOnClickListener(this);
        binding.tvTermCondition.setOnClickListener(this);
    }

    /**
     * Shows the sign-up fields, or the login ones, and marks the chosen tab.
     */
    private void setTab(boolean isSignUp) {
        int signUpVisibility = isSignUp ? View.VISIBLE : View.GONE;
        int loginVisibility = isSignUp ? View.GONE : View.VISIBLE;
        binding.llName.setVisibility(signUpVisibility);
        binding.etCountry.setVisibility(signUpVisibility);
        binding.etCnfPassword.setVisibility(signUpVisibility);
        binding.cvSignup.setVisibility(signUpVisibility);
        binding.tvTermLabel.setVisibility(signUpVisibility);
        binding.tvTermCondition.setVisibility(signUpVisibility);
        binding.tvForgotPassword.setVisibility(loginVisibility);
        binding.cvLogin.setVisibility(loginVisibility);
        binding.tvSignup.setTextColor(getResources().getColor(isSignUp ? R.color.yellow_font_color : R.color.grey_color));
        binding.tvLogin.setTextColor(getResources().getColor(isSignUp ? R.color.grey_color : R.color.yellow_font_color));
        clearFocus();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_login:
                setTab(false);
                break;

            case R.id.tv_signup:
                setTab(true);
                break;

            case R.id.et_country:
                if (isPopUp) {
                    popupWindow.dismiss();
                    isPopUp = false;
                }
                // Without the list yet, the popup opens when the list arrives.
                if (countryList == null || countryList.size() == 0) {
                    getCountry(true);
                } else {
                    setSpinnerForCountry();
                    isPopUp = true;
                }
                break;

            case R.id.cv_login:
                Helper.hideKeyboard(this);
                if (isValidLogin()) {
                    login();
                }
                break;

            case R.id.cv_signup:
                Helper.hideKeyboard(this);
                if (isValidSignUp()) {
                    signUp();
                }
                break;

            case R.id.cv_facebook:
                // The styled card stands for the hidden Facebook button.
                binding.fbLoginButton.performClick();
                break;

            case R.id.tv_forgot_password:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;

            case R.id.tv_term_condition:
                startActivity(new Intent(this, TermsConditionActivity.class));
                break;
        }
    }

    private boolean isValidLogin() {
        if (binding.etEmail.getText().toString().trim().isEmpty()) {
            return showError(binding.etEmail, R.string.enter_your_email);
        } else if (!Helper.isValidEmail(binding.etEmail.getText().toString().trim())) {
            return showError(binding.etEmail, R.string.enter_valid_email);
        } else if (binding.etPassword.getText().toString().trim().isEmpty()) {
            return showError(binding.etPassword, R.string.enter_password);
        }
        return true;
    }

    /**
     * Checks run in this order and stop at the first failure, which moves focus to the faulty
     * field.
     */
    private boolean isValidSignUp() {
        if (binding.etFName.getText().toString().trim().isEmpty()) {
            return showError(binding.etFName, R.string.enter_your_name);
        } else if (binding.etCountry.getText().toString().trim().isEmpty()) {
            return showError(binding.etCountry, R.string.please_select_your_country);
        } else if (binding.etEmail.getText().toString().trim().isEmpty()) {
            return showError(binding.etEmail, R.string.enter_your_email);
        } else if (!Helper.isValidEmail(binding.etEmail.getText().toString().trim())) {
            return showError(binding.etEmail, R.string.enter_valid_email);
        } else if (binding.etPassword.getText().toString().trim().isEmpty()) {
            return showError(binding.etPassword, R.string.enter_password);
        } else if (binding.etPassword.getText().toString().trim().length() < 8) {
            return showError(binding.etPassword, R.string.password_must_contain);
        } else if (binding.etCnfPassword.getText().toString().trim().isEmpty()) {
            return showError(binding.etCnfPassword, R.string.confirm_your_password);
        } else if (!binding.etPassword.getText().toString().trim().equals(binding.etCnfPassword.getText().toString().trim())) {
            return showError(binding.etCnfPassword, R.string.password_mismatch);
        }
        return true;
    }

    private boolean showError(View field, int message) {
        clearFocus();
        field.requestFocus();
        Helper.showSnackBar(binding.getRoot(), getString(message));
        return false;
    }

    private void clearFocus() {
        binding.etFName.clearFocus();
        binding.etLName.clearFocus();
        binding.etCountry.clearFocus();
        binding.etEmail.clearFocus();
        binding.etPassword.clearFocus();
        binding.etCnfPassword.clearFocus();
    }

    private void login() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(ApiKeys.KEY_EMAIL, binding.etEmail.getText().toString().trim());
        jsonObject.addProperty(ApiKeys.KEY_PASSWORD, binding.etPassword.getText().toString().trim());
        jsonObject.addProperty(ApiKeys.KEY_PLATFORM, ApiKeys.PLATFORM_ANDROID);
        callLoginApi(ApiClient.getClient().create(ApiInterface.class).apiLogin(jsonObject));
    }

    private void signUp() {
        JsonObject jsonObject = new JsonObject();
        String fullName = binding.etFName.getText().toString().trim() + " " + binding.etLName.getText().toString().trim();
        jsonObject.addProperty(ApiKeys.KEY_FULL_NAME, fullName.trim());
        jsonObject.addProperty(ApiKeys.KEY_COUNTRY, binding.etCountry.getText().toString().trim());
        jsonObject.addProperty(ApiKeys.KEY_EMAIL, binding.etEmail.getText().toString().trim());
        jsonObject.addProperty(ApiKeys.KEY_PASSWORD, binding.etPassword.getText().toString().trim());
        jsonObject.addProperty(ApiKeys.KEY_PLATFORM, ApiKeys.PLATFORM_ANDROID);
        callLoginApi(ApiClient.getClient().create(ApiInterface.class).apiSignup(jsonObject));
    }

    private void socialLogin(String socialId, String email, String fullName) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(ApiKeys.SOCIAL_ID, socialId);
        jsonObject.addProperty(ApiKeys.KEY_EMAIL, email);
        jsonObject.addProperty(ApiKeys.KEY_FULL_NAME, fullName);
        jsonObject.addProperty(ApiKeys.KEY_PLATFORM, ApiKeys.PLATFORM_ANDROID);
        callLoginApi(ApiClient.getClient().create(ApiInterface.class).apiSocialLogin(jsonObject));
    }

    /**
     * Runs a login, sign-up or social login; a refusal shows the server's message.
     */
    private void callLoginApi(Call<LoginResponse> loginCall) {
        if (Connectivity.isConnected(this)) {
            final Dialog dialog = DialogUtils.getProgressDialog(this);
            if (dialog != null) {
                dialog.show();
            }
            loginCall.enqueue(new Callback<LoginResponse>() {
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

    private void getCountry(boolean isShow) {
        if (Connectivity.isConnected(this)) {
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            apiInterface.apiCountryList().enqueue(new Callback<CountryResponse>() {
                @Override
                public void onResponse(@NonNull Call<CountryResponse> call, @NonNull Response<CountryResponse> response) {
                    if (response.isSuccessful()) {
                        CountryResponse countryResponse = response.body();
                        if (countryResponse != null && countryResponse.getStatus() == 200
                                && countryResponse.getData() != null) {
                            countryList = countryResponse.getData();
                            if (isShow) {
                                setSpinnerForCountry();
                                isPopUp = true;
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CountryResponse> call, @NonNull Throwable t) {
                }
            });
        }
    }

    private void setSpinnerForCountry() {
        popupWindow = new ListPopupWindow(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, countryList);
        popupWindow.setAdapter(adapter);
        popupWindow.setAnchorView(binding.etCountry);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                binding.etCountry.setText(countryList.get(position));
                popupWindow.dismiss();
                isPopUp = false;
            }
        });
        popupWindow.show();
    }
}
