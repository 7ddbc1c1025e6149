/*
 * Sends a free-text message from a contact form to the server. Send trims the message and calls
 * apiContactUs only when the result is non-empty; back finishes the activity. The request carries
 * the stored auth token and the message. On a 200 status the server's message appears in a
 * one-button alert whose button closes the screen, and other statuses show it in a snackbar. HTTP
 * 401 opens the session alert, and any other HTTP error body is parsed for a server message before
 * a generic one is used.
 */
package com.galmenia.activity;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.galmenia.R;
import com.galmenia.databinding.ActivityContactUsBinding;
import com.galmenia.interfaces.OnDialogClickListener;
import com.galmenia.utils.Connectivity;
import com.galmenia.utils.DialogUtils;
import com.galmenia.utils.Helper;
import com.galmenia.utils.PrefManager;
import com.galmenia.webservices.ApiClient;
import com.galmenia.webservices.ApiInterface;
import com.galmenia.webservices.response.ApiErrorResponse;
import com.galmenia.webservices.response.CommonResponse;

import java.io.IOException;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class ContactUsActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityContactUsBinding binding;

    private PrefManager prefManager;
    /**
     * Read once in init, with an empty-string default, and sent with the request.
     */
    private String authToken;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_us);

        init();
        setListeners();
    }

    private void init() {
        prefManager = PrefManager.getInstance(this);
        authToken = prefManager.getPreference("authToken", "");
    }

    private void setListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.cvSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Whitespace-only input counts as empty: "   " trims to "", so focus returns to the field,
        // a snackbar appears and nothing is sent. Otherwise the trimmed text is sent.
        switch (view.getId()) {
            case R.id.cv_send:
                if (binding.etMessage.getText().toString().trim().isEmpty()) {
                    binding.etMessage.requestFocus();
                    Helper.showSnackBar(binding.getRoot(), getString(R.string.please_enter_your_message));
                } else {
                    apiContactUs(binding.etMessage.getText().toString().trim());
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * When offline, a snackbar appears and no request is made. The progress dialog, which may be
     * null, is shown before the call is enqueued and dismissed first in both callbacks.
     */
    private void apiContactUs(String msg) {
        if (Connectivity.isConnected(this)) {
            Dialog dialog = DialogUtils.getProgressDialog(this);
            if (dialog != null) {
                dialog.show();
            }

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("message", msg);
            apiInterface.apiContactUs(authToken, jsonObject).enqueue(new retrofit2.Callback<CommonResponse>() {
                @Override
                public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    try {
                        if (response.isSuccessful()) {
                            CommonResponse commonResponse = response.body();
                            if (commonResponse != null) {
                                if (commonResponse.getStatus() == 200) {
                                    // This is the only path that closes the screen, and only once
                                    // the user taps the alert's button.
                                    DialogUtils.showAlertDialogWithSingleButton(ContactUsActivity.this, commonResponse.getUserMessage(),
                                            new OnDialogClickListener() {
                                                @Override
                                                public void onPositiveClick() {
                                                    finish();
                                                }
                                            });
                                } else {
                                    Helper.showSnackBar(binding.getRoot(), commonResponse.getUserMessage());
                                }

                            }
                        } else if (response.code() == 401) {
                            // An expired or rejected token opens the session alert instead of a
                            // snackbar.
                            DialogUtils.showAlertDialogForSession(ContactUsActivity.this);
                        } else {
                            // For non-401 failures the error body is parsed for a user message.
                            // An empty or unreadable body leaves apiErrorResponse null, and the
                            // generic message is shown.
                            ApiErrorResponse apiErrorResponse = null;
                            try {
                                apiErrorResponse = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(),
                                        ApiErrorResponse.class);
                            } catch (JsonSyntaxException | IOException e) {
                                e.printStackTrace();
                            }
                            if (apiErrorResponse != null) {
                                // A parsed body without a userMessage also falls back to the
                                // generic text.
                                if (apiErrorResponse.getUserMessage() != null) {
                                    Helper.showSnackBar(binding.getRoot(), apiErrorResponse.getUserMessage());
                                } else {
                                    Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                                }
                            } else {
                                Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                            }
                        }
                    } catch (Exception e) {
                        // Any other exception raised while handling the response is printed, and
                        // no message is shown.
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
}
