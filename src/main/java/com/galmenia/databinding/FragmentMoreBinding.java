/*
 * Wraps the inflated More-tab layout and gives typed access to its user header, profile image,
 * name and level texts, login text and five menu TextViews. The static block assigns eleven ids to
 * slots 1 through 11. The constructor has mapBindings fill a twelve-slot array and casts each slot
 * into the field for that id. The factory methods end either in DataBindingUtil or in bind, which
 * checks the root's tag. A single synchronized long marks whether a binding pass is still due.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmenia.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for fragment_more: the More tab: the user's header or a login entry, and the entries.
 */
public class FragmentMoreBinding extends ViewDataBinding {

    /**
     * No included layouts, so only the id map below drives the lookup.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of these calls, so tv_about_us gets slot 9 and tv_logout slot 11;
        // each index in the constructor must match the number used here.
        sViewsWithIds.put(R.id.rl_user, 1);
        sViewsWithIds.put(R.id.iv_profile, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_level, 4);
        sViewsWithIds.put(R.id.tv_login, 5);
        sViewsWithIds.put(R.id.tv_my_profile, 6);
        sViewsWithIds.put(R.id.tv_settings, 7);
        sViewsWithIds.put(R.id.tv_contact_us, 8);
        sViewsWithIds.put(R.id.tv_about_us, 9);
        sViewsWithIds.put(R.id.tv_terms_conditions, 10);
        sViewsWithIds.put(R.id.tv_logout, 11);
    }

    @NonNull
    public final CircleImageView ivProfile;
    @NonNull
    public final RelativeLayout rlUser;
    @NonNull
    public final TextView tvAboutUs;
    @NonNull
    public final TextView tvContactUs;
    @NonNull
    public final TextView tvLevel;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvLogout;
    @NonNull
    public final TextView tvMyProfile;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSettings;
    @NonNull
    public final TextView tvTermsConditions;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts at -1 with all bits set; invalidateAll resets it to 0x1 and executeBindings to 0.
     */
    private long mDirtyFlags = -1;

    public FragmentMoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 12 is the root plus eleven ids. The fields are declared in name order while the
        // slots follow the map, so tvAboutUs reads bindings[9] and tvName reads bindings[3].
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // Slot 2 must hold a CircleImageView, or this cast throws ClassCastException.
        this.ivProfile = (CircleImageView) bindings[2];
        this.rlUser = (RelativeLayout) bindings[1];
        this.tvAboutUs = (TextView) bindings[9];
        this.tvContactUs = (TextView) bindings[8];
        this.tvLevel = (TextView) bindings[4];
        this.tvLogin = (TextView) bindings[5];
        this.tvLogout = (TextView) bindings[11];
        this.tvMyProfile = (TextView) bindings[6];
        this.tvName = (TextView) bindings[3];
        this.tvSettings = (TextView) bindings[7];
        this.tvTermsConditions = (TextView) bindings[10];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The tag is read; clearing it keeps this root from being bound twice.
        this.mboundView0.setTag(null);
        // Stores the binding on the root so it can be found from the view.
        setRootTag(root);
        // Makes the new binding pending and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes happen under the lock so a concurrent hasPendingBindings call sees either the old
        // value or the new one.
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
     * Returns true for every id while keeping neither argument.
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
     * Clears the pending flag under the lock without touching any view.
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
    public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMoreBinding>inflate(inflater, R.layout.fragment_more, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and passes the root to bind, so this path also enforces the tag
     * check.
     */
    @NonNull
    public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_more, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or any other tag throws a RuntimeException that names the tag it found.
        if (!"layout/fragment_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMoreBinding(bindingComponent, view);
    }
}
