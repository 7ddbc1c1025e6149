/*
 * Records a video post with the deprecated Camera API and MediaRecorder. The camera is opened in
 * each onResume and released in each onPause. The preview starts from whichever comes last:
 * onResume or surfaceCreated. When the countdown fragment calls startVideoRecording, the camera is
 * unlocked and handed to a recorder that writes an MP4 into the app's movies directory. A
 * CountDownTimer shows the time left and ends the recording at the limit. A tap on the record icon
 * ends it early, or shows a new countdown while idle. finishRecording returns the path as a result
 * only when stop() succeeded, and recorder teardown always locks the camera back.
 */
package com.galmenia.customcamera;

import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmenia.R;
import com.galmenia.fragments.CountDownFragment;
import com.galmenia.utils.Helper;
import com.galmenia.utils.PrefManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records a video post: shows the back camera's preview, runs the countdown (CountDownFragment in
 * video mode, which calls startVideoRecording()), records with MediaRecorder into the app's storage
 * for at most the "recordingDuration" seconds, and on a tap or at the limit returns the file path
 * as the "video" extra.
 */
public class CustomCameraActivity extends AppCompatActivity implements View.OnClickListener, SurfaceHolder.Callback {
    private Camera camera;
    private MediaRecorder recorder;
    private SurfaceHolder surfaceHolder;
    private CountDownTimer countDownTimer;
    private TextView tvTimer;
    private ImageView ivRecord;
    private String videoPath;
    /**
     * True from recorder.start until stopRecording; it blocks a second start and tells the record
     * tap whether to stop or show a countdown.
     */
    private boolean isRecording = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_camera);
        // Keeps the screen on during the preview and the recording.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        tvTimer = findViewById(R.id.tv_timer);
        ivRecord = findViewById(R.id.iv_record);
        ivRecord.setOnClickListener(this);
        surfaceHolder = ((SurfaceView) findViewById(R.id.camera_preview)).getHolder();
        surfaceHolder.addCallback(this);
        // On recreation the fragment manager restores the countdown fragment itself, so it is not
        // added a second time.
        if (savedInstanceState == null) {
            showCountDown();
        }
    }

    /**
     * The countdown goes on the back stack: its end (or its back icon) pops it off the preview.
     */
    private void showCountDown() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isVideo", true);
        CountDownFragment countDownFragment = new CountDownFragment();
        countDownFragment.setArguments(bundle);
        Helper.setFragment(countDownFragment, false, this, R.id.camera_container);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open() with no argument opens the first back-facing camera and throws a
            // RuntimeException when none exists or it is in use.
            camera = Camera.open();
            // The screen is portrait only.
            camera.setDisplayOrientation(90);
            // If the surface is not ready yet this does nothing, and surfaceCreated starts the
            // preview later; both paths are needed because their order is not fixed.
            startPreview();
        } catch (RuntimeException e) {
            // No back camera, or it is in use.
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A recording cut off by leaving the screen is dropped.
        if (isRecording) {
            // The recording is stopped while the camera is still open, because teardown locks the
            // camera back before it is released below.
            stopRecording();
            new File(videoPath).delete();
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        if (camera != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            try {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Called by CountDownFragment when the countdown ends and the user has recording time.
     */
    public void startVideoRecording() {
        if (camera == null || isRecording) {
            return;
        }
        // A stored 0 gives a zero-length timer, which finishes at once and ends the recording
        // right after it starts.
        int duration = PrefManager.getInstance(this).getPreference("recordingDuration", 0);
        // getExternalFilesDir returns null when external storage is unavailable, and the path then
        // falls back to internal files.
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // Locale.ENGLISH keeps the timestamp's digits ASCII whatever the device language is.
        videoPath = new File(dir != null ? dir : getFilesDir(), "VIDEO_"
                + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".mp4").getAbsolutePath();

        // MediaRecorder can use the camera only once it is unlocked; releaseRecorder locks it
        // again, and the recorder's setters must keep this order: sources, then format or profile,
        // then output file, then prepare.
        camera.unlock();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        // A profile sets the output format, encoders, frame size and bit rates in one step; the
        // fallback sets only the format and codecs.
        if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_HIGH)) {
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));
        } else {
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        }
        // The 90 degree hint writes rotation metadata, so players show the portrait recording
        // upright, matching the preview's rotation.
        recorder.setOrientationHint(90);
        recorder.setOutputFile(videoPath);
        recorder.setPreviewDisplay(surfaceHolder.getSurface());
        try {
            recorder.prepare();
            recorder.start();
            isRecording = true;
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            return;
        }
        ivRecord.setImageResource(R.drawable.ic_record_btn);

        // Shows the time left as mm:ss and stops at the limit.
        countDownTimer = new CountDownTimer(duration * 1000L, 1000) {
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                tvTimer.setText(String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60 % 60, seconds % 60));
            }

            public void onFinish() {
                finishRecording();
            }
        }.start();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_record) {
            if (isRecording) {
                finishRecording();
            } else {
                showCountDown();
            }
        }
    }

    private void finishRecording() {
        if (stopRecording()) {
            // Only a saved file is returned; otherwise the activity finishes with no result set,
            // which the caller receives as RESULT_CANCELED.
            setResult(RESULT_OK, new Intent().putExtra("video", videoPath));
        }
        finish();
    }

    /**
     * Stops the recording; true when it was saved (stop() throws when nothing was recorded).
     */
    private boolean stopRecording() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Cleared before stopping, so a later onPause does not try to stop again.
        isRecording = false;
        boolean saved = false;
        if (recorder != null) {
            try {
                recorder.stop();
                saved = true;
            } catch (RuntimeException e) {
                e.printStackTrace();
                // A stop right after start, with no valid data, throws here, and the partial file
                // is deleted.
                new File(videoPath).delete();
            }
            releaseRecorder();
        }
        return saved;
    }

    private void releaseRecorder() {
        // reset then release frees the recorder's native resources; lock gives the camera back to
        // this activity so the preview can go on.
        recorder.reset();
        recorder.release();
        recorder = null;
        camera.lock();
    }
}
