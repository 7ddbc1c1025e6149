/*
 * Binds the activity_music_detail layout to typed view fields for a detail screen with playback
 * controls, comments, tags and a tabbed pager. The constructor walks the inflated tree once and
 * fills a 34-slot array. The root layout in slot 0 is found by its tag, and every other view is
 * found by id through the static sViewsWithIds table, then cast to its field's type. The layout
 * declares no variables and observes no fields. Its rebind cycle therefore only sets the dirty
 * flag and clears it again, and callers update the views through the public fields themselves.
 */
package com.galmenia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmenia.R;
import com.galmenia.utils.RtlViewPager;
import com.galmenia.visualizer.LineBarVisualizer;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityMusicDetailBinding extends ViewDataBinding {
    /**
     * Always null here, because this layout holds no includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Resource id to array slot table, filled in the static block; each slot it names receives the
     * view carrying that id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout clapBTN;
    @NonNull
    public final ImageView clapStaticIV;
    @NonNull
    public final TextView clapTxtTV;
    @NonNull
    public final ImageView commentStaticIV;
    @NonNull
    public final EditText etCmnt;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivClaps;
    @NonNull
    public final CircleImageView ivComntImg;
    @NonNull
    public final ImageView ivPlayPause;
    @NonNull
    public final ImageView ivPostCmnt;
    @NonNull
    public final ImageView ivReport;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final ImageView ivStatic;
    @NonNull
    public final CircleImageView ivUser;
    @NonNull
    public final LineBarVisualizer ivWave;
    @NonNull
    public final LinearLayout numbers;
    @NonNull
    public final RelativeLayout rlView;
    @NonNull
    public final RelativeLayout rlWave;
    @NonNull
    public final RecyclerView rvCmntList;
    @NonNull
    public final RecyclerView rvTags;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView tagsTV;
    @NonNull
    public final TextView tvCategory;
    @NonNull
    public final TextView tvClaps;
    @NonNull
    public final TextView tvCommentCnt;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvEndDuration;
    @NonNull
    public final TextView tvSongName;
    @NonNull
    public final TextView tvStartDuration;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final TextView tvViewMoreCmnt;
    @NonNull
    public final RtlViewPager viewPager;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Value 1 means a rebind is pending and 0 means none; this is the only bit this class uses.
     */
    private long mDirtyFlags;

    public ActivityMusicDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, which is why onFieldChange below has only a default branch.
        super(bindingComponent, root, 0);
        // All bits set until invalidateAll replaces them with 1 a few lines below.
        this.mDirtyFlags = -1L;
        // Array size 34 covers slots 0 through 33; raising the highest index in sViewsWithIds
        // requires raising this size to match.
        Object[] bindings = mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds);
        // Each cast must match the widget type declared in the layout for that id, or construction
        // fails with a ClassCastException.
        this.clapBTN = (LinearLayout) bindings[19];
        this.clapStaticIV = (ImageView) bindings[15];
        this.clapTxtTV = (TextView) bindings[21];
        this.commentStaticIV = (ImageView) bindings[17];
        this.etCmnt = (EditText) bindings[25];
        this.ivBack = (ImageView) bindings[1];
        this.ivClaps = (ImageView) bindings[20];
        this.ivComntImg = (CircleImageView) bindings[24];
        this.ivPlayPause = (ImageView) bindings[8];
        this.ivPostCmnt = (ImageView) bindings[26];
        this.ivReport = (ImageView) bindings[2];
        this.ivShare = (ImageView) bindings[22];
        this.ivStatic = (ImageView) bindings[11];
        this.ivUser = (CircleImageView) bindings[3];
        this.ivWave = (LineBarVisualizer) bindings[10];
        // Slot 0 is the root, found by tag rather than id, so its marker tag is cleared once it is
        // captured.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.numbers = (LinearLayout) bindings[14];
        this.rlView = (RelativeLayout) bindings[31];
        this.rlWave = (RelativeLayout) bindings[9];
        this.rvCmntList = (RecyclerView) bindings[27];
        this.rvTags = (RecyclerView) bindings[30];
        this.tabLayout = (TabLayout) bindings[33];
        this.tagsTV = (TextView) bindings[29];
        this.tvCategory = (TextView) bindings[7];
        this.tvClaps = (TextView) bindings[16];
        this.tvCommentCnt = (TextView) bindings[18];
        this.tvDate = (TextView) bindings[5];
        this.tvDescription = (TextView) bindings[23];
        this.tvEndDuration = (TextView) bindings[13];
        this.tvSongName = (TextView) bindings[6];
        this.tvStartDuration = (TextView) bindings[12];
        this.tvUserName = (TextView) bindings[4];
        this.tvViewMoreCmnt = (TextView) bindings[28];
        this.viewPager = (RtlViewPager) bindings[32];
        // Attaches this binding to the root view, so a later lookup on that view returns this
        // instance.
        this.setRootTag(root);
        // Starts with a rebind pending; hasPendingBindings stays true until executeBindings runs.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the single pending bit, replacing the initial -1.
            this.mDirtyFlags = 1L;
        }

        // Schedules a later executeBindings pass instead of binding right away.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags alone decide the answer, because this layout has no child bindings to
            // consult.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change report is declined by returning false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Reads and clears the flags under the lock; no view is written, because no expressions
        // are bound in this layout.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    /**
     * No variables are declared, so every id is accepted and nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static ActivityMusicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMusicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout by resource id and returns the binding that belongs to it,
        // optionally attaching the result to root.
        return DataBindingUtil.inflate(inflater, R.layout.activity_music_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMusicDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMusicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs the same tag check as bind.
        return bind(inflater.inflate(R.layout.activity_music_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMusicDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMusicDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry exactly this tag; any other value, or null, throws before any
        // view is looked up.
        if (!"layout/activity_music_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityMusicDetailBinding(bindingComponent, view);
        }
    }

    static {
        // No included layouts in this screen.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 33 in the order the constructor reads them; slot 0 is kept for the
        // root.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_report, 2);
        sViewsWithIds.put(R.id.iv_user, 3);
        sViewsWithIds.put(R.id.tv_user_name, 4);
        sViewsWithIds.put(R.id.tv_date, 5);
        sViewsWithIds.put(R.id.tv_song_name, 6);
        sViewsWithIds.put(R.id.tv_category, 7);
        sViewsWithIds.put(R.id.iv_play_pause, 8);
        sViewsWithIds.put(R.id.rl_wave, 9);
        sViewsWithIds.put(R.id.iv_wave, 10);
        sViewsWithIds.put(R.id.iv_static, 11);
        sViewsWithIds.put(R.id.tv_start_duration, 12);
        sViewsWithIds.put(R.id.tv_end_duration, 13);
        sViewsWithIds.put(R.id.numbers, 14);
        sViewsWithIds.put(R.id.clapStaticIV, 15);
        sViewsWithIds.put(R.id.tv_claps, 16);
        sViewsWithIds.put(R.id.commentStaticIV, 17);
        sViewsWithIds.put(R.id.tv_comment_cnt, 18);
        sViewsWithIds.put(R.id.clapBTN, 19);
        sViewsWithIds.put(R.id.ivClaps, 20);
        sViewsWithIds.put(R.id.clapTxtTV, 21);
        sViewsWithIds.put(R.id.iv_share, 22);
        sViewsWithIds.put(R.id.tv_description, 23);
        sViewsWithIds.put(R.id.iv_comnt_img, 24);
        sViewsWithIds.put(R.id.et_cmnt, 25);
        sViewsWithIds.put(R.id.iv_post_cmnt, 26);
        sViewsWithIds.put(R.id.rv_cmnt_list, 27);
        sViewsWithIds.put(R.id.tv_view_more_cmnt, 28);
        sViewsWithIds.put(R.id.tagsTV, 29);
        sViewsWithIds.put(R.id.rv_tags, 30);
        sViewsWithIds.put(R.id.rl_view, 31);
        // The pager sits in slot 32 and the tab layout in slot 33, which is the highest index the
        // array size of 34 must cover.
        sViewsWithIds.put(R.id.view_pager, 32);
        sViewsWithIds.put(R.id.tab_layout, 33);
    }
}
