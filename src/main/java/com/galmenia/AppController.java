package com.galmenia;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;

import com.bumptech.glide.request.target.ViewTarget;
import com.galmenia.utils.PrefManager;

import java.util.Locale;

public class AppController extends Application {

    private MediaPlayer mediaPlayer;
    private Equalizer equalizer;

    public void clearMediaPlayer() {
        this.mediaPlayer = null;
    }


    /**
     * Lazily creates one shared MediaPlayer. After clearMediaPlayer() clears the field, the next
     * call here builds a fresh instance.
     */
    public MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    private static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Glide stores its request under this id, so the plain setTag() on views stays free.
        ViewTarget.setTagId(R.id.glide_custom_view_target_tag);
        setLanguage(PrefManager.getInstance(this).getPreference("languageCode", "en"));
    }

    /**
     * Puts the app's resources in the given language ("en" or "ar"); screens opened afterwards
     * use it, so "ar" picks the layout-ar variants.
     */
    public void setLanguage(String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }


    public static synchronized AppController getInstance() {
        return mInstance;
    }


}
