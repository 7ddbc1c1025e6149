/*
 * Maps the home layout's linear-layout root and eight child views onto typed fields. The static
 * inflate and bind methods lead to the constructor, where one mapBindings pass uses the id table
 * to fill the fields in nine slots. A dirty-flag word, touched only under the instance lock,
 * tracks pending rebinds: invalidateAll sets it and executeBindings clears it. setVariable and
 * onFieldChange alter no state.
 */
package com.galmenia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmenia.R;

public class FragmentHomeBinding extends ViewDataBinding {
    /**
     * Null, as mapBindings resolves no included layouts for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds eight id-to-slot pairs; with slot 0 for the root, the array size becomes 9.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * All bits start set, so hasPendingBindings is true before any call.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivProfile;
    @NonNull
    public final android.widget.ImageView ivSearch;
    /**
     * Private holder for the root, reached by callers through the base class rather than a named
     * field.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlTop;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvLatest;
    @NonNull
    public final com.galmenia.jellyrefresh.JellyRefreshLayout swipeRefresh;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvNoDataFound;
    @NonNull
    public final android.widget.TextView tvRank;

    public FragmentHomeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills nine slots. For example, R.id.tv_no_data_found maps to 6, which is where
        // tvNoDataFound is read. Each cast must match the view type found at that id.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivProfile = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        this.ivSearch = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Wipes the root's tag, so a second direct bind on this view throws.
        this.mboundView0.setTag(null);
        this.rlTop = (android.widget.RelativeLayout) bindings[1];
        this.rvLatest = (android.support.v7.widget.RecyclerView) bindings[8];
        this.swipeRefresh = (com.galmenia.jellyrefresh.JellyRefreshLayout) bindings[7];
        this.tvName = (android.widget.TextView) bindings[3];
        this.tvNoDataFound = (android.widget.TextView) bindings[6];
        this.tvRank = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Comes last so the rebind runs with every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock makes this write atomic with respect to the read in hasPendingBindings
                // and the clear in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports true for every id and ignores the value.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // A single locked step reads and zeroes the flags so a later invalidateAll is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no rebind follows a field change.
        return false;
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Uses parent for layout params and adds the root to it only when attachToParent is true.
        return android.databinding.DataBindingUtil.<FragmentHomeBinding>inflate(inflater, com.galmenia.R.layout.fragment_home, parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then runs the tag check in bind.
        return bind(inflater.inflate(com.galmenia.R.layout.fragment_home, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not exactly this string, null included, and reports the
        // tag found.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        // Slots 1 to 8 here must agree with the constructor's reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.iv_profile, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_rank, 4);
        sViewsWithIds.put(R.id.iv_search, 5);
        sViewsWithIds.put(R.id.tv_no_data_found, 6);
        sViewsWithIds.put(R.id.swipe_refresh, 7);
        sViewsWithIds.put(R.id.rv_latest, 8);
    }

}
