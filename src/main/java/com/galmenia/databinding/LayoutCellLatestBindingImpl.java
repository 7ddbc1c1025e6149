/*
 * Builds the binding for one variant of the latest cell. The static table gives 24 view ids their
 * slots, and the public constructor has mapBindings walk the inflated tree into a 25-slot array.
 * The private constructor then casts each slot to the type its super constructor expects.
 * Construction ends by storing the binding on the root and requesting a first pass; each pass only
 * takes and clears the dirty flags under this object's lock.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmenia.R;
import com.galmenia.visualizer.LineBarVisualizer;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for res/layout/layout_cell_latest.xml; mirrors LayoutCellLatestBindingArImpl.
 */
public class LayoutCellLatestBindingImpl extends LayoutCellLatestBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 24.
        sViewsWithIds = new SparseIntArray();
        // Only views listed here, plus the root in slot 0, land in the array; adding a view means
        // adding an entry here and raising the slot count.
        sViewsWithIds.put(R.id.iv_play_pause, 1);
        sViewsWithIds.put(R.id.rl_wave, 2);
        sViewsWithIds.put(R.id.iv_wave, 3);
        sViewsWithIds.put(R.id.iv_static, 4);
        sViewsWithIds.put(R.id.tv_start_duration, 5);
        sViewsWithIds.put(R.id.tv_end_duration, 6);
        sViewsWithIds.put(R.id.tv_date, 7);
        sViewsWithIds.put(R.id.tv_song_name, 8);
        sViewsWithIds.put(R.id.tv_category, 9);
        sViewsWithIds.put(R.id.lv_profile, 10);
        sViewsWithIds.put(R.id.iv_user, 11);
        sViewsWithIds.put(R.id.tv_user_name, 12);
        sViewsWithIds.put(R.id.clapStaticIV, 13);
        sViewsWithIds.put(R.id.tv_claps, 14);
        sViewsWithIds.put(R.id.commentStaticIV, 15);
        sViewsWithIds.put(R.id.tv_comment_cnt, 16);
        sViewsWithIds.put(R.id.iv_share, 17);
        sViewsWithIds.put(R.id.clapBTN, 18);
        sViewsWithIds.put(R.id.ivClaps, 19);
        sViewsWithIds.put(R.id.clapTxtTV, 20);
        sViewsWithIds.put(R.id.commentBTN, 21);
        sViewsWithIds.put(R.id.commentStaticIV2, 22);
        sViewsWithIds.put(R.id.commentTxtIV2, 23);
        sViewsWithIds.put(R.id.iv_report, 24);
    }

    /**
     * All bits are set (-1), so hasPendingBindings is true even before invalidateAll first runs.
     */
    private long mDirtyFlags = -1;

    public LayoutCellLatestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is one root slot plus 24 id slots; a table slot of 25 or more would fall outside the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private LayoutCellLatestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the super constructor's order, not slot order: the first is slot 18
        // (R.id.clapBTN) and the CardView is slot 0, the root. A local field count of 0 matches
        // onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[18]
            , (ImageView) bindings[13]
            , (TextView) bindings[20]
            , (LinearLayout) bindings[21]
            , (ImageView) bindings[15]
            , (ImageView) bindings[22]
            , (TextView) bindings[23]
            , (CardView) bindings[0]
            , (ImageView) bindings[19]
            , (ImageView) bindings[1]
            , (ImageView) bindings[24]
            , (ImageView) bindings[17]
            , (ImageView) bindings[4]
            , (CircleImageView) bindings[11]
            , (LineBarVisualizer) bindings[3]
            , (LinearLayout) bindings[10]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[14]
            , (TextView) bindings[16]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[12]
            );
        // mapBindings has already read the tags, so the root's plain tag is cleared before
        // setRootTag stores this binding on the root.
        this.cvMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since this single bit is the only flag in use.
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
        // No layout variables exist; every id comes back as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and zero under one lock, so an invalidateAll arriving after this point keeps
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
