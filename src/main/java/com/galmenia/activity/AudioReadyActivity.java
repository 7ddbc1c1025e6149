package com.galmenia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galmenia.R;
import com.galmenia.customcamera.CustomCameraActivity;
import com.galmenia.databinding.ActivityAudioReadyBinding;
import com.galmenia.fragments.CountDownFragment;
import com.galmenia.fragments.UploadAudioFragment;
import com.galmenia.fragments.UploadVideoFragment;
import com.galmenia.interfaces.Constants;
import com.galmenia.utils.Helper;
import com.galmenia.utils.PrefManager;

import java.util.List;
import java.util.Locale;

/**
 * Screen shown before recording. It asks for permissions, then opens the camera for video or a
 * countdown fragment for audio, and it hosts the upload fragments.
 */
public class AudioReadyActivity extends AppCompatActivity implements View.OnClickListener {
    private ActivityAudioReadyBinding binding;
    private FirebaseAnalytics mFirebaseAnalytics;
    private boolean isVideo;
    private static final int PERMISSION_ALL_VIDEO = 2;
    private static final int PERMISSION_ALL_AUDIO = 1;
    private String PERMISSIONS_VIDEO[] = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.CAMERA};

    private String PERMISSIONS_AUDIO[] = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.RECORD_AUDIO};
    private boolean isDenied = false;


    /**
     * <h1>onCreate</h1>
     * <p>This method shall be used as a onCreate method of the AudioReadyActivity class</p>
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_audio_ready);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        init();
        getDataFromIntent();
        setData();
        setListeners();
    }

    /**
     * <h1>init</h1>
     * This method shall do the initialisation part
     */
    private void init() {
        // Reads a whole number of seconds, defaulting to 0. For example, 150 gives 2 minutes 30
        // seconds, and 120 gives 2 minutes with the seconds part dropped. Whole hours count as
        // minutes, so 3700 shows 61 minutes 40 seconds. A value of 0 shows 0 seconds.
        int recordingDuration = PrefManager.getInstance(this).getPreference("recordingDuration", 0);
        long minutes = recordingDuration / 60;
        long seconds = recordingDuration % 60;

        if (seconds > 0 && minutes > 0) {
            // %2d pads single digits with a leading space.
            binding.tvYouHave.setText(String.format(Locale.ENGLISH, "%s %2d %s %2d %s", getString(R.string.you_have_only), minutes, getString(R.string.minutes), seconds, getString(R.string.seconds_to_record)));
        } else if (minutes > 0) {
            binding.tvYouHave.setText(String.format(Locale.ENGLISH, "%s %2d %s", getString(R.string.you_have_only), minutes, getString(R.string.minutes_to_record)));
        } else {
            binding.tvYouHave.setText(String.format(Locale.ENGLISH, "%s %2d %s", getString(R.string.you_have_only), seconds, getString(R.string.seconds_to_record)));
        }
    }

    /**
     * <h1>getDataFromIntent</h1>
     * This method shall get data from the intent and store it in the respective variables
     */
    private void getDataFromIntent() {
        // A missing extra means audio mode.
        isVideo = getIntent().getBooleanExtra("isVideo", false);
    }

    /**
     * <h1>setData</h1>
     * <p>This method is used to set the data to the views in the layout</p>
     */
    private void setData() {
        if (isVideo) {
            // The request is asynchronous and the icons are set anyway. isDenied stays false until
            // onRequestPermissionsResult reports a denial.
            if (!hasPermissions(this, PERMISSIONS_VIDEO)) {
                ActivityCompat.requestPermissions(this, PERMISSIONS_VIDEO, PERMISSION_ALL_VIDEO);
            }
            binding.ivRecord.setImageDrawable(getResources().getDrawable(R.drawable.ic_blue_video));
            binding.ivMic.setImageDrawable(getResources().getDrawable(R.drawable.ic_yellow_video));
        } else {
            if (!hasPermissions(this, PERMISSIONS_AUDIO)) {
                ActivityCompat.requestPermissions(this, PERMISSIONS_AUDIO, PERMISSION_ALL_AUDIO);
            }
            binding.ivRecord.setImageDrawable(getResources().getDrawable(R.drawable.ic_audio_record));
            binding.ivMic.setImageDrawable(getResources().getDrawable(R.drawable.ic_yellow_mic));
        }
    }

    /**
     * <h1>setListeners</h1>
     * <p>This method shall have to set the listeners of the different views in the layout</p>
     */
    private void setListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.ivRecord.setOnClickListener(this);
    }

    /**
     * <h1>onClick</h1>
     * <p>This method shall have to handel the click of the different views in the layout</p>
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_record:
                Bundle bunCountDown = new Bundle();
                bunCountDown.putString("counter", "counterdown");
                // The event is logged before the denial check, so it is recorded even when
                // recording is blocked.
                mFirebaseAnalytics.logEvent("pre_record", bunCountDown);
                // After any denial, isDenied stays true for this activity instance, and later taps
                // do nothing.
                if (!isDenied) {
                    if (isVideo) {
                        Intent intent = new Intent(this, CustomCameraActivity.class);
                        // The request code must match the case in onActivityResult.
                        startActivityForResult(intent, Constants.CAPTURE_VIDEO_CODE);
                    } else {
                        Bundle bundle1 = new Bundle();
                        bundle1.putBoolean("isVideo", isVideo);
                        CountDownFragment countDownFragment = new CountDownFragment();
                        countDownFragment.setArguments(bundle1);
                        Helper.setFragment(countDownFragment, false, this, R.id.ready_container);
                    }
                }
                break;
        }
    }

    /**
     * <p>This Method shall have to check whether the given permission is allowed or not</p>
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * <h1>onActivityResult</h1>
     * <p>This method shall have to get the result when the any called activity finishes</p>
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Constants.CAPTURE_VIDEO_CODE:

                if (resultCode == Activity.RESULT_OK) {
                    // An OK result without a "video" extra is ignored, and the screen stays as it
                    // is.
                    if (data != null && data.getExtras() != null && data.getExtras().containsKey("video")) {
                        String videoPath = data.getExtras().getString("video", "");
                        Bundle bundle = new Bundle();
                        bundle.putString("filePath", videoPath);
                        UploadVideoFragment videoFragment = new UploadVideoFragment();
                        videoFragment.setArguments(bundle);
                        Helper.setFragment(videoFragment, false, this, R.id.ready_container);
                    }
                } else {
                    // A cancel or any other result pops the top back stack entry, if there is one.
                    try {
                        FragmentManager manager = getSupportFragmentManager();   //get fragmentManager
                        if (manager.getBackStackEntryCount() > 0) {
                            //current fragment placed in back stack.
                            manager.popBackStack();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_ALL_AUDIO:
                String permissionDenied = "";
                // grantResults lines up by index with the requested array. The loop is bounded by
                // both lengths. An empty result, as when the request is interrupted, leaves
                // isDenied unchanged.
                if (grantResults.length > 0) {
                    for (int i = 0; i < PERMISSIONS_AUDIO.length && i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            permissionDenied += "\n" + PERMISSIONS_AUDIO[i];
                            isDenied = true;
                        }
                    }
                }
                break;
            case PERMISSION_ALL_VIDEO:
                String permissionDenied1 = "";
                if (grantResults.length > 0) {
                    for (int i = 0; i < PERMISSIONS_VIDEO.length && i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            permissionDenied1 += "\n" + PERMISSIONS_VIDEO[i];
                            isDenied = true;

                        }
                    }
                }
                break;
        }
    }


    /**
     * Back presses go to an upload fragment when one is attached. Otherwise, with other fragments
     * or none attached, the default back action runs once.
     */
    private void tellFragments() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment instanceof UploadAudioFragment) {
                ((UploadAudioFragment) fragment).onBackPressed();
                return;
            } else if (fragment != null && fragment instanceof UploadVideoFragment) {
                ((UploadVideoFragment) fragment).onBackPressed();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Get currently running fragments
        tellFragments();
    }

    /**
     * Lets fragments run the default back action directly, bypassing tellFragments().
     */
    public void goBack() {
        super.onBackPressed();
    }
}
