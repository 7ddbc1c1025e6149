/*
 * Shows a list of UserBean entries, each with an avatar, a full name and a follow or unfollow
 * button. onCreateViewHolder inflates a cell and binds it in ViewResource. onBindViewHolder loads
 * the avatar with Glide, hides the button on the row whose id equals the userId stored through
 * PrefManager, and styles the button from isFollowing. Button taps go to the listener by adapter
 * position.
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
import com.galmenia.databinding.LayoutCellFollowersBinding;
import com.galmenia.interfaces.RecyclerClicklisteners;
import com.galmenia.utils.PrefManager;
import com.galmenia.webservices.ApiRequestUrl;
import com.galmenia.webservices.bean.UserBean;

import java.util.List;

public class FollowersAdapter extends RecyclerView.Adapter<FollowersAdapter.ViewResource> {

    private Activity activity;
    private PrefManager prefManager;
    private RecyclerClicklisteners recyclerClicklisteners;
    private List<UserBean> list;

    public FollowersAdapter(Activity activity, RecyclerClicklisteners recyclerClicklisteners, List<UserBean> list) {
        this.activity = activity;
        this.recyclerClicklisteners = recyclerClicklisteners;
        this.list = list;
        prefManager = PrefManager.getInstance(activity);
    }

    @NonNull
    @Override
    public ViewResource onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cell_followers, parent, false);
        return new ViewResource(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewResource holder, int position) {
        // A null or empty avatar starts no image request and shows the placeholder, so a rebound
        // row keeps no picture of the user it showed before.
        if (list.get(holder.getAdapterPosition()).getAvatar() != null && list.get(holder.getAdapterPosition()).getAvatar().length() > 0) {
            // An avatar containing "http" is loaded as a full URL. Any other value is taken as a
            // server path and prefixed with BASE_URL, so "/img/u1.png" becomes BASE_URL +
            // "/img/u1.png". Both branches show profile_placeholder while loading and on error.
            if (list.get(position).getAvatar().contains("http")){
                Glide.with(activity)
                        .load(list.get(holder.getAdapterPosition()).getAvatar())
                        .apply(new RequestOptions().placeholder(R.drawable.profile_placeholder).error(R.drawable.profile_placeholder).dontAnimate())
                        .into(holder.binding.ivUserPic);
            }else {
                Glide.with(activity)
                        .load(ApiRequestUrl.BASE_URL + list.get(holder.getAdapterPosition()).getAvatar())
                        .apply(new RequestOptions().placeholder(R.drawable.profile_placeholder).error(R.drawable.profile_placeholder).dontAnimate())
                        .into(holder.binding.ivUserPic);
            }
        } else {
            // Clearing the view cancels any pending Glide load into it, so a request started by an
            // earlier binding cannot replace the placeholder set on the next line.
            Glide.with(activity).clear(holder.binding.ivUserPic);
            holder.binding.ivUserPic.setImageResource(R.drawable.profile_placeholder);
        }

        holder.binding.tvUserName.setText(list.get(holder.getAdapterPosition()).getFullName());

        // A row whose _id equals the stored userId preference, ignoring case, gets no follow
        // button.
        if (list.get(position).get_id().equalsIgnoreCase(prefManager.getPreference("userId", ""))){
            holder.binding.tvFollow.setVisibility(View.GONE);
        }else {
            // Visibility, text, color and background are all set on every bind, so a reused holder
            // keeps none of the button state from its previous row.
            holder.binding.tvFollow.setVisibility(View.VISIBLE);
            // A followed user shows the unfollow text in yellow_font_color on
            // yellow_rounded_wired_rect. Any other user shows the follow text in textColor on
            // yellow_rounded_rect.
            if (list.get(position).isFollowing()){
                holder.binding.tvFollow.setText(activity.getResources().getString(R.string.unfollow));
                holder.binding.tvFollow.setTextColor(activity.getResources().getColor(R.color.yellow_font_color));
                holder.binding.tvFollow.setBackground(activity.getResources().getDrawable(R.drawable.yellow_rounded_wired_rect));
            }else {
                holder.binding.tvFollow.setText(activity.getResources().getString(R.string.follow));
                holder.binding.tvFollow.setTextColor(activity.getResources().getColor(R.color.textColor));
                holder.binding.tvFollow.setBackground(activity.getResources().getDrawable(R.drawable.yellow_rounded_rect));
            }
        }

        holder.binding.tvFollow.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the follow button reports taps. The position is read at tap time,
                        // so it stays correct after items above it are inserted or removed.
                        recyclerClicklisteners.onRecyclerItemClick(holder.getAdapterPosition());
                    }
                }
        );
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of failing.
        return (list == null) ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are recycled only into the same position.
        return position;
    }

    public class ViewResource extends RecyclerView.ViewHolder {
        public LayoutCellFollowersBinding binding;

        ViewResource(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

}
