package com.galmenia.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.galmenia.R;
import com.galmenia.activity.WelcomeActivity;
import com.galmenia.databinding.LayoutAlertDialogBinding;
import com.galmenia.databinding.LayoutProgressDialogBinding;
import com.galmenia.interfaces.OnDialogClickListener;

public class DialogUtils {

    /**
     * A not cancelable progress dialog, not yet shown; null when the activity is finishing.
     */
    public static Dialog getProgressDialog(Context context) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        LayoutProgressDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.layout_progress_dialog, null, false);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }

    /**
     * A message with an OK button; OK closes it and then calls the listener, if any.
     */
    public static void showAlertDialogWithSingleButton(Context context, String message, OnDialogClickListener listener) {
        LayoutAlertDialogBinding binding = LayoutAlertDialogBinding.inflate(LayoutInflater.from(context));
        Dialog dialog = createAlertDialog(context, binding, message);
        binding.btnCancel.setVisibility(View.GONE);
        binding.btnOkay.setOnClickListener(view -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onPositiveClick();
            }
        });
        dialog.show();
    }

    /**
     * Asks a guest to log in; Log in opens the welcome screen.
     */
    public static void showAlertDialogNonLogin(Context context) {
        LayoutAlertDialogBinding binding = LayoutAlertDialogBinding.inflate(LayoutInflater.from(context));
        Dialog dialog = createAlertDialog(context, binding, context.getString(R.string.please_login_to_continue));
        binding.btnOkay.setText(R.string.login);
        binding.btnOkay.setOnClickListener(view -> {
            dialog.dismiss();
            context.startActivity(new Intent(context, WelcomeActivity.class));
        });
        binding.btnCancel.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * The session is no longer valid: forgets the login and, on OK, opens the welcome screen as
     * a new task.
     */
    public static void showAlertDialogForSession(Context context) {
        PrefManager.getInstance(context).clearLoginPreferences();
        LayoutAlertDialogBinding binding = LayoutAlertDialogBinding.inflate(LayoutInflater.from(context));
        Dialog dialog = createAlertDialog(context, binding, context.getString(R.string.session_expired_message));
        binding.btnCancel.setVisibility(View.GONE);
        binding.btnOkay.setOnClickListener(view -> {
            dialog.dismiss();
            Intent intent = new Intent(context, WelcomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        });
        dialog.show();
    }

    private static Dialog createAlertDialog(Context context, LayoutAlertDialogBinding binding, String message) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        binding.tvMessage.setText(message);
        return dialog;
    }
}
