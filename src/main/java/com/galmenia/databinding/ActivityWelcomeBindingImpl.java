/*
 * Fills the activity_welcome binding's fields from the inflated tree. mapBindings returns six
 * slots, the public constructor passes them to a private one, and that one hands slots 1 to 5 to
 * the superclass constructor in its parameter order. It then clears the root's tag, registers on
 * the root and invalidates. A dirty flag guarded by the object lock marks pending work, and
 * executeBindings only resets it.
 */
package com.galmenia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.login.widget.LoginButton;
import com.galmenia.R;

/**
 * Binding for res/layout/activity_welcome.xml. This variant has no mail icon, so ivMail is null.
 */
public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tut_video, 1);
        sViewsWithIds.put(R.id.cv_facebook, 2);
        sViewsWithIds.put(R.id.fb_login_button, 3);
        sViewsWithIds.put(R.id.ll_join_with_email, 4);
        sViewsWithIds.put(R.id.tv_skip, 5);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1;

    public ActivityWelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs inside the this call because the superclass constructor needs the views
        // and must be the first call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityWelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass parameters, not slot order: slot 2, slot 3,
        // null, then slots 4, 1 and 5.
        super(bindingComponent, root, 0
            , (CardView) bindings[2]
            , (LoginButton) bindings[3]
            , null
            , (RelativeLayout) bindings[4]
            , (VideoView) bindings[1]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Cleared once mapping is done, so the root is not mapped again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set to 1 under the lock shared with the other flag methods.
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
        // True for any id; no value is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Only the reset happens; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
