/*
 * Lists forum circles with name, thread count and round icon, each row reporting taps to an
 * optional listener. setData replaces the list and addData appends a page; both filter by id, so
 * the list never holds a null entry, an id of zero or less, or two circles with the same id.
 * addData also returns how many rows it added.
 */
package com.chat.forum.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chat.forum.R;
import com.chat.forum.model.ForumCircle;
import com.chat.forum.utils.ForumUrlUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ForumCircleAdapter extends RecyclerView.Adapter<ForumCircleAdapter.CircleHolder> {

    private final List<ForumCircle> circles = new ArrayList<>();
    private OnCircleClickListener listener;

    public interface OnCircleClickListener {
        void onCircleClick(ForumCircle circle);
    }

    public void setOnCircleClickListener(OnCircleClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<ForumCircle> data) {
        circles.clear();
        if (data != null) circles.addAll(uniqueCircles(data));
        notifyDataSetChanged();
    }

    /**
     * Returns the number of circles actually appended: 0 when the input is null or empty or every
     * entry is filtered out.
     */
    public int addData(List<ForumCircle> data) {
        if (data == null || data.isEmpty()) return 0;
        // Seeded with the ids already shown, so a page overlapping earlier results adds only new
        // circles; e.g. shown [1, 2] and incoming [2, 3, 3, null, 0] append only 3 and return 1.
        Set<Integer> exists = new LinkedHashSet<>();
        for (ForumCircle circle : circles) {
            if (circle != null && circle.id > 0) exists.add(circle.id);
        }
        List<ForumCircle> fresh = new ArrayList<>();
        for (ForumCircle circle : data) {
            if (circle == null || circle.id <= 0) continue;
            if (exists.add(circle.id)) fresh.add(circle);
        }
        if (fresh.isEmpty()) return 0;
        // The new rows start right after the old last row, so only that range is announced instead
        // of redrawing the whole list.
        int start = circles.size();
        circles.addAll(fresh);
        notifyItemRangeInserted(start, fresh.size());
        return fresh.size();
    }

    private List<ForumCircle> uniqueCircles(List<ForumCircle> data) {
        List<ForumCircle> result = new ArrayList<>();
        // Keeps the first circle seen for each id, in input order.
        Set<Integer> ids = new LinkedHashSet<>();
        for (ForumCircle circle : data) {
            if (circle == null || circle.id <= 0) continue;
            if (ids.add(circle.id)) result.add(circle);
        }
        return result;
    }

    @NonNull
    @Override
    public CircleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_circle, parent, false);
        return new CircleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CircleHolder holder, int position) {
        // Captured by the click lambda below, so a tap reports the circle this row was bound with.
        ForumCircle circle = circles.get(position);
        holder.nameTv.setText(circle.name);
        // Thread count followed by a fixed suffix.
        holder.countTv.setText(circle.threadCount + " 帖");
        Glide.with(holder.iconIv)
                .load(ForumUrlUtils.displayUrl(circle.displayIcon()))
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.forum_avatar_placeholder))
                .into(holder.iconIv);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onCircleClick(circle);
        });
    }

    @Override
    public int getItemCount() {
        return circles.size();
    }

    static class CircleHolder extends RecyclerView.ViewHolder {
        final ImageView iconIv;
        final TextView nameTv;
        final TextView countTv;

        CircleHolder(@NonNull View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.iconIv);
            nameTv = itemView.findViewById(R.id.nameTv);
            countTv = itemView.findViewById(R.id.countTv);
        }
    }
}
