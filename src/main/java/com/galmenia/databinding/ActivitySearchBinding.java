/*
 * Wraps the activity_search layout: it inflates or attaches to that view tree and gives typed
 * access to five child views, among them a RecyclerView and a support SearchView, under a
 * RelativeLayout root. Construction maps the tree once through mapBindings and the static id
 * table, then calls invalidateAll so one empty rebind pass is queued. No variables are bound; the
 * only state shared between methods is the dirty flag, guarded by the object's lock.
 */
package com.galmenia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galmenia.R;

public class ActivitySearchBinding extends ViewDataBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	@NonNull
	public final ImageView ivBack;
	@NonNull
	public final LinearLayout lvNoResult;
	@NonNull
	public final RelativeLayout rlTop;
	@NonNull
	public final RecyclerView rvSearch;
	@NonNull
	public final SearchView searchView;
	// views
	@NonNull
	private final RelativeLayout rootLayout;
	private long mDirtyFlags = -1L;

	static {
		sIncludes = null;
		// Child ids map to slots 1 to 5; the table is filled once when the class loads.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.rl_top, 1);
		sViewsWithIds.put(R.id.iv_back, 2);
		sViewsWithIds.put(R.id.search_view, 3);
		sViewsWithIds.put(R.id.rv_search, 4);
		sViewsWithIds.put(R.id.lv_no_result, 5);
	}

	public ActivitySearchBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
		super(bindingComponent, root, 0);
		// 6 covers the root at slot 0 and slots 1 to 5; a slot past 5 would need a larger count.
		final Object[] bindings = this.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
		this.ivBack = (ImageView) bindings[2];
		this.lvNoResult = (LinearLayout) bindings[5];
		this.rlTop = (RelativeLayout) bindings[1];
		this.rvSearch = (RecyclerView) bindings[4];
		this.searchView = (SearchView) bindings[3];
		this.rootLayout = (RelativeLayout) bindings[0];
		// Drops the marker tag after mapping, so the root's plain tag no longer reads as this
		// layout.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@NonNull
	public static ActivitySearchBinding bind(@NonNull final View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivitySearchBinding bind(@NonNull final View view,
			@Nullable final DataBindingComponent bindingComponent) {
		final Object tag = view.getTag();
		// Only a root carrying this exact layout tag passes; anything else, null included, throws.
		if ( !"layout/activity_search_0".equals(tag) ) {
			throw new RuntimeException("view tag isn't correct on view:" + tag);
		}
		return new ActivitySearchBinding(bindingComponent, view);
	}

	@NonNull
	public static ActivitySearchBinding inflate(@NonNull final LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivitySearchBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final DataBindingComponent bindingComponent) {
		// Inflated without a parent, so the root is returned detached.
		return bind(inflater.inflate(R.layout.activity_search, null, false), bindingComponent);
	}

	@NonNull
	public static ActivitySearchBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup root, final boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivitySearchBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup root, final boolean attachToRoot,
			@Nullable final DataBindingComponent bindingComponent) {
		// Here DataBindingUtil, not bind, handles inflation and attaching.
		return DataBindingUtil
				.inflate(inflater, R.layout.activity_search, root, attachToRoot, bindingComponent);
	}

	@Override
	public void invalidateAll() {
		synchronized ( this ) {
			// Sets only bit 1; the lock pairs with the reads in hasPendingBindings and
			// executeBindings.
			this.mDirtyFlags = 0x1L;
		}
		// Queues executeBindings instead of running it now.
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
		// No observable fields are registered, so no change is ever reported.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized ( this ) {
			// The copy is taken before zeroing so one pass consumes exactly the flags pending at
			// its start.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
	}
}
