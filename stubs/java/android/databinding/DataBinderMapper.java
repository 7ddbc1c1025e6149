/*
 * Stand-in for the data-binding runtime (com.android.databinding:library), which no registry here
 * serves. Only what the app's hand-written bindings call.
 */
package android.databinding;

import android.view.View;

/**
 * Turns a layout id and its inflated root into a binding, and a root tag back into a layout id.
 * The app's DataBinderMapperImpl is the one implementation.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);
}
