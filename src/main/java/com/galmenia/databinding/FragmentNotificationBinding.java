/*
 * Wraps the inflated notification layout and exposes its empty-state TextView, its
 * JellyRefreshLayout and the RecyclerView inside it as typed fields. The static block gives the
 * three ids slots 1 to 3. The constructor has mapBindings fill a four-slot array, casts the slots
 * into the fields and marks the binding dirty. The factory methods go through DataBindingUtil or
 * through bind, which rejects a root without this layout's tag. The one piece of mutable state is
 * a synchronized dirty flag.
 */
package com.galmenia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmenia.R;
import com.galmenia.jellyrefresh.JellyRefreshLayout;

/**
 * Binding for fragment_notification: the notification list with pull-to-refresh.
 */
public class FragmentNotificationBinding extends ViewDataBinding {

    /**
     * Null, so mapBindings has no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        // The slot numbers set here are the indexes the constructor reads: tv_no_data_found 1,
        // swipe_refresh 2, rv_notification 3.
        sViewsWithIds.put(R.id.tv_no_data_found, 1);
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.rv_notification, 3);
    }

    @NonNull
    public final RecyclerView rvNotification;
    @NonNull
    public final JellyRefreshLayout swipeRefresh;
    @NonNull
    public final TextView tvNoDataFound;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * With all bits set at -1, the binding is dirty from creation; the constructor then sets the
     * flag to exactly 0x1.
     */
    private long mDirtyFlags = -1;

    public FragmentNotificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 4 is the root plus three ids; slot 2 must be a JellyRefreshLayout and slot 3 a
        // RecyclerView, or the casts throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rvNotification = (RecyclerView) bindings[3];
        this.swipeRefresh = (JellyRefreshLayout) bindings[2];
        this.tvNoDataFound = (TextView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The tag is read; clearing it keeps this root from being bound twice.
        this.mboundView0.setTag(null);
        // Records this binding on the root so the library can retrieve it from the view.
        setRootTag(root);
        // Leaves the binding pending until the scheduled pass calls executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag changes only under this lock; requestRebind runs after the lock is released.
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
     * Nothing is kept, and the method returns true for any variable id.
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
     * A pass only reads and zeroes the flag; no view is changed.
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
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentNotificationBinding>inflate(inflater, R.layout.fragment_notification, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached, with no parent, and passes the root to bind so that its tag is checked.
     */
    @NonNull
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_notification, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNotificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a missing or foreign tag, with the tag it found in the message.
        if (!"layout/fragment_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNotificationBinding(bindingComponent, view);
    }
}
