/*
 * Sends an entered email address to the server without an auth token, while a bundled video plays
 * on loop behind the form. Send validates the address, first non-empty and then through
 * Helper.isValidEmail, and only then posts the trimmed text. On a 200 status a one-button alert
 * shows the server message, and its button opens ResetPasswordActivity with the email as an extra.
 * The video is set up in onCreate and again in onResume, and restarts from its completion
 * listener.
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
import com.galmenia.databinding.ActivityForgetPasswordBinding;
import com.galmenia.utils.Connectivity;
import com.galmenia.utils.DialogUtils;
import com.galmenia.utils.Helper;
import com.galmenia.webservices.ApiClient;
import com.galmenia.webservices.ApiInterface;
import com.galmenia.webservices.response.CommonResponse;

import retrofit2.Call;
import retrofit2.Response;

public class ForgetPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityForgetPasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forget_password);

        init();
        setVideo();
        setListeners();
    }


    private void init() {

    }


    private void setListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.cvSend.setOnClickListener(this);

        // Tints the email field's drawables with textColor while it has focus and grey_color
        // otherwise. The switch names only this field because the listener is set on it alone.
        binding.etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                switch (view.getId()) {

                    case R.id.et_email:
                        if (b) {
                            Helper.setTextViewDrawableColor(binding.etEmail, getResources().getColor(R.color.textColor));
                        } else {
                            Helper.setTextViewDrawableColor(binding.etEmail, getResources().getColor(R.color.grey_color));
                        }
                        break;
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // setVideo sets the URI and starts playback on every resume. On first launch onCreate and
        // onResume both run it, so the video is set up twice in a row.
        setVideo();
    }

    private void setVideo() {
        // The android.resource URI addresses the raw clip by its resource id inside this app's
        // package.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.demo);
        binding.tutVideo.setVideoURI(uri);
        binding.tutVideo.start();
        // Starting again from the completion listener makes the clip loop for as long as the
        // screen shows it.
        binding.tutVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                binding.tutVideo.start();

            }
        });
    }

    @Override
    public void onClick(View view) {

        // Send only calls the server once isValid passes; back just finishes the activity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.cv_send:
                if (isValid()) {
                    forgotPassword();
                }
                break;
        }
    }


    /**
     * Emptiness is checked before format so each case gets its own message: "  " fails the first
     * check and "abc" the second. The format check receives the untrimmed text, while the request
     * sends the trimmed text.
     */
    private boolean isValid() {
        if (binding.etEmail.getText().toString().trim().isEmpty()) {
            clearFocus();
            binding.etEmail.requestFocus();
            Helper.showSnackBar(binding.getRoot(), getString(R.string.enter_your_email));
            return false;
        } else if (!Helper.isValidEmail(binding.etEmail.getText().toString())) {
            clearFocus();
            binding.etEmail.requestFocus();
            Helper.showSnackBar(binding.getRoot(), getString(R.string.enter_valid_email));
            return false;
        }
        return true;
    }

    /**
     * There is only one field, so this just drops focus from etEmail before isValid requests it
     * again.
     */
    private void clearFocus() {
        binding.etEmail.clearFocus();

    }

    /**
     * When offline, a snackbar appears and no request is made. The progress dialog may be null,
     * which both callbacks check before dismissing it.
     */
    private void forgotPassword() {
        if (Connectivity.isConnected(this)) {
            Dialog dialog = DialogUtils.getProgressDialog(this);
            if (dialog != null) {
                dialog.show();
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("email", binding.etEmail.getText().toString().trim());
            apiInterface.apiForgotPassword(jsonObject).enqueue(new retrofit2.Callback<CommonResponse>() {
                @Override
                public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                    // The isShowing check skips dismissing a dialog that is already closed.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Every unsuccessful HTTP code, 401 included, gets the generic message here.
                    if (response.isSuccessful()) {
                        CommonResponse commonResponse = response.body();
                        if (commonResponse != null) {
                            if (commonResponse.getStatus() == 200) {
                                DialogUtils.showAlertDialogWithSingleButton(ForgetPasswordActivity.this,
                                        commonResponse.getUserMessage(),
                                        () -> {
                                            // The email is read from the field again when the
                                            // alert button is tapped, so the extra holds whatever
                                            // the field contains at that moment.
                                            startActivity(new Intent(ForgetPasswordActivity.this, ResetPasswordActivity.class)
                                                    .putExtra("email", binding.etEmail.getText().toString().trim()));
                                        });
                            } else {
                                Helper.showSnackBar(binding.getRoot(),
                                        commonResponse.getUserMessage());

                            }
                        }
                    } else {
                        Helper.showSnackBar(binding.getRoot(),
                                getString(R.string.something_wrong_message));

                    }
                }

                @Override
                public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                    // The dismiss and snackbar are wrapped so that an exception thrown here is
                    // only printed.
                    try {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Helper.showSnackBar(binding.getRoot(),
                                getString(R.string.something_wrong_message));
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
