/*
 * Lets a user set a new password with the email passed in the intent and a code typed on this
 * screen, over a looping video. The Done button runs validation first and sends the request only
 * when every check passes. The request posts the email, code and trimmed password. On status 200 a
 * single-button alert shows the server message, and its button opens LoginSignupActivity in a
 * cleared task and closes this screen.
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
import com.galmenia.databinding.ActivityResetPasswordBinding;
import com.galmenia.utils.Connectivity;
import com.galmenia.utils.DialogUtils;
import com.galmenia.utils.Helper;
import com.galmenia.webservices.ApiClient;
import com.galmenia.webservices.ApiInterface;
import com.galmenia.webservices.response.CommonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordActivity extends AppCompatActivity implements View.OnClickListener, View.OnFocusChangeListener {

    private ActivityResetPasswordBinding binding;
    /**
     * Read from the "email" extra and sent as it is, so it is null when the extra is absent.
     */
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_password);
        init();
        // onResume also calls setVideo, so on first launch the video is set up twice, once here
        // and once when the screen resumes.
        setVideo();
        setListeners();
    }

    private void init() {
        if (getIntent() != null)
            email = getIntent().getStringExtra("email");
    }

    private void setVideo() {
        // The URI points at the raw video resource by package name and resource id.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.demo);
        binding.tutVideo.setVideoURI(uri);
        binding.tutVideo.start();
        binding.tutVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Restarting on completion makes the video loop for as long as the screen is
                // shown.
                binding.tutVideo.start();
            }
        });
    }

    private void setListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.cvDone.setOnClickListener(this);

        binding.etPassword.setOnFocusChangeListener(this);
        binding.etCnfPassword.setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.cv_done:
                // The update request is sent only when every check in isValid passes.
                if (isValid()) {
                    updatePassword();
                }
                break;
        }


    }

    /**
     * Checks run in this order and stop at the first failure, which moves focus to the faulty
     * field. Password length and the match check use the trimmed text, which updatePassword
     * sends.
     */
    private boolean isValid() {
        if (binding.etPassword.getText().toString().trim().isEmpty()) {
            clearFocus();
            binding.etPassword.requestFocus();
            Helper.showSnackBar(binding.getRoot(), getString(R.string.enter_password));
            return false;
        } else if (binding.etPassword.getText().toString().trim().length() < 8) {
            clearFocus();
            binding.etPassword.requestFocus();
            Helper.showSnackBar(binding.getRoot(), getString(R.string.password_must_contain));
            return false;
        } else if (binding.etCnfPassword.getText().toString().trim().isEmpty()) {
            clearFocus();
            binding.etCnfPassword.requestFocus();
            Helper.showSnackBar(binding.getRoot(), getString(R.string.confirm_your_password));
            return false;
        } else if (!binding.etPassword.getText().toString().trim().equals(binding.etCnfPassword.getText().toString().trim())) {
            clearFocus();
            binding.etCnfPassword.requestFocus();
            Helper.showSnackBar(binding.getRoot(), getString(R.string.password_mismatch));
            return false;
        } else if (binding.etOtp.getText().toString().trim().isEmpty()) {
            clearFocus();
            binding.etOtp.requestFocus();
            Helper.showSnackBar(binding.getRoot(), getString(R.string.enter_otp));
            return false;
        } else if (binding.etOtp.getText().toString().length() < 4) {
            clearFocus();
            binding.etOtp.requestFocus();
            Helper.showSnackBar(binding.getRoot(), getString(R.string.please_enter_valid_otp));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Clearing focus from both password fields first makes requestFocus move focus to the faulty
     * field, and through onFocusChange it turns their icons grey.
     */
    private void clearFocus() {
        binding.etPassword.clearFocus();
        binding.etCnfPassword.clearFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setVideo();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_password:
                if (hasFocus) {
                    Helper.setTextViewDrawableColor(binding.etPassword, getResources().getColor(R.color.textColor));
                } else {
                    Helper.setTextViewDrawableColor(binding.etPassword, getResources().getColor(R.color.grey_color));
                }
                break;
            case R.id.et_cnf_password:
                if (hasFocus) {
                    Helper.setTextViewDrawableColor(binding.etCnfPassword, getResources().getColor(R.color.textColor));
                } else {
                    Helper.setTextViewDrawableColor(binding.etCnfPassword, getResources().getColor(R.color.grey_color));
                }
                break;
        }
    }

    private void updatePassword() {
        // Offline, no request is made and the user sees the no-internet message.
        if (Connectivity.isConnected(ResetPasswordActivity.this)) {
            Dialog dialog = DialogUtils.getProgressDialog(ResetPasswordActivity.this);
            if (dialog != null) {
                dialog.show();
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            JsonObject jsonObject = new JsonObject();
            // The typed code is sent under the key "resetToken", next to the email and the new
            // password.
            jsonObject.addProperty("email", email);
            jsonObject.addProperty("resetToken", binding.etOtp.getText().toString().trim());
            jsonObject.addProperty("password", binding.etPassword.getText().toString().trim());

            Call<CommonResponse> call = apiInterface.apiUpdatePassword(jsonObject);
            call.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    if (response.isSuccessful()) {
                        CommonResponse responseBody = response.body();
                        if (responseBody != null) {
                            if (responseBody.getStatus() == 200) {
                                DialogUtils.showAlertDialogWithSingleButton(ResetPasswordActivity.this,
                                        responseBody.getUserMessage(), () -> {
                                            startActivity(new Intent(ResetPasswordActivity.this, LoginSignupActivity.class)
                                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                            ResetPasswordActivity.this.finish();
                                        });

                            } else {
                                Helper.showSnackBar(binding.getRoot(), responseBody.getUserMessage());
                            }
                        }

                    } else {
                        // Every HTTP error, 401 included, shows the generic message here; no
                        // session dialog opens on this screen.
                        Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                    try {
                        if (dialog != null) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Helper.showSnackBar(binding.getRoot(), getString(R.string.no_intenret_available));
        }
    }
}
