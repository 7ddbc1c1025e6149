/*
 * Lets a signed-in user change their password: three fields are checked on the device, then the
 * old and new passwords are sent with the stored auth token. After the view is created, init loads
 * the token and the listeners are wired; the confirm button runs isValid and, if it passes,
 * changePassword. The three fields share one focus handler that tints the focused field yellow and
 * the others translucent white, and clearFocus relies on that handler to reset the tints. The
 * reply decides what the user sees: a success alert that goes back, the server's message, a
 * session dialog on HTTP 401, or a generic error.
 */
package com.galmenia.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.galmenia.R;
import com.galmenia.databinding.FragmentChangePasswordBinding;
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

public class ChangePasswordFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener {
    private FragmentChangePasswordBinding binding;
    private Context context;
    private PrefManager prefManager;
    /**
     * Read once in init and sent unchanged with the change request.
     */
    private String authToken;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_password, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs before the listeners are set, so authToken is loaded before any click can
        // reach changePassword.
        init();
        setListeners();
    }

    private void setListeners() {
        binding.cvConfirm.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        // All three fields share onFocusChange, which picks the field by its id.
        binding.etOldPassword.setOnFocusChangeListener(this);
        binding.etNewPassword.setOnFocusChangeListener(this);
        binding.etCnfPassword.setOnFocusChangeListener(this);
    }

    private void init() {
        prefManager = PrefManager.getInstance(context);
        authToken = prefManager.getPreference("authToken", "");
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ((Activity) context).onBackPressed();
                break;
            case R.id.cv_confirm:
                if (isValid())
                    changePassword();
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_old_password:
                if (hasFocus) {
                    Helper.setTextViewDrawableColor(binding.etOldPassword, getResources().getColor(R.color.yellow_font_color));
                    binding.etOldPassword.getBackground().setColorFilter(getResources().getColor(R.color.yellow_font_color), PorterDuff.Mode.SRC_ATOP);
                } else {
                    Helper.setTextViewDrawableColor(binding.etOldPassword, getResources().getColor(R.color.trans_white_color));
                    binding.etOldPassword.getBackground().setColorFilter(getResources().getColor(R.color.trans_white_color), PorterDuff.Mode.SRC_ATOP);
                }
                break;
            case R.id.et_new_password:
                if (hasFocus) {
                    Helper.setTextViewDrawableColor(binding.etNewPassword, getResources().getColor(R.color.yellow_font_color));
                    binding.etNewPassword.getBackground().setColorFilter(getResources().getColor(R.color.yellow_font_color), PorterDuff.Mode.SRC_ATOP);
                } else {
                    Helper.setTextViewDrawableColor(binding.etNewPassword, getResources().getColor(R.color.trans_white_color));
                    binding.etNewPassword.getBackground().setColorFilter(getResources().getColor(R.color.trans_white_color), PorterDuff.Mode.SRC_ATOP);
                }
                break;
            case R.id.et_cnf_password:
                if (hasFocus) {
                    Helper.setTextViewDrawableColor(binding.etCnfPassword, getResources().getColor(R.color.yellow_font_color));
                    binding.etCnfPassword.getBackground().setColorFilter(getResources().getColor(R.color.yellow_font_color), PorterDuff.Mode.SRC_ATOP);
                } else {
                    Helper.setTextViewDrawableColor(binding.etCnfPassword, getResources().getColor(R.color.trans_white_color));
                    binding.etCnfPassword.getBackground().setColorFilter(getResources().getColor(R.color.trans_white_color), PorterDuff.Mode.SRC_ATOP);
                }
                break;
        }

    }

    /**
     * The checks run in order and the first failure wins: the matching field gets focus and a
     * snackbar explains the problem. The empty and length checks use trimmed text, the value that
     * gets sent, so "abcdefg " counts as 7 characters.
     */
    private boolean isValid() {
        if (binding.etOldPassword.getText().toString().trim().isEmpty()) {
            clearFocus();
            binding.etOldPassword.requestFocus();
            Helper.showSnackBar(binding.getRoot(), getString(R.string.please_enter_current_password));
            return false;
        } else if (binding.etOldPassword.getText().toString().trim().length() < 8) {
            clearFocus();
            binding.etOldPassword.requestFocus();
            Helper.showSnackBar(binding.getRoot(), getString(R.string.password_must_contain));
            return false;
        } else if (binding.etNewPassword.getText().toString().trim().isEmpty()) {
            clearFocus();
            binding.etNewPassword.requestFocus();
            Helper.showSnackBar(binding.getRoot(), getString(R.string.please_enter_new_password));
            return false;
        } else if (binding.etNewPassword.getText().toString().trim().length() < 8) {
            clearFocus();
            binding.etNewPassword.requestFocus();
            Helper.showSnackBar(binding.getRoot(), getString(R.string.password_must_contain));
            return false;
        } else if (binding.etCnfPassword.getText().toString().trim().isEmpty()) {
            clearFocus();
            binding.etCnfPassword.requestFocus();
            Helper.showSnackBar(binding.getRoot(), getString(R.string.confirm_your_password));
            return false;
        } else if (!binding.etNewPassword.getText().toString().equals(binding.etCnfPassword.getText().toString())) {
            clearFocus();
            binding.etCnfPassword.requestFocus();
            Helper.showSnackBar(binding.getRoot(), getString(R.string.password_mismatch));
            return false;
        } else
            return true;
    }

    /**
     * Clearing every field fires onFocusChange with hasFocus false, which resets all tints before
     * one field is focused again.
     */
    private void clearFocus() {
        binding.etOldPassword.clearFocus();
        binding.etNewPassword.clearFocus();
        binding.etCnfPassword.clearFocus();
    }

    private void changePassword() {
        // Without a connection no request is made and only the no-internet snackbar is shown.
        if (Connectivity.isConnected(context)) {
            // The progress dialog may be null, so each show and dismiss is guarded.
            Dialog dialog = DialogUtils.getProgressDialog(context);
            if (dialog != null) {
                dialog.show();
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            JsonObject jsonObject = new JsonObject();
            // Both values are trimmed, matching what isValid checked.
            jsonObject.addProperty("oldPassword", binding.etOldPassword.getText().toString().trim());
            jsonObject.addProperty("password", binding.etNewPassword.getText().toString().trim());
            // enqueue runs the request in the background, and Retrofit on Android delivers the
            // callbacks on the main thread, so the views can be updated there.
            apiInterface.apiChangePassword(authToken, jsonObject).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                    // The dialog is dismissed before any branch, so no outcome leaves the spinner
                    // on screen.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    try {
                        if (response.isSuccessful()) {
                            CommonResponse commonResponse = response.body();
                            // A successful HTTP reply with an empty body shows nothing.
                            if (commonResponse != null) {
                                // The body's status field decides success: 200 shows the server
                                // message in an alert whose button goes back, and any other status
                                // shows that message in a snackbar.
                                if (commonResponse.getStatus() == 200) {
                                    DialogUtils.showAlertDialogWithSingleButton(context, commonResponse.getUserMessage(), () -> ((Activity) context).onBackPressed());
                                } else {
                                    Helper.showSnackBar(binding.getRoot(), commonResponse.getUserMessage());
                                }
                            }

                        } else if (response.code() == 401) {
                            // HTTP 401 means the token was rejected, so the session dialog is
                            // shown instead of a message.
                            DialogUtils.showAlertDialogForSession(context);
                        } else {
                            Helper.showSnackBar(binding.getRoot(), getString(R.string.something_wrong_message));
                        }
                    } catch (Exception e) {
                        // Any exception while showing the result is only logged.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                    // Network failures dismiss the dialog and show the generic error; exceptions
                    // here are only logged.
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
        } else {
            // Tells the user there is no connection; the fields keep their text.
            Helper.showSnackBar(binding.getRoot(), getString(R.string.no_intenret_available));
        }
    }
}
