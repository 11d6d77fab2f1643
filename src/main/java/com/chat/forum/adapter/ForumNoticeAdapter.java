/*
 * Lists forum notices in a notice centre. Notices are deduplicated by id, or by notifyId when id
 * is not positive, as pages are set or appended. The adapter also reports unread ids and counts,
 * and it can mark every held notice read locally. VH derives each row's badge, colours, title,
 * summary and status line from the notice's action string and category text, with fallbacks for
 * blank fields. Tapping the card passes the whole notice to the action listener.
 */
package com.chat.forum.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.base.ui.components.AvatarView;
import com.chat.forum.R;
import com.chat.forum.model.ForumNotice;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ForumNoticeAdapter extends RecyclerView.Adapter<ForumNoticeAdapter.VH> {

    public interface OnNoticeActionListener {
        void onAction(@NonNull ForumNotice notice);
    }

    /**
     * Held in display order. It never contains null, because appendUnique skips null entries.
     */
    private final List<ForumNotice> data = new ArrayList<>();
    private OnNoticeActionListener actionListener;

    public void setOnNoticeActionListener(OnNoticeActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Clearing first means appendUnique only deduplicates within the new list itself.
     */
    public void setData(@Nullable List<ForumNotice> list) {
        data.clear();
        appendUnique(list);
        notifyDataSetChanged();
    }

    /**
     * Appends a page. A full refresh is posted only when at least one notice survived
     * deduplication.
     */
    public void addData(@Nullable List<ForumNotice> list) {
        int addedCount = appendUnique(list);
        if (addedCount > 0) notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }

    /**
     * Collects ids of unread notices that have a positive id. Notices keyed only by notifyId are
     * therefore left out here, although unreadCount counts them.
     */
    @NonNull
    public List<Integer> unreadIds() {
        List<Integer> ids = new ArrayList<>();
        for (ForumNotice notice : data) {
            if (notice != null && notice.isRead == 0 && notice.id > 0) {
                ids.add(notice.id);
            }
        }
        return ids;
    }

    public int unreadCount() {
        int count = 0;
        for (ForumNotice notice : data) {
            if (notice != null && notice.isRead == 0) count++;
        }
        return count;
    }

    /**
     * Changes the read flag only on the held objects. Nothing in this adapter persists the change.
     */
    public void markAllRead() {
        for (ForumNotice notice : data) {
            if (notice != null) notice.isRead = 1;
        }
        notifyDataSetChanged();
    }

    /**
     * The key is id when positive, else notifyId. A notice whose key is not positive is always
     * added and never recorded, so such notices can repeat. For example, existing keys {5} and
     * incoming keys [5, 7, 7, 0, 0] add one 7 and both 0s, returning 3. Duplicates within the
     * incoming list are caught because each added key joins the set.
     */
    private int appendUnique(@Nullable List<ForumNotice> list) {
        int added = 0;
        if (list == null || list.isEmpty()) return added;
        Set<Integer> existingIds = new LinkedHashSet<>();
        for (ForumNotice notice : data) {
            // Existing entries are dereferenced directly, since nulls are never stored.
            existingIds.add(notice.id > 0 ? notice.id : notice.notifyId);
        }
        for (ForumNotice notice : list) {
            if (notice == null) continue;
            int key = notice.id > 0 ? notice.id : notice.notifyId;
            if (key > 0 && existingIds.contains(key)) continue;
            data.add(notice);
            if (key > 0) existingIds.add(key);
            added++;
        }
        return added;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_notice_center, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.bind(data.get(position), actionListener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        private final View card;
        private final TextView categoryTv;
        private final TextView stateTv;
        private final TextView titleTv;
        private final TextView summaryTv;
        private final TextView actorTv;
        private final TextView contextTv;
        private final TextView actionTv;
        private final AvatarView avatarView;
        private final View metaLayout;
        private final View actionRow;
        private final View unreadDot;

        VH(@NonNull View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.noticeCard);
            categoryTv = itemView.findViewById(R.id.categoryTv);
            stateTv = itemView.findViewById(R.id.stateTv);
            titleTv = itemView.findViewById(R.id.titleTv);
            summaryTv = itemView.findViewById(R.id.summaryTv);
            actorTv = itemView.findViewById(R.id.actorTv);
            contextTv = itemView.findViewById(R.id.contextTv);
            actionTv = itemView.findViewById(R.id.actionTv);
            avatarView = itemView.findViewById(R.id.avatarView);
            metaLayout = itemView.findViewById(R.id.metaLayout);
            actionRow = itemView.findViewById(R.id.actionRow);
            unreadDot = itemView.findViewById(R.id.unreadDot);
        }

        void bind(@Nullable ForumNotice notice, @Nullable OnNoticeActionListener actionListener) {
            // A null notice binds nothing, so the views keep whatever they showed before.
            if (notice == null) return;
            categoryTv.setText(noticeCategorySymbol(notice));
            bindCategoryStyle(notice);
            unreadDot.setVisibility(notice.isRead == 0 ? View.VISIBLE : View.GONE);
            bindAvatar(notice);

            titleTv.setText(buildTitleText(notice));
            summaryTv.setText(buildSummaryText(notice));
            stateTv.setText(buildStateText(notice));
            actorTv.setText(hasText(notice.actor) ? notice.actor : "系统账号");
            contextTv.setText(buildContextText(notice));
            // The meta layout and the action row are hidden, and the action button's listener is
            // cleared on every bind, so only the card itself responds to taps.
            metaLayout.setVisibility(View.GONE);
            actionTv.setText("");
            card.setClickable(true);
            card.setOnClickListener(v -> {
                if (actionListener != null) actionListener.onAction(notice);
            });
            actionRow.setVisibility(View.GONE);
            actionTv.setOnClickListener(null);
        }

        private void bindAvatar(@Nullable ForumNotice notice) {
            // With an actor uid, the avatar replaces the category badge. Without one, the badge
            // shows and the avatar and its frame are hidden, which resets state left by a
            // previously bound notice.
            String actorUid = notice == null ? "" : notice.actorUid;
            if (!hasText(actorUid)) {
                avatarView.setVisibility(View.GONE);
                avatarView.hideAvatarFrame();
                categoryTv.setVisibility(View.VISIBLE);
                return;
            }
            categoryTv.setVisibility(View.GONE);
            avatarView.setVisibility(View.VISIBLE);
            avatarView.setSize(48f);
            avatarView.showAvatar(actorUid, (byte) 1);
        }

        /**
         * Checks run in order and the first match wins: interaction, then likes and favorites,
         * then moderation or admin, then income; anything else stays gray. For example, category
         * 互动 with action like_comment comes out blue, because the interaction check runs first.
         */
        private void bindCategoryStyle(@NonNull ForumNotice notice) {
            int bg = R.drawable.forum_notice_icon_gray_bg;
            int color = R.color.forum_text_secondary;
            String action = notice.action == null ? "" : notice.action;
            String category = notice.category == null ? "" : notice.category;
            if (category.contains("互动") || "comment".equals(action) || "reply".equals(action) || "follow".equals(action)) {
                bg = R.drawable.forum_notice_icon_blue_bg;
                color = R.color.feed_hot_text;
            } else if (action.contains("like") || "favorite".equals(action)) {
                bg = R.drawable.forum_notice_icon_red_bg;
                color = R.color.forum_accent;
            } else if (category.contains("审核") || category.contains("待处理") || action.contains("audit") || action.contains("report") || action.contains("delete") || category.contains("管理") || action.startsWith("admin") || action.contains("owner_transfer")) {
                bg = R.drawable.forum_notice_icon_orange_bg;
                color = R.color.forum_accent;
            } else if (category.contains("收益") || action.contains("income") || action.contains("purchase") || action.contains("reward")) {
                bg = R.drawable.forum_notice_icon_green_bg;
                color = R.color.feed_elite_text;
            }
            categoryTv.setBackgroundResource(bg);
            categoryTv.setTextColor(ContextCompat.getColor(itemView.getContext(), color));
        }

        /**
         * Turns the label into a one-character badge. An unlisted label, such as raw category
         * text, uses its first character.
         */
        private String noticeCategorySymbol(@NonNull ForumNotice notice) {
            String label = noticeCategoryLabel(notice);
            if ("评论".equals(label) || "回复".equals(label)) return "评";
            if ("点赞".equals(label)) return "赞";
            if ("收藏".equals(label)) return "藏";
            if ("粉丝".equals(label)) return "粉";
            if ("待处理".equals(label) || "审核".equals(label)) return "审";
            if ("管理".equals(label)) return "管";
            if ("收益".equals(label)) return "收";
            if ("系统".equals(label)) return "系";
            return label.length() > 0 ? label.substring(0, 1) : "通";
        }

        /**
         * The action string decides before the category: exact matches first, then substring
         * checks. So report_pending maps to 待处理, audit_pass maps to 审核, and audit_like maps to 点赞
         * because the like check comes earlier. Only when no action rule fires is the trimmed
         * category used, defaulting to 论坛通知.
         */
        private String noticeCategoryLabel(@Nullable ForumNotice notice) {
            if (notice == null) return "论坛通知";
            String action = notice.action == null ? "" : notice.action;
            if ("comment".equals(action)) return "评论";
            if ("reply".equals(action) || "mention".equals(action)) return "回复";
            if (action.contains("like")) return "点赞";
            if ("favorite".equals(action)) return "收藏";
            if ("follow".equals(action)) return "粉丝";
            if (action.contains("audit") || action.contains("report")) return action.contains("pending") || action.contains("report") ? "待处理" : "审核";
            if (action.startsWith("admin") || action.contains("owner_transfer")) return "管理";
            if (action.contains("income") || action.contains("purchase") || action.contains("reward")) return "收益";
            if (action.contains("system") || safe(notice.category, "").contains("系统")) return "系统";
            return safe(notice.category, "论坛通知");
        }

        /**
         * A non-blank title wins. Otherwise a title is made from the category label: a follow
         * notice with an actor gets the trimmed actor name followed by 关注了你.
         */
        private String buildTitleText(@NonNull ForumNotice notice) {
            String value = safe(notice.title, "");
            if (hasText(value)) return value;
            String category = noticeCategoryLabel(notice);
            if ("粉丝".equals(category) && hasText(notice.actor)) {
                return notice.actor.trim() + " 关注了你";
            }
            if ("点赞".equals(category)) return "帖子收到了新的赞";
            if ("收藏".equals(category)) return "有人收藏了你的帖子";
            return "新的通知";
        }

        private String buildSummaryText(@NonNull ForumNotice notice) {
            // When summary is blank, safe returns content untrimmed and possibly blank, so hasText
            // checks it again. After that the context text is tried, and finally a generic prompt.
            String value = safe(notice.summary, notice.content);
            if (hasText(value)) return value;
            String context = buildContextText(notice);
            if (hasText(context)) return context;
            return "点击查看详情";
        }

        /**
         * Returns the first non-empty of circle name, thread title and amount. The check is
         * isEmpty, so a whitespace-only circle name still wins over the later fields.
         */
        private String buildContextText(@Nullable ForumNotice notice) {
            if (notice == null) return "";
            if (!TextUtils.isEmpty(notice.circleName)) return notice.circleName;
            if (!TextUtils.isEmpty(notice.threadTitle)) return notice.threadTitle;
            if (!TextUtils.isEmpty(notice.amount)) return notice.amount;
            return "";
        }

        /**
         * Joins create time, actor and context with " · ", skipping blank parts and any context
         * equal to the actor or the time. For example, time T, actor A and context A give "T · A".
         * With no parts at all, the line shows 未读 or 已读.
         */
        private String buildStateText(@Nullable ForumNotice notice) {
            if (notice == null) return "";
            StringBuilder builder = new StringBuilder();
            String createTime = safe(notice.createTime, "");
            if (hasText(createTime)) builder.append(createTime);
            String actor = hasText(notice.actor) ? notice.actor.trim() : "";
            if (hasText(actor)) {
                if (builder.length() > 0) builder.append(" · ");
                builder.append(actor);
            }
            String context = buildContextText(notice);
            if (hasText(context) && !TextUtils.equals(context, actor) && !TextUtils.equals(context, createTime)) {
                if (builder.length() > 0) builder.append(" · ");
                builder.append(context);
            }
            if (builder.length() > 0) return builder.toString();
            return notice.isRead == 0 ? "未读" : "已读";
        }

        /**
         * Returns the trimmed value when it has visible text, otherwise the fallback exactly as
         * given, which may be null or untrimmed.
         */
        private String safe(@Nullable String value, @Nullable String fallback) {
            return hasText(value) ? value.trim() : fallback;
        }

        /**
         * Whitespace-only strings count as having no text.
         */
        private boolean hasText(@Nullable String value) {
            return value != null && !value.trim().isEmpty();
        }
    }
}
