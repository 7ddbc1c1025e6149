/*
 * Wraps the inflated audio-upload layout and exposes its playback controls, title and message
 * fields, category row, tag list and post card as typed fields. The static block assigns ten ids
 * to slots 1 through 10. The constructor has mapBindings fill an eleven-slot array and casts each
 * slot into the field for its id, so the map and the constructor's indexes must agree. The factory
 * methods reach the binding through DataBindingUtil or through bind, which checks the root's tag.
 * A synchronized dirty flag records whether a pass is pending.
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

import com.galmenia.R;
import com.galmenia.visualizer.LineBarVisualizer;

/**
 * Binding for fragment_upload_audio: the upload form for a recorded audio clip.
 */
public class FragmentUploadAudioBinding extends ViewDataBinding {

    /**
     * Null, so no included layout takes part in the lookup.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 10.
        sViewsWithIds = new SparseIntArray();
        // Each id's slot is its position in this sequence, from iv_back at 1 to cv_post at 10; the
        // constructor reads the same numbers.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_duration, 2);
        sViewsWithIds.put(R.id.iv_play_btn, 3);
        sViewsWithIds.put(R.id.iv_wave, 4);
        sViewsWithIds.put(R.id.et_title, 5);
        sViewsWithIds.put(R.id.rl_category, 6);
        sViewsWithIds.put(R.id.tv_category, 7);
        sViewsWithIds.put(R.id.et_message, 8);
        sViewsWithIds.put(R.id.rv_tags, 9);
        sViewsWithIds.put(R.id.cv_post, 10);
    }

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
    @NonNull
    public final LineBarVisualizer ivWave;
    @NonNull
    public final RelativeLayout rlCategory;
    @NonNull
    public final RecyclerView rvTags;
    @NonNull
    public final TextView tvCategory;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * The value -1 sets all 64 bits; the constructor's invalidateAll reduces it to 0x1.
     */
    private long mDirtyFlags = -1;

    public FragmentUploadAudioBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 11 covers the root and ten ids. Fields are in name order and slots in map
        // order, so etTitle reads bindings[5] and tvDuration reads bindings[2].
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.cvPost = (CardView) bindings[10];
        this.etMessage = (EditText) bindings[8];
        this.etTitle = (EditText) bindings[5];
        this.ivBack = (ImageView) bindings[1];
        this.ivPlayBtn = (ImageView) bindings[3];
        // Slot 4, iv_wave, must be a LineBarVisualizer, or this cast throws ClassCastException.
        this.ivWave = (LineBarVisualizer) bindings[4];
        this.rlCategory = (RelativeLayout) bindings[6];
        this.rvTags = (RecyclerView) bindings[9];
        this.tvCategory = (TextView) bindings[7];
        this.tvDuration = (TextView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The tag is read; clearing it keeps this root from being bound twice.
        this.mboundView0.setTag(null);
        // Stores the binding on the root so that it can be retrieved from the view.
        setRootTag(root);
        // Marks the binding pending and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the lock, and the rebind request is made after the lock is
        // released.
        synchronized (this) {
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

    /**
     * The method stores neither argument and returns true for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Zeroes the flag under the lock, which ends the pending state; no view is written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentUploadAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUploadAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentUploadAudioBinding>inflate(inflater, R.layout.fragment_upload_audio, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentUploadAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then hands the root to bind for the tag
     * check.
     */
    @NonNull
    public static FragmentUploadAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_upload_audio, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentUploadAudioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUploadAudioBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the tag is null or belongs to another layout, quoting the tag found in the
        // message.
        if (!"layout/fragment_upload_audio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUploadAudioBinding(bindingComponent, view);
    }
}
