/*
 * Records microphone audio to an .m4a file for a length read from preferences, draws a live
 * amplitude wave while it records, then opens UploadAudioFragment with the file path. Once the
 * view exists, init reads the duration and startCountDown starts both the recorder and a timer
 * that shows the time left. The take ends when the timer finishes or when the record button is
 * tapped; both paths stop the recorder and pass "filePath" to the upload screen. The recorder, the
 * isRecording flag and the handler are shared by the visualizer runnable, startRecording and
 * stopRecording, and onDestroyView stops anything still running.
 */
package com.galmenia.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galmenia.R;
import com.galmenia.databinding.FragmentAudioRecordingBinding;
import com.galmenia.utils.Helper;
import com.galmenia.utils.PrefManager;

import java.io.File;
import java.util.Locale;

public class AudioRecordingFragment extends Fragment implements View.OnClickListener {
    /**
     * Delay in milliseconds between amplitude samples, so the wave gets about 25 new points per
     * second (1000 / 40).
     */
    public static final int REPEAT_INTERVAL = 40;
    private static final String AUDIO_RECORDER_FILE_EXT_M4A = ".m4a";
    private static final String AUDIO_RECORDER_FOLDER = "AudioRecorder";
    private FragmentAudioRecordingBinding binding;
    private Context context;
    private MediaRecorder recorder = null;
    private CountDownTimer countDownTimer;
    private PrefManager prefManager;
    private int duration = 0;
    private Handler handler;
    private boolean isRecording = false;
    private String fileName;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Runs on the main-thread handler and reposts itself while isRecording is true; stopRecording
     * clears the flag and removes pending posts before releasing the recorder, so no sample is
     * read from a released recorder.
     */
    Runnable updateVisualizer = new Runnable() {
        @Override
        public void run() {
            if (isRecording) {
                // getMaxAmplitude gives the peak level since the previous call, so each point on
                // the wave covers one interval.
                int x = recorder.getMaxAmplitude();
                binding.ivWave.addAmplitude(x);
                binding.ivWave.invalidate();
                handler.postDelayed(this, REPEAT_INTERVAL);
            }
        }
    };


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        // Each attach logs one recording_audio event with the parameter recording=audio.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("recording", "audio");
        mFirebaseAnalytics.logEvent("recording_audio", bundle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_audio_recording, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run before startCountDown, which reads duration; the keep-screen-on flag added
        // after it is cleared again in onDestroyView.
        setListeners();
        init();
        startCountDown();
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.
                FLAG_KEEP_SCREEN_ON);

    }

    private void setListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.ivAudioRecord.setOnClickListener(this);
    }

    private void startCountDown() {
        // Recording and the timer start only for a positive duration; init turns any stored value
        // of 0 or more into at least 1000.
        if (duration > 0) {
            startRecording();
            // Ticks once a second; with 75000 ms left the label reads 01:15.
            countDownTimer = new CountDownTimer(duration, 1000) {
                public void onTick(long millisUntilFinished) {
                    long minutes = (millisUntilFinished / 60000) % 60;
                    long seconds = (millisUntilFinished / 1000) % 60;
                    binding.tvTimer.setText(String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds));
                }

                public void onFinish() {
                    // A null recorder means the take was already stopped, so nothing is stopped or
                    // opened a second time.
                    if (recorder != null) {
                        stopRecording();
                        UploadAudioFragment fragment = new UploadAudioFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("filePath", fileName);
                        fragment.setArguments(bundle);
                        Helper.setFragment(fragment, true, getActivity(), R.id.ready_container);
                    }
                }
            }.start();
        }

    }

    private void init() {
        prefManager = PrefManager.getInstance(context);
        duration = prefManager.getPreference("recordingDuration", 0);
        // Stored seconds plus one, in milliseconds: a stored 30 becomes 31000.
        duration = (duration + 1) * 1000;
        handler = new Handler();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ((Activity) context).onBackPressed();
                break;
            case R.id.iv_audio_record:
                // Tapping the record button ends the take early and passes the same filePath
                // argument as the timer's finish.
                if (getActivity() != null && duration > 0) {
                    stopRecording();
                    UploadAudioFragment fragment = new UploadAudioFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("filePath", fileName);
                    fragment.setArguments(bundle);
                    Helper.setFragment(fragment, true, getActivity(), R.id.ready_container);
                }
                break;
        }
    }

    private String getFilename() {
        String filepath = Environment.getExternalStorageDirectory().getPath();
        File file = new File(filepath, AUDIO_RECORDER_FOLDER);

        if (!file.exists()) {
            file.mkdirs();
        }

        // Gives <external storage>/AudioRecorder/<current millis>.m4a, the extension of the MPEG-4
        // audio the recorder writes. Files created within the same millisecond share a name.
        return (file.getAbsolutePath() + "/" + System.currentTimeMillis() + AUDIO_RECORDER_FILE_EXT_M4A);
    }

    private void startRecording() {
        // A non-null recorder means one is already in use, so a second call does nothing.
        if (recorder == null) {
            recorder = new MediaRecorder();
            // MediaRecorder needs the source, then the output format, then the encoder and its
            // settings, then the output file before prepare, so the order of these calls matters;
            // the audio is AAC at 96 kbps and 22050 Hz.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioEncodingBitRate(96000);
            recorder.setAudioSamplingRate(22050);
            fileName = getFilename();
            Log.e("fileName", fileName);
            recorder.setOutputFile(fileName);
            recorder.setOnErrorListener(errorListener);
            recorder.setOnInfoListener(infoListener);

            // If prepare or start throws, isRecording stays false, so the visualizer posted below
            // runs once without rescheduling, and the recorder is left for stopRecording to
            // release.
            try {
                recorder.prepare();
                recorder.start();
                isRecording = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            handler.post(updateVisualizer);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled first so its finish cannot open the upload screen from a
        // destroyed view; then any active recording is stopped.
        if (countDownTimer != null)
            countDownTimer.cancel();
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.
                FLAG_KEEP_SCREEN_ON);
        stopRecording();

    }

    private void stopRecording() {
        if (recorder != null) {
            isRecording = false;
            handler.removeCallbacks(updateVisualizer);
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when the recorder never started or captured nothing: no recording
                // was saved, and the upload screen asks for another one.
                e.printStackTrace();
                new File(fileName).delete();
                fileName = null;
            }
            // reset and release free the native recorder; setting the field to null lets
            // startRecording build a new one and makes later calls here do nothing.
            recorder.reset();
            recorder.release();
            recorder = null;

        }
    }

    /**
     * Errors and info events from the recorder are only logged; they do not stop the recording.
     */
    private MediaRecorder.OnErrorListener errorListener = (mr, what, extra) -> Log.e("Error: " + what, ", " + extra);

    private MediaRecorder.OnInfoListener infoListener = (mr, what, extra) -> Log.e("Warning: " + what + ", ", "" + extra);
}
