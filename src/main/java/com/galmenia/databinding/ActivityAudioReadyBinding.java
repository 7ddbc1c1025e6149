/*
 * Wraps the activity_audio_ready view tree so callers get its back, mic and record images and its
 * text view as typed fields, with no lookups by id. The static inflate and bind methods create or
 * check the tree. The constructor then puts each id-tagged view into its field and calls
 * invalidateAll. The pending flag starts at -1, invalidateAll sets it to 1, executeBindings clears
 * it, and hasPendingBindings reports whether it is nonzero. There are no variables or observed
 * fields, so a rebind only clears the flag.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmenia.R;

/**
 * Binding for activity_audio_ready: the record-ready screen; its fragments go into ready_container,
 * which is found by id.
 */
public class ActivityAudioReadyBinding extends ViewDataBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the array that mapBindings builds.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_you_have, 2);
        sViewsWithIds.put(R.id.iv_mic, 3);
        sViewsWithIds.put(R.id.iv_record, 4);
    }

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivMic;
    @NonNull
    public final ImageView ivRecord;
    @NonNull
    public final TextView tvYouHave;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * A nonzero start (-1) means a new binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public ActivityAudioReadyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 5 covers the root plus four ids. For example, R.id.iv_mic maps to 3, so
        // bindings[3] becomes ivMic. A view whose type differs from its cast throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivBack = (ImageView) bindings[1];
        this.ivMic = (ImageView) bindings[3];
        this.ivRecord = (ImageView) bindings[4];
        this.tvYouHave = (TextView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The tag is read; clearing it keeps this root from being bound twice.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock that hasPendingBindings and executeBindings also use;
            // requestRebind runs after the lock is released.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value, stores nothing and reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed to super means no fields are observed, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing to 0 is the whole rebind; afterwards hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAudioReadyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAudioReadyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root only when attachToRoot is true,
        // and builds this binding.
        return DataBindingUtil.<ActivityAudioReadyBinding>inflate(inflater, R.layout.activity_audio_ready, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAudioReadyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAudioReadyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_audio_ready, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAudioReadyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAudioReadyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag. A null or different tag fails equals and throws
        // with the found tag in the message, for example a view from another layout.
        if (!"layout/activity_audio_ready_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAudioReadyBinding(bindingComponent, view);
    }
}
