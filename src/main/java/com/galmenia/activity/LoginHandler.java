/*
 * Holds the host activity, its root view for snackbars and a Facebook CallbackManager, and sends
 * every kind of login through callLoginApi. LoginSignupActivity builds the e-mail login and
 * sign-up calls and passes them in; a Facebook sign-in is turned into a social-login call here. On
 * a body status of 200, the token and user fields go to PrefManager. The user is then sent to
 * ChooseUserActivity or MainActivity, depending on whether a username came back. The constructor
 * registers the Facebook callback, so it must run before the Facebook button can be pressed.
 */
package com.galmenia.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.galmenia.R;
import com.galmenia.interfaces.Constants;
import com.galmenia.utils.Connectivity;
import com.galmenia.utils.DialogUtils;
import com.galmenia.utils.Helper;
import com.galmenia.utils.PrefManager;
import com.galmenia.webservices.ApiClient;
import com.galmenia.webservices.ApiInterface;
import com.galmenia.webservices.ApiKeys;
import com.galmenia.webservices.bean.UserBean;
import com.galmenia.webservices.response.LoginResponse;
import com.google.gson.JsonObject;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The login step of the welcome and login screens: runs a login, sign-up or Facebook sign-in,
 * keeps the session and opens the next screen. A refusal shows the server's message.
 */
class LoginHandler {

    private final AppCompatActivity activity;
    private final View root;
    private final PrefManager prefManager;
    /**
     * There is one callback manager per handler, and the Facebook button's result reaches the
     * callback registered below through it.
     */
    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    LoginHandler(AppCompatActivity activity, View root, LoginButton fbLoginButton) {
        this.activity = activity;
        this.root = root;
        prefManager = PrefManager.getInstance(activity);
        setFacebookLogin(fbLoginButton);
    }

    /**
     * A Facebook sign-in asks for the account's id, name and e-mail, then logs in with them.
     */
    private void setFacebookLogin(LoginButton fbLoginButton) {
        fbLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // getString throws when "id" is absent, which ends in the error snackbar.
                // optString gives an empty string for a missing e-mail or name, so those values
                // still reach socialLogin.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                    try {
                        socialLogin(object.getString("id"), object.optString("email"), object.optString("name"));
                    } catch (JSONException e) {
                        Helper.showSnackBar(root, activity.getString(R.string.something_wrong_message));
                    }
                });
                Bundle parameters = new Bundle();
                // The Graph request returns only the fields listed here.
                parameters.putString("fields", "id,name,email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            // A cancelled sign-in is ignored and no message is shown.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                Helper.showSnackBar(root, activity.getString(R.string.something_wrong_message));
            }
        });
    }

    private void socialLogin(String socialId, String email, String fullName) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(ApiKeys.SOCIAL_ID, socialId);
        jsonObject.addProperty(ApiKeys.KEY_EMAIL, email);
        jsonObject.addProperty(ApiKeys.KEY_FULL_NAME, fullName);
        jsonObject.addProperty(ApiKeys.KEY_PLATFORM, ApiKeys.PLATFORM_ANDROID);
        // The social call shares callLoginApi with e-mail login, so its progress dialog, error
        // messages and post-login routing are the same.
        callLoginApi(ApiClient.getClient().create(ApiInterface.class).apiSocialLogin(jsonObject));
    }

    /**
     * Runs a login, sign-up or social login.
     */
    void callLoginApi(Call<LoginResponse> loginCall) {
        // When offline, the call is never enqueued and only a snackbar appears.
        if (Connectivity.isConnected(activity)) {
            final Dialog dialog = DialogUtils.getProgressDialog(activity);
            // DialogUtils may return null, hence the null checks before show and dismiss.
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
                        // A successful HTTP reply with an empty body only closes the dialog;
                        // nothing else is shown.
                        if (loginResponse != null) {
                            // The body's own status is checked separately from the HTTP code. For
                            // example, a body status of 401 inside an HTTP 200 reply shows that
                            // body's user message.
                            if (loginResponse.getStatus() == 200) {
                                onLoggedIn(loginResponse);
                            } else {
                                Helper.showSnackBar(root, loginResponse.getUserMessage());
                            }
                        }
                    } else {
                        Helper.showSnackBar(root, activity.getString(R.string.something_wrong_message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Helper.showSnackBar(root, activity.getString(R.string.something_wrong_message));
                }
            });
        } else {
            Helper.showSnackBar(root, activity.getString(R.string.no_intenret_available));
        }
    }

    /**
     * Keeps the session; a user with no username chooses one first, others open the main screen.
     */
    private void onLoggedIn(LoginResponse loginResponse) {
        // The token is stored with its "Bearer " prefix; SettingsActivity reads "authToken" and
        // sends it unchanged with its request.
        prefManager.savePreference("authToken", "Bearer " + loginResponse.getToken());
        UserBean userBean = loginResponse.getData();
        // The user fields are saved before routing, so they are stored in both branches below.
        saveDataInPreference(userBean);
        // Without a username, "isLoggedIn" stays unset and this activity is not finished.
        // SplashActivity therefore still routes to the welcome screen on the next start.
        if (userBean == null || userBean.getUsername() == null || userBean.getUsername().isEmpty()) {
            activity.startActivity(new Intent(activity, ChooseUserActivity.class));
        } else {
            prefManager.savePreference("isLoggedIn", true);
            Intent mainIntent = new Intent(activity, MainActivity.class);
            // NEW_TASK with CLEAR_TASK drops every earlier screen of the task, so Back from the
            // main screen leaves the app.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mainIntent.putExtra("fromType", Constants.FROM_LOGIN);
            activity.startActivity(mainIntent);
            activity.finish();
        }
    }

    /**
     * The user's data in the preferences, as MainActivity keeps them.
     */
    private void saveDataInPreference(UserBean userBean) {
        // A null bean saves nothing. Strings are written only when non-null, so an older stored
        // value survives a null field. The claps counts, recording timing, level and notification
        // flag are always overwritten.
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
