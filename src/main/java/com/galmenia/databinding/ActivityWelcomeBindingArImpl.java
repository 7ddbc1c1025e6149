/*
 * Concrete binding for the welcome layout, built on ActivityWelcomeBinding. It maps the view tree
 * once, hands six typed views to the superclass constructor and keeps the root privately. The
 * dirty-flag methods share mDirtyFlags under the instance lock. invalidateAll sets the flag and
 * requests a rebind, executeBindings clears it, and hasPendingBindings tests it. No variables are
 * bound.
 */
package com.galmenia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.login.widget.LoginButton;
import com.galmenia.R;

public class ActivityWelcomeBindingArImpl extends ActivityWelcomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 for the welcome views, with slot 0 left for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tut_video, 1);
        sViewsWithIds.put(R.id.cv_facebook, 2);
        sViewsWithIds.put(R.id.fb_login_button, 3);
        sViewsWithIds.put(R.id.ll_join_with_email, 4);
        sViewsWithIds.put(R.id.iv_mail, 5);
        sViewsWithIds.put(R.id.tv_skip, 6);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityWelcomeBindingArImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the views inside the this(...) call because a Java constructor must call this or
        // super first. That rules out a local variable for the array, and the private constructor
        // then receives it as a parameter.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityWelcomeBindingArImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass parameters, not the slot numbers. For example,
        // ivMail is the third argument but comes from bindings[5].
        super(bindingComponent, root, 0
            , (CardView) bindings[2]
            , (LoginButton) bindings[3]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[4]
            , (VideoView) bindings[1]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag once mapping is done, then attaches this binding to the
        // root in the next step.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets only bit 0, so hasPendingBindings stays true until the next executeBindings
                // clears it.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since 0 local fields were passed to the superclass.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Takes any id, keeps nothing and always returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and zeroes the flags under the lock shared with invalidateAll and
            // hasPendingBindings.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
