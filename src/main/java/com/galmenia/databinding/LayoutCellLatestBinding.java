/*
 * Declares the 25 views of a latest-item cell as public final fields. These include the play
 * control, a LineBarVisualizer wave, duration and date texts, user details, clap and comment
 * counters, and share and report images. The protected constructor only assigns what a subclass
 * passes in, so finding the views and tracking dirty state happen in the subclass. The static
 * inflate and bind methods resolve this layout through DataBindingUtil or the base bind, and
 * callers receive this abstract type.
 */
package com.galmenia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmenia.R;
import com.galmenia.visualizer.LineBarVisualizer;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LayoutCellLatestBinding extends ViewDataBinding {
  /**
   * A LinearLayout rather than a button; it groups the clap image and text held in ivClaps and
   * clapTxtTV, which take the slots just after it.
   */
  @NonNull
  public final LinearLayout clapBTN;
  @NonNull
  public final ImageView clapStaticIV;
  @NonNull
  public final TextView clapTxtTV;
  @NonNull
  public final LinearLayout commentBTN;
  @NonNull
  public final ImageView commentStaticIV;
  @NonNull
  public final ImageView commentStaticIV2;
  @NonNull
  public final TextView commentTxtIV2;
  /**
   * The CardView that the shown subclass takes from slot 0, the root of the mapped tree.
   */
  @NonNull
  public final CardView cvMain;
  @NonNull
  public final ImageView ivClaps;
  @NonNull
  public final ImageView ivPlayPause;
  @NonNull
  public final ImageView ivReport;
  @NonNull
  public final ImageView ivShare;
  @NonNull
  public final ImageView ivStatic;
  @NonNull
  public final CircleImageView ivUser;
  /**
   * The only view typed as LineBarVisualizer; it sits inside rlWave, as the slot order of the
   * subclass suggests.
   */
  @NonNull
  public final LineBarVisualizer ivWave;
  @NonNull
  public final LinearLayout lvProfile;
  @NonNull
  public final RelativeLayout rlWave;
  @NonNull
  public final TextView tvCategory;
  @NonNull
  public final TextView tvClaps;
  @NonNull
  public final TextView tvCommentCnt;
  @NonNull
  public final TextView tvDate;
  @NonNull
  public final TextView tvEndDuration;
  @NonNull
  public final TextView tvSongName;
  @NonNull
  public final TextView tvStartDuration;
  @NonNull
  public final TextView tvUserName;
  /**
   * Parameters come in alphabetical field order, so a subclass must pass each view in that order
   * with the matching type. A mismatched slot surfaces as a ClassCastException in the subclass's
   * cast.
   */
  protected LayoutCellLatestBinding(@Nullable DataBindingComponent bindingComponent,
      @Nullable View root, int localFieldCount, LinearLayout clapBTN, ImageView clapStaticIV,
      TextView clapTxtTV, LinearLayout commentBTN, ImageView commentStaticIV,
      ImageView commentStaticIV2, TextView commentTxtIV2, CardView cvMain, ImageView ivClaps,
      ImageView ivPlayPause, ImageView ivReport, ImageView ivShare, ImageView ivStatic,
      CircleImageView ivUser, LineBarVisualizer ivWave, LinearLayout lvProfile,
      RelativeLayout rlWave, TextView tvCategory, TextView tvClaps, TextView tvCommentCnt,
      TextView tvDate, TextView tvEndDuration, TextView tvSongName, TextView tvStartDuration,
      TextView tvUserName) {
    // localFieldCount goes to the base class; the shown subclass passes 0.
    super(bindingComponent, root, localFieldCount);
    this.clapBTN = clapBTN;
    this.clapStaticIV = clapStaticIV;
    this.clapTxtTV = clapTxtTV;
    this.commentBTN = commentBTN;
    this.commentStaticIV = commentStaticIV;
    this.commentStaticIV2 = commentStaticIV2;
    this.commentTxtIV2 = commentTxtIV2;
    this.cvMain = cvMain;
    this.ivClaps = ivClaps;
    this.ivPlayPause = ivPlayPause;
    this.ivReport = ivReport;
    this.ivShare = ivShare;
    this.ivStatic = ivStatic;
    this.ivUser = ivUser;
    this.ivWave = ivWave;
    this.lvProfile = lvProfile;
    this.rlWave = rlWave;
    this.tvCategory = tvCategory;
    this.tvClaps = tvClaps;
    this.tvCommentCnt = tvCommentCnt;
    this.tvDate = tvDate;
    this.tvEndDuration = tvEndDuration;
    this.tvSongName = tvSongName;
    this.tvStartDuration = tvStartDuration;
    this.tvUserName = tvUserName;
  }
  @NonNull
  public static LayoutCellLatestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutCellLatestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutCellLatestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutCellLatestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true, the inflated card is added to root before the binding is
    // returned.
    return DataBindingUtil.<LayoutCellLatestBinding>inflate(inflater, R.layout.layout_cell_latest, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static LayoutCellLatestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the card's layout params come only from the layout, not from a container.
    return DataBindingUtil.<LayoutCellLatestBinding>inflate(inflater, R.layout.layout_cell_latest, null, false, bindingComponent);
  }
  @NonNull
  public static LayoutCellLatestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Relies on the library mapping this layout id to a subclass of this type; otherwise the cast
    // throws.
    return (LayoutCellLatestBinding)bind(bindingComponent, view, R.layout.layout_cell_latest);
  }
}
