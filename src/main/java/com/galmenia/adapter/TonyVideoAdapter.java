/*
 * Shows a fixed list of rows from the video cell layout, giving each row its own view type.
 * Nothing is bound into the rows, so each shows the layout as it is inflated.
 */
package com.galmenia.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmenia.R;
import com.galmenia.databinding.LayoutCellVideoBinding;

public class TonyVideoAdapter extends RecyclerView.Adapter<TonyVideoAdapter.ViewResource> {

    private Activity activity;

    public TonyVideoAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewResource onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_cell_video, viewGroup, false);
        return new ViewResource(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewResource holder, int i) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed at five and does not depend on any data.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewResource extends RecyclerView.ViewHolder {
        public LayoutCellVideoBinding binding;

        ViewResource(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }

}
