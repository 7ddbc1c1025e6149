/*
 * Holds direct references to the views of the forgot-password layout, so callers can reach them
 * without findViewById. A view becomes this binding through bind(), which checks the root's layout
 * tag, and then through the constructor. There, mapBindings walks the view tree once and fills a
 * 9-slot array: slot 0 is the root and slots 1 to 8 come from the id table in the static block.
 * Each public field is a cast of one slot. The layout has no variables or observed fields, so the
 * dirty-flag methods only track whether a rebind was requested, and executeBindings writes nothing
 * to the views.
 */
package com.galmenia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.galmenia.R;

public class ActivityForgetPasswordBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. For example,
        // R.id.et_email goes to slot 5, and the constructor casts that slot to EditText as
        // etEmail. Slot 0 is absent because it holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tut_video, 1);
        sViewsWithIds.put(R.id.iv_logo_name, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.cv_login_signup, 4);
        sViewsWithIds.put(R.id.et_email, 5);
        sViewsWithIds.put(R.id.cv_send, 6);
        sViewsWithIds.put(R.id.tv_resend, 7);
        sViewsWithIds.put(R.id.iv_back, 8);
    }

    @NonNull
    public final CardView cvLoginSignup;
    @NonNull
    public final CardView cvSend;
    @NonNull
    public final EditText etEmail;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivLogoName;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final VideoView tutVideo;
    @NonNull
    public final TextView tvResend;
    @NonNull
    public final TextView tvTitle;
    /**
     * Starts with all bits set (-1), so hasPendingBindings is already true before invalidateAll
     * runs; invalidateAll narrows it to the single bit 0x1 and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1;

    public ActivityForgetPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 9 must be one more than the highest slot in sViewsWithIds, which is 8.
        // sIncludes is null because this layout includes no other bound layouts.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cvLoginSignup = (CardView) bindings[4];
        this.cvSend = (CardView) bindings[6];
        this.etEmail = (EditText) bindings[5];
        this.ivBack = (ImageView) bindings[8];
        this.ivLogoName = (ImageView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's layout tag string is only needed by bind() and mapBindings to recognise it.
        // It is cleared before setRootTag attaches this binding to the root instead.
        this.mboundView0.setTag(null);
        this.tutVideo = (VideoView) bindings[1];
        this.tvResend = (TextView) bindings[7];
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once before the
        // first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written under the instance lock because a rebind can be requested
        // from another thread; requestRebind itself is called outside the lock.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Returns true for any id and stores nothing; the class has no variable fields.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given a local field count of 0, so no observable is registered
        // and there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags under one lock means a rebind requested meanwhile sets
            // fresh flags rather than being lost; afterwards hasPendingBindings returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, uses root for layout parameters, and attaches the
        // result only when attachToRoot is true.
        return DataBindingUtil.<ActivityForgetPasswordBinding>inflate(inflater, R.layout.activity_forget_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout parameters from a container, then
        // passes the view through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_forget_password, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityForgetPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityForgetPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must match exactly. A view from another layout, or one whose getTag() is null,
        // fails the equals and throws with the tag shown in the message.
        if (!"layout/activity_forget_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityForgetPasswordBinding(bindingComponent, view);
    }
}
