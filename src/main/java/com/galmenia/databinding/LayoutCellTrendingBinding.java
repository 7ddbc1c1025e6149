/*
 * Holds the trending cell's views as public final fields and offers static inflate and bind entry
 * points for R.layout.layout_cell_trending. Many views come in pairs, a plain name and a copy
 * ending in V or v, each held as its own field. The short overloads add DataBindingUtil's default
 * component and delegate to the versions that take one. The data binding library then creates the
 * binding for the inflated root, and a subclass passes every view to the protected constructor.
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

/**
 * Base for the trending cell, which shows either a video (the *V views) or an audio post. The Impl
 * (layout/) and ArImpl (layout-ar/) map the same ids; the root CardView is cvMain.
 */
public abstract class LayoutCellTrendingBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout clapBTN;
    /**
     * The V and v fields are distinct fields from their plain partners; for example, clapBTNV is
     * not clapBTN, so updating one leaves the other unchanged.
     */
    @NonNull
    public final LinearLayout clapBTNV;
    @NonNull
    public final ImageView clapStaticIV;
    @NonNull
    public final ImageView clapStaticIVv;
    @NonNull
    public final TextView clapTxtTV;
    @NonNull
    public final TextView clapTxtTVv;
    @NonNull
    public final ImageView clapicon;
    @NonNull
    public final LinearLayout commentBTN;
    @NonNull
    public final LinearLayout commentBTNV;
    @NonNull
    public final ImageView commentStaticIV;
    @NonNull
    public final ImageView commentStaticIV2;
    @NonNull
    public final ImageView commentStaticIV2v;
    @NonNull
    public final ImageView commentStaticIVv;
    @NonNull
    public final TextView commentTxtIV2;
    @NonNull
    public final TextView commentTxtIV2v;
    @NonNull
    public final CardView cvMain;
    @NonNull
    public final ImageView ivClaps;
    @NonNull
    public final ImageView ivPlayPause;
    @NonNull
    public final ImageView ivPlayPauseV;
    @NonNull
    public final ImageView ivReport;
    @NonNull
    public final ImageView ivReportV;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final ImageView ivShareV;
    @NonNull
    public final ImageView ivStatic;
    @NonNull
    public final ImageView ivThumbnail;
    @NonNull
    public final CircleImageView ivUser;
    @NonNull
    public final CircleImageView ivUserV;
    /**
     * Typed as LineBarVisualizer from com.galmenia.visualizer, so its slot must hold that view
     * class or the subclass cast throws.
     */
    @NonNull
    public final LineBarVisualizer ivWave;
    @NonNull
    public final LinearLayout lvProfile;
    /**
     * rlAudio is held as a LinearLayout and rlVideo as a RelativeLayout; a subclass must cast
     * their slots to exactly these types.
     */
    @NonNull
    public final LinearLayout rlAudio;
    @NonNull
    public final RelativeLayout rlVideo;
    @NonNull
    public final RelativeLayout rlWave;
    @NonNull
    public final LinearLayout totalnums;
    @NonNull
    public final TextView tvCategory;
    @NonNull
    public final TextView tvCategoryV;
    @NonNull
    public final TextView tvClaps;
    @NonNull
    public final TextView tvClapsV;
    @NonNull
    public final TextView tvCommentCnt;
    @NonNull
    public final TextView tvCommentCntV;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvDateV;
    @NonNull
    public final TextView tvEndDuration;
    @NonNull
    public final TextView tvEndDurationV;
    @NonNull
    public final TextView tvSongName;
    @NonNull
    public final TextView tvSongNameV;
    @NonNull
    public final TextView tvStartDuration;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final TextView tvUserNameV;

    /**
     * Parameters follow case-sensitive alphabetical order of the field names, so clapicon comes
     * after clapTxtTVv. Many neighbours share a type, such as the TextViews from tvCategory to
     * tvUserNameV, so a subclass passing two of them swapped would compile and fill the wrong
     * views.
     */
    protected LayoutCellTrendingBinding(@Nullable DataBindingComponent bindingComponent,
            @Nullable View root, int localFieldCount, LinearLayout clapBTN, LinearLayout clapBTNV,
            ImageView clapStaticIV, ImageView clapStaticIVv, TextView clapTxtTV,
            TextView clapTxtTVv, ImageView clapicon, LinearLayout commentBTN,
            LinearLayout commentBTNV, ImageView commentStaticIV, ImageView commentStaticIV2,
            ImageView commentStaticIV2v, ImageView commentStaticIVv, TextView commentTxtIV2,
            TextView commentTxtIV2v, CardView cvMain, ImageView ivClaps, ImageView ivPlayPause,
            ImageView ivPlayPauseV, ImageView ivReport, ImageView ivReportV, ImageView ivShare,
            ImageView ivShareV, ImageView ivStatic, ImageView ivThumbnail, CircleImageView ivUser,
            CircleImageView ivUserV, LineBarVisualizer ivWave, LinearLayout lvProfile,
            LinearLayout rlAudio, RelativeLayout rlVideo, RelativeLayout rlWave,
            LinearLayout totalnums, TextView tvCategory, TextView tvCategoryV, TextView tvClaps,
            TextView tvClapsV, TextView tvCommentCnt, TextView tvCommentCntV, TextView tvDate,
            TextView tvDateV, TextView tvEndDuration, TextView tvEndDurationV, TextView tvSongName,
            TextView tvSongNameV, TextView tvStartDuration, TextView tvUserName,
            TextView tvUserNameV) {
        // localFieldCount comes from the subclass and sizes the base class's table of observed
        // fields.
        super(bindingComponent, root, localFieldCount);
        // The assignments copy references only; the views stay part of the inflated tree.
        this.clapBTN = clapBTN;
        this.clapBTNV = clapBTNV;
        this.clapStaticIV = clapStaticIV;
        this.clapStaticIVv = clapStaticIVv;
        this.clapTxtTV = clapTxtTV;
        this.clapTxtTVv = clapTxtTVv;
        this.clapicon = clapicon;
        this.commentBTN = commentBTN;
        this.commentBTNV = commentBTNV;
        this.commentStaticIV = commentStaticIV;
        this.commentStaticIV2 = commentStaticIV2;
        this.commentStaticIV2v = commentStaticIV2v;
        this.commentStaticIVv = commentStaticIVv;
        this.commentTxtIV2 = commentTxtIV2;
        this.commentTxtIV2v = commentTxtIV2v;
        this.cvMain = cvMain;
        this.ivClaps = ivClaps;
        this.ivPlayPause = ivPlayPause;
        this.ivPlayPauseV = ivPlayPauseV;
        this.ivReport = ivReport;
        this.ivReportV = ivReportV;
        this.ivShare = ivShare;
        this.ivShareV = ivShareV;
        this.ivStatic = ivStatic;
        this.ivThumbnail = ivThumbnail;
        this.ivUser = ivUser;
        this.ivUserV = ivUserV;
        this.ivWave = ivWave;
        this.lvProfile = lvProfile;
        this.rlAudio = rlAudio;
        this.rlVideo = rlVideo;
        this.rlWave = rlWave;
        this.totalnums = totalnums;
        this.tvCategory = tvCategory;
        this.tvCategoryV = tvCategoryV;
        this.tvClaps = tvClaps;
        this.tvClapsV = tvClapsV;
        this.tvCommentCnt = tvCommentCnt;
        this.tvCommentCntV = tvCommentCntV;
        this.tvDate = tvDate;
        this.tvDateV = tvDateV;
        this.tvEndDuration = tvEndDuration;
        this.tvEndDurationV = tvEndDurationV;
        this.tvSongName = tvSongName;
        this.tvSongNameV = tvSongNameV;
        this.tvStartDuration = tvStartDuration;
        this.tvUserName = tvUserName;
        this.tvUserNameV = tvUserNameV;
    }

    @NonNull
    public static LayoutCellTrendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; attachToRoot true adds the inflated root to root,
        // and false uses root only for layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCellTrendingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument inflate with the default component, inflating without a
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCellTrendingBinding bind(@NonNull View view) {
        // Binds an inflated view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCellTrendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates layout_cell_trending and returns the binding created for its
        // root, typed as this base class.
        return DataBindingUtil.<LayoutCellTrendingBinding>inflate(inflater, R.layout.layout_cell_trending, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutCellTrendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parent null and attachToRoot false, so the root comes back detached and without parent
        // layout params.
        return DataBindingUtil.<LayoutCellTrendingBinding>inflate(inflater, R.layout.layout_cell_trending, null, false, bindingComponent);
    }

    /**
     * Hands the view and layout id to ViewDataBinding's static bind; the cast to this class relies
     * on the built binding being one of its subclasses.
     */
    @NonNull
    public static LayoutCellTrendingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The mapper picks the subclass from the root's tag (layout/ or layout-ar/).
        return (LayoutCellTrendingBinding) bind(bindingComponent, view, R.layout.layout_cell_trending);
    }
}
