/*
 * Declares the views of a followers cell (user picture, root layout, follow text and user name) as
 * public final fields. Subclasses find these views and pass them into the protected constructor,
 * and they also handle the dirty flag. The static inflate and bind methods go through
 * DataBindingUtil or the base bind with this layout id. The library picks the concrete subclass to
 * build, so callers only see this type.
 */
package com.galmenia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmenia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LayoutCellFollowersBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivUserPic;
  @NonNull
  public final RelativeLayout rlMain;
  @NonNull
  public final TextView tvFollow;
  @NonNull
  public final TextView tvUserName;
  /**
   * localFieldCount sets how many observable fields a subclass may watch; both subclasses shown
   * pass 0.
   */
  protected LayoutCellFollowersBinding(@Nullable DataBindingComponent bindingComponent,
      @Nullable View root, int localFieldCount, CircleImageView ivUserPic, RelativeLayout rlMain,
      TextView tvFollow, TextView tvUserName) {
    super(bindingComponent, root, localFieldCount);
    this.ivUserPic = ivUserPic;
    this.rlMain = rlMain;
    this.tvFollow = tvFollow;
    this.tvUserName = tvUserName;
  }
  @NonNull
  public static LayoutCellFollowersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutCellFollowersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutCellFollowersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutCellFollowersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<LayoutCellFollowersBinding>inflate(inflater, R.layout.layout_cell_followers, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static LayoutCellFollowersBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Unlike the enter-tag and explore bindings, the parentless overload still goes through
    // DataBindingUtil rather than inflating and checking a tag itself.
    return DataBindingUtil.<LayoutCellFollowersBinding>inflate(inflater, R.layout.layout_cell_followers, null, false, bindingComponent);
  }
  @NonNull
  public static LayoutCellFollowersBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because the library builds a subclass of this type for this layout id.
    return (LayoutCellFollowersBinding)bind(bindingComponent, view, R.layout.layout_cell_followers);
  }
}
