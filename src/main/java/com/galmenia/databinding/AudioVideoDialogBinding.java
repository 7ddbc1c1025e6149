/*
 * Holds the audio_video_dialog tree's two RelativeLayout options as fields, with a LinearLayout
 * root. The static inflate and bind methods create it; bind checks the root tag first. The
 * constructor then maps three slots, clears the root tag, registers on the root and invalidates.
 * The long flag shared by invalidateAll, hasPendingBindings and executeBindings goes from -1 to 1
 * to 0. There are no variables, so a rebind changes no view.
 */
package com.galmenia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galmenia.R;

/**
 * Binding for audio_video_dialog: the dialog that offers an audio or a video recording.
 */
public class AudioVideoDialogBinding extends ViewDataBinding {

    /**
     * Null because nothing is included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * rl_audio gets slot 1 and rl_video gets slot 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_audio, 1);
        sViewsWithIds.put(R.id.rl_video, 2);
    }

    @NonNull
    public final RelativeLayout rlAudio;
    @NonNull
    public final RelativeLayout rlVideo;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 counts as pending because it is nonzero.
     */
    private long mDirtyFlags = -1;

    public AudioVideoDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Length 3 is the root plus the two ids. The root is cast to LinearLayout, so a layout
        // with another root type fails here.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rlAudio = (RelativeLayout) bindings[1];
        this.rlVideo = (RelativeLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag is read; clearing it keeps this root from being bound twice.
        this.mboundView0.setTag(null);
        // Lets the binding be found from the root later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings after the flag is set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Any nonzero value, -1 or 1, counts as pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so there is nothing to rebind on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock ends the pending state.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AudioVideoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AudioVideoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root and attachToRoot go to DataBindingUtil, which builds both the view and the binding.
        return DataBindingUtil.<AudioVideoDialogBinding>inflate(inflater, R.layout.audio_video_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AudioVideoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AudioVideoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A detached inflate, followed by the same tag check as any bind call.
        return bind(inflater.inflate(R.layout.audio_video_dialog, null, false), bindingComponent);
    }

    @NonNull
    public static AudioVideoDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AudioVideoDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag throws, with the found tag in the message.
        if (!"layout/audio_video_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AudioVideoDialogBinding(bindingComponent, view);
    }
}
