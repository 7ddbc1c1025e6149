/*
 * Concrete binding for the Arabic-resource version of the skip dialog layout, and its only job is
 * to locate views, because it declares no variables or observable fields. The public constructor
 * runs mapBindings over the root with three slots and hands slots 1 and 2 to the base as the
 * buttons. It keeps slot 0 as the root CardView and schedules a first binding. A dirty-flag long,
 * guarded by this instance's lock, starts at -1, is set to 1 by invalidateAll and is cleared by
 * executeBindings, which applies nothing else.
 */
package com.galmenia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.galmenia.R;

/**
 * Binding for res/layout-ar/layout_skip_dialog.xml: the No and Yes buttons.
 */
public class LayoutSkipDialogBindingArImpl extends LayoutSkipDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; the buttons take slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_no, 1);
        sViewsWithIds.put(R.id.tv_yes, 2);
    }

    @NonNull
    private final CardView mboundView0;
    /**
     * Nonzero means a rebind is pending; every read and write happens while holding this object's
     * lock.
     */
    private long mDirtyFlags = -1;

    public LayoutSkipDialogBindingArImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 for the root, plus the two ids the static block maps to 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutSkipDialogBindingArImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (CardView) bindings[0];
        // mapBindings has already used the root's layout tag, so it is cleared here before
        // setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Returns true for any variableId without storing anything, since the layout declares no
        // variables.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable is ever registered and no field change can
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags under the lock; with no bound expressions, clearing them is
        // the whole effect.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
