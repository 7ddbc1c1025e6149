/*
 * Binds the views of the edit-profile layout to typed fields, so callers reach them without
 * looking them up by id. An instance comes from one of the static inflate or bind methods, and
 * every path ends in the tag check in bind or in DataBindingUtil. The constructor then uses the
 * static id table to pick out the root and twelve child views in one pass over the view tree.
 * Rebinding is tracked by one dirty-flag word guarded by the instance lock: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it. setVariable and onFieldChange change
 * no state.
 */
package com.galmenia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmenia.R;

public class FragmentEditProfileBinding extends ViewDataBinding {
    /**
     * Stays null because mapBindings is given no included layouts; views are found by their ids
     * alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view resource id to its slot in the array that mapBindings returns. Slot 0 is kept
     * for the root, so twelve ids plus the root give the size 13 passed in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings already reports true before the
     * constructor's invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final android.support.v7.widget.CardView cvSave;
    @NonNull
    public final android.widget.FrameLayout editProfileContainer;
    @NonNull
    public final android.widget.EditText etAboutMe;
    @NonNull
    public final android.widget.EditText etCountry;
    @NonNull
    public final android.widget.EditText etEmail;
    @NonNull
    public final android.widget.EditText etFName;
    @NonNull
    public final android.widget.EditText etLName;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivProfile;
    @NonNull
    public final android.widget.ImageView ivProfileEdit;
    @NonNull
    public final android.widget.LinearLayout llChangePassword;
    @NonNull
    public final android.widget.LinearLayout llName;
    @NonNull
    public final android.widget.RelativeLayout rlTop;

    public FragmentEditProfileBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root once and fills a 13-slot array, with the root at 0 and each
        // view at the slot sViewsWithIds gives its id. For example, R.id.cv_save maps to 12, which
        // is why cvSave reads bindings[12]. If an index in the table changes, the matching read
        // here must change with it, or the field gets the wrong view or the cast fails.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.cvSave = (android.support.v7.widget.CardView) bindings[12];
        this.editProfileContainer = (android.widget.FrameLayout) bindings[0];
        // Clears the plain tag that the check in bind looked for, so a later direct bind call on
        // this same root fails that check and throws.
        this.editProfileContainer.setTag(null);
        this.etAboutMe = (android.widget.EditText) bindings[10];
        this.etCountry = (android.widget.EditText) bindings[8];
        this.etEmail = (android.widget.EditText) bindings[9];
        this.etFName = (android.widget.EditText) bindings[6];
        this.etLName = (android.widget.EditText) bindings[7];
        this.ivBack = (android.widget.ImageView) bindings[2];
        this.ivProfile = (de.hdodenhof.circleimageview.CircleImageView) bindings[3];
        this.ivProfileEdit = (android.widget.ImageView) bindings[4];
        this.llChangePassword = (android.widget.LinearLayout) bindings[11];
        this.llName = (android.widget.LinearLayout) bindings[5];
        this.rlTop = (android.widget.RelativeLayout) bindings[1];
        // Links the root view to this binding so that library lookups starting from the view can
        // find it.
        setRootTag(root);
        // Comes last so that the rebind it schedules runs only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares the instance lock with hasPendingBindings and executeBindings, so the 64-bit flag
        // word is never read while half written.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ignores both arguments and reports true for every id.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so an invalidateAll that arrives after
        // this point marks a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no field change ever triggers a rebind.
        return false;
    }
    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Falls back to the app-wide default component when the caller gives none.
        return inflate(inflater, parent, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Uses parent to build the root's layout params, and also adds the root to parent when
        // attachToParent is true.
        return android.databinding.DataBindingUtil.<FragmentEditProfileBinding>inflate(inflater, com.galmenia.R.layout.fragment_edit_profile, parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, so the root has no parent layout params until a
        // caller adds it to a container.
        return bind(inflater.inflate(com.galmenia.R.layout.fragment_edit_profile, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentEditProfileBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEditProfileBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view tagged with exactly this string. Any other view, including one whose
        // tag is null, throws, and the message shows the tag that was found.
        if (!"layout/fragment_edit_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentEditProfileBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        // Slots 1 to 12 here must agree with the indices the constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_profile, 3);
        sViewsWithIds.put(R.id.iv_profile_edit, 4);
        sViewsWithIds.put(R.id.ll_name, 5);
        sViewsWithIds.put(R.id.et_f_name, 6);
        sViewsWithIds.put(R.id.et_l_name, 7);
        sViewsWithIds.put(R.id.et_country, 8);
        sViewsWithIds.put(R.id.et_email, 9);
        sViewsWithIds.put(R.id.et_about_me, 10);
        sViewsWithIds.put(R.id.ll_change_password, 11);
        sViewsWithIds.put(R.id.cv_save, 12);
    }

}
