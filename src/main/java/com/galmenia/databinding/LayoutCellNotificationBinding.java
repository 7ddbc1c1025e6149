/*
 * Holds the five named views of a notification row and offers static inflate and bind entry points
 * for R.layout.layout_cell_notification. The short overloads add DataBindingUtil's default
 * component and delegate to the versions that take one. The data binding library then creates the
 * binding for the inflated root, and a subclass passes the views to the protected constructor.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmenia.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base for one notification row. The Impl (layout/) and ArImpl (layout-ar/) map the same ids.
 */
public abstract class LayoutCellNotificationBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView ivUserPic;
    @NonNull
    public final RelativeLayout rlPlaceholder;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvMessage;
    /**
     * viewForeground and rlPlaceholder are separate RelativeLayouts; neither is the root, which
     * the subclasses keep in a field of their own.
     */
    @NonNull
    public final RelativeLayout viewForeground;

    /**
     * Parameter order is alphabetical by name; the two RelativeLayouts share a type, so passing
     * them swapped would still compile.
     */
    protected LayoutCellNotificationBinding(@Nullable DataBindingComponent bindingComponent,
            @Nullable View root, int localFieldCount, CircleImageView ivUserPic,
            RelativeLayout rlPlaceholder, TextView tvDate, TextView tvMessage,
            RelativeLayout viewForeground) {
        super(bindingComponent, root, localFieldCount);
        this.ivUserPic = ivUserPic;
        this.rlPlaceholder = rlPlaceholder;
        this.tvDate = tvDate;
        this.tvMessage = tvMessage;
        this.viewForeground = viewForeground;
    }

    @NonNull
    public static LayoutCellNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component; attachToRoot decides whether the root joins root or only
        // takes its layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCellNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, via the two-argument inflate.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCellNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCellNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding built for its root.
        return DataBindingUtil.<LayoutCellNotificationBinding>inflate(inflater, R.layout.layout_cell_notification, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutCellNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The caller adds the returned root to a parent itself.
        return DataBindingUtil.<LayoutCellNotificationBinding>inflate(inflater, R.layout.layout_cell_notification, null, false, bindingComponent);
    }

    /**
     * Binds an already inflated view of this layout with the given component.
     */
    @NonNull
    public static LayoutCellNotificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The mapper picks the subclass from the root's tag (layout/ or layout-ar/).
        return (LayoutCellNotificationBinding) bind(bindingComponent, view, R.layout.layout_cell_notification);
    }
}
