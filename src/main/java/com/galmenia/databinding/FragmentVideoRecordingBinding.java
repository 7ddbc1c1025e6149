/*
 * Exposes the views of the video-recording layout as typed fields: two ImageViews for back and
 * camera, a record ImageView, a timer TextView, and the root FrameLayout. The static inflate and
 * bind overloads turn R.layout.fragment_video_recording, or a view already inflated from it, into
 * an instance. Before that they check the root tag, then let the constructor read each view from
 * the slot array built by mapBindings. A dirty flag, locked on this object, is raised by
 * invalidateAll and dropped by executeBindings.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmenia.R;

@SuppressWarnings("unchecked")
public class FragmentVideoRecordingBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_camera, 2);
        sViewsWithIds.put(R.id.iv_record, 3);
        sViewsWithIds.put(R.id.tv_timer, 4);
    }

    /**
     * Every bit is set until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivCamera;
    @NonNull
    public final ImageView ivRecord;

    /**
     * Unlike the other views this is the root, and it is public, so callers can use it directly as
     * the recording container.
     */
    @NonNull
    public final FrameLayout videoRecordContainer;
    @NonNull
    public final TextView tvTimer;

    public FragmentVideoRecordingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns 5 slots. R.id.tv_timer maps to 4, for example, so bindings[4] becomes tvTimer.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivBack = (ImageView) bindings[1];
        this.ivCamera = (ImageView) bindings[2];
        this.ivRecord = (ImageView) bindings[3];
        this.tvTimer = (TextView) bindings[4];
        this.videoRecordContainer = (FrameLayout) bindings[0];
        // Removes the layout tag after mapping. Binding this same view a second time would then
        // throw in bind, unless the tag is restored.
        this.videoRecordContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Only the flag is changed before the rebind request; executeBindings does the clearing.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag, including the initial -1, counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock keeps an invalidate that races with this
        // pass from being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static FragmentVideoRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentVideoRecordingBinding>inflate(inflater, R.layout.fragment_video_recording, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentVideoRecordingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so layout params on the root element are not resolved against a
        // container.
        return bind(inflater.inflate(R.layout.fragment_video_recording, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentVideoRecordingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoRecordingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A wrong or null tag throws a RuntimeException that includes the tag found.
        if (!"layout/fragment_video_recording_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVideoRecordingBinding(bindingComponent, view);
    }
}
