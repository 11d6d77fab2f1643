/*
 * Renders one header row for a forum discover list: up to four circles laid out two per row, a
 * strip of four channel tabs with the selected one highlighted, a heading that names that channel,
 * and an all-circles link. The adapter keeps the filtered circle list, the selected channel key
 * and three optional click listeners. setData replaces the circles and the channel and redraws
 * everything, while setSelectedChannel rebinds only position 0. HeaderHolder.bind rebuilds the
 * circle grid and the tab strip from scratch on each bind. Its lambdas capture the listeners
 * passed in at that bind.
 */
package com.chat.forum.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.base.glide.GlideUtils;
import com.chat.forum.R;
import com.chat.forum.model.ForumCircle;
import com.chat.forum.utils.ForumUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class ForumDiscoverAdapter extends RecyclerView.Adapter<ForumDiscoverAdapter.HeaderHolder> {

    /**
     * Channel keys handed to OnChannelClickListener and compared against selectedChannel; hot is
     * also the fallback when the channel given is null or empty.
     */
    private static final String CHANNEL_HOT = "hot";
    private static final String CHANNEL_ELITE = "elite";
    private static final String CHANNEL_VIDEO = "video";
    private static final String CHANNEL_PAID = "paid";

    /**
     * Holds at most four circles, each non-null with a positive id, as filtered by setData.
     */
    private final List<ForumCircle> circles = new ArrayList<>();
    /**
     * setData and setSelectedChannel never leave this empty. An unrecognized key is still stored,
     * but then no tab matches it and the heading falls back to 热门.
     */
    private String selectedChannel = CHANNEL_HOT;
    private OnCircleClickListener circleClickListener;
    private OnChannelClickListener channelClickListener;
    private OnAllCircleClickListener allCircleClickListener;

    public interface OnCircleClickListener {
        void onCircleClick(ForumCircle circle);
    }

    public interface OnChannelClickListener {
        void onChannelClick(String channel, String title);
    }

    public interface OnAllCircleClickListener {
        void onAllCircleClick();
    }

    public void setOnCircleClickListener(OnCircleClickListener listener) {
        this.circleClickListener = listener;
    }

    public void setOnChannelClickListener(OnChannelClickListener listener) {
        this.channelClickListener = listener;
    }

    public void setOnAllCircleClickListener(OnAllCircleClickListener listener) {
        this.allCircleClickListener = listener;
    }

    /**
     * Only the first four entries of data are examined, so a null or non-positive-id entry among
     * them is dropped and no later entry takes its place. For example, five entries whose second
     * has id 0 yield three circles. A null list just clears the grid.
     */
    public void setData(List<ForumCircle> data, String channel) {
        circles.clear();
        if (data != null) {
            int count = Math.min(data.size(), 4);
            for (int i = 0; i < count; i++) {
                ForumCircle circle = data.get(i);
                if (circle != null && circle.id > 0) {
                    circles.add(circle);
                }
            }
        }
        this.selectedChannel = TextUtils.isEmpty(channel) ? CHANNEL_HOT : channel;
        notifyDataSetChanged();
    }

    /**
     * Rebinds only the header at position 0. The circle list is unchanged, but bindCircles still
     * rebuilds its views.
     */
    public void setSelectedChannel(String channel) {
        this.selectedChannel = TextUtils.isEmpty(channel) ? CHANNEL_HOT : channel;
        notifyItemChanged(0);
    }

    @NonNull
    @Override
    public HeaderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_discover_header, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HeaderHolder holder, int position) {
        holder.bind(circles, selectedChannel, circleClickListener, channelClickListener, allCircleClickListener);
    }

    @Override
    public int getItemCount() {
        // Always exactly one header item, even when there are no circles.
        return 1;
    }

    /**
     * Caches the header's containers and an inflater from the item's own context, used to build
     * child views again on every bind.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {
        private final LinearLayout circleContainer;
        private final LinearLayout channelContainer;
        private final TextView contentTitleTv;
        private final TextView allCircleTv;
        private final LayoutInflater inflater;

        HeaderHolder(@NonNull View itemView) {
            super(itemView);
            circleContainer = itemView.findViewById(R.id.discoverCircleContainer);
            channelContainer = itemView.findViewById(R.id.channelContainer);
            contentTitleTv = itemView.findViewById(R.id.contentTitleTv);
            allCircleTv = itemView.findViewById(R.id.allCircleTv);
            inflater = LayoutInflater.from(itemView.getContext());
        }

        void bind(List<ForumCircle> circles,
                  String selectedChannel,
                  OnCircleClickListener circleClickListener,
                  OnChannelClickListener channelClickListener,
                  OnAllCircleClickListener allCircleClickListener) {
            // The listener is captured per bind, so a listener set on the adapter afterwards only
            // takes effect after the next bind.
            allCircleTv.setOnClickListener(v -> {
                if (allCircleClickListener != null) allCircleClickListener.onAllCircleClick();
            });
            bindCircles(circles, circleClickListener);
            bindChannels(selectedChannel, channelClickListener);
            contentTitleTv.setText(channelTitle(selectedChannel) + "内容");
        }

        private void bindCircles(List<ForumCircle> circles, OnCircleClickListener listener) {
            // Old rows are cleared first so repeated binds don't stack duplicates. A null or empty
            // list leaves the grid blank.
            circleContainer.removeAllViews();
            Context context = itemView.getContext();
            if (circles == null || circles.isEmpty()) {
                return;
            }

            LinearLayout currentRow = null;
            for (int i = 0; i < circles.size(); i++) {
                ForumCircle circle = circles.get(i);
                if (circle == null) {
                    continue;
                }
                // Columns come from the list index: indices 0 and 2 start a new row, and 1 and 3
                // fill its right half. Only the second row gets a 10dp top margin. With three
                // circles, the second row holds one item, and its weight of 1 makes it span the
                // full width.
                int column = i % 2;
                if (column == 0) {
                    currentRow = new LinearLayout(context);
                    currentRow.setOrientation(LinearLayout.HORIZONTAL);
                    currentRow.setBaselineAligned(false);
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (i > 0) rowParams.topMargin = dp(context, 10);
                    circleContainer.addView(currentRow, rowParams);
                }

                View item = inflater.inflate(R.layout.item_forum_discover_circle, circleContainer, false);
                ImageView iconIv = item.findViewById(R.id.circleIconIv);
                TextView nameTv = item.findViewById(R.id.circleNameTv);
                TextView metaTv = item.findViewById(R.id.circleMetaTv);

                nameTv.setText(TextUtils.isEmpty(circle.name) ? "未命名圈子" : circle.name);
                metaTv.setText(circle.memberCount + " 人 · " + circle.threadCount + " 帖");
                GlideUtils.getInstance().showCircleImg(context,
                        ForumUrlUtils.displayUrl(circle.displayIcon()),
                        iconIv,
                        R.drawable.forum_avatar_placeholder);

                item.setOnClickListener(v -> {
                    if (listener != null) listener.onCircleClick(circle);
                });

                // Zero width with weight 1 splits each row evenly between its items, at a fixed
                // 72dp height.
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                        0,
                        dp(context, 72),
                        1f);
                if (column == 1) {
                    itemParams.leftMargin = dp(context, 10);
                }
                // A column-1 item can arrive with no row when the index-0 entry was null and
                // skipped. Such an item is not shown.
                if (currentRow != null) {
                    currentRow.addView(item, itemParams);
                }
            }
        }

        private void bindChannels(String selectedChannel, OnChannelClickListener channelClickListener) {
            // Tabs are rebuilt on each bind in the fixed order hot, elite, video, paid.
            channelContainer.removeAllViews();
            addChannel(CHANNEL_HOT, "热门", selectedChannel, channelClickListener);
            addChannel(CHANNEL_ELITE, "精华", selectedChannel, channelClickListener);
            addChannel(CHANNEL_VIDEO, "视频", selectedChannel, channelClickListener);
            addChannel(CHANNEL_PAID, "付费", selectedChannel, channelClickListener);
        }

        private void addChannel(String channelKey,
                                String title,
                                String selectedChannel,
                                OnChannelClickListener channelClickListener) {
            Context context = itemView.getContext();
            View channelView = inflater.inflate(R.layout.item_forum_discover_channel, channelContainer, false);
            TextView nameTv = channelView.findViewById(R.id.channelNameTv);
            // TextUtils.equals tolerates a null selectedChannel, in which case no tab is selected.
            boolean selected = TextUtils.equals(channelKey, selectedChannel);
            channelView.setSelected(selected);
            nameTv.setText(title);
            nameTv.setTextColor(ContextCompat.getColor(context,
                    selected ? R.color.forum_action_primary_text : R.color.forum_text_secondary));
            channelView.setOnClickListener(v -> {
                if (channelClickListener != null) channelClickListener.onChannelClick(channelKey, title);
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0,
                    dp(context, 36),
                    1f);
            // The first tab gets no left margin and each later one gets 6dp. This relies on
            // bindChannels having cleared the container.
            if (channelContainer.getChildCount() > 0) {
                params.leftMargin = dp(context, 6);
            }
            channelContainer.addView(channelView, params);
        }

        /**
         * Maps a channel key to the heading label. Any key other than elite, video or paid,
         * including null, reads as hot.
         */
        private String channelTitle(String channel) {
            if (CHANNEL_ELITE.equals(channel)) return "精华";
            if (CHANNEL_VIDEO.equals(channel)) return "视频";
            if (CHANNEL_PAID.equals(channel)) return "付费";
            return "热门";
        }

        /**
         * Converts dp to pixels using the display density, rounded to the nearest pixel. For
         * example, 10dp at density 2.75 gives 27.5, which rounds to 28.
         */
        private int dp(Context context, int value) {
            return Math.round(value * context.getResources().getDisplayMetrics().density);
        }
    }
}
