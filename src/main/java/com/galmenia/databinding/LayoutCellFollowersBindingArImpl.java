/*
 * Fills LayoutCellFollowersBinding's view fields from one pass of mapBindings over the root and
 * keeps the binding's dirty flag. The public constructor finds the four views. The private
 * constructor hands them to the base class, clears the root tag and schedules a first rebind.
 * After that, executeBindings only clears the flag.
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

public class LayoutCellFollowersBindingArImpl extends LayoutCellFollowersBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These ids take slots 1 to 3 and the root takes slot 0, hence a size of 4.
    sViewsWithIds.put(R.id.iv_user_pic, 1);
    sViewsWithIds.put(R.id.tv_user_name, 2);
    sViewsWithIds.put(R.id.tv_follow, 3);
  }

  private long mDirtyFlags = -1;

  public LayoutCellFollowersBindingArImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
      // Running mapBindings inside the this(...) argument lets the array reach the super call,
      // which must be the first statement.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LayoutCellFollowersBindingArImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
      // Arguments follow the base constructor's order, not slot order: tvFollow takes slot 3 and
      // tvUserName takes slot 2.
      super(bindingComponent, root, 0
          , (CircleImageView) bindings[1]
          , (RelativeLayout) bindings[0]
          , (TextView) bindings[3]
          , (TextView) bindings[2]
          );
      // Clears the root's string tag, so this RelativeLayout no longer matches the layout tag.
      this.rlMain.setTag(null);
      setRootTag(root);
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
    // Any variable id is accepted and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and zeroes the flag under the lock; nothing else happens, so no view changes.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
