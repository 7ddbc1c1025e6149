/*
 * Exposes the six views of the explore layout as fields: a relative-layout root, two text views, a
 * search view, a refresh layout and a recycler view. Every inflate overload leads to bind or to
 * DataBindingUtil, and both end in the constructor. The constructor resolves the views from the
 * static id table and then schedules a first rebind. A lock-guarded dirty-flag word ties
 * invalidateAll, hasPendingBindings and executeBindings together.
 */
package com.galmenia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmenia.R;

public class FragmentExploreBinding extends ViewDataBinding {
    /**
     * No included layouts, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps five view ids to slots 1 to 5; the root takes slot 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Every bit is set until the first invalidateAll replaces the value with 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvExplore;
    @NonNull
    public final android.support.v7.widget.SearchView searchView;
    @NonNull
    public final com.galmenia.jellyrefresh.JellyRefreshLayout swipeRefresh;
    @NonNull
    public final android.widget.TextView tvExplore;
    @NonNull
    public final android.widget.TextView tvSearchHint;

    public FragmentExploreBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills six slots. R.id.search_view maps to 3, for example, so searchView is taken from
        // bindings[3].
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // With its tag cleared, this root no longer passes the string check in bind.
        this.mboundView0.setTag(null);
        this.rvExplore = (android.support.v7.widget.RecyclerView) bindings[5];
        this.searchView = (android.support.v7.widget.SearchView) bindings[3];
        this.swipeRefresh = (com.galmenia.jellyrefresh.JellyRefreshLayout) bindings[4];
        this.tvExplore = (android.widget.TextView) bindings[1];
        this.tvSearchHint = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Runs after the fields are set so the requested rebind finds them in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps this write from interleaving with the read-and-clear in
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true for any nonzero flag value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any arguments and stores nothing.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a concurrent invalidateAll is either seen
        // now or left set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False for all inputs; nothing here reacts to field changes.
        return false;
    }
    @NonNull
    public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Attaches the root to parent only when attachToParent is true; parent is still used for
        // layout params.
        return android.databinding.DataBindingUtil.<FragmentExploreBinding>inflate(inflater, com.galmenia.R.layout.fragment_explore, parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then applies the same tag check as bind.
        return bind(inflater.inflate(com.galmenia.R.layout.fragment_explore, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentExploreBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentExploreBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any tag other than this exact string, including null.
        if (!"layout/fragment_explore_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentExploreBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        // Slot numbers here have to agree with the constructor's indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_explore, 1);
        sViewsWithIds.put(R.id.tv_search_hint, 2);
        sViewsWithIds.put(R.id.search_view, 3);
        sViewsWithIds.put(R.id.swipe_refresh, 4);
        sViewsWithIds.put(R.id.rv_explore, 5);
    }

}
