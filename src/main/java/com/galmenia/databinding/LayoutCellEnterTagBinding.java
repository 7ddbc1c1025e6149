/*
 * Wraps an inflated enter-tag cell so callers reach its EditText and close ImageView as fields
 * instead of looking them up. Every static inflate and bind path ends in the constructor. The
 * constructor fills the view fields from the slot array that mapBindings builds, clears the root's
 * string tag and marks the binding dirty. The dirty flag is the only state: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reports it, and no view is written in between.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galmenia.R;

public class LayoutCellEnterTagBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps each view id to its slot in the array mapBindings returns. Slot 0 holds the root, so
    // the ids take slots 1 and 2 and the array size passed below is 3.
    sViewsWithIds.put(R.id.et_tag, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
  }

  // views
  @NonNull
  public final EditText etTag;
  @NonNull
  public final ImageView ivClose;
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set, so the binding counts as pending even before the constructor's
   * invalidateAll narrows it to 1.
   */
  private long mDirtyFlags = -1;

  public LayoutCellEnterTagBinding(@NonNull DataBindingComponent bindingComponent,
        @NonNull View root) {
      super(bindingComponent, root, 0);
      final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
      this.etTag = (EditText) bindings[1];
      this.ivClose = (ImageView) bindings[2];
      this.mboundView0 = (LinearLayout) bindings[0];
      // Once the string tag is cleared, a later bind on this same root fails the tag check in bind
      // and throws.
      this.mboundView0.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single dirty bit under the lock, then asks the base class to schedule
        // executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and reports success for any variable id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags under the same lock invalidateAll uses, so hasPendingBindings
    // turns false afterwards; no view is touched.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The super call registers 0 observable fields, so no field change can trigger a rebind.
    return false;
  }

  @NonNull
  public static LayoutCellEnterTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutCellEnterTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil
        .<LayoutCellEnterTagBinding>inflate(inflater, R.layout.layout_cell_enter_tag, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static LayoutCellEnterTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutCellEnterTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the root gets no layout params from a parent, then runs the tag
    // check in bind.
    return bind(inflater.inflate(R.layout.layout_cell_enter_tag, null, false), bindingComponent);
  }
  @NonNull
  public static LayoutCellEnterTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutCellEnterTagBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // A view from another layout or an already bound root fails here; a view with no tag, for
    // example, gives a message ending in "null".
    if (!"layout/layout_cell_enter_tag_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new LayoutCellEnterTagBinding(bindingComponent, view);
  }
}
