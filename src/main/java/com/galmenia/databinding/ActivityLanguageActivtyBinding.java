/*
 * Gives typed access to the views of the language-choice layout: the two language buttons, the
 * title texts, the logo and the video view. The static block assigns each id a slot from 1 to 8,
 * the constructor has mapBindings fill a 9-slot array in one pass over the tree, and each field is
 * a cast of its slot, with slot 0 as the root. The static inflate overloads all end in bind or
 * DataBindingUtil, and bind rejects a view whose root tag is not this layout's. No expressions are
 * bound, so the flag methods only record whether a rebind is pending.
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
import android.widget.VideoView;

import com.galmenia.R;

public class ActivityLanguageActivtyBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Fixes the array slot for each id. For example, R.id.arabicBTN goes to slot 8, which the
        // constructor casts to TextView as arabicBTN, and R.id.englishBTN goes to slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tut_video, 1);
        sViewsWithIds.put(R.id.iv_logo_name2, 2);
        sViewsWithIds.put(R.id.tv_title3, 3);
        sViewsWithIds.put(R.id.tv_title4, 4);
        sViewsWithIds.put(R.id.tv_title5, 5);
        sViewsWithIds.put(R.id.tv_title6, 6);
        sViewsWithIds.put(R.id.englishBTN, 7);
        sViewsWithIds.put(R.id.arabicBTN, 8);
    }

    @NonNull
    public final TextView arabicBTN;
    @NonNull
    public final TextView englishBTN;
    @NonNull
    public final ImageView ivLogoName2;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final VideoView tutVideo;
    @NonNull
    public final TextView tvTitle3;
    @NonNull
    public final TextView tvTitle4;
    @NonNull
    public final TextView tvTitle5;
    @NonNull
    public final TextView tvTitle6;
    /**
     * The value -1 sets every bit, so a pending rebind is reported from construction onward until
     * executeBindings zeroes it.
     */
    private long mDirtyFlags = -1;

    public ActivityLanguageActivtyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array length of 9 covers the root in slot 0 plus the eight ids mapped above. A slot
        // number above 8 in the table would need a larger count here.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.arabicBTN = (TextView) bindings[8];
        this.englishBTN = (TextView) bindings[7];
        this.ivLogoName2 = (ImageView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout tag string from the root once it has been matched, and setRootTag
        // then marks the root with this binding.
        this.mboundView0.setTag(null);
        this.tutVideo = (VideoView) bindings[1];
        this.tvTitle3 = (TextView) bindings[3];
        this.tvTitle4 = (TextView) bindings[4];
        this.tvTitle5 = (TextView) bindings[5];
        this.tvTitle6 = (TextView) bindings[6];
        setRootTag(root);
        // Guarantees one pass of executeBindings after construction, even though nothing has been
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps a write from invalidateAll and the read-and-clear in executeBindings from
        // interleaving across threads.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Any variable id is accepted and reported as set, yet nothing is kept, since the
            // binding holds no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked because the local field count given to super is 0, so a
        // change callback has nothing to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The old flags are taken and the field is zeroed in one locked step; a request
            // arriving after this sets the flag again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityLanguageActivtyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLanguageActivtyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Here the parent and attachToRoot decide layout parameters and attachment, unlike the
        // two-argument overload, which inflates without a parent.
        return DataBindingUtil.<ActivityLanguageActivtyBinding>inflate(inflater, R.layout.activity_language_activty, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLanguageActivtyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLanguageActivtyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the inflated root is detached and has no
        // parent-derived layout parameters; bind then validates its tag.
        return bind(inflater.inflate(R.layout.activity_language_activty, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLanguageActivtyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLanguageActivtyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying exactly this layout's tag is accepted. A missing tag compares as
        // null and throws, as does a tag from another layout.
        if (!"layout/activity_language_activty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLanguageActivtyBinding(bindingComponent, view);
    }
}
