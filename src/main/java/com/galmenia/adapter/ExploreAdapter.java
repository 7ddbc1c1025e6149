/*
 * Shows a list of Category items as clickable cards with a name and a Glide-loaded image.
 * onCreateViewHolder inflates a cell and binds it in ViewResource. onBindViewHolder fills the
 * cell, builds the image URL from the authToken that PrefManager holds, and sends card taps to the
 * listener by adapter position.
 */
package com.galmenia.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galmenia.R;
import com.galmenia.databinding.LayoutCellExploreBinding;
import com.galmenia.interfaces.RecyclerClicklisteners;
import com.galmenia.utils.PrefManager;
import com.galmenia.webservices.ApiRequestUrl;
import com.galmenia.webservices.bean.Category;

import java.util.List;

public class ExploreAdapter extends RecyclerView.Adapter<ExploreAdapter.ViewResource> {

    private Activity activity;
    private PrefManager prefManager;
    private RecyclerClicklisteners recyclerClicklisteners;
    private List<Category> categories;

    public ExploreAdapter(Activity activity, RecyclerClicklisteners recyclerClicklisteners, List<Category> categories) {
        this.activity = activity;
        this.recyclerClicklisteners = recyclerClicklisteners;
        this.categories = categories;
        prefManager = PrefManager.getInstance(activity);
    }

    @NonNull
    @Override
    public ViewResource onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cell_explore, parent, false);
        return new ViewResource(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewResource holder, int position) {
        holder.binding.tvCatName.setText(categories.get(position).getName());
        // The image request is made only for a non-empty avatar path. The URL is BASE_URL, then
        // the path, then a token query parameter holding the stored authToken with every "Bearer "
        // removed, so "Bearer abc" becomes token=abc.
        if (categories.get(position).getAvatar() != null && categories.get(position).getAvatar().length() >0){
            Glide.with(activity)
                    .load(ApiRequestUrl.BASE_URL + categories.get(position).getAvatar()  + "?token=" + prefManager.getPreference("authToken", "").replace("Bearer ",""))
                    .apply(new RequestOptions().placeholder(R.drawable.live_music).dontAnimate())
                    .into(holder.binding.ivCat);
        }

        holder.binding.cvMain.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the tap happens, not when the row is bound, so
                        // the listener gets the row's current place even after items shift.
                        recyclerClicklisteners.onRecyclerItemClick(holder.getAdapterPosition());
                    }
                }
        );
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of failing.
        return (categories == null) ? 0 :  categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row its own type, so RecyclerView reuses
        // a holder only for the same position.
        return position;
    }

    public class ViewResource extends RecyclerView.ViewHolder {
        public LayoutCellExploreBinding binding;

        ViewResource(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

}
