/*
 * Shows a countdown of a number of seconds read from preferences, then either starts video
 * recording in the hosting CustomCameraActivity or replaces itself with AudioRecordingFragment,
 * depending on the "isVideo" argument. onViewCreated loads the argument and both durations,
 * onResume starts the timer and onPause cancels it, so the timer runs only while the screen is
 * resumed. In video mode a stored recording duration of zero blocks recording with a snackbar.
 * onActivityResult opens UploadVideoFragment with the returned video path on success, or pops the
 * back stack on any other result code.
 */
package com.galmenia.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmenia.R;
import com.galmenia.customcamera.CustomCameraActivity;
import com.galmenia.databinding.FragmentCountDownBinding;
import com.galmenia.interfaces.Constants;
import com.galmenia.utils.Helper;
import com.galmenia.utils.PrefManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CountDownFragment extends Fragment implements View.OnClickListener {
    private static final int CAMERA_CAPTURE_VIDEO_REQUEST_CODE = 100;
    private FragmentCountDownBinding binding;
    private Context context;
    private PrefManager prefManager;
    private boolean isVideo = false;
    private int duration = 0;
    /**
     * Seconds before recording starts; init changes it to milliseconds with one extra second.
     */
    private int countDownDuration = 5;
    private String path;
    private CountDownTimer countDownTimer;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_count_down, container, false);
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments and the durations must be loaded before the timer starts in onResume,
        // because the timer reads isVideo, duration and countDownDuration.
        getDataFromArgument();
        init();
        setListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The countdown runs while the screen is shown: leaving stops it, coming back starts it
        // again from the top.
        startCountDown();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume always runs before onPause, so the timer it creates exists here.
        countDownTimer.cancel();
    }

    private void setListeners() {
        binding.ivBack.setOnClickListener(this);
    }

    private void getDataFromArgument() {
        if (getArguments() != null)
            if (getArguments().containsKey("isVideo"))
                isVideo = getArguments().getBoolean("isVideo", false);

    }

    private void startCountDown() {

        // Ticks once a second over countDownDuration milliseconds.
        countDownTimer = new CountDownTimer(countDownDuration, 1000) {

            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left plus one: 4500 ms shows 5 and 999 ms shows 1, so a tick
                // never shows 0.
                binding.tvTimer.setText(String.valueOf((millisUntilFinished + 1000) / 1000));
            }

            public void onFinish() {
                // A null activity means the fragment was detached before the timer ended, so
                // nothing happens.
                if (getActivity() != null)
                    if (isVideo) {
                        // A stored recording duration of zero means video recording is not
                        // allowed.
                        if (duration > 0) {
                            // In video mode the host activity is expected to be
                            // CustomCameraActivity; recording starts only on Lollipop or later.
                            CustomCameraActivity cameraActivity = ((CustomCameraActivity) getActivity());
                            if (cameraActivity != null)
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    cameraActivity.startVideoRecording();
                                }
                            // Back is then pressed on the activity to leave the countdown, whether
                            // or not recording started.
                            getActivity().onBackPressed();

                        } else {
                            Helper.showSnackBar(binding.getRoot(), getString(R.string.please_upgrade_your_level_to_record));
                        }
                    } else {
                        // Audio mode replaces this screen with the recorder, using the local
                        // setFragment below.
                        setFragment(new AudioRecordingFragment(), false, getActivity(), R.id.ready_container);
                    }
            }

        }.start();
    }

    /**
     * Pops the top back-stack entry if there is one, then replaces the container's content and
     * adds the transaction to the back stack.
     */
    private void setFragment(Fragment fragment, boolean isAddToBackStack, FragmentActivity activity, int id) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();

        }
        fragmentTransaction.replace(id, fragment);
        if (isAddToBackStack) {
            fragmentTransaction.addToBackStack(null);
        } else {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    private void recordVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        Uri fileUri = getOutputMediaUri(context);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, CAMERA_CAPTURE_VIDEO_REQUEST_CODE);
    }

    public Uri getOutputMediaUri(Context context) {
        // Videos go to a Galmenia folder on external storage, which is created when missing.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                + "/Galmenia");
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator
                + "VIDEO_" + timeStamp + ".mp4");
        // The absolute path is kept in the path field.
        path = mediaFile.getAbsolutePath();
        // FileProvider only builds the URI if a provider with this authority is declared;
        // otherwise getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".my.package.name.provider", mediaFile);
    }

    private void init() {
        prefManager = PrefManager.getInstance(context);
        duration = prefManager.getPreference("recordingDuration", 0);
        // Stored countdown seconds, 5 by default; 5 becomes 6000 ms, and the label shows 6.
        countDownDuration = prefManager.getPreference("countdownDuartion", 5);
        binding.tvTimer.setText(String.valueOf(countDownDuration));
        countDownDuration = (countDownDuration + 1) * 1000;
        binding.tvTimer.setText(String.valueOf(countDownDuration / 1000));

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ((Activity) context).onBackPressed();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for CAPTURE_VIDEO_CODE are handled here.
        if (requestCode == Constants.CAPTURE_VIDEO_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    if (data.getExtras() != null) {
                        if (data.getExtras().containsKey("video")) {
                            // A missing "video" extra stops processing; the path defaults to an
                            // empty string.
                            String videoPath = data.getExtras().getString("video", "");
                            Bundle bundle = new Bundle();
                            bundle.putString("filePath", videoPath);
                            UploadVideoFragment fragment = new UploadVideoFragment();
                            fragment.setArguments(bundle);
                            Helper.setFragment(fragment, true, getActivity(), R.id.ready_container);
                        }
                    }

                }
            } else {
                // Any other result pops the top back-stack entry; if the fragment is detached, the
                // exception from the null activity is only logged.
                try {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    if (fm.getBackStackEntryCount() > 0) {
                        fm.popBackStack();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
