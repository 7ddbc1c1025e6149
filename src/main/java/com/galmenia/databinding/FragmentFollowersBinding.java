/*
 * Wraps the followers layout, a relative-layout root with four child views, in typed fields.
 * Callers get an instance from inflate or bind. These check the root's tag or go through
 * DataBindingUtil before the constructor maps the views with the static id table. The only mutable
 * state is a dirty-flag word, guarded by the instance lock, which is set by invalidateAll and
 * cleared by executeBindings.
 */
package com.galmenia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmenia.R;

public class FragmentFollowersBinding extends ViewDataBinding {
    /**
     * Stays null since mapBindings is given no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Pairs four view ids with slots 1 to 4, leaving slot 0 for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts as -1, so a rebind shows as pending at once.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvFolloers;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvLabel;

    public FragmentFollowersBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots in total. R.id.rv_folloers maps to 4, so rvFolloers comes from bindings[4];
        // the field keeps that spelling.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivBack = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root tag, after which bind will throw for this root.
        this.mboundView0.setTag(null);
        this.rvFolloers = (android.support.v7.widget.RecyclerView) bindings[4];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvLabel = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Must follow the assignments so the rebind it requests sees all fields set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock shared with hasPendingBindings and executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports success for every id without using the value.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and reset together under the lock, so no invalidateAll can slip in between.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so field changes never cause a rebind.
        return false;
    }
    @NonNull
    public static FragmentFollowersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFollowersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Parent is used for layout params; attachToParent decides whether the root is added to
        // it.
        return android.databinding.DataBindingUtil.<FragmentFollowersBinding>inflate(inflater, com.galmenia.R.layout.fragment_followers, parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static FragmentFollowersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFollowersBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through the tag check in bind.
        return bind(inflater.inflate(com.galmenia.R.layout.fragment_followers, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentFollowersBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFollowersBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only this exact tag string passes; a null tag throws as well.
        if (!"layout/fragment_followers_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFollowersBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        // Indices 1 to 4 are read back in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_label, 3);
        sViewsWithIds.put(R.id.rv_folloers, 4);
    }

}
