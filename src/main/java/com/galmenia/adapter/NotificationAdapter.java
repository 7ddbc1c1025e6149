/*
 * Shows notifications in a RecyclerView, one row per entry. Each row carries the sender's avatar,
 * the sender's name with the notification title, a relative time, and a placeholder area whose
 * visibility depends on the linked post's type. onCreateViewHolder inflates a row and
 * onBindViewHolder fills it. onBindViewHolder also sets a click handler that opens the detail
 * screen for the linked audio or video post. The list is read by position on every bind and is not
 * changed here.
 */
package com.galmenia.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galmenia.R;
import com.galmenia.activity.MusicDetailActivity;
import com.galmenia.activity.VideoDetailActivity;
import com.galmenia.databinding.LayoutCellNotificationBinding;
import com.galmenia.utils.Helper;
import com.galmenia.utils.PrefManager;
import com.galmenia.webservices.ApiRequestUrl;
import com.galmenia.webservices.bean.NotificationBean;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewResource> {

    /**
     * Read by position on every bind; a null list is reported as zero rows by getItemCount.
     */
    private List<NotificationBean> notificationBeans;
    private Context context;
    /**
     * Supplies the stored auth token that is appended to relative avatar URLs.
     */
    private PrefManager prefManager;

    public class ViewResource extends RecyclerView.ViewHolder {
        public LayoutCellNotificationBinding binding;

        ViewResource(View view) {
            super(view);
            // The binding wraps the row that is already inflated, so its fields map to the views
            // of layout_cell_notification.
            binding = DataBindingUtil.bind(view);
        }
    }

    public NotificationAdapter(Context context, List<NotificationBean> notificationBeans) {
        this.context = context;
        this.notificationBeans = notificationBeans;
        prefManager = PrefManager.getInstance(context);
    }

    @NonNull
    @Override
    public NotificationAdapter.ViewResource onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cell_notification, parent, false);
        return new ViewResource(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewResource viewResource, int position) {
        NotificationBean bean = notificationBeans.get(position);
        // The placeholder area is shown only for a post that has an id and whose type is "video",
        // ignoring case; audio posts and notifications without a post hide it. Any other post type
        // leaves the visibility from the row's previous binding unchanged.
        if (bean.getPostId() != null && bean.getPostId().get_id() != null) {
            if (bean.getPostId().getPostType().equalsIgnoreCase("audio")) {
                viewResource.binding.rlPlaceholder.setVisibility(View.GONE);
            } else if (bean.getPostId().getPostType().equalsIgnoreCase("video")) {
                viewResource.binding.rlPlaceholder.setVisibility(View.VISIBLE);
            }
        } else {
            viewResource.binding.rlPlaceholder.setVisibility(View.GONE);
        }

        // A null or empty avatar shows the placeholder, so a rebound row keeps no picture of an
        // earlier sender. A value containing "http" is loaded as is. Anything else is treated as
        // a path on BASE_URL.
        if (bean.getSenderId() != null && bean.getSenderId().getAvatar() != null && bean.getSenderId().getAvatar().length() > 0) {
            if (bean.getSenderId().getAvatar().contains("http")) {
                Glide.with(context)
                        .load(bean.getSenderId().getAvatar())
                        .apply(new RequestOptions().placeholder(R.drawable.profile_placeholder).dontAnimate())
                        .into(viewResource.binding.ivUserPic);
            } else {
                // With a token preference of "Bearer abc", the URL is BASE_URL + avatar +
                // "?token=abc", because the "Bearer " prefix is stripped; with no stored token the
                // query ends in "token=".
                Glide.with(context)
                        .load(ApiRequestUrl.BASE_URL + bean.getSenderId().getAvatar() + "?token="+prefManager.getPreference ("authToken", "").replace ("Bearer ", ""))
                        .apply(new RequestOptions().placeholder(R.drawable.profile_placeholder).dontAnimate())
                        .into(viewResource.binding.ivUserPic);
            }
        } else {
            // Clearing cancels any load still pending for this recycled view, so a late result for
            // an earlier row cannot replace the placeholder.
            Glide.with(context).clear(viewResource.binding.ivUserPic);
            viewResource.binding.ivUserPic.setImageResource(R.drawable.profile_placeholder);
        }

        if (bean.getSenderId() != null && bean.getSenderId().getFullName() != null) {
            // With a sender name the text is the name and then the title, separated by one space;
            // without one only the title is shown.
            viewResource.binding.tvMessage.setText(String.format("%s %s", bean.getSenderId().getFullName(), bean.getTitle()));
        } else {
            viewResource.binding.tvMessage.setText(String.format("%s", bean.getTitle()));
        }
        viewResource.binding.tvDate.setText(Helper.getDifferenceBetweenTime(bean.getCreatedAt()));

        // The listener captures this row's bean, and each rebind installs a new one. Only a post
        // with an id and type audio or video opens a screen, passing its id as "postId"; other
        // taps do nothing.
        viewResource.binding.viewForeground.setOnClickListener(view -> {
            if (bean.getPostId() != null && bean.getPostId().get_id() != null) {
                if (bean.getPostId().getPostType().equalsIgnoreCase("audio")) {
                    Intent intent = new Intent(context, MusicDetailActivity.class);
                    intent.putExtra("postId", bean.getPostId().get_id());
                    context.startActivity(intent);
                } else if (bean.getPostId().getPostType().equalsIgnoreCase("video")) {
                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    intent.putExtra("postId", bean.getPostId().get_id());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Every position becomes its own view type, so a recycled row is reused only for the same
     * position; onCreateViewHolder ignores the type and inflates the same layout every time.
     */
    @Override
    public int getItemViewType(int position) {
        // just return the current position
        return position;
    }

    @Override
    public int getItemCount() {
        return notificationBeans == null ? 0 : notificationBeans.size();
    }
}
