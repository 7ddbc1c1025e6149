/*
 * Shows a list of tag strings as RecyclerView rows and reports a tap on a tag to
 * RecyclerClicklisteners by its adapter position, so the caller maps the position back to its own
 * list. Because the view type is the position, every row has its own type and a holder is reused
 * only for that same position.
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
import com.galmenia.databinding.LayoutCellTagBinding;
import com.galmenia.interfaces.RecyclerClicklisteners;

import java.util.List;

public class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.ViewResource> {

    private Activity activity;
    private RecyclerClicklisteners recyclerClicklisteners;
    private List<String> tags;

    public TagsAdapter(Activity activity, RecyclerClicklisteners recyclerClicklisteners, List<String> tags) {
        this.activity = activity;
        this.recyclerClicklisteners = recyclerClicklisteners;
        this.tags = tags;
    }

    @NonNull
    @Override
    public ViewResource onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_cell_tag, viewGroup, false);
        return new ViewResource(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewResource holder, int position) {
        holder.binding.tvTag.setText(tags.get(position));
        holder.binding.tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row is bound, so it
                // follows later inserts and moves; it is RecyclerView.NO_POSITION (-1) while the
                // row is being removed.
                recyclerClicklisteners.onRecyclerItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return tags == null ? 0 : tags.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewResource extends RecyclerView.ViewHolder {
        public LayoutCellTagBinding binding;

        ViewResource(View view) {
            super(view);
            // The binding is created from the view that was just inflated, so each holder owns the
            // fields of its own row.
            binding = DataBindingUtil.bind(view);
        }
    }

}
