/*
 * Turns the bottom-navigation layout into typed fields. Under a RelativeLayout root there are four
 * groups, each a RelativeLayout with an ImageView and a TextView, plus a separate record
 * ImageView. Instances come from an inflate overload on R.layout.layout_bottom_navigation, or from
 * bind on a view already inflated from it. Either route checks the root tag, and then the
 * constructor fills every field from one array built by mapBindings. The only shared state is a
 * dirty flag, locked on this object: invalidateAll raises it and executeBindings clears it.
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

@SuppressWarnings("unchecked")
public class LayoutBottomNavigationBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_home, 1);
        sViewsWithIds.put(R.id.iv_home, 2);
        sViewsWithIds.put(R.id.tv_home, 3);
        sViewsWithIds.put(R.id.rl_explore, 4);
        sViewsWithIds.put(R.id.iv_explore, 5);
        sViewsWithIds.put(R.id.tv_explore, 6);
        sViewsWithIds.put(R.id.rl_enhance, 7);
        sViewsWithIds.put(R.id.iv_enhance, 8);
        sViewsWithIds.put(R.id.tv_enhance, 9);
        sViewsWithIds.put(R.id.rl_more, 10);
        sViewsWithIds.put(R.id.iv_more, 11);
        sViewsWithIds.put(R.id.tv_more, 12);
        sViewsWithIds.put(R.id.iv_record, 13);
    }

    /**
     * Starts as all bits set; the constructor's invalidateAll turns it into 1.
     */
    private long mDirtyFlags = -1;

    @NonNull
    public final ImageView ivEnhance;
    @NonNull
    public final ImageView ivExplore;
    @NonNull
    public final ImageView ivHome;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivRecord;

    /**
     * The private root RelativeLayout from slot 0, exposed through getRoot().
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlEnhance;
    @NonNull
    public final RelativeLayout rlExplore;
    @NonNull
    public final RelativeLayout rlHome;
    @NonNull
    public final RelativeLayout rlMore;
    @NonNull
    public final TextView tvEnhance;
    @NonNull
    public final TextView tvExplore;
    @NonNull
    public final TextView tvHome;
    @NonNull
    public final TextView tvMore;

    public LayoutBottomNavigationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for 14 slots, the root plus the 13 table entries. R.id.iv_record maps to 13, for
        // example, so bindings[13] is ivRecord. Any id missing from the tree leaves its slot null,
        // which this constructor does not check.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.ivEnhance = (ImageView) bindings[8];
        this.ivExplore = (ImageView) bindings[5];
        this.ivHome = (ImageView) bindings[2];
        this.ivMore = (ImageView) bindings[11];
        this.ivRecord = (ImageView) bindings[13];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Once mapping is finished the root's layout tag is cleared. bind on this same view would
        // then throw unless the tag is set again.
        this.mboundView0.setTag(null);
        this.rlEnhance = (RelativeLayout) bindings[7];
        this.rlExplore = (RelativeLayout) bindings[4];
        this.rlHome = (RelativeLayout) bindings[1];
        this.rlMore = (RelativeLayout) bindings[10];
        this.tvEnhance = (TextView) bindings[9];
        this.tvExplore = (TextView) bindings[6];
        this.tvHome = (TextView) bindings[3];
        this.tvMore = (TextView) bindings[12];
        // Records this binding on the root view so it can be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag under the lock shared with the readers, then asks for a rebind
                // outside it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any nonzero flag, so a new binding reports pending work until its first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as accepted but keeps no value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset are one locked step. An invalidateAll that comes in after the
        // reset raises the flag again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observed fields, so there is no field change to react to and
        // this returns false.
        return false;
    }

    @NonNull
    public static LayoutBottomNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component to the full overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutBottomNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates against the given parent so its layout params apply; attachToRoot decides
        // whether the view is added to it.
        return DataBindingUtil.<LayoutBottomNavigationBinding>inflate(inflater, R.layout.layout_bottom_navigation, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutBottomNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so root layout params are not resolved against any container,
        // then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.layout_bottom_navigation, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutBottomNavigationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutBottomNavigationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or one from another layout throws, and the message shows the tag found.
        if (!"layout/layout_bottom_navigation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutBottomNavigationBinding(bindingComponent, view);
    }
}
