/*
 * Declares the view references shared by the login and sign-up layout's bindings, while the
 * concrete subclasses work out which view fills each field. A subclass passes every view into the
 * protected constructor, which stores them as final fields. The static inflate and bind methods
 * return this abstract type, so callers never name a subclass. Inflation and binding are handed to
 * DataBindingUtil and ViewDataBinding, which decide which subclass instance comes back.
 */
package com.galmenia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.login.widget.LoginButton;
import com.galmenia.R;

public abstract class ActivityLoginSignupBinding extends ViewDataBinding {

    @NonNull
    public final CardView cvFacebook;
    @NonNull
    public final CardView cvLogin;
    @NonNull
    public final CardView cvLoginSignup;
    @NonNull
    public final CardView cvSignup;
    @NonNull
    public final EditText etCnfPassword;
    @NonNull
    public final EditText etCountry;
    @NonNull
    public final EditText etEmail;
    @NonNull
    public final EditText etFName;
    @NonNull
    public final EditText etLName;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final LoginButton fbLoginButton;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivLogoName;
    @NonNull
    public final LinearLayout llName;
    @NonNull
    public final RelativeLayout rlTab;
    @NonNull
    public final VideoView tutVideo;
    @NonNull
    public final TextView tvForgotPassword;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvSignup;
    @NonNull
    public final TextView tvTermCondition;
    @NonNull
    public final TextView tvTermLabel;

    /**
     * Passes localFieldCount to ViewDataBinding; both subclasses shown pass 0. The views are only
     * stored, without checks, so a subclass must supply them in exactly this parameter order.
     */
    protected ActivityLoginSignupBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount, CardView cvFacebook, CardView cvLogin, CardView cvLoginSignup, CardView cvSignup, EditText etCnfPassword, EditText etCountry, EditText etEmail, EditText etFName, EditText etLName, EditText etPassword, LoginButton fbLoginButton, ImageView ivBack, ImageView ivLogoName, LinearLayout llName, RelativeLayout rlTab, VideoView tutVideo, TextView tvForgotPassword, TextView tvLogin, TextView tvSignup, TextView tvTermCondition, TextView tvTermLabel) {
        super(bindingComponent, root, localFieldCount);
        this.cvFacebook = cvFacebook;
        this.cvLogin = cvLogin;
        this.cvLoginSignup = cvLoginSignup;
        this.cvSignup = cvSignup;
        this.etCnfPassword = etCnfPassword;
        this.etCountry = etCountry;
        this.etEmail = etEmail;
        this.etFName = etFName;
        this.etLName = etLName;
        this.etPassword = etPassword;
        this.fbLoginButton = fbLoginButton;
        this.ivBack = ivBack;
        this.ivLogoName = ivLogoName;
        this.llName = llName;
        this.rlTab = rlTab;
        this.tutVideo = tutVideo;
        this.tvForgotPassword = tvForgotPassword;
        this.tvLogin = tvLogin;
        this.tvSignup = tvSignup;
        this.tvTermCondition = tvTermCondition;
        this.tvTermLabel = tvTermLabel;
    }

    @NonNull
    public static ActivityLoginSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component; the four-argument overload below does the
        // work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginSignupBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and the parentless overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginSignupBinding bind(@NonNull View view) {
        // Uses the default component and the two-argument bind below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Unlike the parentless overloads, this one lets root supply layout parameters and
        // attaches the view when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.activity_login_signup, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root gets no layout parameters
        // from a container.
        return DataBindingUtil.<ActivityLoginSignupBinding>inflate(inflater, R.layout.activity_login_signup, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityLoginSignupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // There is no tag check here. The inherited static bind receives the view and this layout
        // id, and the library's lookup decides which subclass is built; the cast narrows its
        // result to this type.
        return (ActivityLoginSignupBinding)bind(bindingComponent, view, R.layout.activity_login_signup);
    }
}
