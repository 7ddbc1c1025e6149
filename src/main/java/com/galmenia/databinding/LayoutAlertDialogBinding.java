/*
 * Binds the alert-dialog layout, a CardView root holding a message TextView and okay/cancel
 * TextViews, to typed fields. Callers get an instance from an inflate overload, which inflates
 * R.layout.layout_alert_dialog, or from bind on an existing view. Both paths check the root tag
 * before the constructor takes each view out of the mapBindings array. State is one dirty flag,
 * set by invalidateAll and cleared by executeBindings under this object's lock.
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

@SuppressWarnings("unchecked")
public class LayoutAlertDialogBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnOkay, 1);
        sViewsWithIds.put(R.id.btnCancel, 2);
        sViewsWithIds.put(R.id.tvMessage, 3);
    }

    /**
     * -1 until the constructor's invalidateAll sets it to 1; nonzero means pending.
     */
    private long mDirtyFlags = -1;

    /**
     * Both buttons are declared as TextView, so the views with these ids must be TextViews or
     * subclasses, or the casts below fail.
     */
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final TextView btnOkay;

    /**
     * The CardView root, kept private and reachable through getRoot().
     */
    @NonNull
    private final CardView mboundView0;
    @NonNull
    public final TextView tvMessage;

    public LayoutAlertDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns 4 slots. R.id.btnCancel maps to 2, so bindings[2] is the cancel view.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnCancel = (TextView) bindings[2];
        this.btnOkay = (TextView) bindings[1];
        this.mboundView0 = (CardView) bindings[0];
        // Clears the root's layout tag, so calling bind again on this view throws unless the tag
        // is put back.
        this.mboundView0.setTag(null);
        this.tvMessage = (TextView) bindings[3];
        // Attaches this binding to the root view for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is written before the rebind is requested, so the pass that follows sees it
        // set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the lock that the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears in one locked step, so a concurrent invalidateAll still leaves the flag
        // set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this returns false and schedules no rebind.
        return false;
    }

    @NonNull
    public static LayoutAlertDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutAlertDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses the parent for layout params; attachToRoot controls whether the view is added to
        // it.
        return DataBindingUtil.<LayoutAlertDialogBinding>inflate(inflater, R.layout.layout_alert_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutAlertDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and without a parent, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.layout_alert_dialog, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutAlertDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutAlertDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws on a tag that is null or from another layout.
        if (!"layout/layout_alert_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutAlertDialogBinding(bindingComponent, view);
    }
}
