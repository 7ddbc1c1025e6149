package com.galmenia.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galmenia.R;
import com.galmenia.databinding.LayoutCellCommentBinding;
import com.galmenia.interfaces.ReportListeners;
import com.galmenia.utils.PrefManager;
import com.galmenia.webservices.ApiRequestUrl;
import com.galmenia.webservices.bean.CommentsBean;

import java.util.List;

/**
 * Lists a post's comments. The detail screens show the first five (the rest behind "view more"),
 * the full list screen shows all. The row's icon deletes the user's own comment and reports anyone
 * else's; the caller decides which by the position it gets.
 */
public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.ViewResource> {

    private static final int MAX_COMMENTS = 5;
    private Activity activity;
    private ReportListeners reportListeners;
    /**
     * Rows on the video screen get the light name colour; elsewhere the layout's yellow stays.
     */
    private boolean isVideo;
    private boolean isShowAll;
    private List<CommentsBean> comments;
    private PrefManager prefManager;

    public CommentListAdapter(Activity activity, ReportListeners reportListeners, boolean isVideo, boolean isShowAll, List<CommentsBean> comments) {
        this.activity = activity;
        this.reportListeners = reportListeners;
        this.isVideo = isVideo;
        this.isShowAll = isShowAll;
        this.comments = comments;
        prefManager = PrefManager.getInstance(activity);
    }

    @NonNull
    @Override
    public ViewResource onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_cell_comment, viewGroup, false);
        return new ViewResource(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewResource holder, int position) {
        CommentsBean bean = comments.get(position);
        holder.binding.tvComment.setText(bean.getText());
        if (isVideo) {
            holder.binding.tvUserName.setTextColor(ContextCompat.getColor(activity, R.color.textColor));
        }
        if (bean.getUserId() != null) {
            holder.binding.tvUserName.setText(bean.getUserId().getUsername());
            // Same avatar rule as the detail screens: a full URL as is, a path on BASE_URL with
            // the bare token.
            if (bean.getUserId().getAvatar() != null && bean.getUserId().getAvatar().length() > 0) {
                if (bean.getUserId().getAvatar().contains("http")) {
                    Glide.with(activity).load(bean.getUserId().getAvatar()).apply(new RequestOptions().placeholder(R.drawable.profile_placeholder).dontAnimate()).into(holder.binding.ivUser);
                } else {
                    Glide.with(activity).load(ApiRequestUrl.BASE_URL + bean.getUserId().getAvatar() + "?token=" + prefManager.getPreference("authToken", "").replace("Bearer ", "")).apply(new RequestOptions().placeholder(R.drawable.profile_placeholder).dontAnimate()).into(holder.binding.ivUser);
                }
            }
        }
        // The user's own comment shows the delete icon, anyone else's the report icon.
        if (bean.getUserId() != null && bean.getUserId().get_id() != null && bean.getUserId().get_id().equalsIgnoreCase(prefManager.getPreference("userId", ""))) {
            holder.binding.ivReport.setImageResource(R.drawable.ic_delete);
        } else {
            holder.binding.ivReport.setImageResource(R.drawable.ic_report);
        }
        holder.binding.ivReport.setOnClickListener(v -> {
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                reportListeners.onReport(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        if (comments == null) {
            return 0;
        }
        return isShowAll ? comments.size() : Math.min(comments.size(), MAX_COMMENTS);
    }

    public class ViewResource extends RecyclerView.ViewHolder {
        public LayoutCellCommentBinding binding;

        ViewResource(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }
}
