/*
 * Gives typed field access to the views of the enhance layout. Its root is a NestedScrollView,
 * kept private, and ten public child views sit under it. The static inflate and bind methods all
 * lead to the constructor, which fills the fields from one mapBindings pass driven by the id table
 * in the static block. A single dirty-flag word, read and written only under the instance lock,
 * records whether a rebind is pending. The setVariable and onFieldChange overrides leave every
 * field unchanged.
 */
package com.galmenia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmenia.R;

public class FragmentEnhanceBinding extends ViewDataBinding {
    /**
     * Null, so mapBindings resolves no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds id-to-slot pairs for ten views; slot 0 is kept for the root, which gives 11 slots in
     * all.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * All bits set at creation, so a pending rebind is reported from the start.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.ImageView ivMbc;
    @NonNull
    public final android.widget.ImageView ivSkul;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivTony;
    @NonNull
    public final android.widget.LinearLayout llImg;
    /**
     * Holds the root; it is private because callers get the root through the base class rather
     * than through a named field.
     */
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlSkul;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvVideo;
    @NonNull
    public final android.widget.TextView tvAboutTony;
    @NonNull
    public final android.widget.TextView tvEnhanceWith;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvVideoCourse;

    public FragmentEnhanceBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns 11 slots indexed by the table. For example, R.id.iv_tony maps to 1, so ivTony is
        // read from bindings[1]. Each cast below relies on the view at that id having the matching
        // type.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ivMbc = (android.widget.ImageView) bindings[7];
        this.ivSkul = (android.widget.ImageView) bindings[5];
        this.ivTony = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.llImg = (android.widget.LinearLayout) bindings[8];
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        // Removes the root's tag, so bind will reject this root if it is passed in again.
        this.mboundView0.setTag(null);
        this.rlSkul = (android.widget.RelativeLayout) bindings[2];
        this.rvVideo = (android.support.v7.widget.RecyclerView) bindings[10];
        this.tvAboutTony = (android.widget.TextView) bindings[6];
        this.tvEnhanceWith = (android.widget.TextView) bindings[3];
        this.tvName = (android.widget.TextView) bindings[4];
        this.tvVideoCourse = (android.widget.TextView) bindings[9];
        setRootTag(root);
        // Placed after every assignment so the scheduled rebind never sees an unset field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit the class uses, which makes hasPendingBindings true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Always true, whatever id or value is passed.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the same lock that invalidateAll uses keeps a new request from being
        // wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this reports false every time.
        return false;
    }
    @NonNull
    public static FragmentEnhanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEnhanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Parent supplies layout params, and the root is attached to it only if attachToParent is
        // true.
        return android.databinding.DataBindingUtil.<FragmentEnhanceBinding>inflate(inflater, com.galmenia.R.layout.fragment_enhance, parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static FragmentEnhanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEnhanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent means the root gets no layout params from any container.
        return bind(inflater.inflate(com.galmenia.R.layout.fragment_enhance, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentEnhanceBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEnhanceBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Equality on the tag string means a null tag or any other string throws, naming the tag
        // that was found.
        if (!"layout/fragment_enhance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentEnhanceBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        // Indices 1 to 10 must match the reads in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_tony, 1);
        sViewsWithIds.put(R.id.rl_skul, 2);
        sViewsWithIds.put(R.id.tv_enhance_with, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.iv_skul, 5);
        sViewsWithIds.put(R.id.tv_about_tony, 6);
        sViewsWithIds.put(R.id.iv_mbc, 7);
        sViewsWithIds.put(R.id.ll_img, 8);
        sViewsWithIds.put(R.id.tv_video_course, 9);
        sViewsWithIds.put(R.id.rv_video, 10);
    }

}
