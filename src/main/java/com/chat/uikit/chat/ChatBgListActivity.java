/*
 * Shows a three-column grid of chat backgrounds for one channel and saves the one the user taps.
 * initPresenter reads the channel from the intent, initView reads the saved choice and wires the
 * adapter and click handler, and initData fetches the list asynchronously. The activity keeps
 * selectedUrl and pushes it into the adapter, which marks the matching cell. The first cell is a
 * default entry that saves an empty background, so an empty selected URL means the default is
 * chosen.
 */
package com.chat.uikit.chat;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.common.WKCommonModel;
import com.chat.base.entity.ChatBackground;
import com.chat.base.glide.GlideUtils;
import com.chat.base.utils.AndroidUtilities;
import com.chat.base.utils.WKToastUtils;
import com.chat.uikit.R;
import com.chat.uikit.chat.manager.ChatBackgroundManager;
import com.chat.uikit.databinding.ActChatBgListLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class ChatBgListActivity extends WKBaseActivity<ActChatBgListLayoutBinding> {
    public static final String EXTRA_CHANNEL_ID = "channelID";
    public static final String EXTRA_CHANNEL_TYPE = "channelType";
    private static final int SPAN_COUNT = 3;

    /**
     * Stays an empty string, never null, so the manager calls below always get a value.
     */
    private String channelID = "";
    private byte channelType;
    /**
     * An empty string stands for the default entry; any other value is compared with each
     * background's url to find the selected cell.
     */
    private String selectedUrl = "";
    private ChatBgAdapter adapter;

    @Override
    protected ActChatBgListLayoutBinding getViewBinding() {
        return ActChatBgListLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.chat_background);
    }

    @Override
    protected void initPresenter() {
        // A missing channel extra becomes an empty string and a missing type becomes 0.
        channelID = getIntent().getStringExtra(EXTRA_CHANNEL_ID);
        if (channelID == null) {
            channelID = "";
        }
        channelType = getIntent().getByteExtra(EXTRA_CHANNEL_TYPE, (byte) 0);
    }

    @Override
    protected void initView() {
        // Read before the list arrives so the first bind can already mark the saved choice; this
        // relies on the channel fields set in initPresenter.
        selectedUrl = ChatBackgroundManager.getInstance().getSavedUrl(channelID, channelType);
        adapter = new ChatBgAdapter();
        wkVBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        wkVBinding.recyclerView.addItemDecoration(new GridSpaceDecoration(AndroidUtilities.dp(8), SPAN_COUNT));
        // With no item animator, the full rebinds from notifyDataSetChanged redraw in place
        // without change animations.
        wkVBinding.recyclerView.setItemAnimator(null);
        wkVBinding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(item -> {
            // The default cell saves an empty background and clears selectedUrl, which matches the
            // empty-URL rule the adapter uses to select the default cell.
            if (item.isDefault) {
                ChatBackgroundManager.getInstance().saveBackground(channelID, channelType, "");
                selectedUrl = "";
            } else if (item.background != null) {
                ChatBackgroundManager.getInstance().saveBackground(channelID, channelType, item.background);
                selectedUrl = item.background.url;
            }
            // A full rebind is needed so the old cell loses its checkmark and the new one gains
            // it.
            adapter.setSelectedUrl(selectedUrl);
            WKToastUtils.getInstance().showToastNormal(getString(R.string.chat_background_saved));
        });
    }

    @Override
    protected void initData() {
        loadBackgrounds();
    }

    private void loadBackgrounds() {
        WKCommonModel.getInstance().getChatBackgrounds((code, msg, list) -> {
            // The default entry is added before the result is checked, so even a failed load
            // leaves one cell to tap.
            List<BgItem> items = new ArrayList<>();
            items.add(BgItem.defaultItem());
            // A non-200 code or a null list counts as failure; the server message is shown when
            // present, otherwise a local fallback text.
            if (code != 200 || list == null) {
                String toast = TextUtils.isEmpty(msg) ? getString(R.string.chat_background_load_failed) : msg;
                WKToastUtils.getInstance().showToastNormal(toast);
            } else {
                for (int i = 0; i < list.size(); i++) {
                    ChatBackground background = list.get(i);
                    // Entries with no url are skipped because selection is matched by url. The
                    // number keeps the original position, so a list of [a, null, c] gives the
                    // titles 1 and 3.
                    if (background == null || TextUtils.isEmpty(background.url)) {
                        continue;
                    }
                    // prepareBackground gets the 0-based position, while the title uses the
                    // 1-based i + 1.
                    ChatBackgroundManager.getInstance().prepareBackground(background, i);
                    items.add(BgItem.backgroundItem(background, i + 1));
                }
            }
            // The empty-state text shows only when the default entry is the sole item.
            wkVBinding.nodataTv.setVisibility(items.size() > 1 ? View.GONE : View.VISIBLE);
            adapter.setSelectedUrl(selectedUrl);
            adapter.setItems(items);
        });
    }

    /**
     * One grid cell: either the default entry (no background, index 0) or a server background with
     * its 1-based display number.
     */
    private static class BgItem {
        final boolean isDefault;
        final ChatBackground background;
        final int index;

        private BgItem(boolean isDefault, ChatBackground background, int index) {
            this.isDefault = isDefault;
            this.background = background;
            this.index = index;
        }

        static BgItem defaultItem() {
            return new BgItem(true, null, 0);
        }

        static BgItem backgroundItem(ChatBackground background, int index) {
            return new BgItem(false, background, index);
        }
    }

    private interface OnItemClickListener {
        void onItemClick(BgItem item);
    }

    private static class ChatBgAdapter extends RecyclerView.Adapter<ChatBgViewHolder> {
        /**
         * Holds its own list; setItems copies the entries in and rebinds everything.
         */
        private final List<BgItem> items = new ArrayList<>();
        private OnItemClickListener listener;
        private String selectedUrl = "";

        void setItems(List<BgItem> newItems) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        void setSelectedUrl(String selectedUrl) {
            // Null is stored as an empty string, which selects the default cell.
            this.selectedUrl = selectedUrl == null ? "" : selectedUrl;
            notifyDataSetChanged();
        }

        void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        public ChatBgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChatBgViewHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull ChatBgViewHolder holder, int position) {
            BgItem item = items.get(position);
            // The default cell is selected when the URL is empty; a background cell when its url
            // equals the selected one, so two backgrounds sharing a url would both show as
            // selected.
            boolean selected = item.isDefault
                    ? TextUtils.isEmpty(selectedUrl)
                    : item.background != null && TextUtils.equals(selectedUrl, item.background.url);
            holder.bind(item, selected);
            // The listener is set again on every bind so a recycled holder reports the item it now
            // shows.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static class ChatBgViewHolder extends RecyclerView.ViewHolder {
        private final FrameLayout previewLayout;
        private final View backgroundView;
        private final AppCompatImageView coverIv;
        private final TextView defaultTv;
        private final AppCompatImageView selectedIv;
        private final TextView titleTv;

        /**
         * Builds the cell in code: a vertical root holding a 168dp preview frame (background view,
         * cover image, default label and a 28dp checkmark at the top end, stacked in that order)
         * with a one-line title below.
         */
        ChatBgViewHolder(@NonNull android.content.Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER_HORIZONTAL);
            root.setPadding(AndroidUtilities.dp(3), AndroidUtilities.dp(5), AndroidUtilities.dp(3), AndroidUtilities.dp(12));
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            previewLayout = new FrameLayout(context);
            // Clips the children to the outline of the rounded background so images keep the 10dp
            // corners.
            previewLayout.setClipToOutline(true);
            previewLayout.setBackground(createRoundDrawable(ContextCompat.getColor(context, R.color.mine_soft_bg), 10));
            root.addView(previewLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(168)));

            backgroundView = new View(context);
            previewLayout.addView(backgroundView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            coverIv = new AppCompatImageView(context);
            coverIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            previewLayout.addView(coverIv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            defaultTv = new TextView(context);
            defaultTv.setGravity(Gravity.CENTER);
            defaultTv.setTextColor(ContextCompat.getColor(context, R.color.mine_text_primary));
            defaultTv.setTextSize(14);
            defaultTv.setText(R.string.chat_background_default);
            previewLayout.addView(defaultTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            selectedIv = new AppCompatImageView(context);
            selectedIv.setImageResource(R.mipmap.msg_check);
            selectedIv.setColorFilter(ContextCompat.getColor(context, R.color.mine_icon_tint));
            selectedIv.setPadding(AndroidUtilities.dp(5), AndroidUtilities.dp(5), AndroidUtilities.dp(5), AndroidUtilities.dp(5));
            selectedIv.setBackground(createOvalDrawable(ContextCompat.getColor(context, R.color.mine_card_bg)));
            FrameLayout.LayoutParams selectedParams = new FrameLayout.LayoutParams(AndroidUtilities.dp(28), AndroidUtilities.dp(28), Gravity.TOP | Gravity.END);
            selectedParams.setMargins(0, AndroidUtilities.dp(8), AndroidUtilities.dp(8), 0);
            previewLayout.addView(selectedIv, selectedParams);

            titleTv = new TextView(context);
            titleTv.setGravity(Gravity.CENTER);
            titleTv.setSingleLine(true);
            titleTv.setTextColor(ContextCompat.getColor(context, R.color.mine_text_secondary));
            titleTv.setTextSize(12);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = AndroidUtilities.dp(7);
            root.addView(titleTv, titleParams);
        }

        /**
         * Each bind resets the cover image and visibilities because holders are reused across
         * items; it then takes one of three paths: default, gradient preview, or image preview.
         */
        void bind(BgItem item, boolean selected) {
            android.content.Context context = itemView.getContext();
            selectedIv.setVisibility(selected ? View.VISIBLE : View.GONE);
            // The border goes in the foreground so it draws on top of the preview content.
            previewLayout.setForeground(createBorderDrawable(context, selected));

            coverIv.setImageDrawable(null);
            coverIv.setVisibility(View.GONE);
            backgroundView.setVisibility(View.VISIBLE);
            if (item.isDefault) {
                defaultTv.setVisibility(View.VISIBLE);
                titleTv.setText(R.string.chat_background_default);
                backgroundView.setBackground(createRoundDrawable(ContextCompat.getColor(context, R.color.mine_soft_bg), 10));
                return;
            }
            defaultTv.setVisibility(View.GONE);
            titleTv.setText(context.getString(R.string.chat_background_item, item.index));
            // A non-null gradient from the manager means this background is previewed as a
            // gradient and needs no image load.
            GradientDrawable gradientDrawable = ChatBackgroundManager.getInstance().buildPreviewGradient(item.background, context, 10);
            if (gradientDrawable != null) {
                backgroundView.setBackground(gradientDrawable);
                return;
            }
            // When there is no gradient, the soft colour stays behind while the image loads.
            backgroundView.setBackground(createRoundDrawable(ContextCompat.getColor(context, R.color.mine_soft_bg), 10));
            coverIv.setVisibility(View.VISIBLE);
            // The cover image is preferred and the full url is the fallback when no cover is set.
            String imageUrl = TextUtils.isEmpty(item.background.cover) ? item.background.url : item.background.cover;
            GlideUtils.getInstance().showImg(context, ChatBackgroundManager.getInstance().buildShowUrl(imageUrl), coverIv);
        }

        private static GradientDrawable createRoundDrawable(int color, int radiusDp) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(color);
            drawable.setCornerRadius(AndroidUtilities.dp(radiusDp));
            return drawable;
        }

        private static GradientDrawable createOvalDrawable(int color) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(color);
            return drawable;
        }

        /**
         * Transparent fill with a rounded stroke: 2dp in the tint colour when selected, 1dp in the
         * soft colour otherwise.
         */
        private static android.graphics.drawable.Drawable createBorderDrawable(android.content.Context context, boolean selected) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.TRANSPARENT);
            drawable.setCornerRadius(AndroidUtilities.dp(10));
            drawable.setStroke(AndroidUtilities.dp(selected ? 2 : 1), selected ? ContextCompat.getColor(context, R.color.mine_icon_tint) : ContextCompat.getColor(context, R.color.mine_soft_bg));
            return drawable;
        }
    }

    /**
     * Spreads the horizontal spacing over the columns so every cell gets the same total side inset
     * and therefore the same width.
     */
    private static class GridSpaceDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;
        private final int spanCount;

        GridSpaceDecoration(int spacing, int spanCount) {
            this.spacing = spacing;
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // A view with no adapter position gets no offsets.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // With spacing 24 and 3 columns: column 0 gets left 0 and right 16, column 1 gets 8
            // and 8, column 2 gets 16 and 0. Each cell loses 16 in total, and neighbouring cells
            // are 24 apart (16 + 8). Top and bottom both add spacing, so rows sit 2 × spacing
            // apart.
            int column = position % spanCount;
            outRect.left = spacing * column / spanCount;
            outRect.right = spacing * (spanCount - 1 - column) / spanCount;
            outRect.top = spacing;
            outRect.bottom = spacing;
        }
    }
}
