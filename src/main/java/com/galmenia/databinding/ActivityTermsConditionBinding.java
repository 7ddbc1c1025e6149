/*
 * Holds typed references to the views of the terms-and-conditions layout, so callers reach them
 * without looking views up by id. Each static factory either inflates the layout or wraps an
 * already inflated root, and all of them end in the constructor. The constructor walks the view
 * tree once with mapBindings and casts each array slot into a field. invalidateAll,
 * executeBindings and hasPendingBindings share mDirtyFlags under the instance lock. No variables
 * or observed fields are bound, so a rebind only clears that flag.
 */
package com.galmenia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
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

import com.galmenia.R;

public class ActivityTermsConditionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 holds the root,
     * so the ids here use slots 1 to 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tut_video, 1);
        sViewsWithIds.put(R.id.iv_logo_name, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.cv_login_signup, 4);
        sViewsWithIds.put(R.id.tv_term_condition, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
    }

    // views
    @NonNull
    public final CardView cvLoginSignup;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivLogoName;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final VideoView tutVideo;
    @NonNull
    public final TextView tvTermCondition;
    @NonNull
    public final TextView tvTitle;

    public ActivityTermsConditionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 7 covers slots 0 through 6. Putting a view in slot 7 or above in sViewsWithIds
        // needs this count raised to match.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Each cast must match the view type in the layout. If it does not, construction fails
        // with a ClassCastException.
        this.cvLoginSignup = (CardView) bindings[4];
        this.ivBack = (ImageView) bindings[6];
        this.ivLogoName = (ImageView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag on the root once mapping has read it. Because bind checks that
        // tag, passing the same root to bind again fails.
        this.mboundView0.setTag(null);
        this.tutVideo = (VideoView) bindings[1];
        this.tvTermCondition = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[3];
        // Records this binding on the root view, so later lookups from that view return this
        // object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used. Any nonzero value counts as pending in hasPendingBindings.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id, stores nothing and always reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags under the same lock as invalidateAll. An invalidation after
        // the reset sets the flag again rather than being swallowed.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityTermsConditionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTermsConditionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding for this layout id and attaches the view to root only
        // when attachToRoot is true.
        return DataBindingUtil.<ActivityTermsConditionBinding>inflate(inflater, R.layout.activity_terms_condition, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTermsConditionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTermsConditionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, and sends the result through
        // the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_terms_condition, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTermsConditionBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTermsConditionBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag fails this check, so a wrong view is rejected here
        // rather than failing later on a cast.
        if (!"layout/activity_terms_condition_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTermsConditionBinding(bindingComponent, view);
    }
}
