/*
 * Holds the views of the post-report dialog: the issue picker row, its label, the comment field,
 * and the send and cancel controls. Callers reach it through the inflate overloads or bind. Every
 * route ends in the constructor, and the bind route first checks the root's tag. The constructor
 * maps the tree into a six-slot array using the ids registered in the static block, casts each
 * slot to its field, clears the root tag and requests a rebind. The dirty-flag methods coordinate
 * through mDirtyFlags under the instance lock.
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmenia.R;

/**
 * Binding for layout_post_report_dialog: the dialog for reporting a post: issue picker, comment,
 * send and cancel.
 */
public class LayoutPostReportDialogBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_select_issue, 1);
        sViewsWithIds.put(R.id.tv_issue, 2);
        // The slot numbers are a contract with the constructor: slot 3 is read back as etComment,
        // so an id moved here must move there as well.
        sViewsWithIds.put(R.id.et_comment, 3);
        sViewsWithIds.put(R.id.cv_send, 4);
        sViewsWithIds.put(R.id.tv_cancel, 5);
    }

    @NonNull
    public final CardView cvSend;
    @NonNull
    public final EditText etComment;
    @NonNull
    public final RelativeLayout rlSelectIssue;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvIssue;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Initial -1 keeps hasPendingBindings true from construction onward until executeBindings
     * zeroes it.
     */
    private long mDirtyFlags = -1;

    public LayoutPostReportDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: slot 0 for the root and one for each of the five registered ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Fields are filled by slot number, not in slot order. Each cast must agree with the view
        // type in the layout, or construction fails with a ClassCastException.
        this.cvSend = (CardView) bindings[4];
        this.etComment = (EditText) bindings[3];
        this.rlSelectIssue = (RelativeLayout) bindings[1];
        this.tvCancel = (TextView) bindings[5];
        this.tvIssue = (TextView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The tag is read; clearing it keeps this root from being bound twice.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view via the library's root tag.
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so the binding starts with one pending pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes happen under the same monitor that hasPendingBindings and executeBindings use.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true for any nonzero flag, the initial -1 included.
            if (mDirtyFlags != 0) {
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
            // Read and reset together under the lock, so an invalidation arriving meanwhile is
            // kept for the next pass. No expressions are bound, so the method ends here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutPostReportDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutPostReportDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutPostReportDialogBinding>inflate(inflater, R.layout.layout_post_report_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutPostReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutPostReportDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the fresh root goes straight to bind and its tag check.
        return bind(inflater.inflate(R.layout.layout_post_report_dialog, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutPostReportDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutPostReportDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only "layout/layout_post_report_dialog_0". Any other tag, or none, throws a
        // RuntimeException that quotes the tag found.
        if (!"layout/layout_post_report_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutPostReportDialogBinding(bindingComponent, view);
    }
}
