/*
 * Binds the activity_my_profile layout to typed view fields for a profile screen showing a header,
 * counts for claps, followers and followings, a seek bar and a video list. The constructor walks
 * the inflated tree once into an 18-slot array. The root FrameLayout in slot 0 is located by tag
 * and exposed publicly as myProfileContainer, while every other view comes from sViewsWithIds by
 * id. With no variables and no observed fields, invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear a single dirty bit. Callers fill the views through the
 * public fields directly.
 */
package com.galmenia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmenia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityMyProfileBinding extends ViewDataBinding {
    /**
     * Null for this layout, because it has no includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Resource id to slot table, filled in the static block below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivEdit;
    @NonNull
    public final CircleImageView ivProfile;
    @NonNull
    public final LinearLayout llFollowers;
    @NonNull
    public final LinearLayout llFollowing;
    @NonNull
    public final LinearLayout llFolow;
    /**
     * The root view of the layout, found in slot 0 by its tag and kept public, unlike the private
     * roots of the other screens.
     */
    @NonNull
    public final FrameLayout myProfileContainer;
    @NonNull
    public final RelativeLayout rlTop;
    @NonNull
    public final RecyclerView rvMyVideo;
    @NonNull
    public final AppCompatSeekBar seekbar;
    @NonNull
    public final TextView tvAddSomeInfo;
    @NonNull
    public final TextView tvFollow;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvRank;
    @NonNull
    public final TextView tvTotalClaps;
    @NonNull
    public final TextView tvTotalFollowers;
    @NonNull
    public final TextView tvTotalFollowings;
    @NonNull
    public final TextView tvUserName;
    /**
     * 1 while a rebind is pending and 0 once executeBindings has run; the constructor starts it at
     * -1.
     */
    private long mDirtyFlags;

    public ActivityMyProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed local fields, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Eighteen slots cover the root in slot 0 plus ids in slots 1 to 17.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.ivBack = (ImageView) bindings[16];
        this.ivEdit = (ImageView) bindings[17];
        // Declared as a CircleImageView, so the view with id iv_profile in the layout must be of
        // that type for this cast to succeed.
        this.ivProfile = (CircleImageView) bindings[2];
        this.llFollowers = (LinearLayout) bindings[11];
        this.llFollowing = (LinearLayout) bindings[13];
        this.llFolow = (LinearLayout) bindings[9];
        this.myProfileContainer = (FrameLayout) bindings[0];
        // The root was matched by tag, so that tag is cleared now that the field holds it.
        this.myProfileContainer.setTag(null);
        this.rlTop = (RelativeLayout) bindings[1];
        this.rvMyVideo = (RecyclerView) bindings[15];
        this.seekbar = (AppCompatSeekBar) bindings[5];
        this.tvAddSomeInfo = (TextView) bindings[8];
        this.tvFollow = (TextView) bindings[6];
        this.tvName = (TextView) bindings[3];
        this.tvRank = (TextView) bindings[7];
        this.tvTotalClaps = (TextView) bindings[10];
        this.tvTotalFollowers = (TextView) bindings[12];
        this.tvTotalFollowings = (TextView) bindings[14];
        this.tvUserName = (TextView) bindings[4];
        // Attaches this binding to the root view so it can be found from that view later.
        this.setRootTag(root);
        // Starts with a rebind pending, replacing the initial -1 flags with 1.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any earlier value is overwritten; this binding tracks only one bit.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending only while the flag is nonzero; there are no child bindings to check.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change report is declined.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshot and reset under the lock; there are no bound expressions to apply to the views.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    /**
     * No variables exist in this layout, so every id is accepted and ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates by resource id and lets the library build the binding for that layout.
        return DataBindingUtil.inflate(inflater, R.layout.activity_my_profile, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then validates the result through bind.
        return bind(inflater.inflate(R.layout.activity_my_profile, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry exactly this tag string, or construction is refused with a
        // RuntimeException.
        if (!"layout/activity_my_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityMyProfileBinding(bindingComponent, view);
        }
    }

    static {
        // No includes in this layout.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.iv_profile, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_user_name, 4);
        sViewsWithIds.put(R.id.seekbar, 5);
        sViewsWithIds.put(R.id.tv_follow, 6);
        sViewsWithIds.put(R.id.tv_rank, 7);
        sViewsWithIds.put(R.id.tv_add_some_info, 8);
        sViewsWithIds.put(R.id.ll_folow, 9);
        sViewsWithIds.put(R.id.tv_total_claps, 10);
        sViewsWithIds.put(R.id.ll_followers, 11);
        sViewsWithIds.put(R.id.tv_total_followers, 12);
        sViewsWithIds.put(R.id.ll_following, 13);
        sViewsWithIds.put(R.id.tv_total_followings, 14);
        sViewsWithIds.put(R.id.rv_my_video, 15);
        // The back and edit icons take the last two slots, 16 and 17, even though they are listed
        // after the video list.
        sViewsWithIds.put(R.id.iv_back, 16);
        sViewsWithIds.put(R.id.iv_edit, 17);
    }
}
