/*
 * Declares the welcome screen's view fields and static factories while leaving the dirty-flag
 * logic abstract, for subclasses such as ActivityWelcomeBindingArImpl. A subclass maps the view
 * tree and passes the typed views to the protected constructor, which sets each field once. The
 * inflate and bind factories go through the data binding library with R.layout.activity_welcome.
 * The library, not this class, picks the concrete subclass to build.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.login.widget.LoginButton;
import com.galmenia.R;

public abstract class ActivityWelcomeBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CardView cvFacebook;
    @NonNull
    public final LoginButton fbLoginButton;
    @Nullable
    public final ImageView ivMail;
    @NonNull
    public final RelativeLayout llJoinWithEmail;
    @NonNull
    public final VideoView tutVideo;
    @NonNull
    public final TextView tvSkip;

    /**
     * A subclass must already have mapped the views. Each argument is stored as given, with no
     * checks or casts.
     */
    protected ActivityWelcomeBinding(@Nullable DataBindingComponent __bindingComponent, @Nullable View root_, int localFieldCount
        , CardView cvFacebook, LoginButton fbLoginButton, ImageView ivMail, RelativeLayout llJoinWithEmail
        , VideoView tutVideo, TextView tvSkip) {
        super(__bindingComponent, root_, localFieldCount);
        this.cvFacebook = cvFacebook;
        this.fbLoginButton = fbLoginButton;
        this.ivMail = ivMail;
        this.llJoinWithEmail = llJoinWithEmail;
        this.tutVideo = tutVideo;
        this.tvSkip = tvSkip;
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWelcomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the layout id so the library can choose the subclass that matches the inflated
        // layout and construct it.
        return DataBindingUtil.<ActivityWelcomeBinding>inflate(inflater, R.layout.activity_welcome, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Same as the four-argument inflate with no parent and no attach. The result still comes
        // back through the library's chosen subclass.
        return DataBindingUtil.<ActivityWelcomeBinding>inflate(inflater, R.layout.activity_welcome, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // There is no tag comparison here. ViewDataBinding.bind hands the view, component and
        // layout id to the library, which picks and builds the implementation, and the result is
        // cast back to this type.
        return (ActivityWelcomeBinding) bind(bindingComponent, view, R.layout.activity_welcome);
    }
}
