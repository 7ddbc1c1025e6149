/*
 * Wraps the activity_particular_tag layout: it inflates or attaches to that view tree and exposes
 * typed references to the root RelativeLayout and five child views, with no bound variables. The
 * static id table drives mapBindings in the constructor, and the constructor casts each slot of
 * the resulting array into a public field. The bind overloads and the two-argument inflate
 * overloads end in the constructor, and the four-argument inflate overloads hand off to
 * DataBindingUtil. The dirty flag is set at construction and by invalidateAll, cleared only by
 * executeBindings, and always touched under the object's lock.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmenia.R;

public class ActivityParticularTagBinding extends ViewDataBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	@NonNull
	public final ImageView ivBack;
	@NonNull
	public final RelativeLayout rlTop;
	@NonNull
	public final RecyclerView rvParticularTag;
	@NonNull
	public final TextView tvNoDataFound;
	@NonNull
	public final TextView tvTagName;
	// views
	@NonNull
	private final RelativeLayout rootLayout;
	/**
	 * All bits set (-1) makes hasPendingBindings true even before the first invalidateAll.
	 */
	private long mDirtyFlags = -1L;

	static {
		sIncludes = null;
		// Slot 0 belongs to the tagged root, so child ids start at 1.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.rl_top, 1);
		sViewsWithIds.put(R.id.iv_back, 2);
		sViewsWithIds.put(R.id.tv_tag_name, 3);
		sViewsWithIds.put(R.id.rv_particular_tag, 4);
		sViewsWithIds.put(R.id.tv_no_data_found, 5);
	}

	public ActivityParticularTagBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
		super(bindingComponent, root, 0);
		// The count 6 must exceed the largest slot in sViewsWithIds, here 5; a view mapped to slot
		// 6 would need a count of 7.
		final Object[] bindings = this.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
		this.ivBack = (ImageView) bindings[2];
		this.rlTop = (RelativeLayout) bindings[1];
		this.rvParticularTag = (RecyclerView) bindings[4];
		this.tvNoDataFound = (TextView) bindings[5];
		this.tvTagName = (TextView) bindings[3];
		this.rootLayout = (RelativeLayout) bindings[0];
		// Clears the layout marker tag that bind checked.
		this.rootLayout.setTag(null);
		// Stores this binding on the root view so DataBindingUtil can look it up from the view.
		setRootTag(root);
		invalidateAll();
	}

	@NonNull
	public static ActivityParticularTagBinding bind(@NonNull final View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityParticularTagBinding bind(@NonNull final View view,
			@Nullable final DataBindingComponent bindingComponent) {
		final Object tag = view.getTag();
		// A missing tag fails too: null gives the message "view tag isn't correct on view:null".
		if ( !"layout/activity_particular_tag_0".equals(tag) ) {
			throw new RuntimeException("view tag isn't correct on view:" + tag);
		}
		return new ActivityParticularTagBinding(bindingComponent, view);
	}

	@NonNull
	public static ActivityParticularTagBinding inflate(@NonNull final LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityParticularTagBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final DataBindingComponent bindingComponent) {
		// No parent and attachToRoot false, then the tag check in bind.
		return bind(inflater.inflate(R.layout.activity_particular_tag, null, false), bindingComponent);
	}

	@NonNull
	public static ActivityParticularTagBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup root, final boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityParticularTagBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup root, final boolean attachToRoot,
			@Nullable final DataBindingComponent bindingComponent) {
		return DataBindingUtil
				.inflate(inflater, R.layout.activity_particular_tag, root, attachToRoot, bindingComponent);
	}

	@Override
	public void invalidateAll() {
		synchronized ( this ) {
			// Only bit 1 is used; writing it under the lock keeps it consistent with
			// hasPendingBindings and executeBindings.
			this.mDirtyFlags = 0x1L;
		}
		this.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized ( this ) {
			if ( this.mDirtyFlags != 0 ) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(final int variableId, @Nullable final Object variable) {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		// Takes and resets the flags under the lock; with no variables nothing else is applied, so
		// hasPendingBindings turns false after a pass.
		long dirtyFlags = 0;
		synchronized ( this ) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
	}
}
