/*
 * Shows pinned forum posts as a single list item, or as nothing when there are no posts. That one
 * item is a section whose rows are inflated into a LinearLayout on every bind, rather than being
 * recycled as separate items. setData compares the old and new emptiness to send the matching
 * insert, remove or change event for position 0, which keeps getItemCount and the notifications
 * consistent.
 */
package com.chat.forum.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.forum.R;
import com.chat.forum.model.ForumPost;

import java.util.ArrayList;
import java.util.List;

public class ForumTopPostSectionAdapter extends RecyclerView.Adapter<ForumTopPostSectionAdapter.SectionHolder> {

    /**
     * Contains no nulls, because setData filters them out and bind reads post fields without
     * checks.
     */
    private final List<ForumPost> posts = new ArrayList<>();
    private ForumPostAdapter.OnPostClickListener listener;

    public void setData(List<ForumPost> list) {
        boolean wasEmpty = posts.isEmpty();
        posts.clear();
        if (list != null) {
            for (ForumPost post : list) {
                if (post != null) {
                    posts.add(post);
                }
            }
        }
        // Empty to three posts inserts position 0, three posts to empty removes it, non-empty to
        // non-empty redraws it, and empty to empty sends nothing because no item exists.
        boolean isEmpty = posts.isEmpty();
        if (wasEmpty && !isEmpty) {
            notifyItemInserted(0);
        } else if (!wasEmpty && isEmpty) {
            notifyItemRemoved(0);
        } else if (!isEmpty) {
            notifyItemChanged(0);
        }
    }

    public void setOnPostClickListener(ForumPostAdapter.OnPostClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_forum_global_top_section, parent, false);
        return new SectionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SectionHolder holder, int position) {
        holder.bind(posts, listener);
    }

    @Override
    public int getItemCount() {
        // Either zero or one, no matter how many posts there are; all posts go into the one
        // section.
        return posts.isEmpty() ? 0 : 1;
    }

    static class SectionHolder extends RecyclerView.ViewHolder {
        private final LinearLayout postContainer;
        private final android.view.LayoutInflater inflater;

        SectionHolder(@NonNull View itemView) {
            super(itemView);
            postContainer = itemView.findViewById(R.id.globalTopPostContainer);
            inflater = android.view.LayoutInflater.from(itemView.getContext());
        }

        void bind(List<ForumPost> posts, ForumPostAdapter.OnPostClickListener listener) {
            // Rows are rebuilt from scratch, so rebinding the section replaces the old rows
            // instead of adding more below them.
            postContainer.removeAllViews();
            for (ForumPost post : posts) {
                View rowView = inflater.inflate(R.layout.item_forum_global_top_post,
                        postContainer, false);
                TextView titleView = rowView.findViewById(R.id.globalTopTitleTv);
                TextView metaView = rowView.findViewById(R.id.globalTopMetaTv);
                // An empty title falls back to a fixed placeholder label.
                titleView.setText(TextUtils.isEmpty(post.title) ? "无标题内容" : post.title);
                String circleName = post.circle == null ? "" : post.circle.name;
                // With a circle name, the meta line reads, for example, "Travel · 10:30"; without
                // one it shows only createTime.
                String meta = TextUtils.isEmpty(circleName)
                        ? post.createTime
                        : circleName + " · " + post.createTime;
                metaView.setText(meta);
                // The listener is captured when the section is bound, so a listener set later
                // reaches these rows only after the section is bound again.
                rowView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onPostClick(post);
                    }
                });
                postContainer.addView(rowView);
            }
        }
    }
}
