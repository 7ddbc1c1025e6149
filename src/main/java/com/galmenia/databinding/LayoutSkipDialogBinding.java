/*
 * Declares the abstract binding type for the skip dialog layout, which exposes its two TextView
 * buttons as final fields that a concrete subclass fills in through the protected constructor.
 * Each inflate and bind overload that takes no DataBindingComponent forwards to the matching
 * overload with DataBindingUtil's default component. Those overloads then inflate
 * R.layout.layout_skip_dialog through DataBindingUtil, or bind an existing view through
 * ViewDataBinding.bind. Either way the caller gets back a concrete subclass chosen by the binding
 * mapper, seen through this base type.
 */
package com.galmenia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmenia.R;

/**
 * Base for the skip dialog layout: its No and Yes buttons.
 */
public abstract class LayoutSkipDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvNo;
    @NonNull
    public final TextView tvYes;

    /**
     * localFieldCount goes straight to ViewDataBinding; tvNo and tvYes are the views the subclass
     * has already cast out of its mapped array, so they are set before any subclass code runs.
     */
    protected LayoutSkipDialogBinding(@Nullable DataBindingComponent bindingComponent,
            @Nullable View root, int localFieldCount, TextView tvNo, TextView tvYes) {
        super(bindingComponent, root, localFieldCount);
        this.tvNo = tvNo;
        this.tvYes = tvYes;
    }

    @NonNull
    public static LayoutSkipDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSkipDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSkipDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSkipDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutSkipDialogBinding>inflate(inflater, R.layout.layout_skip_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutSkipDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the root is inflated standalone, so the
        // layout's root layout params are not resolved against any container.
        return DataBindingUtil.<LayoutSkipDialogBinding>inflate(inflater, R.layout.layout_skip_dialog, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutSkipDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The mapper picks the subclass from the root's tag (layout/ or layout-ar/).
        return (LayoutSkipDialogBinding) bind(bindingComponent, view, R.layout.layout_skip_dialog);
    }
}
