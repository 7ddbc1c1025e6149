/*
 * Wraps the activity_reset_password layout, inflating or attaching to it and exposing typed
 * references to nine child views: two CardViews, three EditTexts, two ImageViews, a VideoView and
 * a TextView. The constructor runs mapBindings with the static id table and casts each array slot
 * into its field, with the root RelativeLayout at slot 0. The bind overloads check the root's
 * layout tag before constructing; the inflate overloads either go through bind or hand off to
 * DataBindingUtil. No variables or observable fields are bound, so the dirty flag only records
 * whether a rebind pass is pending.
 */
package com.galmenia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.galmenia.R;

public class ActivityResetPasswordBinding extends ViewDataBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	@NonNull
	public final CardView cvDone;
	@NonNull
	public final CardView cvLoginSignup;
	@NonNull
	public final EditText etCnfPassword;
	@NonNull
	public final EditText etOtp;
	@NonNull
	public final EditText etPassword;
	@NonNull
	public final ImageView ivBack;
	@NonNull
	public final ImageView ivLogoName;
	@NonNull
	public final VideoView tutVideo;
	@NonNull
	public final TextView tvTitle;
	// views
	@NonNull
	private final RelativeLayout rootLayout;
	/**
	 * -1 sets every bit, so a binding counts as pending from creation.
	 */
	private long mDirtyFlags = -1L;

	static {
		sIncludes = null;
		// Slots 1 to 9 follow the child ids; 0 is left for the root.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tut_video, 1);
		sViewsWithIds.put(R.id.iv_logo_name, 2);
		sViewsWithIds.put(R.id.tv_title, 3);
		sViewsWithIds.put(R.id.cv_login_signup, 4);
		sViewsWithIds.put(R.id.et_password, 5);
		sViewsWithIds.put(R.id.et_cnf_password, 6);
		sViewsWithIds.put(R.id.et_otp, 7);
		sViewsWithIds.put(R.id.cv_done, 8);
		sViewsWithIds.put(R.id.iv_back, 9);
	}

	public ActivityResetPasswordBinding(@NonNull final DataBindingComponent bindingComponent,
			@NonNull final View root) {
		// Zero observed local fields, matching onFieldChange returning false.
		super(bindingComponent, root, 0);
		// 10 slots: the root at 0 plus the nine ids mapped to 1 through 9.
		final Object[] bindings = this.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
		this.cvDone = (CardView) bindings[8];
		this.cvLoginSignup = (CardView) bindings[4];
		this.etCnfPassword = (EditText) bindings[6];
		this.etOtp = (EditText) bindings[7];
		this.etPassword = (EditText) bindings[5];
		this.ivBack = (ImageView) bindings[9];
		this.ivLogoName = (ImageView) bindings[2];
		this.rootLayout = (RelativeLayout) bindings[0];
		// Removes the layout marker tag now that the root is bound.
		this.rootLayout.setTag(null);
		this.tutVideo = (VideoView) bindings[1];
		this.tvTitle = (TextView) bindings[3];
		setRootTag(root);
		invalidateAll();
	}

	@NonNull
	public static ActivityResetPasswordBinding bind(@NonNull final View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityResetPasswordBinding bind(@NonNull final View view,
			@Nullable final DataBindingComponent bindingComponent) {
		final Object tag = view.getTag();
		// Any other tag, null included, throws before a binding is built.
		if ( !"layout/activity_reset_password_0".equals(tag) ) {
			throw new RuntimeException("view tag isn't correct on view:" + tag);
		}
		return new ActivityResetPasswordBinding(bindingComponent, view);
	}

	@NonNull
	public static ActivityResetPasswordBinding inflate(@NonNull final LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityResetPasswordBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final DataBindingComponent bindingComponent) {
		// Parent null and attachToRoot false, then checked by bind.
		return bind(inflater.inflate(R.layout.activity_reset_password, null, false), bindingComponent);
	}

	@NonNull
	public static ActivityResetPasswordBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup root, final boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityResetPasswordBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup root, final boolean attachToRoot,
			@Nullable final DataBindingComponent bindingComponent) {
		// Attaches to root only when attachToRoot is true; the layout id selects the binding
		// DataBindingUtil returns.
		return DataBindingUtil
				.inflate(inflater, R.layout.activity_reset_password, root, attachToRoot, bindingComponent);
	}

	@Override
	public void invalidateAll() {
		synchronized ( this ) {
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
		// Arguments are ignored and true is returned for any id.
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
			// Reading and zeroing under the lock means a concurrent invalidateAll either lands
			// before this pass or leaves the flag set for the next one.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
	}
}
