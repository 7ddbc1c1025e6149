/*
 * Wraps the activity_splash layout, inflating or attaching to it and exposing its RelativeLayout
 * root and one PlayGifView child. The constructor maps the tree with mapBindings and the one-entry
 * id table, casts slot 1 into ivBackgound, and queues a rebind. With no variables bound, the only
 * shared state is the dirty flag that invalidateAll sets and executeBindings clears under the
 * object's lock.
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

import com.galmenia.R;
import com.galmenia.utils.PlayGifView;

public class ActivitySplashBinding extends ViewDataBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	@NonNull
	public final PlayGifView ivBackgound;
	// views
	@NonNull
	private final RelativeLayout rootLayout;
	/**
	 * -1 marks the binding pending from the moment it exists.
	 */
	private long mDirtyFlags = -1L;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// The single child id takes slot 1; slot 0 is the root.
		sViewsWithIds.put(R.id.iv_backgound, 1);
	}

	public ActivitySplashBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
		super(bindingComponent, root, 0);
		// 2 slots: 0 for the root and 1 for ivBackgound; a second child would need 3.
		final Object[] bindings = this.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
		this.ivBackgound = (PlayGifView) bindings[1];
		this.rootLayout = (RelativeLayout) bindings[0];
		// Removes the layout tag once the root is captured.
		this.rootLayout.setTag(null);
		// Links this binding to the root view for later lookup by DataBindingUtil.
		setRootTag(root);
		invalidateAll();
	}

	@NonNull
	public static ActivitySplashBinding bind(@NonNull final View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivitySplashBinding bind(@NonNull final View view,
			@Nullable final DataBindingComponent bindingComponent) {
		final Object tag = view.getTag();
		// Only the exact layout tag passes; a null or other tag throws with that tag in the
		// message.
		if ( !"layout/activity_splash_0".equals(tag) ) {
			throw new RuntimeException("view tag isn't correct on view:" + tag);
		}
		return new ActivitySplashBinding(bindingComponent, view);
	}

	@NonNull
	public static ActivitySplashBinding inflate(@NonNull final LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivitySplashBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final DataBindingComponent bindingComponent) {
		// Inflated detached, then routed through the tag check in bind.
		return bind(inflater.inflate(R.layout.activity_splash, null, false), bindingComponent);
	}

	@NonNull
	public static ActivitySplashBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup root, final boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivitySplashBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup root, final boolean attachToRoot,
			@Nullable final DataBindingComponent bindingComponent) {
		return DataBindingUtil
				.inflate(inflater, R.layout.activity_splash, root, attachToRoot, bindingComponent);
	}

	@Override
	public void invalidateAll() {
		synchronized ( this ) {
			this.mDirtyFlags = 0x1L;
		}
		// Schedules the pass that clears the flag.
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
		// Nothing is observed, so changes never trigger a rebind.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized ( this ) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
	}
}
