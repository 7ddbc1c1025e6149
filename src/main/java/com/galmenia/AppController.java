package com.galmenia;

import android.app.Application;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;

import com.bumptech.glide.request.target.ViewTarget;

public class AppController extends Application {

    private MediaPlayer mediaPlayer;
    private Equalizer equalizer;

    public void setMediaPlayer() {
        this.mediaPlayer = null;
    }


    /**
     * Lazily creates one shared MediaPlayer. After setMediaPlayer() clears the field, the next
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
    }


    public static synchronized AppController getInstance() {
        return mInstance;
    }


}
