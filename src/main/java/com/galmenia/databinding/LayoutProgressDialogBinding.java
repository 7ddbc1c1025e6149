/*
 * Declares the common type for the progress-dialog layout, which exists in a default and a
 * layout-ar variant, along with the static entry points that return it. The inflate overloads all
 * reach DataBindingUtil with the progress layout id, and bind defers to ViewDataBinding's
 * layout-based bind. The concrete subclass is therefore picked from the root's tag outside this
 * class. The class itself holds no views, flags or state.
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

import com.galmenia.R;

/**
 * Base for the progress dialog layout. No code reads its views, so it declares none.
 */
public abstract class LayoutProgressDialogBinding extends ViewDataBinding {

    /**
     * localFieldCount goes to ViewDataBinding unchanged; both subclasses pass 0 because they
     * observe no fields.
     */
    protected LayoutProgressDialogBinding(@Nullable DataBindingComponent bindingComponent,
            @Nullable View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static LayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is looked up once here and threaded through the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutProgressDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutProgressDialogBinding>inflate(inflater, R.layout.layout_progress_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Unlike the single-layout bindings, this overload inflates through DataBindingUtil with a
        // null parent. That path does not go through a direct constructor call, so the variant
        // choice stays with the tag lookup.
        return DataBindingUtil.<LayoutProgressDialogBinding>inflate(inflater, R.layout.layout_progress_dialog, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutProgressDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The mapper picks the subclass from the root's tag (layout/ or layout-ar/).
        return (LayoutProgressDialogBinding) bind(bindingComponent, view, R.layout.layout_progress_dialog);
    }
}
