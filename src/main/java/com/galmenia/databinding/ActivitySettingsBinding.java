/*
 * Wraps the activity_settings layout, inflating or attaching to it and exposing typed references
 * to eight child views: an ImageView, four RelativeLayouts, a SwitchCompat and two TextViews. The
 * constructor walks the tree once with mapBindings, using the static table to place each child in
 * slots 1 to 8, and casts those slots into the public fields. Callers reach it through bind, which
 * insists on this layout's root tag, or through the inflate overloads. With no variables bound,
 * invalidateAll and executeBindings only set and clear a pending flag.
 */
package com.galmenia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmenia.R;

public class ActivitySettingsBinding extends ViewDataBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	@NonNull
	public final ImageView ivBack;
	@NonNull
	public final RelativeLayout rlLanguage;
	@NonNull
	public final RelativeLayout rlPushNoti;
	@NonNull
	public final RelativeLayout rlTimer;
	@NonNull
	public final RelativeLayout rlTop;
	@NonNull
	public final SwitchCompat swPushNoti;
	@NonNull
	public final TextView tvLanguage;
	@NonNull
	public final TextView tvTimer;
	// views
	@NonNull
	private final RelativeLayout rootLayout;
	/**
	 * Initial -1 keeps the binding pending until the first executeBindings.
	 */
	private long mDirtyFlags = -1L;

	static {
		sIncludes = null;
		// Each child id gets a fixed slot from 1 to 8; slot 0 is the root.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.rl_top, 1);
		sViewsWithIds.put(R.id.iv_back, 2);
		sViewsWithIds.put(R.id.rl_push_noti, 3);
		sViewsWithIds.put(R.id.sw_push_noti, 4);
		sViewsWithIds.put(R.id.rl_timer, 5);
		sViewsWithIds.put(R.id.tv_timer, 6);
		sViewsWithIds.put(R.id.rl_language, 7);
		sViewsWithIds.put(R.id.tv_language, 8);
	}

	public ActivitySettingsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
		super(bindingComponent, root, 0);
		// 9 = root slot 0 plus slots 1 to 8; the count has to grow with the table.
		final Object[] bindings = this.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
		this.ivBack = (ImageView) bindings[2];
		this.rootLayout = (RelativeLayout) bindings[0];
		// Cleared right after the root is read from slot 0, removing the layout tag that bind
		// relied on.
		this.rootLayout.setTag(null);
		this.rlLanguage = (RelativeLayout) bindings[7];
		this.rlPushNoti = (RelativeLayout) bindings[3];
		this.rlTimer = (RelativeLayout) bindings[5];
		this.rlTop = (RelativeLayout) bindings[1];
		this.swPushNoti = (SwitchCompat) bindings[4];
		this.tvLanguage = (TextView) bindings[8];
		this.tvTimer = (TextView) bindings[6];
		setRootTag(root);
		invalidateAll();
	}

	@NonNull
	public static ActivitySettingsBinding bind(@NonNull final View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivitySettingsBinding bind(@NonNull final View view,
			@Nullable final DataBindingComponent bindingComponent) {
		final Object tag = view.getTag();
		// Rejects a root without this layout's tag; a null tag also throws.
		if ( !"layout/activity_settings_0".equals(tag) ) {
			throw new RuntimeException("view tag isn't correct on view:" + tag);
		}
		return new ActivitySettingsBinding(bindingComponent, view);
	}

	@NonNull
	public static ActivitySettingsBinding inflate(@NonNull final LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivitySettingsBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final DataBindingComponent bindingComponent) {
		// Passes a null parent with attachToRoot false, so the root comes back unattached and
		// still tagged for bind.
		return bind(inflater.inflate(R.layout.activity_settings, null, false), bindingComponent);
	}

	@NonNull
	public static ActivitySettingsBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup root, final boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivitySettingsBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup root, final boolean attachToRoot,
			@Nullable final DataBindingComponent bindingComponent) {
		// Unlike the two-argument form, this path does not call bind directly.
		return DataBindingUtil
				.inflate(inflater, R.layout.activity_settings, root, attachToRoot, bindingComponent);
	}

	@Override
	public void invalidateAll() {
		synchronized ( this ) {
			// Bit 1 requests a full rebind; it is set under the same lock that hasPendingBindings
			// reads.
			this.mDirtyFlags = 0x1L;
		}
		this.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized ( this ) {
			// Any nonzero flag means a pass is still queued or has not run.
			if ( this.mDirtyFlags != 0 ) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(final int variableId, @Nullable final Object variable) {
		// Both arguments are ignored and the answer is true for every id.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized ( this ) {
			dirtyFlags = this.mDirtyFlags;
			// Zeroing here is what makes hasPendingBindings report false after a pass.
			this.mDirtyFlags = 0;
		}
	}
}
