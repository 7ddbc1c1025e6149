/*
 * Wraps the video player screen, which has a video view, a progress bar, a back button, and a
 * bottom bar with clap, comment and share controls. The inflate factories produce the view tree
 * and bind wraps it; both reach the constructor. The constructor fills nine view fields and the
 * private root from one mapBindings pass. mDirtyFlags, shared under the instance lock, links
 * invalidateAll, executeBindings and hasPendingBindings. No data is bound, so counts and icons are
 * set by callers through the public fields.
 */
package com.galmenia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.galmenia.R;

public class ActivityVideoPlayerBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 9 to the screen's views. The root takes slot 0 without an entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tut_video, 1);
        // R.id.exo_progress goes to slot 2, which the constructor casts to ProgressBar. The view
        // at that id must be a ProgressBar or a subclass.
        sViewsWithIds.put(R.id.exo_progress, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.bottom_layout, 4);
        sViewsWithIds.put(R.id.iv_claps, 5);
        sViewsWithIds.put(R.id.tv_claps, 6);
        sViewsWithIds.put(R.id.iv_comment, 7);
        sViewsWithIds.put(R.id.tv_comment_cnt, 8);
        sViewsWithIds.put(R.id.iv_share, 9);
    }

    // views
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final ProgressBar exoProgress;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivClaps;
    @NonNull
    public final ImageView ivComment;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final VideoView tutVideo;
    @NonNull
    public final TextView tvClaps;
    @NonNull
    public final TextView tvCommentCnt;

    public ActivityVideoPlayerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 10 equals the highest slot, 9, plus one for the root at 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // bottomLayout reads slot 4 because sViewsWithIds put R.id.bottom_layout there. Reordering
        // entries above means updating these indexes.
        this.bottomLayout = (RelativeLayout) bindings[4];
        this.exoProgress = (ProgressBar) bindings[2];
        this.ivBack = (ImageView) bindings[3];
        this.ivClaps = (ImageView) bindings[5];
        this.ivComment = (ImageView) bindings[7];
        this.ivShare = (ImageView) bindings[9];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout tag from the root after mapping. A second bind on the same root then
        // fails the tag check.
        this.mboundView0.setTag(null);
        this.tutVideo = (VideoView) bindings[1];
        this.tvClaps = (TextView) bindings[6];
        this.tvCommentCnt = (TextView) bindings[8];
        // Ties this binding to the root view, so it can be found again from the view.
        setRootTag(root);
        // Ends construction with the flag set and a rebind requested, so hasPendingBindings is
        // true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is ever set. Any nonzero value means a pass is still owed.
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
        // No observed fields exist, since the superclass was given a local field count of 0, so
        // nothing here ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both arguments and returns true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to 0 under the lock, which is what lets hasPendingBindings turn false
        // after a pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding for it. The view is attached
        // to root only when attachToRoot is true.
        return DataBindingUtil.<ActivityVideoPlayerBinding>inflate(inflater, R.layout.activity_video_player, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent means no parent layout params, and the new root then goes
        // through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_video_player, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityVideoPlayerBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoPlayerBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag that is null or belongs to another layout throws here and prints the tag it found.
        if (!"layout/activity_video_player_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVideoPlayerBinding(bindingComponent, view);
    }
}
