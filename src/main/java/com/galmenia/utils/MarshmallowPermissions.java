/*
 * Wraps Android runtime permission checks: each check method hands its permission to isGranted,
 * which compares ContextCompat's self-check with PERMISSION_GRANTED. Only record audio can be
 * requested from here, through ActivityCompat.
 */
package com.galmenia.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks (API 23+; always granted below).
 */
public class MarshmallowPermissions {

    /**
     * The activity gets this code back in its permission-result callback, so it can tell the
     * record-audio answer apart from other requests.
     */
    private static final int RECORD_AUDIO_PERMISSION_REQUEST_CODE = 1;

    public boolean checkAccessRecordAudioPermission(Activity activity) {
        return isGranted(activity, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Returns before the user answers, so callers check again with
     * checkAccessRecordAudioPermission once the result arrives.
     */
    public void requestAccessRecordAudioPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO},
                RECORD_AUDIO_PERMISSION_REQUEST_CODE);
    }

    public boolean checkAccessWritestorePermission(Context context) {
        return isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean checkAccessReadstorePermission(Context context) {
        return isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public boolean checkCameraPermission(Context context) {
        return isGranted(context, Manifest.permission.CAMERA);
    }

    /**
     * Any result other than PERMISSION_GRANTED, such as a denial, gives false.
     */
    private boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
