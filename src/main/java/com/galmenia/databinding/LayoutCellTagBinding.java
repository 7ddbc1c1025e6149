/*
 * Binds the one-view tag chip layout in a single class with no variants. The two-argument inflate
 * inflates directly and hands the root to bind, which checks its tag before calling the public
 * constructor. The versions that take a parent go through DataBindingUtil instead. The constructor
 * maps a 2-slot array, keeps the LinearLayout root and tvTag, and requests one pass that only
 * takes and clears the dirty flags.
 */
package com.galmenia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmenia.R;

/**
 * Binding for layout_cell_tag: one tag chip.
 */
public class LayoutCellTagBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 1.
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is cast to TextView for tvTag below.
        sViewsWithIds.put(R.id.tv_tag, 1);
    }

    @NonNull
    public final TextView tvTag;
    /**
     * The root, kept privately; only tvTag is public.
     */
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public LayoutCellTagBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Unlike the split bindings, super runs first and the fields are filled here, since this
        // class declares them itself.
        super(bindingComponent, root, 0);
        // 2 slots: the root and tv_tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.tvTag = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag is read; clearing it keeps this root from being bound twice.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pass pending once construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single flag bit; overwrites any earlier flags.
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
        // No variables; any id is answered true without storing anything.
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
            // Copy and reset happen under one lock, so a concurrent invalidateAll is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutCellTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCellTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, inflation goes through DataBindingUtil; the parentless version below uses
        // bind instead.
        return DataBindingUtil.<LayoutCellTagBinding>inflate(inflater, R.layout.layout_cell_tag, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutCellTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCellTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the tag; the root must carry the exact tag
        // string for layout/layout_cell_tag or this throws.
        return bind(inflater.inflate(R.layout.layout_cell_tag, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutCellTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCellTagBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a view whose tag differs, including one already bound: the constructor clears
        // the tag, so a second bind sees null, equals returns false and the message ends in null.
        if (!"layout/layout_cell_tag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCellTagBinding(bindingComponent, view);
    }
}
