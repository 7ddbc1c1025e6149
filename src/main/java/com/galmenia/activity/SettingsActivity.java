/*
 * Reads the stored notification flag, countdown seconds and language code into the rows, and opens
 * a small dialog or sends a request when a row is tapped. The push switch is first changed on
 * screen and then confirmed by the server. Only a status-200 reply writes "isNotificationEnabled",
 * and each failure path calls resetPushSwitch to show the stored value again. Countdown changes
 * are stored at once. A language change is stored, applied and followed by a full restart on
 * MainActivity.
 */
package com.galmenia.activity;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.galmenia.AppController;
import com.galmenia.R;
import com.galmenia.databinding.ActivitySettingsBinding;
import com.galmenia.databinding.LayoutCountdownDialogBinding;
import com.galmenia.databinding.LayoutLanguageDialogBinding;
import com.galmenia.utils.Connectivity;
import com.galmenia.utils.DialogUtils;
import com.galmenia.utils.Helper;
import com.galmenia.utils.PrefManager;
import com.galmenia.webservices.ApiClient;
import com.galmenia.webservices.ApiInterface;
import com.galmenia.webservices.response.CommonResponse;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Push notifications on or off (kept on the server), the recording countdown and the app's
 * language.
 */
public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivitySettingsBinding binding;
    private PrefManager prefManager;
    /**
     * Read once in init with an empty default; it already carries the "Bearer " prefix that
     * LoginHandler stores.
     */
    private String authToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        init();
        setData();
        setListeners();
    }

    private void init() {
        prefManager = PrefManager.getInstance(this);
        authToken = prefManager.getPreference("authToken", "");
    }

    private void setData() {
        // The defaults here are notifications on, a 5-second countdown and English, and
        // resetPushSwitch and changeLanguage use the same defaults.
        binding.swPushNoti.setChecked(prefManager.getPreference("isNotificationEnabled", true));
        binding.tvTimer.setText(getString(R.string.countdown_seconds, prefManager.getPreference("countdownDuartion", 5)));
        // Only "ar" shows Arabic; any other stored code shows English.
        binding.tvLanguage.setText("ar".equals(prefManager.getPreference("languageCode", "en")) ? R.string.arabic : R.string.english);
    }

    private void setListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.rlPushNoti.setOnClickListener(this);
        binding.swPushNoti.setOnClickListener(this);
        binding.rlTimer.setOnClickListener(this);
        binding.rlLanguage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_push_noti:
                // The row works as the switch does; a click on the switch has toggled it already.
                binding.swPushNoti.toggle();
                // The request carries the switch's state after the toggle, which is the user's new
                // choice.
                apiAccountSettings(binding.swPushNoti.isChecked());
                break;
            case R.id.sw_push_noti:
                apiAccountSettings(binding.swPushNoti.isChecked());
                break;
            case R.id.rl_timer:
                countdownDialog();
                break;
            case R.id.rl_language:
                languageDialog();
                break;
        }
    }

    /**
     * Sends the push choice; it is saved on success, otherwise the switch goes back to the saved
     * value.
     */
    private void apiAccountSettings(final boolean isEnabled) {
        if (Connectivity.isConnected(this)) {
            final Dialog dialog = DialogUtils.getProgressDialog(this);
            if (dialog != null) {
                dialog.show();
            }
            JsonObject jsonObject = new JsonObject();
            // Only the notification flag goes in the body; the token is passed as a separate
            // argument of the call.
            jsonObject.addProperty("notification_enabled", isEnabled);
            ApiClient.getClient().create(ApiInterface.class).apiAccountSettings(authToken, jsonObject).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    try {
                        if (response.isSuccessful()) {
                            CommonResponse commonResponse = response.body();
                            if (commonResponse != null && commonResponse.getStatus() == 200) {
                                // The preference is written only for a confirmed change, so the
                                // stored value is one the server accepted.
                                prefManager.savePreference("isNotificationEnabled", isEnabled);
                            } else {
                                // A refusal inside an HTTP success puts the switch back. For
                                // example, if true is stored and the user turns the switch off, a
                                // body status of 400 shows it on again.
                                resetPushSwitch();
                                if (commonResponse != null) {
                                    Helper.showSnackBar(binding.getRoot(), commonResponse.getUserMessage());
                                }
                            }
                        } else {
                            resetPushSwitch();
                            // HTTP 401 opens the session dialog instead of the generic message.
                            if (response.code() == 401) {
                                DialogUtils.showAlertDialogForSession(SettingsActivity.this);
                            } else {
                                Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while handling the reply is only logged, and the switch is
                        // left as it is at that moment.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    resetPushSwitch();
                    Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                }
            });
        } else {
            // When offline, the toggle is undone at once because no request can confirm it.
            resetPushSwitch();
            Helper.showSnackBar(binding.getRoot(), getString(R.string.no_intenret_available));
        }
    }

    /**
     * Uses the same default as setData, so both show the switch on when nothing has been stored.
     */
    private void resetPushSwitch() {
        binding.swPushNoti.setChecked(prefManager.getPreference("isNotificationEnabled", true));
    }

    /**
     * The countdown before a recording starts; CountDownFragment reads the choice.
     */
    private void countdownDialog() {
        // Inflated with no parent, because the dialog supplies the window.
        final LayoutCountdownDialogBinding dialogBinding = DataBindingUtil.bind(LayoutInflater.from(this).inflate(R.layout.layout_countdown_dialog, null));
        final Dialog dialog = createDialog(dialogBinding.getRoot());
        dialogBinding.tvThreeSec.setText(getString(R.string.countdown_seconds, 3));
        dialogBinding.tvFiveSec.setText(getString(R.string.countdown_seconds, 5));
        dialogBinding.tvTenSec.setText(getString(R.string.countdown_seconds, 10));
        // There are three fixed choices: 3, 5 or 10 seconds.
        dialogBinding.tvThreeSec.setOnClickListener(v -> saveCountdown(dialog, 3));
        dialogBinding.tvFiveSec.setOnClickListener(v -> saveCountdown(dialog, 5));
        dialogBinding.tvTenSec.setOnClickListener(v -> saveCountdown(dialog, 10));
        dialog.show();
    }

    private void saveCountdown(Dialog dialog, int seconds) {
        dialog.dismiss();
        // Saved locally with no request, and the row's label updates at once.
        prefManager.savePreference("countdownDuartion", seconds);
        binding.tvTimer.setText(getString(R.string.countdown_seconds, seconds));
    }

    private void languageDialog() {
        final LayoutLanguageDialogBinding dialogBinding = DataBindingUtil.bind(LayoutInflater.from(this).inflate(R.layout.layout_language_dialog, null));
        final Dialog dialog = createDialog(dialogBinding.getRoot());
        dialogBinding.tvEnglish.setOnClickListener(v -> changeLanguage(dialog, "en"));
        dialogBinding.tvArabic.setOnClickListener(v -> changeLanguage(dialog, "ar"));
        dialog.show();
    }

    /**
     * Saves and applies a new language, then reopens the app on the main screen in it.
     */
    private void changeLanguage(Dialog dialog, String languageCode) {
        dialog.dismiss();
        // Choosing the language already in use only closes the dialog, and nothing restarts.
        if (!languageCode.equals(prefManager.getPreference("languageCode", "en"))) {
            prefManager.savePreference("languageCode", languageCode);
            AppController.getInstance().setLanguage(languageCode);
            Intent intent = new Intent(this, MainActivity.class);
            // Clearing the task recreates every screen, so none is left showing the old language.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    private Dialog createDialog(View root) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(true);
        // getWindow can return null. The transparent background lets the dialog layout's own
        // background show.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }
}
