/*
 * Maps one comment row to typed fields: a CircleImageView for the user picture, a user-name
 * TextView, a report ImageView and a comment TextView, under a RelativeLayout root. The inflate
 * overloads build the row from R.layout.layout_cell_comment, while bind wraps a row that is
 * already inflated. In both cases the root tag is checked, and the constructor then reads each
 * view out of the array built by mapBindings. A dirty flag guarded by this object's lock is set by
 * invalidateAll and cleared by executeBindings.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmenia.R;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("unchecked")
public class LayoutCellCommentBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_user, 1);
        sViewsWithIds.put(R.id.tv_user_name, 2);
        sViewsWithIds.put(R.id.iv_report, 3);
        sViewsWithIds.put(R.id.tv_comment, 4);
    }

    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    @NonNull
    public final ImageView ivReport;
    /**
     * Typed as CircleImageView, so the view with this id has to be one, or the cast in the
     * constructor fails.
     */
    @NonNull
    public final CircleImageView ivUser;

    /**
     * The private root row container, reachable through getRoot().
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvUserName;

    public LayoutCellCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns 5 slots. R.id.tv_comment maps to 4, so bindings[4] becomes tvComment.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivReport = (ImageView) bindings[3];
        this.ivUser = (CircleImageView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag, so a second bind on this row view throws unless the tag is set
        // again.
        this.mboundView0.setTag(null);
        this.tvComment = (TextView) bindings[4];
        this.tvUserName = (TextView) bindings[2];
        // Stores this binding on the row's root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Rebind is requested only after the flag is set under the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero, including the initial -1, means work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // True for any id; the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing inside the same lock as the read keeps a racing invalidateAll from being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields registered, no field change reaches here that could schedule a
        // rebind.
        return false;
    }

    @NonNull
    public static LayoutCellCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCellCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent supplies layout params; attachToRoot chooses whether the row is added to it.
        return DataBindingUtil.<LayoutCellCommentBinding>inflate(inflater, R.layout.layout_cell_comment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutCellCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCellCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.layout_cell_comment, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutCellCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCellCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or mismatched tag throws a RuntimeException naming the tag found.
        if (!"layout/layout_cell_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCellCommentBinding(bindingComponent, view);
    }
}
