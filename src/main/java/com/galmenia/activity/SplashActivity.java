/*
 * Waits two seconds on a Handler, then picks the next screen from the launch intent's data and the
 * stored preferences, and finishes. The pending Runnable is removed in onDestroy, so leaving early
 * opens nothing.
 */
package com.galmenia.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.galmenia.R;
import com.galmenia.databinding.ActivitySplashBinding;
import com.galmenia.utils.PrefManager;

import java.util.List;

/**
 * The launcher: plays the splash GIF, then opens the language choice on a first start, else the
 * main screen for a logged-in user and the welcome screen for others. A shared post link
 * (https://galmenia.com/post/<postType>/<postId>) opens that post's detail screen instead.
 */
public class SplashActivity extends AppCompatActivity {

    private static final long SPLASH_DURATION = 2000;

    private final Handler handler = new Handler();
    /**
     * Held in a field so that onDestroy removes the same instance that was posted.
     */
    private final Runnable openNext = this::openNextScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySplashBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        binding.ivBackgound.setImageResource(R.raw.splash);
        handler.postDelayed(openNext, SPLASH_DURATION);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(openNext);
        super.onDestroy();
    }

    private void openNextScreen() {
        PrefManager prefManager = PrefManager.getInstance(this);
        Uri link = getIntent().getData();
        // For a path /post/video/abc, the segments are post, video and abc. The first is not
        // checked, and the second picks the detail screen: anything other than "video" opens
        // MusicDetailActivity. The third becomes postId.
        List<String> segments = link != null ? link.getPathSegments() : null;
        Intent intent;
        if (segments != null && segments.size() == 3) {
            Class<?> detail = "video".equals(segments.get(1)) ? VideoDetailActivity.class : MusicDetailActivity.class;
            intent = new Intent(this, detail).putExtra("postId", segments.get(2)).putExtra("isFromShare", true);
        } else if (prefManager.getPreference("languageCode", "").isEmpty()) {
            intent = new Intent(this, LanguageActivty.class);
        } else if (prefManager.getPreference("isLoggedIn", false)) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, WelcomeActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
