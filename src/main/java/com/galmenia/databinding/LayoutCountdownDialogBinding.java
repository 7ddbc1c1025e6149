/*
 * Binds the countdown dialog layout, a CardView root holding three text views that are exposed as
 * public final fields. The static table assigns those views slots 1 to 3 of a 4-slot array. The
 * constructor casts each slot into its field. As in the other bindings here, the inflate overloads
 * and bind all produce a constructed binding, and bind first checks the view's layout tag. Nothing
 * in the layout is bound to data, so the rebind pass only clears the dirty flag.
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
import android.widget.TextView;

import com.galmenia.R;

/**
 * Binding for layout_countdown_dialog: the countdown choices of the settings screen.
 */
public class LayoutCountdownDialogBinding extends ViewDataBinding {

    /**
     * Null, because the dialog layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are read back in the constructor; tv_three_sec is slot 1 and becomes
        // tvThreeSec.
        sViewsWithIds.put(R.id.tv_three_sec, 1);
        sViewsWithIds.put(R.id.tv_five_sec, 2);
        sViewsWithIds.put(R.id.tv_ten_sec, 3);
    }

    @NonNull
    public final TextView tvFiveSec;
    /**
     * Filled from slot 3, the view with id tv_ten_sec.
     */
    @NonNull
    public final TextView tvTenSec;
    /**
     * Filled from slot 1, the view with id tv_three_sec.
     */
    @NonNull
    public final TextView tvThreeSec;
    /**
     * The root card at slot 0. It is kept only so its tag can be cleared.
     */
    @NonNull
    private final CardView mboundView0;
    /**
     * Starts with every bit set, so the binding reports pending work until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public LayoutCountdownDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Uses 4 slots: the root plus three ids. The count must be greater than 3, the highest
        // slot in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.tvThreeSec = (TextView) bindings[1];
        this.tvFiveSec = (TextView) bindings[2];
        this.tvTenSec = (TextView) bindings[3];
        // A root that is not a CardView fails this cast with ClassCastException.
        this.mboundView0 = (CardView) bindings[0];
        // The tag is read; clearing it keeps this root from being bound twice.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so it can be found again from the view.
        setRootTag(root);
        // Runs after all four fields are set, and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the only flag bit under the lock that executeBindings also takes.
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

    /**
     * Ignores the value and returns true for any variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always returns false, because no fields are observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flag atomically. There are no expressions, so no view is
            // touched.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutCountdownDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, which is null unless set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCountdownDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the parent and builds the binding from the layout id,
        // bypassing bind.
        return DataBindingUtil.<LayoutCountdownDialogBinding>inflate(inflater, R.layout.layout_countdown_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutCountdownDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCountdownDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent, and routes the view through bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.layout_countdown_dialog, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutCountdownDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCountdownDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's tag. A view this constructor has already
        // handled has a null tag and is rejected.
        if (!"layout/layout_countdown_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCountdownDialogBinding(bindingComponent, view);
    }
}
