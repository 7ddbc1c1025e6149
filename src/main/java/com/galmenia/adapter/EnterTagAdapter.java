package com.galmenia.adapter;

import android.content.Context;
import com.galmenia.interfaces.EnterTagListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

// Scaffold so that the app compiles; replaced by the screen's own issue.
public class EnterTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public EnterTagAdapter(Context context, EnterTagListener listener, List<String> tags) {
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
