package com.galmenia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmenia.R;

/**
 * Base for the skip dialog layout. No code reads its views, so it declares none.
 */
public abstract class LayoutSkipDialogBinding extends ViewDataBinding {

    protected LayoutSkipDialogBinding(@Nullable DataBindingComponent bindingComponent,
            @Nullable View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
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
        return DataBindingUtil.<LayoutSkipDialogBinding>inflate(inflater, R.layout.layout_skip_dialog, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutSkipDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The mapper picks the subclass from the root's tag (layout/ or layout-ar/).
        return (LayoutSkipDialogBinding) bind(bindingComponent, view, R.layout.layout_skip_dialog);
    }
}
