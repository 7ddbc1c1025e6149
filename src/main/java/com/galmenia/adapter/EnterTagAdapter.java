/*
 * Edits a caller-owned list of tag strings in place, one EditText per entry. Each row's text
 * watcher writes its trimmed text into tags at the row's adapter position, so the list always
 * holds what was typed. The done key calls onAddClick and the close icon calls onDeleteClick with
 * the row's position. Changing the list and notifying the adapter is left to that listener. The
 * adapter only reads tags when binding and writes them on each edit.
 */
package com.galmenia.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmenia.R;
import com.galmenia.databinding.LayoutCellEnterTagBinding;
import com.galmenia.interfaces.EnterTagListener;

import java.util.List;

/**
 * Tag input of the upload screens. Each row edits one entry of the given list; the keyboard's done
 * key asks the listener to add a slot, the close icon to delete the row. The last row is the input
 * slot and has no close icon.
 */
public class EnterTagAdapter extends RecyclerView.Adapter<EnterTagAdapter.ViewResource> {

    private Context context;
    private EnterTagListener enterTagListener;
    /**
     * The caller's list itself is kept, not a copy, so edits written here are visible to its
     * owner, and the owner's changes show after a notify.
     */
    private List<String> tags;

    public class ViewResource extends RecyclerView.ViewHolder {
        public LayoutCellEnterTagBinding binding;

        ViewResource(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
            // The watcher and listeners are attached once per holder, not on each bind, so
            // recycled rows never pile up duplicate watchers.
            binding.etTag.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // No position while the list is being rebound; the bind sets the text again.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // Trimming stores " red " as "red" while the field still shows the spaces.
                        tags.set(getAdapterPosition(), s.toString().trim());
                    }
                }
            });
            // Returning true consumes every editor action, so the keyboard's own handling of done
            // is skipped.
            binding.etTag.setOnEditorActionListener((v, actionId, event) -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    enterTagListener.onAddClick(getAdapterPosition());
                }
                return true;
            });
            binding.ivClose.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    enterTagListener.onDeleteClick(getAdapterPosition());
                }
            });
        }
    }

    public EnterTagAdapter(Context context, EnterTagListener enterTagListener, List<String> tags) {
        this.context = context;
        this.enterTagListener = enterTagListener;
        this.tags = tags;
    }

    @NonNull
    @Override
    public ViewResource onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cell_enter_tag, parent, false);
        return new ViewResource(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewResource holder, int position) {
        holder.binding.etTag.setText(tags.get(position));
        // With three tags, rows 0 and 1 show the close icon and row 2, the input slot, hides it; a
        // single tag shows none.
        holder.binding.ivClose.setVisibility(position < tags.size() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return tags == null ? 0 : tags.size();
    }
}
