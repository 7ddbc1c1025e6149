/*
 * Shows a two-minute countdown and a record button that leads on to the upload screen. The timer
 * starts when the view is created and is cancelled when it is destroyed. The first tap on the
 * record button only swaps its icon and sets isPaused. The next tap places a new
 * UploadVideoFragment in ready_container and clears the flag. That fragment is created without
 * arguments.
 */
package com.galmenia.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galmenia.R;
import com.galmenia.databinding.FragmentVideoRecordingBinding;
import com.galmenia.utils.Helper;
import com.galmenia.utils.PrefManager;

public class VideoRecordingFragment extends Fragment implements View.OnClickListener {

    private FragmentVideoRecordingBinding binding;
    private Context context;
    private PrefManager prefManager;
    private String authKey;
    /**
     * False until the first record tap, and the following tap resets it.
     */
    private boolean isPaused = false;
    private FirebaseAnalytics mFirebaseAnalytics;
    private CountDownTimer countDownTimer;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("recording", "video");
        // One analytics event is logged on each attach, tagged as video recording.
        mFirebaseAnalytics.logEvent("recording_video", bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_recording, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startCountDown();
        setListeners();
        init();
    }

    private void setListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.ivRecord.setOnClickListener(this);
    }

    private void startCountDown() {
        // Counts down 120,000 ms with a tick each second. Example: 95,000 ms left gives 1 minute
        // and 35 seconds, shown as "01:35".
        countDownTimer = new CountDownTimer(120000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Within two minutes the minute value stays below 60, so % 60 never wraps.
                long minutes = millisUntilFinished / 60000 % 60;
                long seconds = millisUntilFinished / 1000 % 60;
                binding.tvTimer.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
            }
            public void onFinish() {
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view the timer writes to is gone; a new view starts a new countdown.
        countDownTimer.cancel();
    }

    private void init() {
        prefManager = PrefManager.getInstance(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:

                break;
            case R.id.iv_record:
                if(isPaused){
                    if(getActivity() != null){
                        // Only navigates while attached to an activity; the flag is cleared either
                        // way.
                        Helper.setFragment(new UploadVideoFragment(), true, getActivity(), R.id.ready_container);
                    }
                    isPaused = false;
                }else {
                    // The first tap only changes the icon, and navigation waits for the next tap.
                    binding.ivRecord.setImageDrawable(getResources().getDrawable(R.drawable.ic_record_btn));
                    isPaused = true;
                }
                break;
        }
    }
}
