/*
 * Binds the trending cell layout to a binding object with 47 named child views. The static table
 * gives each view id a slot. The public constructor has mapBindings fill a 48-slot array from the
 * inflated tree. The private constructor casts each slot to its view type and passes them all to
 * the superclass. The layout has no variables or observed fields, so the rebind cycle from
 * invalidateAll to executeBindings only sets and clears a flag and never writes to a view.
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
 * Binding for res/layout-ar/layout_cell_trending.xml; same slot table as
 * LayoutCellTrendingBindingImpl.
 */
public class LayoutCellTrendingBindingArImpl extends LayoutCellTrendingBinding {

    /**
     * Stays null because the layout includes no other layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are slot indexes into the array from mapBindings. A slot with
     * no entry here is left null by mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 47.
        sViewsWithIds = new SparseIntArray();
        // Each slot number must match the cast at that index in the private constructor.
        // R.id.rl_video is slot 1 here, and bindings[1] is cast to RelativeLayout there.
        sViewsWithIds.put(R.id.rl_video, 1);
        sViewsWithIds.put(R.id.iv_thumbnail, 2);
        sViewsWithIds.put(R.id.tv_date_v, 3);
        sViewsWithIds.put(R.id.tv_end_duration_v, 4);
        sViewsWithIds.put(R.id.iv_play_pause_v, 5);
        sViewsWithIds.put(R.id.tv_song_name_v, 6);
        sViewsWithIds.put(R.id.tv_category_v, 7);
        sViewsWithIds.put(R.id.iv_user_v, 8);
        sViewsWithIds.put(R.id.tv_user_name_v, 9);
        sViewsWithIds.put(R.id.totalnums, 10);
        sViewsWithIds.put(R.id.clapStaticIVv, 11);
        sViewsWithIds.put(R.id.tv_claps_v, 12);
        sViewsWithIds.put(R.id.commentStaticIVv, 13);
        sViewsWithIds.put(R.id.tv_comment_cnt_v, 14);
        sViewsWithIds.put(R.id.iv_share_v, 15);
        sViewsWithIds.put(R.id.clapBTN_v, 16);
        sViewsWithIds.put(R.id.clapicon, 17);
        sViewsWithIds.put(R.id.clapTxtTVv, 18);
        sViewsWithIds.put(R.id.commentBTN_v, 19);
        sViewsWithIds.put(R.id.commentStaticIV2v, 20);
        sViewsWithIds.put(R.id.commentTxtIV2v, 21);
        sViewsWithIds.put(R.id.iv_report_v, 22);
        sViewsWithIds.put(R.id.rl_audio, 23);
        sViewsWithIds.put(R.id.iv_play_pause, 24);
        sViewsWithIds.put(R.id.rl_wave, 25);
        sViewsWithIds.put(R.id.iv_wave, 26);
        sViewsWithIds.put(R.id.iv_static, 27);
        sViewsWithIds.put(R.id.tv_start_duration, 28);
        sViewsWithIds.put(R.id.tv_end_duration, 29);
        sViewsWithIds.put(R.id.tv_date, 30);
        sViewsWithIds.put(R.id.tv_song_name, 31);
        sViewsWithIds.put(R.id.tv_category, 32);
        sViewsWithIds.put(R.id.lv_profile, 33);
        sViewsWithIds.put(R.id.iv_user, 34);
        sViewsWithIds.put(R.id.tv_user_name, 35);
        sViewsWithIds.put(R.id.clapStaticIV, 36);
        sViewsWithIds.put(R.id.tv_claps, 37);
        sViewsWithIds.put(R.id.commentStaticIV, 38);
        sViewsWithIds.put(R.id.tv_comment_cnt, 39);
        sViewsWithIds.put(R.id.iv_share, 40);
        sViewsWithIds.put(R.id.clapBTN, 41);
        sViewsWithIds.put(R.id.ivClaps, 42);
        sViewsWithIds.put(R.id.clapTxtTV, 43);
        sViewsWithIds.put(R.id.commentBTN, 44);
        sViewsWithIds.put(R.id.commentStaticIV2, 45);
        sViewsWithIds.put(R.id.commentTxtIV2, 46);
        sViewsWithIds.put(R.id.iv_report, 47);
    }

    /**
     * Starts as -1, with all 64 bits set, so hasPendingBindings is already true before the
     * constructor reaches invalidateAll. After that only the 0x1 bit is ever set.
     */
    private long mDirtyFlags = -1;

    /**
     * Builds the slot array before any superclass call. Java requires super to come first in a
     * constructor, so the array is passed through this(...) to the private constructor.
     */
    public LayoutCellTrendingBindingArImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 48 slots: slot 0 for the root plus the 47 ids. The count must exceed the highest
        // slot number in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }

    private LayoutCellTrendingBindingArImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every cast must match the view's type in the layout, or construction throws
        // ClassCastException. For example, slot 26 (R.id.iv_wave) is passed as a
        // LineBarVisualizer, and slot 0, the root, as a CardView. The 0 says no fields are
        // observed.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[41]
            , (LinearLayout) bindings[16]
            , (ImageView) bindings[36]
            , (ImageView) bindings[11]
            , (TextView) bindings[43]
            , (TextView) bindings[18]
            , (ImageView) bindings[17]
            , (LinearLayout) bindings[44]
            , (LinearLayout) bindings[19]
            , (ImageView) bindings[38]
            , (ImageView) bindings[45]
            , (ImageView) bindings[20]
            , (ImageView) bindings[13]
            , (TextView) bindings[46]
            , (TextView) bindings[21]
            , (CardView) bindings[0]
            , (ImageView) bindings[42]
            , (ImageView) bindings[24]
            , (ImageView) bindings[5]
            , (ImageView) bindings[47]
            , (ImageView) bindings[22]
            , (ImageView) bindings[40]
            , (ImageView) bindings[15]
            , (ImageView) bindings[27]
            , (ImageView) bindings[2]
            , (CircleImageView) bindings[34]
            , (CircleImageView) bindings[8]
            , (LineBarVisualizer) bindings[26]
            , (LinearLayout) bindings[33]
            , (LinearLayout) bindings[23]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[25]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[32]
            , (TextView) bindings[7]
            , (TextView) bindings[37]
            , (TextView) bindings[12]
            , (TextView) bindings[39]
            , (TextView) bindings[14]
            , (TextView) bindings[30]
            , (TextView) bindings[3]
            , (TextView) bindings[29]
            , (TextView) bindings[4]
            , (TextView) bindings[31]
            , (TextView) bindings[6]
            , (TextView) bindings[28]
            , (TextView) bindings[35]
            , (TextView) bindings[9]
            );
        // cvMain is the slot-0 root. Its layout tag has already been read by mapBindings and is
        // cleared here.
        this.cvMain.setTag(null);
        // Attaches this binding to the root view so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // Runs last, once every view field is assigned, and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x1 is the only flag. The lock pairs with the
            // read-and-clear in executeBindings.
            mDirtyFlags = 0x1L;
        }
        // Defers the work to executeBindings on a later pass. Several calls before that pass still
        // leave just one flag to clear.
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings clears the flag. After that, only
     * invalidateAll makes it true again.
     */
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
     * Stores nothing and returns true for any variableId and any value, null included.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always returns false, because the super call registered zero observed fields and there is no
     * change to act on.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and zeroes the flags in one locked step, so an invalidateAll on another
            // thread is not lost between the read and the clear. The copy is then unused, because
            // the layout has no expressions to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
