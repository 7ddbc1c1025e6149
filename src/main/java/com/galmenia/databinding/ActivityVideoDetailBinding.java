/*
 * Gives typed access to the video detail screen's views: player controls, uploader details, claps,
 * comments, tags, and a tab strip with a pager. The inflate factories build the view tree and the
 * bind factories wrap an existing root; both paths end in the constructor. The constructor maps
 * the whole tree in one pass and fills 26 view fields plus the private root. A single dirty flag
 * is shared under the instance lock: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reads it. Nothing is bound from data, so text, images and list
 * adapters must be set by callers through the fields.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.galmenia.R;
import com.galmenia.utils.RtlViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityVideoDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives every view the constructor needs a slot from 1 to 26. Slot 0 stays reserved for the
     * root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_report, 2);
        sViewsWithIds.put(R.id.videoView, 3);
        sViewsWithIds.put(R.id.iv_play_pause, 4);
        sViewsWithIds.put(R.id.tv_end_duration, 5);
        sViewsWithIds.put(R.id.iv_extend, 6);
        sViewsWithIds.put(R.id.iv_user, 7);
        sViewsWithIds.put(R.id.tv_user_name, 8);
        sViewsWithIds.put(R.id.tv_date, 9);
        sViewsWithIds.put(R.id.tv_song_name, 10);
        sViewsWithIds.put(R.id.tv_category, 11);
        sViewsWithIds.put(R.id.iv_claps, 12);
        sViewsWithIds.put(R.id.tv_claps, 13);
        sViewsWithIds.put(R.id.iv_comment, 14);
        sViewsWithIds.put(R.id.tv_comment_cnt, 15);
        sViewsWithIds.put(R.id.iv_share, 16);
        sViewsWithIds.put(R.id.tv_description, 17);
        sViewsWithIds.put(R.id.iv_comnt_img, 18);
        sViewsWithIds.put(R.id.et_cmnt, 19);
        sViewsWithIds.put(R.id.iv_post_cmnt, 20);
        sViewsWithIds.put(R.id.rv_cmnt_list, 21);
        sViewsWithIds.put(R.id.tv_view_more_cmnt, 22);
        sViewsWithIds.put(R.id.rv_tags, 23);
        sViewsWithIds.put(R.id.rl_view, 24);
        sViewsWithIds.put(R.id.view_pager, 25);
        // For example, R.id.tab_layout maps to 26, so mapBindings stores the TabLayout at
        // bindings[26], which fills tabLayout.
        sViewsWithIds.put(R.id.tab_layout, 26);
    }

    // views
    @NonNull
    public final EditText etCmnt;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivClaps;
    @NonNull
    public final ImageView ivComment;
    @NonNull
    public final CircleImageView ivComntImg;
    @NonNull
    public final ImageView ivExtend;
    @NonNull
    public final ImageView ivPlayPause;
    @NonNull
    public final ImageView ivPostCmnt;
    @NonNull
    public final ImageView ivReport;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final CircleImageView ivUser;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlView;
    @NonNull
    public final RecyclerView rvCmntList;
    @NonNull
    public final RecyclerView rvTags;
    @NonNull
    public final TabLayout tabLayout;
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
    public final TextView tvUserName;
    @NonNull
    public final TextView tvViewMoreCmnt;
    @NonNull
    public final VideoView videoView;
    @NonNull
    public final RtlViewPager viewPager;

    public ActivityVideoDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 27 slots cover indexes 0 through 26. The count must stay one above the highest slot in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        // Slot order follows sViewsWithIds, not the order of the fields. For example, etCmnt comes
        // from slot 19 and ivBack from slot 1.
        this.etCmnt = (EditText) bindings[19];
        this.ivBack = (ImageView) bindings[1];
        this.ivClaps = (ImageView) bindings[12];
        this.ivComment = (ImageView) bindings[14];
        // The comment avatar and the user avatar, slots 18 and 7, are cast to CircleImageView. The
        // layout must declare that class at those ids or construction throws.
        this.ivComntImg = (CircleImageView) bindings[18];
        this.ivExtend = (ImageView) bindings[6];
        this.ivPlayPause = (ImageView) bindings[4];
        this.ivPostCmnt = (ImageView) bindings[20];
        this.ivReport = (ImageView) bindings[2];
        this.ivShare = (ImageView) bindings[16];
        this.ivUser = (CircleImageView) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag after mapping has used it. Because bind expects that tag, a
        // root bound once cannot be passed to bind again.
        this.mboundView0.setTag(null);
        this.rlView = (RelativeLayout) bindings[24];
        this.rvCmntList = (RecyclerView) bindings[21];
        this.rvTags = (RecyclerView) bindings[23];
        this.tabLayout = (TabLayout) bindings[26];
        this.tvCategory = (TextView) bindings[11];
        this.tvClaps = (TextView) bindings[13];
        this.tvCommentCnt = (TextView) bindings[15];
        this.tvDate = (TextView) bindings[9];
        this.tvDescription = (TextView) bindings[17];
        this.tvEndDuration = (TextView) bindings[5];
        this.tvSongName = (TextView) bindings[10];
        this.tvUserName = (TextView) bindings[8];
        this.tvViewMoreCmnt = (TextView) bindings[22];
        this.videoView = (VideoView) bindings[3];
        // Slot 25 must hold an RtlViewPager. A plain pager at R.id.view_pager would fail this
        // cast.
        this.viewPager = (RtlViewPager) bindings[25];
        // Stores this binding on the root, so code holding only the view can get it back.
        setRootTag(root);
        // Sets the dirty flag and schedules the first pass, which only clears that flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 stands for the whole layout. Setting it means any later hasPendingBindings
            // call returns true until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change because the superclass was given 0 local fields, so no observed field
        // ids exist here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted and discarded, and the result is always true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing together under the lock keeps a concurrent invalidateAll from being
        // lost between the two steps.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which builds this binding for the layout id, attaching to
        // root only when attachToRoot is true.
        return DataBindingUtil.<ActivityVideoDetailBinding>inflate(inflater, R.layout.activity_video_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then runs bind, so the tag check below applies to this
        // path too.
        return bind(inflater.inflate(R.layout.activity_video_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityVideoDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoDetailBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or mismatched tag throws with the tag text in the message. A view from another
        // layout is refused before any slot is cast.
        if (!"layout/activity_video_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVideoDetailBinding(bindingComponent, view);
    }
}
