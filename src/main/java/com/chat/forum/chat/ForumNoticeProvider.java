/*
 * Renders forum notice chat messages as a card. setData takes the ForumNoticeContent payload out
 * of the chat item and derives a category label from the notice's action and category. That label
 * drives the one-character badge, its colour scheme and the fallback title. The summary, optional
 * fields and a joined state line come from the same content, using trimmed-text fallbacks. Tapping
 * the card hands a ForumNotice built from the content to ForumNoticeNavigator and shows a toast
 * when nothing opens, while resetCellListener attaches the long-click handler separately.
 */
package com.chat.forum.chat;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.chat.base.msgitem.WKChatBaseProvider;
import com.chat.base.msgitem.WKChatIteMsgFromType;
import com.chat.base.msgitem.WKUIChatMsgItemEntity;
import com.chat.base.utils.WKTimeUtils;
import com.chat.forum.R;
import com.chat.forum.model.ForumNotice;
import com.chat.forum.utils.ForumNoticeNavigator;
import com.xinbida.wukongim.msgmodel.WKMessageContent;

/**
 * 论坛通知消息渲染器。
 */
public class ForumNoticeProvider extends WKChatBaseProvider {

    @Override
    public int getItemViewType() {
        return 2101;
    }

    @Override
    protected View getChatViewItem(ViewGroup parent, WKChatIteMsgFromType from) {
        // The view is inflated without attaching it to the parent, so the caller decides when to
        // add it.
        return LayoutInflater.from(getContext()).inflate(R.layout.item_forum_notice_message, parent, false);
    }

    @Override
    protected void setData(int position, View view, WKUIChatMsgItemEntity data, WKChatIteMsgFromType em) {
        View card = view.findViewById(R.id.noticeCard);
        ViewGroup.LayoutParams layoutParams = card.getLayoutParams();
        // The width is applied before the payload check, so the card is sized even when the
        // message carries some other content type.
        layoutParams.width = getViewWidth(em, data);
        card.setLayoutParams(layoutParams);

        ForumNoticeContent notice = noticeContent(data);
        // A missing message or a non-notice payload stops binding here, leaving the texts and
        // click listeners unchanged.
        if (notice == null) return;
        TextView tvCategory = view.findViewById(R.id.categoryTv);
        TextView tvTitle = view.findViewById(R.id.titleTv);
        TextView tvSummary = view.findViewById(R.id.summaryTv);
        TextView tvActor = view.findViewById(R.id.actorTv);
        TextView tvCircle = view.findViewById(R.id.circleTv);
        TextView tvReason = view.findViewById(R.id.reasonTv);
        TextView tvAmount = view.findViewById(R.id.amountTv);
        TextView tvTime = view.findViewById(R.id.timeTv);
        TextView tvAction = view.findViewById(R.id.actionTv);
        View actionRow = view.findViewById(R.id.actionRow);
        LinearLayout metaLayout = view.findViewById(R.id.metaLayout);
        // The badge text and its colours come from the same label logic, so a reply notice shows
        // "评" on the blue background.
        setText(tvCategory, noticeCategorySymbol(notice));
        bindCategoryStyle(tvCategory, notice);
        setText(tvTitle, buildTitleText(notice));
        setText(tvSummary, buildSummaryText(notice));
        setText(tvTime, formatNoticeTime(data, notice));
        setOptional(tvActor, formatActor(notice.actor));
        setOptional(tvCircle, formatCircle(notice.circleName));
        setOptional(tvReason, prefix("原因：", notice.reason));
        setOptional(tvAmount, formatAmount(notice.amount));
        // The meta row and the action row are hidden for every notice; the state line below
        // carries time, actor and context instead.
        metaLayout.setVisibility(View.GONE);
        tvAction.setText(safe(notice.buttonText, "查看详情"));
        actionRow.setVisibility(View.GONE);
        setText(view.findViewById(R.id.stateTv), buildStateText(data, notice));

        // Built once per bind, so the lambda captures this item's notice rather than whatever the
        // recycled view later shows.
        ForumNotice forumNotice = ForumNotice.fromContent(notice);
        View.OnClickListener openClick = v -> {
            boolean opened = ForumNoticeNavigator.openTarget(getContext(), forumNotice);
            if (!opened) {
                Toast.makeText(getContext(), "暂无可跳转内容", Toast.LENGTH_SHORT).show();
            }
        };
        // Both views share one listener, so either opens the same target or shows the same toast.
        card.setOnClickListener(openClick);
        actionRow.setOnClickListener(openClick);
    }

    @Override
    public void resetCellListener(int position, View cellView, WKUIChatMsgItemEntity msgModel, WKChatIteMsgFromType em) {
        View card = cellView.findViewById(R.id.noticeCard);
        if (card != null) {
            // Skipped when the layout lacks the card view, which avoids a null listener target.
            addLongClick(card, msgModel);
        }
    }

    /**
     * The first matching branch wins. For example, action "reply" with category "收益" gets blue,
     * not green, and an action nothing matches keeps the gray defaults.
     */
    private void bindCategoryStyle(TextView categoryView, ForumNoticeContent notice) {
        int background = R.drawable.forum_notice_icon_gray_bg;
        int textColor = R.color.forum_text_secondary;
        String action = notice.action == null ? "" : notice.action;
        String category = notice.category == null ? "" : notice.category;
        if (category.contains("互动") || "comment".equals(action) || "reply".equals(action) || "follow".equals(action)) {
            background = R.drawable.forum_notice_icon_blue_bg;
            textColor = R.color.feed_hot_text;
        } else if (action.contains("like") || "favorite".equals(action)) {
            background = R.drawable.forum_notice_icon_red_bg;
            textColor = R.color.forum_accent;
        } else if (category.contains("审核") || category.contains("待处理") || action.contains("audit") || action.contains("report") || action.contains("delete") || category.contains("管理") || action.startsWith("admin") || action.contains("owner_transfer")) {
            background = R.drawable.forum_notice_icon_orange_bg;
            textColor = R.color.forum_accent;
        } else if (category.contains("收益") || action.contains("income") || action.contains("purchase") || action.contains("reward")) {
            background = R.drawable.forum_notice_icon_green_bg;
            textColor = R.color.feed_elite_text;
        }
        categoryView.setBackgroundResource(background);
        categoryView.setTextColor(ContextCompat.getColor(categoryView.getContext(), textColor));
    }

    /**
     * Known labels map to fixed characters; any other label, such as a custom category "活动",
     * yields its first character "活".
     */
    private String noticeCategorySymbol(ForumNoticeContent notice) {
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
     * The checks run in priority order, and substring tests catch variants. For example,
     * "audit_pending" and "report_post" both give "待处理", while "audit_pass" gives "审核".
     */
    private String noticeCategoryLabel(ForumNoticeContent notice) {
        if (notice == null) {
            return "论坛通知";
        }
        String action = notice.action == null ? "" : notice.action;
        if ("comment".equals(action)) {
            return "评论";
        }
        if ("reply".equals(action) || "mention".equals(action)) {
            return "回复";
        }
        if (action.contains("like")) {
            return "点赞";
        }
        if ("favorite".equals(action)) {
            return "收藏";
        }
        if ("follow".equals(action)) {
            return "粉丝";
        }
        if (action.contains("audit") || action.contains("report")) {
            return action.contains("pending") || action.contains("report") ? "待处理" : "审核";
        }
        if (action.startsWith("admin") || action.contains("owner_transfer")) {
            return "管理";
        }
        if (action.contains("income") || action.contains("purchase") || action.contains("reward")) {
            return "收益";
        }
        // A category mentioning "系统" also counts as system when no action rule matched.
        if (action.contains("system") || safe(notice.category, "").contains("系统")) {
            return "系统";
        }
        // The trimmed category is used as is, so the label is never empty for non-null content.
        return safe(notice.category, "论坛通知");
    }

    /**
     * An explicit title always wins. Otherwise the label picks text, and a follow from actor " Ann
     * " becomes "Ann 关注了你".
     */
    private String buildTitleText(ForumNoticeContent notice) {
        String title = safe(notice.title, "");
        if (hasText(title)) {
            return title;
        }
        String label = noticeCategoryLabel(notice);
        if ("粉丝".equals(label) && hasText(notice.actor)) {
            return notice.actor.trim() + " 关注了你";
        }
        if ("点赞".equals(label)) {
            return "帖子收到了新的赞";
        }
        if ("收藏".equals(label)) {
            return "有人收藏了你的帖子";
        }
        return "新的通知";
    }

    private String buildSummaryText(ForumNoticeContent notice) {
        // If the summary is blank, the thread title is tried as given; the hasText check below
        // rejects it when it is null or blank too.
        String summary = safe(notice.summary, notice.threadTitle);
        if (hasText(summary)) {
            return summary;
        }
        String context = buildContextText(notice);
        if (hasText(context)) {
            return context;
        }
        return "点击查看详情";
    }

    /**
     * This returns the first field that TextUtils.isEmpty accepts. Whitespace counts as non-empty
     * here, so a blank circle name stops the search and the callers' hasText checks then discard
     * it.
     */
    private String buildContextText(ForumNoticeContent notice) {
        if (notice == null) {
            return "";
        }
        if (!TextUtils.isEmpty(notice.circleName)) {
            return notice.circleName;
        }
        if (!TextUtils.isEmpty(notice.threadTitle)) {
            return notice.threadTitle;
        }
        if (!TextUtils.isEmpty(notice.amount)) {
            return notice.amount;
        }
        return "";
    }

    /**
     * Null means either no message or a payload of another content class.
     */
    private ForumNoticeContent noticeContent(WKUIChatMsgItemEntity data) {
        if (data == null || data.wkMsg == null) {
            return null;
        }
        WKMessageContent content = data.wkMsg.baseContentMsgModel;
        if (content instanceof ForumNoticeContent) {
            return (ForumNoticeContent) content;
        }
        return null;
    }

    private void setText(TextView textView, String value) {
        textView.setText(value == null ? "" : value);
    }

    /**
     * Blank values hide the view with GONE, so it takes no space; shown values are trimmed.
     */
    private void setOptional(TextView textView, String value) {
        if (hasText(value)) {
            textView.setText(value.trim());
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private String prefix(String prefix, String value) {
        if (!hasText(value)) {
            return "";
        }
        return prefix + value.trim();
    }

    private String formatActor(String actor) {
        if (!hasText(actor)) {
            return "";
        }
        String text = actor.trim();
        // Account names meaning "system" are dropped, so callers treat them like a missing actor.
        if ("系统账号".equals(text) || "系统".equals(text)) {
            return "";
        }
        return text;
    }

    private String formatCircle(String circle) {
        if (!hasText(circle)) {
            return "";
        }
        return circle.trim();
    }

    private String formatAmount(String amount) {
        if (!hasText(amount)) {
            return "";
        }
        return "金额 " + amount.trim();
    }

    /**
     * The notice's own createTime string takes precedence over the message timestamp.
     */
    private String formatNoticeTime(WKUIChatMsgItemEntity data, ForumNoticeContent notice) {
        if (notice != null && hasText(notice.createTime)) {
            return notice.createTime.trim();
        }
        if (data != null && data.wkMsg != null && data.wkMsg.timestamp > 0) {
            // The timestamp is treated as seconds and converted to milliseconds; a value of 0 or
            // less yields an empty time.
            return WKTimeUtils.getInstance().getTimeString(data.wkMsg.timestamp * 1000);
        }
        return "";
    }

    /**
     * This joins the parts with " · ". For example, time "10:30", no actor and circle "Photo" give
     * "10:30 · 系统账号 · Photo".
     */
    private String buildStateText(WKUIChatMsgItemEntity data, ForumNoticeContent notice) {
        StringBuilder builder = new StringBuilder();
        String time = formatNoticeTime(data, notice);
        if (hasText(time)) {
            builder.append(time);
        }
        String actor = formatActor(notice == null ? "" : notice.actor);
        if (hasText(actor)) {
            if (builder.length() > 0) {
                builder.append(" · ");
            }
            builder.append(actor);
        } else {
            if (builder.length() > 0) {
                builder.append(" · ");
            }
            builder.append("系统账号");
        }
        String context = buildContextText(notice);
        // Context is skipped when it would repeat the actor or the time text already shown.
        if (hasText(context) && !TextUtils.equals(context, actor) && !TextUtils.equals(context, time)) {
            if (builder.length() > 0) {
                builder.append(" · ");
            }
            builder.append(context);
        }
        return builder.toString();
    }

    private boolean hasText(String value) {
        return value != null && !value.trim().isEmpty();
    }

    /**
     * Only the value is trimmed; the fallback is returned exactly as passed and may be null or
     * empty.
     */
    private String safe(String value, String fallback) {
        if (hasText(value)) {
            return value.trim();
        }
        return fallback;
    }
}
