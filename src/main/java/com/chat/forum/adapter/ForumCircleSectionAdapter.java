/*
 * Shows the whole circle list as one RecyclerView row, or as no row when the list is empty.
 * setData copies the incoming list and picks an insert, remove or change notification for that
 * single row. Each bind clears the row's LinearLayout and inflates one card per circle. Card taps
 * go to the listener that was stored when the row was last bound.
 */
package com.chat.forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chat.forum.R;
import com.chat.forum.model.ForumCircle;
import com.chat.forum.utils.ForumUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class ForumCircleSectionAdapter extends RecyclerView.Adapter<ForumCircleSectionAdapter.SectionHolder> {

    /**
     * Owned copy of the caller's list; setData refills it and never keeps the caller's list
     * object.
     */
    private final List<ForumCircle> circles = new ArrayList<>();
    private ForumCircleAdapter.OnCircleClickListener listener;

    public void setData(List<ForumCircle> list) {
        // Because the adapter has at most one row, only the empty/non-empty transition matters:
        // empty to three circles notifies an insert at 0, three to null notifies a removal, three
        // to five notifies a change, and empty to empty sends nothing.
        boolean wasEmpty = circles.isEmpty();
        circles.clear();
        if (list != null) circles.addAll(list);
        boolean isEmpty = circles.isEmpty();
        if (wasEmpty && !isEmpty) {
            notifyItemInserted(0);
        } else if (!wasEmpty && isEmpty) {
            notifyItemRemoved(0);
        } else if (!isEmpty) {
            notifyItemChanged(0);
        }
    }

    public void setOnCircleClickListener(ForumCircleAdapter.OnCircleClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_circle_section, parent, false);
        return new SectionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SectionHolder holder, int position) {
        // The listener is read at bind time, so a listener set later only takes effect after the
        // row is bound again.
        holder.bind(circles, listener);
    }

    @Override
    public int getItemCount() {
        // All circles share one section row, so the count is 0 or 1, never the list size.
        return circles.isEmpty() ? 0 : 1;
    }

    static class SectionHolder extends RecyclerView.ViewHolder {
        final LinearLayout circleContainer;
        final LayoutInflater inflater;

        SectionHolder(@NonNull View itemView) {
            super(itemView);
            circleContainer = itemView.findViewById(R.id.circleContainer);
            inflater = LayoutInflater.from(itemView.getContext());
        }

        void bind(List<ForumCircle> circles, ForumCircleAdapter.OnCircleClickListener listener) {
            // Holders are recycled, so old cards must be removed first or each bind would add a
            // second set.
            circleContainer.removeAllViews();
            Context context = itemView.getContext();

            for (int i = 0; i < circles.size(); i++) {
                ForumCircle circle = circles.get(i);
                // Null entries are skipped, which is why the margin check below counts children
                // rather than using i.
                if (circle == null) continue;

                View cardView = inflater.inflate(R.layout.item_forum_circle, circleContainer, false);
                ImageView iconIv = cardView.findViewById(R.id.iconIv);
                TextView nameTv = cardView.findViewById(R.id.nameTv);
                TextView countTv = cardView.findViewById(R.id.countTv);

                nameTv.setText(circle.name);
                // The count label in the card layout is always hidden in this section.
                countTv.setVisibility(View.GONE);

                Glide.with(iconIv)
                        .load(ForumUrlUtils.displayUrl(circle.displayIcon()))
                        .apply(RequestOptions.circleCropTransform()
                                .placeholder(R.drawable.forum_avatar_placeholder)
                                .error(R.drawable.forum_avatar_placeholder))
                        .into(iconIv);

                cardView.setOnClickListener(v -> {
                    if (listener != null) listener.onCircleClick(circle);
                });

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only cards after the first one get the 8dp gap, so the first card sits flush
                // with the container edge.
                if (circleContainer.getChildCount() > 0) {
                    params.leftMargin = dp(context, 8);
                }
                circleContainer.addView(cardView, params);
            }
        }

        /**
         * Converts dp to pixels, rounding to the nearest pixel; for example, 8dp at density 2.75
         * is 22px and at density 1.5 is 12px.
         */
        private int dp(Context context, int value) {
            float density = context.getResources().getDisplayMetrics().density;
            return Math.round(value * density);
        }
    }
}
