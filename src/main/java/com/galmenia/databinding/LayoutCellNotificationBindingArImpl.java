/*
 * Builds the binding for the layout-ar notification row. mapBindings collects the root and five
 * listed views into a 6-slot array. The private constructor passes slots 1 to 5 to the base class
 * and keeps slot 0 itself, and construction ends with one pass requested. A pass only takes and
 * clears the dirty flags under this object's lock.
 */
package com.galmenia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmenia.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for res/layout-ar/layout_cell_notification.xml; same slot table as its other variant.
 */
public class LayoutCellNotificationBindingArImpl extends LayoutCellNotificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers match the casts below; for example, slot 1 becomes viewForeground.
        sViewsWithIds.put(R.id.view_foreground, 1);
        sViewsWithIds.put(R.id.iv_user_pic, 2);
        sViewsWithIds.put(R.id.tv_message, 3);
        sViewsWithIds.put(R.id.tv_date, 4);
        sViewsWithIds.put(R.id.rl_placeholder, 5);
    }

    /**
     * The root, slot 0; the base class has no field for it, so it is kept here.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1;

    public LayoutCellNotificationBindingArImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutCellNotificationBindingArImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[2]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[1]
            );
        // Cast to RelativeLayout: a layout-ar root of another type would throw ClassCastException
        // here.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag bit in use; assignment drops any earlier state.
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
        // No variables; every id is answered true and nothing is stored.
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
            // Taken and reset under the lock, so a later invalidateAll keeps its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
