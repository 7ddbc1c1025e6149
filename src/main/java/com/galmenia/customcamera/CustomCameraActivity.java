package com.galmenia.customcamera;

import android.support.v7.app.AppCompatActivity;

// Scaffold so that the app compiles; replaced by the recording issue.
public class CustomCameraActivity extends AppCompatActivity {
    public void startVideoRecording() {
    }
}
