/*
 * Concrete binding for the login and sign-up layout that locates its 21 views plus the root and
 * gives them to ActivityLoginSignupBinding. The public constructor calls mapBindings on a 22-slot
 * array built from the static id table. A private constructor then casts the slots in the parent's
 * parameter order and stores the root in mboundView0. No values are set on the views; the flag
 * methods only note whether a rebind is outstanding, and executeBindings clears that note.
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

public class ActivityLoginSignupBindingImpl extends ActivityLoginSignupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Assigns each id its slot. For example, R.id.iv_back goes to slot 21, which is cast to
        // ImageView and stored by the parent as ivBack.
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
     * Initial value -1 has every bit on, so the binding counts as having pending work until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1;

    public ActivityLoginSignupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is produced inside the this(...) call because no statement may precede the
        // super call. The size 22 equals the highest slot, 21, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ActivityLoginSignupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order: cvFacebook first from slot 17, then
        // cvLogin from slot 15 and cvLoginSignup from slot 6. A cast in the wrong position puts a
        // view under the wrong field or fails at run time. The leading 0 registers no observable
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
        // Clears the root's layout tag string once matched; setRootTag then attaches this binding
        // to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Guarantees one executeBindings pass after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The instance lock keeps flag updates consistent between this method, hasPendingBindings
        // and executeBindings across threads.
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
            // Every id is reported as set, and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so this callback has nothing to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and zeroed in one locked step, so a rebind requested during or
            // after this call is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
