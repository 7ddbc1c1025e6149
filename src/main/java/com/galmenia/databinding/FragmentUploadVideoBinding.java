/*
 * Gives the upload-video screen typed references to its views, so callers can reach them without
 * looking each one up by id. The inflate and bind overloads either inflate
 * R.layout.fragment_upload_video or take a tree that is already inflated. Either way the root tag
 * is checked and the tree goes to the constructor. The constructor pulls every view out of one
 * array that mapBindings fills using the id-to-slot table. A single dirty flag is set by
 * invalidateAll and cleared by executeBindings, guarded by this object's monitor. No view property
 * is written while bindings run.
 */
package com.galmenia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.galmenia.R;

@SuppressWarnings("unchecked")
public class FragmentUploadVideoBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.videoView, 2);
        sViewsWithIds.put(R.id.iv_play_btn, 3);
        sViewsWithIds.put(R.id.et_title, 4);
        sViewsWithIds.put(R.id.rl_category, 5);
        sViewsWithIds.put(R.id.tv_category, 6);
        sViewsWithIds.put(R.id.et_message, 7);
        sViewsWithIds.put(R.id.rv_tags, 8);
        sViewsWithIds.put(R.id.cv_post, 9);
    }

    /**
     * Starts with all bits set, and the constructor's invalidateAll narrows it to 1. Any nonzero
     * value means a rebind is pending.
     */
    private long mDirtyFlags = -1;

    @NonNull
    public final CardView cvPost;
    @NonNull
    public final EditText etMessage;
    @NonNull
    public final EditText etTitle;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivPlayBtn;

    /**
     * The root view, taken from slot 0. It is private, so callers reach it through getRoot().
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlCategory;
    @NonNull
    public final RecyclerView rvTags;
    @NonNull
    public final TextView tvCategory;
    @NonNull
    public final VideoView videoView;

    public FragmentUploadVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree once and returns 10 slots: the root plus one per table entry. For
        // example, R.id.et_title maps to 4, so bindings[4] is the title EditText; each cast
        // expects the layout's view type to match its field.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.cvPost = (CardView) bindings[9];
        this.etMessage = (EditText) bindings[7];
        this.etTitle = (EditText) bindings[4];
        this.ivBack = (ImageView) bindings[1];
        this.ivPlayBtn = (ImageView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag once mapping is done. A later bind() on this same view then fails
        // the tag check and throws, unless the tag is set again.
        this.mboundView0.setTag(null);
        this.rlCategory = (RelativeLayout) bindings[5];
        this.rvTags = (RecyclerView) bindings[8];
        this.tvCategory = (TextView) bindings[6];
        this.videoView = (VideoView) bindings[2];
        // Stores this binding on the root so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The write happens under the same monitor that hasPendingBindings and executeBindings use
        // to read the flag.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value, keeps nothing, and reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing happen in one locked step. An invalidateAll arriving after the
        // clear sets the flag again instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observed fields, so no change here ever schedules a rebind.
        return false;
    }

    @NonNull
    public static FragmentUploadVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUploadVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the real parent so layout params on the root element are resolved against it;
        // attachToRoot decides whether the view is added to that parent.
        return DataBindingUtil.<FragmentUploadVideoBinding>inflate(inflater, R.layout.fragment_upload_video, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentUploadVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUploadVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then uses the same tag check as bind.
        return bind(inflater.inflate(R.layout.fragment_upload_video, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentUploadVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUploadVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // An untagged view fails here too, and the message then ends in "null".
        if (!"layout/fragment_upload_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUploadVideoBinding(bindingComponent, view);
    }
}
