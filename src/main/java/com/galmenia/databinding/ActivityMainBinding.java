/*
 * Binds the activity_main layout to typed view fields and wires in the bottom-navigation layout
 * included inside it as a child binding. Construction walks the inflated tree once and fills a
 * four-slot array: the root and content layouts are found by tag, the view pager by id, and the
 * included layout in its own slot. This binding has no variables, so its rebind cycle mostly
 * passes through to the child. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to bottomNav. A change reported by the child sets a dirty bit here.
 */
package com.galmenia.databinding;

import android.arch.lifecycle.LifecycleOwner;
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
import com.galmenia.utils.CustomViewPager;

public class ActivityMainBinding extends ViewDataBinding {
    /**
     * Describes one include: the layout in slot 1 holds a layout_bottom_navigation include whose
     * binding is placed in slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots in the bindings array, for views that are looked up by id
     * rather than by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Child binding for the included bottom-navigation layout, taken from slot 2 of the bindings
     * array.
     */
    @Nullable
    public final LayoutBottomNavigationBinding bottomNav;
    @NonNull
    public final CustomViewPager viewPager;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    /**
     * Dirty bits: value 1 means bottomNav reported a change, value 2 means a full rebind was
     * requested; zero means nothing is pending.
     */
    private long mDirtyFlags;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of locally observed fields; 1 here matches the single
        // case 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // All bits set until invalidateAll below replaces them with 2.
        this.mDirtyFlags = -1L;
        // Walks the tree from root into an array of 4 slots; every slot index used in sIncludes
        // and sViewsWithIds must be below this size.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bottomNav = (LayoutBottomNavigationBinding) bindings[2];
        // Registers bottomNav as contained in this binding, so its rebinds are driven from this
        // binding's executeBindings.
        this.setContainedBinding(this.bottomNav);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Slots 0 and 1 are found by tag rather than id, so their marker tags are cleared once
        // they are captured.
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Found by id through sViewsWithIds, so its tag is left untouched.
        this.viewPager = (CustomViewPager) bindings[3];
        this.setRootTag(root);
        // Must stay after bottomNav is assigned, because invalidateAll dereferences it.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any prior bits with the full-rebind bit, dropping a pending value 1 as
            // well.
            this.mDirtyFlags = 2L;
        }

        // Invalidates the child too, so a full rebind of this screen also redraws the included
        // layout.
        this.bottomNav.invalidateAll();
        // Schedules a later executeBindings pass rather than binding at once.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // A pending change in the child counts as pending here, even when this binding's own flags
        // are zero.
        if (this.bottomNav.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same owner, so its lifecycle-aware bindings follow this
        // screen.
        this.bottomNav.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the included bottomNav binding; any other id is ignored and
                // returns false.
                return this.onChangeBottomNav((LayoutBottomNavigationBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeBottomNav(LayoutBottomNavigationBinding bottomNav, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Sets bit value 1 alongside any others; for example, flags of 2 after
                // invalidateAll become 3, and go back to 0 once executeBindings runs.
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Reads and clears the flags under the lock, so a change arriving while binding runs
            // sets new bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The only binding work is running the included layout's pending bindings.
        executeBindingsOn(this.bottomNav);
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so any id is accepted and nothing is stored.
        return true;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout parameters on the root element are not resolved
        // against a container.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag string; a null tag fails the check as well, because
        // equals returns false for null.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityMainBinding(bindingComponent, view);
        }
    }

    static {
        // Four slots in total, matching the size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"layout_bottom_navigation"}, new int[]{2}, new int[]{R.layout.layout_bottom_navigation});
        sViewsWithIds = new SparseIntArray();
        // The view pager is looked up by its id and stored in slot 3.
        sViewsWithIds.put(R.id.view_pager, 3);
    }
}
