/*
 * Entry screen for a user who is not logged in, with the tutorial video looping behind it. The
 * Facebook card forwards its tap to the hidden Facebook button that LoginHandler was built with.
 * The e-mail row opens the login and signup screen on top of this one. Skip asks for confirmation,
 * then opens the main screen as a guest and clears the back stack.
 */
package com.galmenia.activity;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.galmenia.R;
import com.galmenia.databinding.ActivityWelcomeBinding;
import com.galmenia.databinding.LayoutSkipDialogBinding;
import com.galmenia.interfaces.Constants;

/**
 * The screen of a user who is not logged in, over a looping tutorial video: sign in with
 * Facebook, join with e-mail, or skip to the main screen as a guest.
 */
public class WelcomeActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityWelcomeBinding binding;
    /**
     * Built in init from this activity, the root view and the hidden Facebook button; the card tap
     * reaches it only through that button.
     */
    private LoginHandler loginHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);
        init();
        // onResume calls setVideo again right after onCreate and on every return to the screen, so
        // the video starts over from the beginning each time.
        setVideo();
        setListeners();
    }

    private void init() {
        loginHandler = new LoginHandler(this, binding.getRoot(), binding.fbLoginButton);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setVideo();
    }

    private void setVideo() {
        // The android.resource URI points at the raw resource by id under this app's package, so
        // the video plays from the APK.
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
                // This screen stays on the back stack, so back from the e-mail screen returns
                // here.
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
        // Inflated with no parent; the dialog's setContentView then gives the root its window.
        LayoutSkipDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.layout_skip_dialog, null, false);
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogBinding.getRoot());
        if (dialog.getWindow() != null) {
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialogBinding.tvNo.setOnClickListener(view -> dialog.dismiss());
        dialogBinding.tvYes.setOnClickListener(view -> {
            dialog.dismiss();
            Intent mainIntent = new Intent(this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the back stack, so back from the main
            // screen does not return here; finish() also ends this screen.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // FROM_SKIP tells MainActivity that it was opened through skip.
            mainIntent.putExtra("fromType", Constants.FROM_SKIP);
            startActivity(mainIntent);
            finish();
        });
        dialog.show();
    }
}
