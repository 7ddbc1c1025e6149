/*
 * Holds the share dialog's views: the clapsAwayTV text, three buttons, and the root
 * RelativeLayout. The inflate overloads delegate to DataBindingUtil or inflate the layout and call
 * bind. bind accepts only a root carrying the expected tag and then constructs. The constructor
 * maps five slots by the registered ids, casts each into its field, clears the root tag and
 * requests a rebind. The dirty-flag methods coordinate through mDirtyFlags under the instance
 * lock.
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmenia.R;

/**
 * Binding for layout_share_dialog: the share dialog shown after an upload.
 */
public class LayoutShareDialogBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers pair with the constructor's reads: instaShareBtn is slot 2 and fbShareBtn
        // is slot 3, so reordering here alone would swap the two buttons.
        sViewsWithIds.put(R.id.clapsAwayTV, 1);
        sViewsWithIds.put(R.id.instaShareBtn, 2);
        sViewsWithIds.put(R.id.fbShareBtn, 3);
        sViewsWithIds.put(R.id.laterBtn, 4);
    }

    @NonNull
    public final TextView clapsAwayTV;
    @NonNull
    public final Button fbShareBtn;
    @NonNull
    public final Button instaShareBtn;
    @NonNull
    public final Button laterBtn;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts at -1, keeping hasPendingBindings true until executeBindings zeroes it.
     */
    private long mDirtyFlags = -1;

    public LayoutShareDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 5 covers the root's slot 0 plus the four ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Each cast must match the layout's view type, such as Button for slots 2 to 4, or
        // construction throws ClassCastException.
        this.clapsAwayTV = (TextView) bindings[1];
        this.fbShareBtn = (Button) bindings[3];
        this.instaShareBtn = (Button) bindings[2];
        this.laterBtn = (Button) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The tag is read; clearing it keeps this root from being bound twice.
        this.mboundView0.setTag(null);
        // Links the root view to this binding through the library's root tag.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so a first pass is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Guarded by the same monitor that hasPendingBindings and executeBindings hold.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Any nonzero flag, the initial -1 included, counts as pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            dirtyFlags = mDirtyFlags;
            // The flag is taken and reset in one locked step so a concurrent invalidation survives
            // to the next pass. No expressions follow.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutShareDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutShareDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutShareDialogBinding>inflate(inflater, R.layout.layout_share_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutShareDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the new root is passed to bind and must pass its tag check.
        return bind(inflater.inflate(R.layout.layout_share_dialog, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutShareDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutShareDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only "layout/layout_share_dialog_0" is accepted. Any other tag, or none, throws with the
        // found tag in the message.
        if (!"layout/layout_share_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutShareDialogBinding(bindingComponent, view);
    }
}
