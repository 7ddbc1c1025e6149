package com.galmenia.adapter;

import android.app.Activity;
import com.galmenia.interfaces.ReportListeners;
import com.galmenia.webservices.bean.CommentsBean;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

// Scaffold so that the app compiles; replaced by the screen's own issue.
public class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public CommentListAdapter(Activity activity, ReportListeners listener, boolean isVideo, boolean showAll, List<CommentsBean> comments) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
