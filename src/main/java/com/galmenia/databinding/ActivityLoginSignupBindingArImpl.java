/*
 * Concrete binding for the login and sign-up layout that finds the views and hands them to
 * ActivityLoginSignupBinding. The public constructor runs mapBindings over a 22-slot array, with
 * slot 0 for the root and slots 1 to 21 from the id table. It passes the array to a private
 * constructor, which casts each slot into the order the parent's constructor expects. Nothing is
 * bound to the views, so the remaining methods only keep the dirty flag that records whether a
 * rebind was requested.
 */
package com.galmenia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.login.widget.LoginButton;
import com.galmenia.R;

public class ActivityLoginSignupBindingArImpl extends ActivityLoginSignupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id gets a slot. For example, R.id.cv_facebook goes to slot 17, which the private
        // constructor casts to CardView and passes as cvFacebook, the parent's first view
        // argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tut_video, 1);
        sViewsWithIds.put(R.id.iv_logo_name, 2);
        sViewsWithIds.put(R.id.rl_tab, 3);
        sViewsWithIds.put(R.id.tv_login, 4);
        sViewsWithIds.put(R.id.tv_signup, 5);
        sViewsWithIds.put(R.id.cv_login_signup, 6);
        sViewsWithIds.put(R.id.ll_name, 7);
        sViewsWithIds.put(R.id.et_f_name, 8);
        sViewsWithIds.put(R.id.et_l_name, 9);
        sViewsWithIds.put(R.id.et_country, 10);
        sViewsWithIds.put(R.id.et_email, 11);
        sViewsWithIds.put(R.id.et_password, 12);
        sViewsWithIds.put(R.id.et_cnf_password, 13);
        sViewsWithIds.put(R.id.tv_forgot_password, 14);
        sViewsWithIds.put(R.id.cv_login, 15);
        sViewsWithIds.put(R.id.cv_signup, 16);
        sViewsWithIds.put(R.id.cv_facebook, 17);
        sViewsWithIds.put(R.id.fb_login_button, 18);
        sViewsWithIds.put(R.id.tv_term_label, 19);
        sViewsWithIds.put(R.id.tv_term_condition, 20);
        sViewsWithIds.put(R.id.iv_back, 21);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Begins at -1, so all bits are set and hasPendingBindings is true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public ActivityLoginSignupBindingArImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must run before the super call, so it is evaluated inside the this(...) call
        // and its array is forwarded. The count 22 is one past the highest slot, 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ActivityLoginSignupBindingArImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent's parameter list, not slot order. Slot 13 comes
        // fifth as etCnfPassword and slot 10 sixth as etCountry; moving a cast would store a view
        // under the wrong field or throw ClassCastException. The leading 0 means no observable
        // fields.
        super(bindingComponent, root, 0
            , (CardView) bindings[17]
            , (CardView) bindings[15]
            , (CardView) bindings[6]
            , (CardView) bindings[16]
            , (EditText) bindings[13]
            , (EditText) bindings[10]
            , (EditText) bindings[11]
            , (EditText) bindings[8]
            , (EditText) bindings[9]
            , (EditText) bindings[12]
            , (LoginButton) bindings[18]
            , (ImageView) bindings[21]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[3]
            , (VideoView) bindings[1]
            , (TextView) bindings[14]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's layout tag string is dropped once matched, and setRootTag then ties the root
        // to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag access is guarded by the instance lock because rebind requests may come from other
        // threads.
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
            // Returns true for every id without storing anything; this binding has no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so there is no change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags together under the lock makes hasPendingBindings false
            // afterwards and lets a later request mark the binding dirty again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
