/*
 * Shows either one static empty-state item or nothing, as set by setVisible. The item count
 * follows the visible flag, and the inflated layout needs no binding.
 */
package com.chat.forum.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.forum.R;

public class ForumEmptyAdapter extends RecyclerView.Adapter<ForumEmptyAdapter.EmptyHolder> {

    private boolean visible;

    public void setVisible(boolean visible) {
        // Skipping an unchanged value keeps each insert or remove notification matched to a real
        // change of getItemCount between 0 and 1.
        if (this.visible == visible) return;
        this.visible = visible;
        if (visible) {
            notifyItemInserted(0);
        } else {
            notifyItemRemoved(0);
        }
    }

    @NonNull
    @Override
    public EmptyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_empty, parent, false);
        return new EmptyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EmptyHolder holder, int position) {
        // Static empty state.
    }

    @Override
    public int getItemCount() {
        return visible ? 1 : 0;
    }

    static class EmptyHolder extends RecyclerView.ViewHolder {
        EmptyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
