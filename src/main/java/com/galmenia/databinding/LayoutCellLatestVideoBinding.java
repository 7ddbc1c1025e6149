/*
 * Holds the latest video cell's views as public final fields and offers static inflate and bind
 * entry points. The short overloads fill in DataBindingUtil's default component and delegate to
 * the versions that take a component. Those versions hand R.layout.layout_cell_latest_video to the
 * data binding library, which creates the binding for the inflated root. A subclass passes each
 * view to the protected constructor in one fixed order, and after that the fields never change.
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
import android.widget.TextView;

import com.galmenia.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base for the video cell of the home and latest lists. The Impl (layout/) and ArImpl (layout-ar/)
 * map the same ids; the root CardView is cvMain.
 */
public abstract class LayoutCellLatestVideoBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout clapBTN;
    @NonNull
    public final ImageView clapStaticIV;
    @NonNull
    public final TextView clapTxtTV;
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
    public final ImageView ivThumbnail;
    @NonNull
    public final CircleImageView ivUser;
    @NonNull
    public final LinearLayout lvProfile;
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
    public final TextView tvUserName;

    /**
     * Parameters run in alphabetical order of field name, and subclasses cast their slots in
     * exactly this order; swapping two views of the same type would still compile and bind the
     * wrong view.
     */
    protected LayoutCellLatestVideoBinding(@Nullable DataBindingComponent bindingComponent,
            @Nullable View root, int localFieldCount, LinearLayout clapBTN, ImageView clapStaticIV,
            TextView clapTxtTV, CardView cvMain, ImageView ivClaps, ImageView ivPlayPause,
            ImageView ivReport, ImageView ivShare, ImageView ivThumbnail, CircleImageView ivUser,
            LinearLayout lvProfile, TextView tvCategory, TextView tvClaps, TextView tvCommentCnt,
            TextView tvDate, TextView tvEndDuration, TextView tvSongName, TextView tvUserName) {
        // localFieldCount sizes the base class's table of observed fields;
        // LayoutCellLatestVideoBindingImpl and its Ar variant pass 0.
        super(bindingComponent, root, localFieldCount);
        this.clapBTN = clapBTN;
        this.clapStaticIV = clapStaticIV;
        this.clapTxtTV = clapTxtTV;
        this.cvMain = cvMain;
        this.ivClaps = ivClaps;
        this.ivPlayPause = ivPlayPause;
        this.ivReport = ivReport;
        this.ivShare = ivShare;
        this.ivThumbnail = ivThumbnail;
        this.ivUser = ivUser;
        this.lvProfile = lvProfile;
        this.tvCategory = tvCategory;
        this.tvClaps = tvClaps;
        this.tvCommentCnt = tvCommentCnt;
        this.tvDate = tvDate;
        this.tvEndDuration = tvEndDuration;
        this.tvSongName = tvSongName;
        this.tvUserName = tvUserName;
    }

    @NonNull
    public static LayoutCellLatestVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new root is added to root; with false, root only supplies
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCellLatestVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the two-argument inflate, which has no parent, so the inflated root gets no parent
        // layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCellLatestVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCellLatestVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding created for its root, typed
        // here as this base class.
        return DataBindingUtil.<LayoutCellLatestVideoBinding>inflate(inflater, R.layout.layout_cell_latest_video, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutCellLatestVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parent null and attachToRoot false: the caller adds the returned root to a parent
        // itself.
        return DataBindingUtil.<LayoutCellLatestVideoBinding>inflate(inflater, R.layout.layout_cell_latest_video, null, false, bindingComponent);
    }

    /**
     * Builds the binding for an already inflated view of this layout, using the given component.
     */
    @NonNull
    public static LayoutCellLatestVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The mapper picks the subclass from the root's tag (layout/ or layout-ar/).
        return (LayoutCellLatestVideoBinding) bind(bindingComponent, view, R.layout.layout_cell_latest_video);
    }
}
