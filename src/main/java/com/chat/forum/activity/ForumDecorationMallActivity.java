/*
 * Shows a decoration shop: a row of type filter chips above a list of decorations, with the user's
 * coin balance. Choosing a chip stores its type in selectedType, redraws the chips and reloads the
 * list from ForumApiClient; each response replaces the adapter's rows through a DiffUtil diff and
 * updates the balance when one is sent. Tapping a row's button goes to handleDecorationAction,
 * which either equips the item at once or opens a purchase dialog whose confirm button buys it.
 * Both paths share one callback that clears the actionRunning flag, shows the result and reloads
 * the list.
 */
package com.chat.forum.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.glide.GlideUtils;
import com.chat.base.utils.singleclick.SingleClickUtil;
import com.chat.forum.R;
import com.chat.forum.databinding.ActivityForumDecorationMallBinding;
import com.chat.forum.model.ForumDecoration;
import com.chat.forum.net.ForumApiClient;
import com.chat.forum.utils.ForumAvatarFrameProvider;
import com.chat.forum.utils.ForumDecorationStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ForumDecorationMallActivity extends WKBaseActivity<ActivityForumDecorationMallBinding> {

    /**
     * Filter chips in display order; renderTypeChips builds one view per entry.
     */
    private final List<TypeItem> types = new ArrayList<>();
    private DecorationAdapter adapter;

    /**
     * Type string passed unchanged to getDecorationList. It starts empty, so the first chip, whose
     * type is also empty, is selected on open.
     */
    private String selectedType = "";
    /**
     * Set just before an equip or buy request and cleared by both callback branches; while it is
     * true, further taps on row buttons and on the dialog's confirm button do nothing.
     */
    private boolean actionRunning;
    /**
     * Last coin balance from the server. -1 means not yet known, and the purchase dialog then lets
     * the user confirm without checking affordability.
     */
    private int coinBalance = -1;
    /**
     * The purchase dialog on screen, or null; it keeps a second tap from stacking another dialog.
     */
    private Dialog purchaseDialog;

    public static void start(Context context) {
        // A null context is ignored rather than starting anything.
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, ForumDecorationMallActivity.class));
    }

    @Override
    protected ActivityForumDecorationMallBinding getViewBinding() {
        return ActivityForumDecorationMallBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // The empty type goes to the list request as-is; the other four entries filter by a named
        // decoration type.
        types.add(new TypeItem("", "\u5168\u90e8"));
        types.add(new TypeItem("title", "\u79f0\u53f7"));
        types.add(new TypeItem("badge", "\u52cb\u7ae0"));
        types.add(new TypeItem("avatar_frame", "\u5934\u50cf\u6846"));
        types.add(new TypeItem("profile_bg", "\u4e3b\u9875\u80cc\u666f"));
        renderTypeChips();

        adapter = new DecorationAdapter();
        adapter.setListener(this::handleDecorationAction);
        wkVBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, the change notifications from each reload redraw rows in place
        // instead of animating them.
        wkVBinding.recyclerView.setItemAnimator(null);
        wkVBinding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        SingleClickUtil.onSingleClick(wkVBinding.backIv, v -> finish());
    }

    @Override
    protected void initData() {
        loadDecorations();
    }

    private void renderTypeChips() {
        // Every chip is rebuilt on each call, so selection state and text colour always come from
        // the current selectedType rather than from earlier views.
        wkVBinding.typeContainer.removeAllViews();
        for (TypeItem item : types) {
            TextView tv = new TextView(this);
            tv.setText(item.title);
            tv.setGravity(Gravity.CENTER);
            tv.setIncludeFontPadding(false);
            tv.setTextSize(13);
            tv.setMinWidth(dp(68));
            tv.setHeight(dp(34));
            tv.setPadding(dp(14), 0, dp(14), 0);
            tv.setBackgroundResource(R.drawable.forum_decoration_chip_bg);
            // TextUtils.equals treats two nulls as equal, so the match also holds if a type were
            // null.
            tv.setSelected(TextUtils.equals(selectedType, item.type));
            tv.setTextColor(ContextCompat.getColor(this, tv.isSelected() ? R.color.forum_action_primary_text : R.color.forum_text_secondary));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(34));
            lp.setMarginEnd(dp(8));
            wkVBinding.typeContainer.addView(tv, lp);
            // Each click listener captures its own TypeItem, so tapping a chip selects that chip's
            // type, redraws all chips and fetches the matching list.
            SingleClickUtil.onSingleClick(tv, v -> {
                selectedType = item.type;
                renderTypeChips();
                loadDecorations();
            });
        }
    }

    private void loadDecorations() {
        // Nothing cancels an earlier request; whichever response arrives last sets the list and
        // balance.
        ForumApiClient.getInstance().getDecorationList(selectedType, new ForumApiClient.ResultCallback<ForumApiClient.DecorationData>() {
            @Override
            public void onSuccess(ForumApiClient.DecorationData data) {
                // A null payload is shown as an empty list with the empty view; the balance label
                // is left as it was.
                if (data == null) {
                    adapter.setData(new ArrayList<>());
                    wkVBinding.emptyTv.setVisibility(View.VISIBLE);
                    return;
                }
                // The balance is only replaced by a non-negative value, so a response without a
                // valid balance keeps the last known one.
                if (data.coinBalance >= 0) {
                    coinBalance = data.coinBalance;
                    wkVBinding.balanceTv.setText(formatCount(data.coinBalance));
                }
                adapter.setData(data.list);
                wkVBinding.emptyTv.setVisibility(data.list == null || data.list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(ForumDecorationMallActivity.this, TextUtils.isEmpty(msg) ? "\u88c5\u626e\u52a0\u8f7d\u5931\u8d25" : msg, Toast.LENGTH_SHORT).show();
                // A failed load keeps the rows already shown; the empty view appears only if the
                // adapter holds nothing.
                wkVBinding.emptyTv.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Chooses between equipping and buying. Equipping skips the dialog; buying goes through
     * showPurchaseDialog, which starts the request only when the user confirms.
     */
    private void handleDecorationAction(ForumDecoration item) {
        if (item == null || actionRunning) {
            return;
        }
        // One callback for both the equip and the buy request. On success it updates the balance,
        // shows the server message or a fixed fallback, and reloads the list so owned and equipped
        // states come from the server.
        ForumApiClient.ResultCallback<ForumApiClient.DecorationActionResult> callback = new ForumApiClient.ResultCallback<ForumApiClient.DecorationActionResult>() {
            @Override
            public void onSuccess(ForumApiClient.DecorationActionResult data) {
                actionRunning = false;
                if (data != null && data.coinBalance >= 0) {
                    coinBalance = data.coinBalance;
                    wkVBinding.balanceTv.setText(formatCount(data.coinBalance));
                }
                Toast.makeText(ForumDecorationMallActivity.this, data == null || TextUtils.isEmpty(data.msg) ? "\u64cd\u4f5c\u6210\u529f" : data.msg, Toast.LENGTH_SHORT).show();
                // Only avatar frame changes clear ForumAvatarFrameProvider's current-user entry;
                // other types skip that call.
                if (ForumDecorationStyle.isAvatarFrame(item)) {
                    ForumAvatarFrameProvider.clearCurrentUser();
                }
                loadDecorations();
            }

            @Override
            public void onError(String msg) {
                actionRunning = false;
                Toast.makeText(ForumDecorationMallActivity.this, TextUtils.isEmpty(msg) ? "\u64cd\u4f5c\u5931\u8d25" : msg, Toast.LENGTH_SHORT).show();
            }
        };
        // An equipped item needs no action; its row button is also disabled in onBindViewHolder.
        if (item.isEquipped == 1) {
            return;
        }
        // Owned, default and free items (price zero or below) are equipped with no purchase step.
        // For example, an unowned item priced 0 is equipped straight away.
        if (item.isOwned == 1 || item.isDefault == 1 || item.price <= 0) {
            actionRunning = true;
            ForumApiClient.getInstance().equipDecoration(item.id, callback);
            return;
        }
        showPurchaseDialog(item, callback);
    }

    private void showPurchaseDialog(ForumDecoration item, ForumApiClient.ResultCallback<ForumApiClient.DecorationActionResult> callback) {
        // A dialog still showing blocks another one, even for a different item.
        if (purchaseDialog != null && purchaseDialog.isShowing()) {
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(this).inflate(R.layout.dialog_forum_decoration_purchase, null, false);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        purchaseDialog = dialog;
        // The field is cleared only if it still points to this dialog, so a late dismiss of an
        // older dialog cannot clear a newer one.
        dialog.setOnDismissListener(d -> {
            if (purchaseDialog == dialog) {
                purchaseDialog = null;
            }
        });

        TextView previewTv = root.findViewById(R.id.purchasePreviewTv);
        ImageView previewIv = root.findViewById(R.id.purchasePreviewIv);
        TextView nameTv = root.findViewById(R.id.purchaseNameTv);
        TextView metaTv = root.findViewById(R.id.purchaseMetaTv);
        TextView descTv = root.findViewById(R.id.purchaseDescTv);
        TextView balanceTv = root.findViewById(R.id.purchaseBalanceTv);
        TextView cancelTv = root.findViewById(R.id.purchaseCancelTv);
        TextView confirmTv = root.findViewById(R.id.purchaseConfirmTv);

        bindPurchasePreview(previewTv, previewIv, item);
        nameTv.setText(TextUtils.isEmpty(item.name) ? item.displayType() : item.name);
        metaTv.setText(item.displayPrice() + " \u00b7 " + item.displayValidity());
        descTv.setText("\u8d2d\u4e70\u540e\u4f1a\u81ea\u52a8\u8bbe\u4e3a\u5f53\u524d\u4f7f\u7528");
        // Affordability is computed once, when the dialog opens. With balance 500 and price 300 it
        // shows 500 and a remainder of 200. With balance 100 and price 300 it shows a shortfall of
        // 200 and disables confirm. With an unknown balance (-1) it shows only the price and
        // leaves confirm enabled.
        boolean knownBalance = coinBalance >= 0;
        boolean canAfford = !knownBalance || coinBalance >= item.price;
        if (knownBalance) {
            // Math.max keeps the remainder from going below zero; only the affordable branch
            // displays it.
            int remaining = Math.max(0, coinBalance - item.price);
            balanceTv.setText(canAfford
                    ? "\u5f53\u524d\u91d1\u5e01 " + formatCount(coinBalance) + "\uff0c\u8d2d\u4e70\u540e\u5269\u4f59 " + formatCount(remaining)
                    : "\u5f53\u524d\u91d1\u5e01 " + formatCount(coinBalance) + "\uff0c\u8fd8\u5dee " + formatCount(item.price - coinBalance));
        } else {
            balanceTv.setText("\u5c06\u6d88\u8017 " + item.price + " \u91d1\u5e01");
        }
        balanceTv.setTextColor(ContextCompat.getColor(this, canAfford ? R.color.forum_text_tertiary : R.color.forum_text_secondary));
        confirmTv.setEnabled(canAfford);
        confirmTv.setAlpha(canAfford ? 1f : 0.55f);
        confirmTv.setText(canAfford ? "\u8d2d\u4e70" : "\u91d1\u5e01\u4e0d\u8db3");

        SingleClickUtil.onSingleClick(cancelTv, v -> dialog.dismiss());
        // Both conditions are checked again at click time. The flag is set before dismissing and
        // sending, so a second tap during the request does nothing.
        SingleClickUtil.onSingleClick(confirmTv, v -> {
            if (!canAfford || actionRunning) {
                return;
            }
            actionRunning = true;
            dialog.dismiss();
            ForumApiClient.getInstance().buyDecoration(item.id, callback);
        });

        // The window is adjusted after show(). Its background is made transparent so only the
        // inflated layout's own background shows. Its width is the screen width minus 48dp, a 24dp
        // margin on each side.
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = getResources().getDisplayMetrics().widthPixels - dp(48);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    /**
     * Checks run in this order: title first, then avatar frame, then an item image, then a
     * one-character fallback. An item matching more than one check gets the first branch that
     * applies.
     */
    private void bindPurchasePreview(TextView previewTv, ImageView previewIv, ForumDecoration item) {
        if (ForumDecorationStyle.isTitle(item)) {
            previewIv.setVisibility(View.GONE);
            previewTv.setVisibility(View.VISIBLE);
            previewTv.setText(TextUtils.isEmpty(item.name) ? item.displayType() : item.name);
            previewTv.setTextSize(11);
            ForumDecorationStyle.applyTextChip(previewTv, item);
            return;
        }
        if (ForumDecorationStyle.isAvatarFrame(item)) {
            previewIv.setVisibility(View.GONE);
            previewTv.setVisibility(View.VISIBLE);
            previewTv.setText("");
            previewTv.setTextSize(18);
            ForumDecorationStyle.applyAvatarFrame(previewTv, item);
            return;
        }
        if (!TextUtils.isEmpty(item.image)) {
            previewTv.setVisibility(View.GONE);
            previewIv.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().showImg(this, ForumApiClient.getInstance().absoluteUrl(item.image), previewIv);
            return;
        }
        previewIv.setVisibility(View.GONE);
        previewTv.setVisibility(View.VISIBLE);
        // Shows the first UTF-16 character of the name, or a fixed placeholder character when the
        // name is empty. The colour comes from item.color, with the primary action text colour as
        // the default.
        previewTv.setText(TextUtils.isEmpty(item.name) ? "\u88c5" : item.name.substring(0, Math.min(1, item.name.length())));
        previewTv.setTextSize(18);
        previewTv.setBackground(null);
        previewTv.setTextColor(ForumDecorationStyle.parseColor(item.color, ContextCompat.getColor(this, R.color.forum_action_primary_text)));
    }

    /**
     * Negative values show as "0". Values of 10000 and up are divided by 10000 and shown with one
     * decimal in the default locale plus a fixed suffix: 12345 becomes 1.2 with the suffix.
     * Smaller values are shown as plain integers.
     */
    private String formatCount(int count) {
        if (count < 0) {
            return "0";
        }
        if (count >= 10000) {
            return String.format("%.1f\u4e07", count / 10000f);
        }
        return String.valueOf(count);
    }

    private int dp(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. At density 2.75, dp(34) is 34
        // * 2.75 + 0.5 = 94.0, which gives 94.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Overridden with an empty body, so this screen does nothing in this step.
     */
    @Override
    protected void toggleStatusBarMode() {
    }

    /**
     * Pairs the type string sent to the server with the chip label shown for it.
     */
    private static class TypeItem {
        final String type;
        final String title;

        TypeItem(String type, String title) {
            this.type = type;
            this.title = title;
        }
    }

    /**
     * Holds a private copy of the rows. Each row's button reports its own item through
     * ActionListener, and the activity decides what to do with it.
     */
    private static class DecorationAdapter extends RecyclerView.Adapter<DecorationAdapter.DecorationHolder> {

        interface ActionListener {
            void onAction(ForumDecoration item);
        }

        private final List<ForumDecoration> items = new ArrayList<>();
        private ActionListener listener;

        void setListener(ActionListener listener) {
            this.listener = listener;
        }

        /**
         * Both lists are copied, so later changes to the caller's list do not reach the adapter.
         * The diff is computed before items is replaced and sent afterwards; onBindViewHolder
         * reads items, so it must already hold the new list when the notifications arrive. A null
         * list clears the adapter.
         */
        void setData(List<ForumDecoration> data) {
            List<ForumDecoration> oldList = new ArrayList<>(items);
            List<ForumDecoration> newList = data == null ? new ArrayList<>() : new ArrayList<>(data);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DecorationDiffCallback(oldList, newList));
            items.clear();
            items.addAll(newList);
            diffResult.dispatchUpdatesTo(this);
        }

        @NonNull
        @Override
        public DecorationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_decoration, parent, false);
            return new DecorationHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DecorationHolder holder, int position) {
            ForumDecoration item = items.get(position);
            holder.nameTv.setText(TextUtils.isEmpty(item.name) ? item.displayType() : item.name);
            holder.descTv.setText(TextUtils.isEmpty(item.description) ? item.displayType() : item.description);
            holder.metaTv.setText(item.displayPrice() + " \u00b7 " + item.displayValidity());
            bindPreview(holder, item);
            // The status view is hidden on every bind, so a recycled view never shows an earlier
            // state.
            holder.statusTv.setVisibility(View.GONE);
            holder.actionBtn.setText(item.actionText());
            holder.actionBtn.setBackgroundResource(item.isEquipped == 1 ? R.drawable.forum_decoration_equipped_bg : R.drawable.forum_decoration_action_bg);
            holder.actionBtn.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), item.isEquipped == 1 ? R.color.forum_text_secondary : R.color.forum_action_primary_text));
            // Equipped rows get the equipped background, secondary text colour, 0.78 alpha and a
            // disabled button. All other rows get the action style and stay clickable.
            holder.actionBtn.setEnabled(item.isEquipped != 1);
            holder.actionBtn.setAlpha(item.isEquipped == 1 ? 0.78f : 1f);
            // The listener is set again on each bind, so a recycled view always reports the item
            // it now shows. Clicks are dropped if no listener was set.
            holder.actionBtn.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAction(item);
                }
            });
        }

        /**
         * Follows the same branch order as the purchase dialog preview, but also resizes the image
         * view for image previews and allows a null item.
         */
        private void bindPreview(DecorationHolder holder, ForumDecoration item) {
            if (holder == null) {
                return;
            }
            if (ForumDecorationStyle.isTitle(item)) {
                holder.previewIv.setVisibility(View.GONE);
                holder.previewTv.setVisibility(View.VISIBLE);
                holder.previewTv.setText(previewText(item));
                holder.previewTv.setTextSize(11);
                ForumDecorationStyle.applyTextChip(holder.previewTv, item);
                return;
            }
            if (ForumDecorationStyle.isAvatarFrame(item)) {
                holder.previewIv.setVisibility(View.GONE);
                holder.previewTv.setVisibility(View.VISIBLE);
                holder.previewTv.setText("");
                holder.previewTv.setTextSize(18);
                ForumDecorationStyle.applyAvatarFrame(holder.previewTv, item);
                return;
            }
            if (item != null && !TextUtils.isEmpty(item.image)) {
                applyPreviewImageSize(holder.previewIv, item);
                holder.previewIv.setVisibility(View.VISIBLE);
                holder.previewTv.setVisibility(View.GONE);
                GlideUtils.getInstance().showImg(
                        holder.previewIv.getContext(),
                        ForumApiClient.getInstance().absoluteUrl(item.image),
                        holder.previewIv
                );
                return;
            }
            holder.previewIv.setVisibility(View.GONE);
            holder.previewTv.setVisibility(View.VISIBLE);
            holder.previewTv.setText(previewText(item));
            holder.previewTv.setTextSize(18);
            holder.previewTv.setBackground(null);
            holder.previewTv.setTextColor(ForumDecorationStyle.parseColor(
                    item == null ? "" : item.color,
                    ContextCompat.getColor(holder.itemView.getContext(), R.color.forum_action_primary_text)
            ));
        }

        /**
         * Image views for items of type "title" are sized 50x24dp; all others are 38x38dp. Layout
         * params are only written when the size differs, which avoids an extra layout pass on
         * every bind. Nothing is set if the view has no layout params yet.
         */
        private void applyPreviewImageSize(ImageView iv, ForumDecoration item) {
            if (iv == null) {
                return;
            }
            boolean titlePreview = item != null && "title".equals(item.type);
            int width = dp(iv, titlePreview ? 50 : 38);
            int height = dp(iv, titlePreview ? 24 : 38);
            ViewGroup.LayoutParams lp = iv.getLayoutParams();
            if (lp == null || (lp.width == width && lp.height == height)) {
                return;
            }
            lp.width = width;
            lp.height = height;
            iv.setLayoutParams(lp);
        }

        private int dp(View view, int dp) {
            return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Title items show their full name. Other named items show only the first character. A
         * null or unnamed item shows a fixed placeholder character.
         */
        private String previewText(ForumDecoration item) {
            if (item != null && !TextUtils.isEmpty(item.name)) {
                if (ForumDecorationStyle.isTitle(item)) {
                    return item.name;
                }
                return item.name.substring(0, Math.min(1, item.name.length()));
            }
            return "\u88c5";
        }

        /**
         * Finds every row view once, when the holder is created, so binding does no lookups.
         */
        private static class DecorationHolder extends RecyclerView.ViewHolder {
            final TextView previewTv;
            final ImageView previewIv;
            final TextView nameTv;
            final TextView statusTv;
            final TextView descTv;
            final TextView metaTv;
            final TextView actionBtn;

            DecorationHolder(@NonNull View itemView) {
                super(itemView);
                previewTv = itemView.findViewById(R.id.previewTv);
                previewIv = itemView.findViewById(R.id.previewIv);
                nameTv = itemView.findViewById(R.id.nameTv);
                statusTv = itemView.findViewById(R.id.statusTv);
                descTv = itemView.findViewById(R.id.descTv);
                metaTv = itemView.findViewById(R.id.metaTv);
                actionBtn = itemView.findViewById(R.id.actionBtn);
            }
        }
    }

    /**
     * Only the fields compared here decide whether a row with the same id is redrawn. A change in
     * any other field, such as isDefault or the validity text, does not by itself rebind the row.
     */
    private static class DecorationDiffCallback extends DiffUtil.Callback {

        private final List<ForumDecoration> oldItems;
        private final List<ForumDecoration> newItems;

        DecorationDiffCallback(List<ForumDecoration> oldItems, List<ForumDecoration> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Rows count as the same item when their ids match. A matching row can then move or
            // update in place instead of being removed and inserted.
            return oldItems.get(oldItemPosition).id == newItems.get(newItemPosition).id;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            ForumDecoration older = oldItems.get(oldItemPosition);
            ForumDecoration newer = newItems.get(newItemPosition);
            return Objects.equals(older.name, newer.name)
                    && Objects.equals(older.type, newer.type)
                    && Objects.equals(older.image, newer.image)
                    && Objects.equals(older.color, newer.color)
                    && Objects.equals(older.description, newer.description)
                    && older.price == newer.price
                    && older.isOwned == newer.isOwned
                    && older.isEquipped == newer.isEquipped;
        }
    }
}
