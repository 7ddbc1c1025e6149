/*
 * Switches one layout between login and sign-up forms, validates the visible fields and builds the
 * request body. It then hands the Retrofit call to a LoginHandler, which runs it and routes the
 * user. Facebook sign-in goes through a hidden LoginButton on which the handler registered its
 * callback. The country list is loaded once at start and shown in a ListPopupWindow anchored to
 * the country field. The click handler, the fetch callback and the popup's item listener all share
 * countryList, popupWindow and isPopUp.
 */
package com.galmenia.activity;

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

import com.google.gson.JsonObject;
import com.galmenia.R;
import com.galmenia.databinding.ActivityLoginSignupBinding;
import com.galmenia.utils.Connectivity;
import com.galmenia.utils.Helper;
import com.galmenia.webservices.ApiClient;
import com.galmenia.webservices.ApiInterface;
import com.galmenia.webservices.ApiKeys;
import com.galmenia.webservices.response.CountryResponse;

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
    /**
     * Created in init, before any click can reach the Facebook button.
     */
    private LoginHandler loginHandler;
    /**
     * Null until the first successful country fetch, and replaced by each later one.
     */
    private List<String> countryList;
    private ListPopupWindow popupWindow;
    /**
     * Set when this screen opens a popup, and cleared when a country is picked or the field is
     * tapped again.
     */
    private boolean isPopUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_signup);
        init();
        setVideo();
        setListeners();
        // Login is the starting tab.
        setTab(false);
    }

    private void init() {
        loginHandler = new LoginHandler(this, binding.getRoot(), binding.fbLoginButton);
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
        // Exactly one of the two values is VISIBLE, so the sign-up group and the login group never
        // show together.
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
        // Focus is cleared so that a field hidden by the switch does not keep it.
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
                // A tap while a popup is flagged open closes it, and a new one is then opened
                // below, so a second tap reopens the popup rather than toggling it.
                if (isPopUp) {
                    popupWindow.dismiss();
                    isPopUp = false;
                }
                // Without the list yet, the popup opens when the list arrives.
                if (countryList == null || countryList.size() == 0) {
                    // If the device is offline, getCountry sends nothing and the tap has no
                    // visible effect.
                    getCountry(true);
                } else {
                    setSpinnerForCountry();
                    isPopUp = true;
                }
                break;

            case R.id.cv_login:
                // The keyboard is hidden whether or not validation passes.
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

    /**
     * Login checks only presence and e-mail format; the eight-character password rule applies to
     * sign-up alone.
     */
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

    /**
     * Always returns false, so each validation branch can return this call directly.
     */
    private boolean showError(View field, int message) {
        clearFocus();
        field.requestFocus();
        Helper.showSnackBar(binding.getRoot(), getString(message));
        return false;
    }

    /**
     * Covers all six form fields, including the last name, which no check requires.
     */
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
        // The login call is only built here; LoginHandler enqueues it and handles the reply.
        loginHandler.callLoginApi(ApiClient.getClient().create(ApiInterface.class).apiLogin(jsonObject));
    }

    private void signUp() {
        JsonObject jsonObject = new JsonObject();
        // The final trim drops the joining space when the last name is empty: "Ann" + " " + ""
        // becomes "Ann".
        String fullName = binding.etFName.getText().toString().trim() + " " + binding.etLName.getText().toString().trim();
        jsonObject.addProperty(ApiKeys.KEY_FULL_NAME, fullName.trim());
        jsonObject.addProperty(ApiKeys.KEY_COUNTRY, binding.etCountry.getText().toString().trim());
        jsonObject.addProperty(ApiKeys.KEY_EMAIL, binding.etEmail.getText().toString().trim());
        jsonObject.addProperty(ApiKeys.KEY_PASSWORD, binding.etPassword.getText().toString().trim());
        jsonObject.addProperty(ApiKeys.KEY_PLATFORM, ApiKeys.PLATFORM_ANDROID);
        loginHandler.callLoginApi(ApiClient.getClient().create(ApiInterface.class).apiSignup(jsonObject));
    }

    /**
     * With isShow false the list is only cached; with isShow true the popup opens once the list
     * arrives. Offline, nothing is sent, and a failed call is ignored, which leaves countryList as
     * it was.
     */
    private void getCountry(boolean isShow) {
        if (Connectivity.isConnected(this)) {
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            apiInterface.apiCountryList().enqueue(new Callback<CountryResponse>() {
                @Override
                public void onResponse(@NonNull Call<CountryResponse> call, @NonNull Response<CountryResponse> response) {
                    if (response.isSuccessful()) {
                        CountryResponse countryResponse = response.body();
                        // The list is kept only when the body status is 200 and data is present.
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
        // A new popup and adapter are built from the current countryList each time the picker
        // opens.
        popupWindow = new ListPopupWindow(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, countryList);
        popupWindow.setAdapter(adapter);
        popupWindow.setAnchorView(binding.etCountry);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // Picking a country fills the field, which isValidSignUp then finds non-empty.
                binding.etCountry.setText(countryList.get(position));
                popupWindow.dismiss();
                isPopUp = false;
            }
        });
        popupWindow.show();
    }
}
