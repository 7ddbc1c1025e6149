/*
 * Runs the app's main screen: a pager of four fragments (HomeFragment, ExploreFragment,
 * NotificationFragment, MoreFragment) switched only through a custom bottom bar, plus a record
 * button that opens an audio/video chooser. onCreate reads the stored auth token and the launch
 * type from the intent, then pings the server when a token exists. A successful ping copies the
 * user's profile fields into PrefManager, may show the rank dialog once, and refreshes the More
 * page if it is showing. Tab clicks call setDefaultTab to clear every bar item before highlighting
 * the chosen one. The notifications tab and recording require a non-empty token; otherwise the
 * non-login dialog is shown. Back presses first return to Home, and the activity closes only on a
 * second press within two seconds.
 */
package com.galmenia.activity;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galmenia.R;
import com.galmenia.adapter.ViewPagerAdapter;
import com.galmenia.databinding.ActivityMainBinding;
import com.galmenia.databinding.AudioVideoDialogBinding;
import com.galmenia.databinding.LayoutRankDialogBinding;
import com.galmenia.fragments.ExploreFragment;
import com.galmenia.fragments.HomeFragment;
import com.galmenia.fragments.MoreFragment;
import com.galmenia.fragments.NotificationFragment;
import com.galmenia.interfaces.Constants;
import com.galmenia.utils.Connectivity;
import com.galmenia.utils.CustomViewPager;
import com.galmenia.utils.DialogUtils;
import com.galmenia.utils.MarshmallowPermissions;
import com.galmenia.utils.PrefManager;
import com.galmenia.webservices.ApiClient;
import com.galmenia.webservices.ApiInterface;
import com.galmenia.webservices.bean.UserBean;
import com.galmenia.webservices.response.PingResponse;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Binding for activity_main; every method reaches the pager and the bottom bar views through
     * it.
     */
    private ActivityMainBinding binding;
    /**
     * Set true by checkForDoubleTap and cleared 2000 ms later; onBackPressed closes the activity
     * only while it is true and Home is the current page.
     */
    boolean doubleBackToExitPressedOnce = false;
    private PrefManager prefManager;
    /**
     * Read once in init with "" as the default. A null or empty value counts as logged out in
     * every check in this class.
     */
    private String authToken;
    /**
     * Launch mode from the intent extra "fromType"; the ping callback sets it to -1 after showing
     * the rank dialog.
     */
    private int type;
    private MarshmallowPermissions marshmallowPermissions;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // init has to run first, because it loads prefManager and authToken, which ping and the
        // later steps use.
        init();
        getDataFromIntent();
        // Must run after getDataFromIntent, because it reads the type that call sets. FROM_SKIP
        // shows the non-login dialog at startup.
        showDialog();
        setListeners();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The pager must have its adapter before any tab click or onResume, since those look up
        // page fragments by index.
        setUpViewPager(binding.viewPager);
        // Logged-out users never ping, so the stored profile preferences stay as they are.
        if (authToken != null && authToken.length() > 0) {
            ping();
        }
    }

    private void init() {
        type = 0;
        prefManager = PrefManager.getInstance(this);
        marshmallowPermissions = new MarshmallowPermissions();
        // Asks for the record-audio permission up front, only when the check reports it is
        // missing.
        if (!marshmallowPermissions.checkAccessRecordAudioPermission(this)) {
            marshmallowPermissions.requestAccessRecordAudioPermission(this);
        }
        authToken = prefManager.getPreference("authToken", "");
    }

    private void getDataFromIntent() {
        // Overrides the 0 set in init. FROM_LOGIN and FROM_SKIP are the values this class acts on; any other
        // value does nothing.
        type = getIntent().getIntExtra("fromType", 0);
    }

    private void showDialog() {
        if (type == Constants.FROM_SKIP)
            DialogUtils.showAlertDialogNonLogin(MainActivity.this);
    }

    /**
     * This is used to set up viewpager
     */
    private void setUpViewPager(CustomViewPager viewPager) {
        // Page order fixes the indices the rest of the class depends on: 0 Home, 1 Explore, 2
        // Notification (titled enhance), 3 More.
        viewPager.setPagingEnabled(false);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new HomeFragment(), getString(R.string.home));
        adapter.addFragment(new ExploreFragment(), getString(R.string.explore));
        adapter.addFragment(new NotificationFragment(), getString(R.string.enhance));
        adapter.addFragment(new MoreFragment(), getString(R.string.more));
        viewPager.setAdapter(adapter);
        // With four pages, a limit of 3 keeps every page alive. This lets the tag lookups in
        // onClick, onResume and the ping callback find each fragment once it has been created.
        viewPager.setOffscreenPageLimit(3);
    }

    /*
     * This is used to ping
     */
    private void ping() {
        // With no connection, nothing is sent and nothing is reported.
        if (Connectivity.isConnected(MainActivity.this)) {
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<PingResponse> call = apiInterface.apiPing(authToken);
            call.enqueue(new Callback<PingResponse>() {
                @Override
                public void onResponse(@NonNull Call<PingResponse> call, @NonNull Response<PingResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            PingResponse pingResponse = response.body();
                            // An HTTP success is not enough. The body must also carry status 200
                            // and non-null data before anything is saved.
                            if (pingResponse != null && pingResponse.getStatus() == 200 && pingResponse.getData() != null) {
                                saveDataInPreference(pingResponse.getData());
                                // FROM_LOGIN shows the rank dialog only for the first successful
                                // ping. Resetting type to -1 stops later pings, such as the one
                                // from the More tab, from showing it again.
                                if (type == Constants.FROM_LOGIN) {
                                    type = -1;
                                    rankDialog(pingResponse.getData());
                                }

                                // Looks up the current page fragment by the tag form
                                // android:switcher:<pager id>:<position>. A null result means the
                                // fragment is not registered under that tag, so no refresh
                                // happens.
                                Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + binding.viewPager.getCurrentItem());
                                if (binding.viewPager.getCurrentItem() == 3 && fragment != null) {
                                    MoreFragment moreFragment = (MoreFragment) fragment;
                                    if (moreFragment != null)
                                        moreFragment.setData();
                                }
                            }
                        } else {
                            // Only 401 triggers the session dialog; other error codes are ignored.
                            if (response.code() == 401)
                                DialogUtils.showAlertDialogForSession(MainActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PingResponse> call, @NonNull Throwable t) {
                }
            });
        }
    }


    /**
     * This is used to save user data into preferences
     */

    private void saveDataInPreference(UserBean userBean) {
        // Strings are written only when non-null, so a missing field keeps the stored value. The
        // numeric and boolean fields are written on every call. Keys such as "totalCaps" (which
        // holds getClaps) must match whatever reads them elsewhere.
        if (userBean != null) {
            if (userBean.getFullName() != null) {
                prefManager.savePreference("fullName", userBean.getFullName());
            }
            if (userBean.getAvatar() != null) {
                prefManager.savePreference("profileImage", userBean.getAvatar());
            }
            prefManager.savePreference("totalCaps", userBean.getClaps());
            prefManager.savePreference("totalClapsLeft", userBean.getClaps_left_for_next());
            prefManager.savePreference("recordingDuration", userBean.getRecording_timing());
            prefManager.savePreference("level", userBean.getLevel());
            if (userBean.getUsername() != null) {
                prefManager.savePreference("userName", userBean.getUsername());
            }
            if (userBean.get_id() != null)
                prefManager.savePreference("userId", userBean.get_id());
            prefManager.savePreference("isNotificationEnabled", userBean.isNotification_enabled());
        }
    }

    /**
     * This is used to set listeners
     */
    private void setListeners() {
        // This activity is the single listener, and onClick tells the views apart by id.
        binding.bottomNav.rlHome.setOnClickListener(this);
        binding.bottomNav.rlExplore.setOnClickListener(this);
        binding.bottomNav.rlEnhance.setOnClickListener(this);
        binding.bottomNav.rlMore.setOnClickListener(this);
        binding.bottomNav.ivRecord.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the More page when it is current, for example when the user returns from
        // another activity, so it shows whatever the preferences hold now.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + binding.viewPager.getCurrentItem());
        if (binding.viewPager.getCurrentItem() == 3 && fragment != null) {
            MoreFragment moreFragment = (MoreFragment) fragment;
            if (moreFragment != null)
                moreFragment.setData();
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab case follows the same order: setDefaultTab clears every item, the chosen item
        // is highlighted, the pager jumps without animation, and the page's fragment is told to
        // refresh.
        switch (v.getId()) {
            case R.id.rl_home:
                setDefaultTab();
                binding.bottomNav.ivHome.setColorFilter(ContextCompat.getColor(this, R.color.textColor), android.graphics.PorterDuff.Mode.SRC_IN);
                binding.bottomNav.tvHome.setTextColor(getResources().getColor(R.color.textColor));
                binding.viewPager.setCurrentItem(0, false);
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + binding.viewPager.getCurrentItem());
                if (binding.viewPager.getCurrentItem() == 0 && fragment != null) {
                    HomeFragment homeFragment = (HomeFragment) fragment;
                    if (homeFragment != null)
                        homeFragment.setUserData();
                }

                break;
            case R.id.rl_explore:
                setDefaultTab();
                binding.bottomNav.ivExplore.setColorFilter(ContextCompat.getColor(this, R.color.textColor), android.graphics.PorterDuff.Mode.SRC_IN);
                binding.bottomNav.tvExplore.setTextColor(getResources().getColor(R.color.textColor));
                binding.viewPager.setCurrentItem(1, false);

                Fragment fragment1 = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + binding.viewPager.getCurrentItem());
                if (binding.viewPager.getCurrentItem() == 1 && fragment1 != null) {
                    ExploreFragment exploreFragment = (ExploreFragment) fragment1;
                    if (exploreFragment != null)
                        exploreFragment.refreshData();
                }
                break;
            case R.id.rl_enhance:
                // Logged-out users stay on the current tab and get the non-login dialog instead.
                if (authToken != null && authToken.length() > 0) {
                    setDefaultTab();
                    binding.bottomNav.ivEnhance.setColorFilter(ContextCompat.getColor(this, R.color.textColor), android.graphics.PorterDuff.Mode.SRC_IN);
                    binding.bottomNav.tvEnhance.setTextColor(getResources().getColor(R.color.textColor));
                    binding.viewPager.setCurrentItem(2, false);
                    Fragment fragment2 = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + binding.viewPager.getCurrentItem());
                    if (binding.viewPager.getCurrentItem() == 2 && fragment2 != null) {
                        NotificationFragment notificationFragment = (NotificationFragment) fragment2;
                        if (notificationFragment != null)
                            notificationFragment.refreshNotification();
                    }
                } else
                    DialogUtils.showAlertDialogNonLogin(MainActivity.this);

                break;
            case R.id.rl_more:
                // The ping is asynchronous. setData below first shows the current preferences, and
                // the ping callback calls setData again if it succeeds while page 3 is still
                // current.
                if (authToken != null && authToken.length() > 0)
                    ping();
                setDefaultTab();
                // The More item is highlighted by swapping its background drawable and tinting
                // with MULTIPLY, unlike the SRC_IN tint the other items use. setDefaultTab
                // restores that background.
                binding.bottomNav.ivMore.setBackgroundResource(R.drawable.more_selected);
                binding.bottomNav.ivMore.setColorFilter(ContextCompat.getColor(this, R.color.textColor), android.graphics.PorterDuff.Mode.MULTIPLY);
                binding.bottomNav.tvMore.setTextColor(getResources().getColor(R.color.textColor));
                binding.viewPager.setCurrentItem(3, false);

                Fragment fragment3 = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + binding.viewPager.getCurrentItem());
                if (binding.viewPager.getCurrentItem() == 3 && fragment3 != null) {
                    MoreFragment moreFragment = (MoreFragment) fragment3;
                    if (moreFragment != null)
                        moreFragment.setData();
                }
                break;
            case R.id.iv_record:
                // The chooser opens for everyone; login is checked only after an option is chosen.
                audioVideoDialog();
                break;
        }
    }

    /**
     * This is used to set default color of all tab icons
     */
    private void setDefaultTab() {
        // Besides tint and text color, this resets the enhance and more background drawables, so a
        // previously selected More item loses its selected background.
        binding.bottomNav.ivHome.setColorFilter(ContextCompat.getColor(this, R.color.default_tab_color), android.graphics.PorterDuff.Mode.SRC_IN);
        binding.bottomNav.ivExplore.setColorFilter(ContextCompat.getColor(this, R.color.default_tab_color), android.graphics.PorterDuff.Mode.SRC_IN);
        binding.bottomNav.ivEnhance.setBackgroundResource(R.drawable.ic_notification);
        binding.bottomNav.ivEnhance.setColorFilter(ContextCompat.getColor(this, R.color.default_tab_color), android.graphics.PorterDuff.Mode.SRC_IN);
        binding.bottomNav.ivMore.setBackgroundResource(R.drawable.more);
        binding.bottomNav.ivMore.setColorFilter(ContextCompat.getColor(this, R.color.default_tab_color), android.graphics.PorterDuff.Mode.SRC_IN);
        binding.bottomNav.tvHome.setTextColor(getResources().getColor(R.color.default_tab_color));
        binding.bottomNav.tvExplore.setTextColor(getResources().getColor(R.color.default_tab_color));
        binding.bottomNav.tvEnhance.setTextColor(getResources().getColor(R.color.default_tab_color));
        binding.bottomNav.tvMore.setTextColor(getResources().getColor(R.color.default_tab_color));
    }

    /**
     * This is used to open the audio / video record option dialog
     */
    private void audioVideoDialog() {
        // Inflated with no parent so the dialog owns the view. This local binding hides the
        // activity's binding field inside this method.
        final AudioVideoDialogBinding binding = DataBindingUtil.bind(LayoutInflater.from(this).inflate(R.layout.audio_video_dialog, null));
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        binding.rlAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes and the analytics event is logged before the login check, so
                // logged-out taps are counted too.
                dialog.dismiss();

                Bundle params = new Bundle();
                params.putString("record_option", "audio");
                mFirebaseAnalytics.logEvent("record_audio", params);

                if (authToken != null && authToken.length() > 0) {
                    Intent intent = new Intent(MainActivity.this, AudioReadyActivity.class);
                    // AudioReadyActivity receives isVideo=false for the audio choice and true for
                    // the video choice.
                    intent.putExtra("isVideo", false);
                    startActivity(intent);
                } else
                    DialogUtils.showAlertDialogNonLogin(MainActivity.this);
            }
        });

        binding.rlVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle params = new Bundle();
                params.putString("record_option", "video");
                mFirebaseAnalytics.logEvent("record_video", params);

                dialog.dismiss();
                if (authToken != null && authToken.length() > 0) {
                    Intent intent = new Intent(MainActivity.this, AudioReadyActivity.class);
                    intent.putExtra("isVideo", true);
                    startActivity(intent);
                } else
                    DialogUtils.showAlertDialogNonLogin(MainActivity.this);
            }
        });

        // With BOTTOM gravity, y is measured up from the bottom edge, so the chooser sits _60sdp
        // above the bottom of the screen, over the bottom bar area.
        if (dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
            wlp.x = (int) getResources().getDimension(R.dimen._1sdp);
            wlp.y = (int) getResources().getDimension(R.dimen._60sdp);
            wlp.gravity = Gravity.BOTTOM | Gravity.CENTER;
            window.setAttributes(wlp);
        }
        dialog.show();
    }

    public void newMethod() {

    }

    /**
     * This is used to show rank dialog
     */
    public void rankDialog(UserBean data) {


        final LayoutRankDialogBinding binding = DataBindingUtil
                .bind(LayoutInflater.from(this)
                        .inflate(R.layout.layout_rank_dialog, null));
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);


        binding.cvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The %s format turns the numeric level and claps into text.
        binding.tvRank.setText(String.format("%s", data.getLevel()));
        binding.tvTotalClaps.setText(String.format("%s", data.getClaps()));

        // Whole hours count as minutes. For example, 125 s gives 2 and 5, shown as " 2 mints  5
        // secs", and 3725 s gives 62 and 5. %2d pads single digits with a space. 0 s shows " 0
        // secs".
        int remainingInSeconds = data.getRecording_timing();
        long minutes = remainingInSeconds / 60;
        long seconds = remainingInSeconds % 60;

        // For 120 s the values are 2 and 0, so the second branch shows " 2 mints" with no seconds
        // part.
        if (seconds > 0 && minutes > 0)
            binding.tvMinutes.setText(String.format(Locale.ENGLISH, "%2d mints %2d secs", minutes, seconds));
        else if (minutes > 0)
            binding.tvMinutes.setText(String.format(Locale.ENGLISH, "%2d mints", minutes));
        else
            binding.tvMinutes.setText(String.format(Locale.ENGLISH, "%2d secs", seconds));

        dialog.show();
        // A fresh LayoutParams replaces the window's attributes after show(), making the dialog
        // fill the screen with the seme_transparent color behind its content.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow()
                .setAttributes(params);
        dialog.getWindow()
                .setBackgroundDrawableResource(R.color.seme_transparent);

    }

    @Override
    public void onBackPressed() {
        // Fragments on the back stack are popped first; the tab logic applies only when the stack
        // is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // The flag is set by the first press on Home, so this second press on Home closes
            // the activity.
            if (doubleBackToExitPressedOnce && binding.viewPager.getCurrentItem() == 0) {
                super.onBackPressed();
                return;
            }
            // On Home, the first press only arms the flag and shows a toast.
            if (binding.viewPager.getCurrentItem() == 0) {
                this.checkForDoubleTap();
            } else {
                // From any other tab, back returns to Home and highlights it, like a Home tab
                // click but without calling setUserData. The exit flag is not armed.
                setDefaultTab();
                binding.bottomNav.ivHome.setColorFilter(ContextCompat.getColor(this, R.color.textColor), android.graphics.PorterDuff.Mode.SRC_IN);
                binding.bottomNav.tvHome.setTextColor(getResources().getColor(R.color.textColor));
                binding.viewPager.setCurrentItem(0, false);
            }
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    private void checkForDoubleTap() {
        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, R.string.please_click_back_again_to_exit, Toast.LENGTH_SHORT)
                .show();

        // Posted on the main thread's looper. After 2000 ms the flag clears, so two presses
        // further apart than that never close the activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000L);
    }
}
