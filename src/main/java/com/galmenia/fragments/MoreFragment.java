/*
 * Builds the More tab from values stored in PrefManager. setData uses the auth token to choose
 * between the user block with log out and the login entry. When the token is present it also loads
 * the avatar, name and level. It keeps that token in a field that onClick uses to gate the
 * profile, settings and contact entries, so the gate follows the token as of the last setData
 * call. Guests get the non-login alert for those entries, while login, about and terms always
 * open. Log out clears the login preferences and restarts at the welcome screen.
 */
package com.galmenia.fragments;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.galmenia.R;
import com.galmenia.activity.AboutUsActivity;
import com.galmenia.activity.ContactUsActivity;
import com.galmenia.activity.MyProfileActivity;
import com.galmenia.activity.SettingsActivity;
import com.galmenia.activity.TermsConditionActivity;
import com.galmenia.activity.WelcomeActivity;
import com.galmenia.databinding.FragmentMoreBinding;
import com.galmenia.utils.DialogUtils;
import com.galmenia.utils.PrefManager;
import com.galmenia.webservices.ApiRequestUrl;

/**
 * The More tab: the user's avatar, name and level (a login entry for a guest) and the entries to
 * the profile, settings, the info screens and log out.
 */
public class MoreFragment extends Fragment implements View.OnClickListener {

    private Context context;
    private FragmentMoreBinding binding;
    private PrefManager prefManager;
    /**
     * Refreshed only by setData; onClick reads this copy rather than the preferences.
     */
    private String authToken;

    public MoreFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_more, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // PrefManager must exist before setData, which reads every shown value from it.
        prefManager = PrefManager.getInstance(context);
        setListeners();
        setData();
    }

    private void setListeners() {
        binding.tvLogin.setOnClickListener(this);
        binding.tvMyProfile.setOnClickListener(this);
        binding.tvSettings.setOnClickListener(this);
        binding.tvContactUs.setOnClickListener(this);
        binding.tvAboutUs.setOnClickListener(this);
        binding.tvTermsConditions.setOnClickListener(this);
        binding.tvLogout.setOnClickListener(this);
    }

    /**
     * Shows the stored user; MainActivity calls it when the tab opens and after each ping.
     */
    public void setData() {
        // MainActivity may call this before the view exists.
        if (binding == null) {
            return;
        }
        // Re-read on each call, so a login or logout since the last call changes what is shown.
        authToken = prefManager.getPreference("authToken", "");
        if (authToken != null && authToken.length() > 0) {
            binding.rlUser.setVisibility(View.VISIBLE);
            binding.tvLogin.setVisibility(View.GONE);
            binding.tvLogout.setVisibility(View.VISIBLE);
            String profileUrl = prefManager.getPreference("profileImage", "");
            // An empty stored path shows the placeholder without any image request.
            if (profileUrl.length() > 0) {
                // A path on the server takes the bare token, as the other avatars do.
                String url = profileUrl.contains("http") ? profileUrl
                        : ApiRequestUrl.BASE_URL + profileUrl + "?token=" + authToken.replace("Bearer ", "");
                // Example: a stored path "/uploads/a.jpg" with token "Bearer xyz" loads BASE_URL +
                // "/uploads/a.jpg?token=xyz". The imageCode preference is Glide's cache signature,
                // so changing it makes the same URL load again instead of reusing the cached
                // image.
                Glide.with(context)
                        .load(url)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.profile_placeholder)
                                .error(R.drawable.profile_placeholder)
                                .dontAnimate()
                                .signature(new ObjectKey(prefManager.getPreference("imageCode", 0))))
                        .into(binding.ivProfile);
            } else {
                binding.ivProfile.setImageResource(R.drawable.profile_placeholder);
            }
            // The full name is shown when stored; otherwise the user name stands in.
            if (prefManager.getPreference("fullName", "").length() > 0) {
                binding.tvName.setText(prefManager.getPreference("fullName", ""));
            } else {
                binding.tvName.setText(prefManager.getPreference("userName", ""));
            }
            // Level defaults to 1 when none is stored and is formatted into the level_value
            // string.
            binding.tvLevel.setText(getString(R.string.level_value, prefManager.getPreference("level", 1)));
        } else {
            binding.rlUser.setVisibility(View.GONE);
            binding.tvLogin.setVisibility(View.VISIBLE);
            binding.tvLogout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Taken from the field set by setData, not from the preferences at click time.
        boolean isLoggedIn = authToken != null && authToken.length() > 0;
        switch (view.getId()) {
            case R.id.tv_login:
                startActivity(new Intent(context, WelcomeActivity.class));
                break;
            case R.id.tv_my_profile:
                // Profile, settings and contact require a session; without one the non-login alert
                // is shown instead.
                if (isLoggedIn) {
                    startActivity(new Intent(context, MyProfileActivity.class).putExtra("isMyProfile", true));
                } else {
                    DialogUtils.showAlertDialogNonLogin(context);
                }
                break;
            case R.id.tv_settings:
                if (isLoggedIn) {
                    startActivity(new Intent(context, SettingsActivity.class));
                } else {
                    DialogUtils.showAlertDialogNonLogin(context);
                }
                break;
            case R.id.tv_contact_us:
                if (isLoggedIn) {
                    startActivity(new Intent(context, ContactUsActivity.class));
                } else {
                    DialogUtils.showAlertDialogNonLogin(context);
                }
                break;
            case R.id.tv_about_us:
                // About and terms open without a login check.
                startActivity(new Intent(context, AboutUsActivity.class));
                break;
            case R.id.tv_terms_conditions:
                startActivity(new Intent(context, TermsConditionActivity.class));
                break;
            case R.id.tv_logout:
                logout();
                break;
        }
    }

    /**
     * Forgets the session and opens the welcome screen as a new task.
     */
    private void logout() {
        // Stored login values are cleared before the welcome screen starts.
        prefManager.clearLoginPreferences();
        Intent intent = new Intent(context, WelcomeActivity.class);
        // NEW_TASK with CLEAR_TASK finishes every activity in the task, so back cannot return to
        // the signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
