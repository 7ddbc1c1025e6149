/*
 * Shows two language buttons over a looping raw-resource video. A tap saves the code under
 * "languageCode", applies it through AppController, opens WelcomeActivity and closes this screen.
 * The video is set up in onCreate and again in every onResume, so it starts over whenever the
 * screen returns to the front.
 */
package com.galmenia.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galmenia.AppController;
import com.galmenia.R;
import com.galmenia.databinding.ActivityLanguageActivtyBinding;
import com.galmenia.utils.PrefManager;

/**
 * Language choice of a first start, over a looping tutorial video. The chosen language is saved,
 * applied to the app's resources, and the welcome screen opens in it.
 */
public class LanguageActivty extends AppCompatActivity implements View.OnClickListener {

    private ActivityLanguageActivtyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_language_activty);
        setVideo();
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on a first start the video URI is set twice.
        setVideo();
    }

    private void setVideo() {
        // The URI names the raw resource by package name and numeric resource id, which is the
        // android.resource form that VideoView can play.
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
        binding.englishBTN.setOnClickListener(this);
        binding.arabicBTN.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.englishBTN:
                setLanguage("en");
                break;

            case R.id.arabicBTN:
                setLanguage("ar");
                break;
        }
    }

    private void setLanguage(String languageCode) {
        // Saving comes first because SplashActivity treats an empty "languageCode" as a first
        // start and routes back to this screen.
        PrefManager.getInstance(this).savePreference("languageCode", languageCode);
        AppController.getInstance().setLanguage(languageCode);
        startActivity(new Intent(this, WelcomeActivity.class));
        // Finishing takes this screen off the back stack, so Back from the welcome screen does not
        // return to the language choice.
        finish();
    }
}
