/*
 * Holds direct references to the views of the updated trending cell layout and supplies its static
 * inflate and bind entry points. Every inflate overload ends in either DataBindingUtil.inflate or
 * bind. bind checks the root's tag and then runs the constructor, which has mapBindings fill a
 * 41-slot array keyed by sViewsWithIds and copies each slot into a public final field. The
 * constructor then marks the binding dirty and requests a rebind, but executeBindings only clears
 * the flags because no expressions are bound, so calling code fills the views through the fields.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmenia.R;
import com.galmenia.visualizer.LineBarVisualizer;

import de.hdodenhof.circleimageview.CircleImageView;

public class LayoutCellTrendingUpdatedBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indices run 1 through 40 with no gaps, and 0 is reserved for the root card, so the
        // bindings array needs 41 slots. Adding a view means adding an entry here, growing that
        // size and assigning the new field in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_video, 1);
        sViewsWithIds.put(R.id.iv_thumbnail, 2);
        sViewsWithIds.put(R.id.tv_date_v, 3);
        sViewsWithIds.put(R.id.tv_end_duration_v, 4);
        sViewsWithIds.put(R.id.iv_play_pause_v, 5);
        sViewsWithIds.put(R.id.tv_song_name_v, 6);
        sViewsWithIds.put(R.id.tv_category_v, 7);
        sViewsWithIds.put(R.id.iv_user_v, 8);
        sViewsWithIds.put(R.id.tv_user_name_v, 9);
        sViewsWithIds.put(R.id.iv_claps_v, 10);
        sViewsWithIds.put(R.id.tv_claps_v, 11);
        sViewsWithIds.put(R.id.iv_comment_v, 12);
        sViewsWithIds.put(R.id.tv_comment_cnt_v, 13);
        sViewsWithIds.put(R.id.iv_share_v, 14);
        sViewsWithIds.put(R.id.iv_report_v, 15);
        sViewsWithIds.put(R.id.rl_audio, 16);
        sViewsWithIds.put(R.id.iv_play_pause, 17);
        sViewsWithIds.put(R.id.rl_wave, 18);
        sViewsWithIds.put(R.id.iv_wave, 19);
        sViewsWithIds.put(R.id.iv_static, 20);
        sViewsWithIds.put(R.id.tv_start_duration, 21);
        sViewsWithIds.put(R.id.tv_end_duration, 22);
        sViewsWithIds.put(R.id.tv_date, 23);
        sViewsWithIds.put(R.id.tv_song_name, 24);
        sViewsWithIds.put(R.id.tv_category, 25);
        sViewsWithIds.put(R.id.lv_profile, 26);
        sViewsWithIds.put(R.id.iv_user, 27);
        sViewsWithIds.put(R.id.tv_user_name, 28);
        sViewsWithIds.put(R.id.clapStaticIV, 29);
        sViewsWithIds.put(R.id.tv_claps, 30);
        sViewsWithIds.put(R.id.commentStaticIV, 31);
        sViewsWithIds.put(R.id.tv_comment_cnt, 32);
        sViewsWithIds.put(R.id.clapBTN, 33);
        sViewsWithIds.put(R.id.ivClaps, 34);
        sViewsWithIds.put(R.id.clapTxtTV, 35);
        sViewsWithIds.put(R.id.commentBTN, 36);
        sViewsWithIds.put(R.id.commentStaticIV2, 37);
        sViewsWithIds.put(R.id.commentTxtIV2, 38);
        sViewsWithIds.put(R.id.iv_share, 39);
        sViewsWithIds.put(R.id.iv_report, 40);
    }

    /**
     * Each field below is set once in the constructor from the slot its view id maps to; for
     * example R.id.clapBTN maps to 33, so clapBTN is bindings[33] cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout clapBTN;
    @NonNull
    public final LineBarVisualizer ivWave;
    @NonNull
    public final TextView tvClaps;
    @NonNull
    public final ImageView ivClaps;
    @NonNull
    public final TextView tvCommentCnt;
    @NonNull
    public final ImageView ivStatic;
    @NonNull
    public final RelativeLayout rlWave;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final ImageView commentStaticIV;
    @NonNull
    public final TextView tvDateV;
    @NonNull
    public final ImageView ivReport;
    @NonNull
    public final LinearLayout lvProfile;
    @NonNull
    public final ImageView ivCommentV;
    @NonNull
    public final TextView tvEndDurationV;
    @NonNull
    public final TextView tvCategoryV;
    @NonNull
    public final CircleImageView ivUserV;
    @NonNull
    public final ImageView ivThumbnail;
    @NonNull
    public final TextView clapTxtTV;
    @NonNull
    public final TextView tvCommentCntV;
    @NonNull
    public final TextView tvStartDuration;
    @NonNull
    public final ImageView ivPlayPauseV;
    @NonNull
    public final ImageView commentStaticIV2;
    @NonNull
    public final TextView commentTxtIV2;
    @NonNull
    public final ImageView clapStaticIV;
    @NonNull
    public final LinearLayout commentBTN;
    /**
     * The layout's root, taken from slot 0 rather than from an entry in sViewsWithIds.
     */
    @NonNull
    public final CardView cvMain;
    @NonNull
    public final ImageView ivClapsV;
    @NonNull
    public final ImageView ivPlayPause;
    @NonNull
    public final ImageView ivReportV;
    @NonNull
    public final ImageView ivShareV;
    @NonNull
    public final CircleImageView ivUser;
    @NonNull
    public final LinearLayout rlAudio;
    @NonNull
    public final RelativeLayout rlVideo;
    @NonNull
    public final TextView tvCategory;
    @NonNull
    public final TextView tvClapsV;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvEndDuration;
    @NonNull
    public final TextView tvSongName;
    @NonNull
    public final TextView tvSongNameV;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final TextView tvUserNameV;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutCellTrendingUpdatedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells ViewDataBinding there are no observable local fields, which is why
        // onFieldChange never has anything to act on.
        super(bindingComponent, root, 0
            );
        // The size 41 must exceed the highest index in sViewsWithIds, which is 40 for
        // R.id.iv_report; a smaller array would leave that view unmapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds);
        // Each cast must match the view type at that slot, or a ClassCastException is thrown while
        // the binding is being built.
        this.clapBTN = (LinearLayout) bindings[33];
        this.ivWave = (LineBarVisualizer) bindings[19];
        this.tvClaps = (TextView) bindings[30];
        this.ivClaps = (ImageView) bindings[34];
        this.tvCommentCnt = (TextView) bindings[32];
        this.ivStatic = (ImageView) bindings[20];
        this.rlWave = (RelativeLayout) bindings[18];
        this.ivShare = (ImageView) bindings[39];
        this.commentStaticIV = (ImageView) bindings[31];
        this.tvDateV = (TextView) bindings[3];
        this.ivReport = (ImageView) bindings[40];
        this.lvProfile = (LinearLayout) bindings[26];
        this.ivCommentV = (ImageView) bindings[12];
        this.tvEndDurationV = (TextView) bindings[4];
        this.tvCategoryV = (TextView) bindings[7];
        this.ivUserV = (CircleImageView) bindings[8];
        this.ivThumbnail = (ImageView) bindings[2];
        this.clapTxtTV = (TextView) bindings[35];
        this.tvCommentCntV = (TextView) bindings[13];
        this.tvStartDuration = (TextView) bindings[21];
        this.ivPlayPauseV = (ImageView) bindings[5];
        this.commentStaticIV2 = (ImageView) bindings[37];
        this.commentTxtIV2 = (TextView) bindings[38];
        this.clapStaticIV = (ImageView) bindings[29];
        this.commentBTN = (LinearLayout) bindings[36];
        this.cvMain = (CardView) bindings[0];
        // Clears the layout tag on the root once mapping is done; bind has already checked it by
        // this point.
        this.cvMain.setTag(null);
        this.ivClapsV = (ImageView) bindings[10];
        this.ivPlayPause = (ImageView) bindings[17];
        this.ivReportV = (ImageView) bindings[15];
        this.ivShareV = (ImageView) bindings[14];
        this.ivUser = (CircleImageView) bindings[27];
        this.rlAudio = (LinearLayout) bindings[16];
        this.rlVideo = (RelativeLayout) bindings[1];
        this.tvCategory = (TextView) bindings[25];
        this.tvClapsV = (TextView) bindings[11];
        this.tvDate = (TextView) bindings[23];
        this.tvEndDuration = (TextView) bindings[22];
        this.tvSongName = (TextView) bindings[24];
        this.tvSongNameV = (TextView) bindings[6];
        this.tvUserName = (TextView) bindings[28];
        this.tvUserNameV = (TextView) bindings[9];

        // Associates the root view with this binding so the library can look the binding up from
        // the view.
        setRootTag(root);
        // Schedules the first rebind; with no expressions, that pass only clears the dirty flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with one bit; any nonzero value means a
                // rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings clears the flags, and true again after each
        // invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags in one locked step, so an invalidateAll that races with this
        // pass is either seen here or left set for the next one. The snapshot is then unused
        // because nothing is bound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without storing anything, since no code here reads a
        // variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no registered local fields there is no change that should trigger a
        // rebind.
        return false;
    }

    /**
     * Inflates the layout and binds the data.
     * @param inflater The LayoutInflater used to inflate the View.
     * @param container The parent View.
     * @param attachToParent Whether the inflated View should be attached to the parent.
     * @return The LayoutCellTrendingUpdatedBinding for this view.
     */
    @NonNull
    public static LayoutCellTrendingUpdatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Uses the default component kept by DataBindingUtil, which is null unless the application
        // has set one.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout and binds the data.
     * @param inflater The LayoutInflater used to inflate the View.
     * @param container The parent View.
     * @param attachToParent Whether the inflated View should be attached to the parent.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The LayoutCellTrendingUpdatedBinding for this view.
     */
    @NonNull
    public static LayoutCellTrendingUpdatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // Leaves inflation and binding to DataBindingUtil, which inflates the layout into the
        // given container and returns the binding for its root.
        return DataBindingUtil.<LayoutCellTrendingUpdatedBinding>inflate(inflater, com.galmenia.R.layout.layout_cell_trending_updated, container, attachToParent, bindingComponent);
    }
    /**
     * Inflates the layout and binds the data.
     * @param inflater The LayoutInflater used to inflate the View.
     * @return The LayoutCellTrendingUpdatedBinding for this view.
     */
    @NonNull
    public static LayoutCellTrendingUpdatedBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default component, as the three-argument overload does.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout and binds the data.
     * @param inflater The LayoutInflater used to inflate the View.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The LayoutCellTrendingUpdatedBinding for this view.
     */
    @NonNull
    public static LayoutCellTrendingUpdatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root gets no layout parameters
        // from a container, then passes through bind and its tag check.
        return bind(inflater.inflate(com.galmenia.R.layout.layout_cell_trending_updated, null, false), bindingComponent);
    }
    /**
     * Binds the data from a view already inflated with the data binding layout.
     * @param view The root View of the inflated layout.
     * @return The LayoutCellTrendingUpdatedBinding for this view.
     */
    @NonNull
    public static LayoutCellTrendingUpdatedBinding bind(@NonNull View view) {
        // Runs the same tag check as the two-argument bind, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the data from a view already inflated with the data binding layout.
     * @param view The root View of the inflated layout.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The LayoutCellTrendingUpdatedBinding for this view.
     */
    @NonNull
    public static LayoutCellTrendingUpdatedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root carrying this layout's tag; a view inflated from another layout
        // fails here. So does an untagged view, since comparing the string to null gives false.
        if (!"layout/layout_cell_trending_updated_0".equals(view.getTag())) {
            // The message includes the tag actually found, such as "view tag isn't correct on
            // view:null" for an untagged view.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Builds the binding, which maps the views and schedules the first rebind.
        return new LayoutCellTrendingUpdatedBinding(bindingComponent, view);
    }
}
