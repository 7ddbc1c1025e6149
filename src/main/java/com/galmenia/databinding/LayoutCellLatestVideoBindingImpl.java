/*
 * Builds the binding for the res/layout variant of the latest video cell, using the same 17-id
 * table as the layout-ar version. The public constructor has mapBindings collect the root and the
 * listed views into an 18-slot array. The private constructor casts them into the base
 * constructor's order. Construction ends by tagging the root with this binding and requesting a
 * pass that only takes and clears the dirty flags.
 */
package com.galmenia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmenia.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for res/layout/layout_cell_latest_video.xml; same slot table as its other variant.
 */
public class LayoutCellLatestVideoBindingImpl extends LayoutCellLatestVideoBinding {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 17.
        sViewsWithIds = new SparseIntArray();
        // Each number is an index into the array mapBindings returns; changing one means changing
        // the matching cast in the private constructor.
        sViewsWithIds.put(R.id.iv_thumbnail, 1);
        sViewsWithIds.put(R.id.iv_play_pause, 2);
        sViewsWithIds.put(R.id.tv_end_duration, 3);
        sViewsWithIds.put(R.id.tv_date, 4);
        sViewsWithIds.put(R.id.tv_song_name, 5);
        sViewsWithIds.put(R.id.tv_category, 6);
        sViewsWithIds.put(R.id.lv_profile, 7);
        sViewsWithIds.put(R.id.iv_user, 8);
        sViewsWithIds.put(R.id.tv_user_name, 9);
        sViewsWithIds.put(R.id.clapStaticIV, 10);
        sViewsWithIds.put(R.id.tv_claps, 11);
        sViewsWithIds.put(R.id.tv_comment_cnt, 12);
        sViewsWithIds.put(R.id.iv_share, 13);
        sViewsWithIds.put(R.id.clapBTN, 14);
        sViewsWithIds.put(R.id.ivClaps, 15);
        sViewsWithIds.put(R.id.clapTxtTV, 16);
        sViewsWithIds.put(R.id.iv_report, 17);
    }

    /**
     * Initial -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public LayoutCellLatestVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 18 must exceed the highest slot number in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private LayoutCellLatestVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order: for example, the first argument is
        // slot 14, R.id.clapBTN, cast to LinearLayout. A view of the wrong type here fails with
        // ClassCastException at construction.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[14]
            , (ImageView) bindings[10]
            , (TextView) bindings[16]
            , (CardView) bindings[0]
            , (ImageView) bindings[15]
            , (ImageView) bindings[2]
            , (ImageView) bindings[17]
            , (ImageView) bindings[13]
            , (ImageView) bindings[1]
            , (CircleImageView) bindings[8]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            );
        // Clears the root's plain tag after mapBindings has used it, then records this binding on
        // the root.
        this.cvMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any previous flags with the single bit in use.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any bit is set, including the starting -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The read and the reset happen under one lock, so no concurrent invalidateAll is lost
            // between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
