/*
 * Holds the views of an explore cell: the root CardView, the category image and the category name.
 * The root is exposed as cvMain rather than kept private. The inflate overloads either inflate
 * through DataBindingUtil or inflate without a parent and pass the view to bind. bind checks the
 * layout tag before calling the constructor, which maps the views, clears the root tag and
 * requests a first rebind. After that, the dirty flag moves only between the value set by
 * invalidateAll and 0.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.galmenia.R;

public class LayoutCellExploreBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The ids take slots 1 and 2 and the root takes slot 0, which is why mapBindings is asked for
    // 3 slots.
    sViewsWithIds.put(R.id.iv_cat, 1);
    sViewsWithIds.put(R.id.tv_cat_name, 2);
  }

  // views
  @NonNull
  public final CardView cvMain;
  @NonNull
  public final ImageView ivCat;
  @NonNull
  public final TextView tvCatName;

  /**
   * Holds -1 (all bits set) until construction, so hasPendingBindings is true from the start.
   */
  private long mDirtyFlags = -1;

  public LayoutCellExploreBinding(@NonNull DataBindingComponent bindingComponent,
        @NonNull View root) {
      super(bindingComponent, root, 0);
      final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
      this.cvMain = (CardView) bindings[0];
      // Drops the layout's string tag, so calling bind again on this CardView throws instead of
      // building a second binding.
      this.cvMain.setTag(null);
      this.ivCat = (ImageView) bindings[1];
      this.tvCatName = (TextView) bindings[2];
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Writes under the lock that executeBindings and hasPendingBindings also take, so the
        // three calls see a consistent flag.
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
    // Accepts any id and keeps nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and resets the flag together, which is the only work done here; the views keep
    // whatever the layout gave them.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Reports that no observed field changed for every call.
    return false;
  }

  @NonNull
  public static LayoutCellExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutCellExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil
        .<LayoutCellExploreBinding>inflate(inflater, R.layout.layout_cell_explore, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static LayoutCellExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutCellExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the returned root is the inflated CardView
    // itself, which then goes through the tag check.
    return bind(inflater.inflate(R.layout.layout_cell_explore, null, false), bindingComponent);
  }
  @NonNull
  public static LayoutCellExploreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutCellExploreBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The tag must equal this exact string; any other value, including null, throws a
    // RuntimeException that quotes the tag.
    if (!"layout/layout_cell_explore_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new LayoutCellExploreBinding(bindingComponent, view);
  }
}
