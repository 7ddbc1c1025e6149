/*
 * Builds a LayoutCellFollowersBinding over a root whose three tagged children are found by id in a
 * single mapBindings pass. The slot array goes through a private constructor into the base fields.
 * The root's string tag is then cleared and a rebind is requested. The long mDirtyFlags is the
 * only mutable state, guarded by this object's monitor.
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

public class LayoutCellFollowersBindingImpl extends LayoutCellFollowersBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers for the three child ids; slot 0 is left for the RelativeLayout root, giving the
    // size of 4 below.
    sViewsWithIds.put(R.id.iv_user_pic, 1);
    sViewsWithIds.put(R.id.tv_user_name, 2);
    sViewsWithIds.put(R.id.tv_follow, 3);
  }

  /**
   * All bits set until invalidateAll stores 1 during construction.
   */
  private long mDirtyFlags = -1;

  public LayoutCellFollowersBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
      // A super call must come first, so the lookup result is passed through this(...) instead of
      // being stored in a local.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LayoutCellFollowersBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
      // The order matches the base parameters picture, root, follow text, user name, which maps to
      // slots 1, 0, 3, 2.
      super(bindingComponent, root, 0
          , (CircleImageView) bindings[1]
          , (RelativeLayout) bindings[0]
          , (TextView) bindings[3]
          , (TextView) bindings[2]
          );
      this.rlMain.setTag(null);
      setRootTag(root);
      // Marks the binding dirty and requests a rebind as the last step, after every field is
      // assigned.
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Returns true whatever id is given; the object passed in is ignored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since the super call registered no observable fields.
    return false;
  }
}
