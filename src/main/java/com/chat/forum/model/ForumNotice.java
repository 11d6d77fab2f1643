/*
 * Builds one forum notification record either from a chat notice payload or from a JSON object
 * whose key names vary, and writes it back out with one fixed key per field. Both factories copy
 * the raw fields and then call normalize, which mirrors content and summary, uses regexes to pull
 * a missing thread title, circle name, reason, amount and comment text out of the notice text, and
 * then lets classify choose the category, action and title from the type and from marker phrases
 * in the content. The action chosen there drives the audit, report and dead-post predicates, the
 * route check and the button text. All fields are public and mutable, and nothing re-runs
 * normalize after a later edit.
 */
package com.chat.forum.model;

import android.text.TextUtils;

import com.chat.forum.chat.ForumNoticeContent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumNotice {
    public int id;
    public int notifyId;
    public int threadId;
    public int circleId;
    public int commentId;
    public int actorUserId;
    public int isRead;
    public String type;
    public String category;
    public String action;
    public String title;
    public String summary;
    public String content;
    public String actor;
    public String actorUid;
    public String actorAvatar;
    public String circleName;
    public String threadTitle;
    public String reason;
    public String amount;
    public String commentContent;
    public String buttonText;
    public String createTime;

    /**
     * A null payload returns a bare notice without normalize, so every string stays null and no
     * default category or title is applied. Fields the payload does not carry (type, isRead,
     * actorUserId, actorUid, actorAvatar, commentContent) keep their Java defaults, so isRead is 0
     * here, unlike the JSON path.
     */
    public static ForumNotice fromContent(ForumNoticeContent content) {
        ForumNotice notice = new ForumNotice();
        if (content == null) {
            return notice;
        }
        // id and notifyId both take the payload's notify id, because the payload has no separate
        // id.
        notice.id = content.notifyId;
        notice.notifyId = content.notifyId;
        notice.threadId = content.threadId;
        notice.circleId = content.circleId;
        notice.commentId = content.commentId;
        notice.category = content.category;
        notice.action = content.action;
        notice.title = content.title;
        notice.summary = content.summary;
        // Falls back to the thread title so that classify and the extractors still have text to
        // scan when the summary is empty.
        notice.content = TextUtils.isEmpty(content.summary) ? content.threadTitle : content.summary;
        notice.actor = content.actor;
        notice.circleName = content.circleName;
        notice.threadTitle = content.threadTitle;
        notice.reason = content.reason;
        notice.amount = content.amount;
        notice.buttonText = content.buttonText;
        notice.createTime = content.createTime;
        notice.normalize();
        return notice;
    }

    public static ForumNotice fromJson(JSONObject item) {
        ForumNotice notice = new ForumNotice();
        // As in fromContent, a null object skips normalize and leaves every string null.
        if (item == null) {
            return notice;
        }
        notice.id = item.optInt("id");
        // notify_id falls back to the plain id when absent
        notice.notifyId = item.optInt("notify_id", notice.id);
        // Each alias key is tried in order and the first positive value wins; for example,
        // thread_id 0 and threadId 42 give 42.
        notice.threadId = firstInt(item, "thread_id", "threadId", "forum_thread_id");
        notice.circleId = firstInt(item, "circle_id", "circleId", "forum_circle_id");
        notice.commentId = firstInt(item, "comment_id", "commentId", "forum_comment_id");
        notice.actorUserId = firstInt(item, "actor_user_id", "from_user_id", "user_id");
        // is_read wins when present; otherwise is_read_switch is used, and with neither key the
        // notice counts as 1.
        notice.isRead = item.optInt("is_read", item.optInt("is_read_switch", 1));
        notice.type = text(item, "type");
        notice.category = text(item, "category");
        notice.action = text(item, "action");
        notice.title = text(item, "title");
        // Summary and content read the same two keys in opposite order. When only one key is
        // present both fields get it, and when both are present they stay distinct.
        notice.summary = firstText(item, "summary", "content");
        notice.content = firstText(item, "content", "summary");
        notice.actor = firstText(item, "actor", "actor_name");
        notice.actorUid = firstText(item, "actor_uid", "from_uid", "user_uid", "uid");
        notice.actorAvatar = firstText(item, "actor_avatar", "actor_avatar_url", "from_avatar", "from_user_avatar", "avatar", "avatar_url", "headimg", "head_img", "portrait");
        notice.circleName = firstText(item, "circle_name", "circleName");
        notice.threadTitle = firstText(item, "thread_title", "threadTitle");
        notice.reason = text(item, "reason");
        notice.amount = text(item, "amount");
        notice.commentContent = firstText(item, "comment_content", "commentContent");
        notice.buttonText = firstText(item, "button_text", "buttonText");
        // The key list starts with createtime, which is the key toJson writes, so a written notice
        // reads back the same way.
        notice.createTime = firstText(item, "createtime", "create_time", "created_at");
        // Fill missing actor details from the nested sender object
        JSONObject fromUser = item.optJSONObject("from_user");
        if (fromUser != null) {
            // A positive top-level actor id is kept; otherwise the sender's id is used, clamped so
            // it is never negative.
            notice.actorUserId = firstPositive(notice.actorUserId, fromUser.optInt("id"));
            // The sender's display name is computed even when actor is already set, but it is only
            // used when actor is empty.
            notice.actor = firstNonEmpty(notice.actor, ForumUser.fromJson(fromUser).displayName());
            notice.actorUid = firstNonEmpty(notice.actorUid, ForumCircle.firstText(fromUser, "uid", "user_uid", "channel_id"));
            notice.actorAvatar = firstNonEmpty(notice.actorAvatar, ForumCircle.firstText(fromUser, "avatar", "avatar_url", "avatarUrl", "user_avatar", "headimg", "head_img", "portrait"));
        }
        notice.normalize();
        return notice;
    }

    /**
     * Each field is written under the first alias that fromJson tries, so the output parses back
     * into the same values. On Android, putting a null value removes the key, so null strings, as
     * from an empty notice, are left out rather than written as JSON null.
     */
    public JSONObject toJson() {
        JSONObject item = new JSONObject();
        try {
            item.put("id", id);
            item.put("notify_id", notifyId);
            item.put("thread_id", threadId);
            item.put("circle_id", circleId);
            item.put("comment_id", commentId);
            item.put("actor_user_id", actorUserId);
            item.put("is_read", isRead);
            item.put("type", type);
            item.put("category", category);
            item.put("action", action);
            item.put("title", title);
            item.put("summary", summary);
            item.put("content", content);
            item.put("actor", actor);
            item.put("actor_uid", actorUid);
            item.put("actor_avatar", actorAvatar);
            item.put("circle_name", circleName);
            item.put("thread_title", threadTitle);
            item.put("reason", reason);
            item.put("amount", amount);
            item.put("comment_content", commentContent);
            item.put("button_text", buttonText);
            item.put("createtime", createTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    // Fills missing fields from the notice text and applies defaults
    private void normalize() {
        // Content and summary are mirrored first so the extractors and classify can scan content
        // even when only a summary was supplied.
        if (TextUtils.isEmpty(content)) {
            content = summary;
        }
        if (TextUtils.isEmpty(summary)) {
            summary = content;
        }
        if (TextUtils.isEmpty(threadTitle)) {
            threadTitle = extractLastBookTitle(content);
        }
        if (TextUtils.isEmpty(circleName)) {
            circleName = extractCircleName(content);
        }
        if (TextUtils.isEmpty(reason)) {
            reason = extractReason(content);
        }
        if (TextUtils.isEmpty(amount)) {
            amount = extractAmount(content);
        }
        if (TextUtils.isEmpty(commentContent)) {
            // Only finds text when content begins with one of the comment or reply prefixes.
            // Comment text supplied directly in the JSON is kept as is.
            commentContent = extractInteractionContent(content);
        }
        // classify must run after extraction so that it sees commentContent, and before the
        // generic defaults below. Because classify keeps any value that is already set, filling
        // the defaults first would stop it from assigning a specific category or title.
        classify();
        if (TextUtils.isEmpty(category)) {
            category = "论坛通知";
        }
        if (TextUtils.isEmpty(title)) {
            title = "新的论坛通知";
        }
        // Set last because classify may already have set a button text, such as for follow, report
        // or audit notices. Otherwise the text is derived once from the final action and ids and
        // stored, so a later change to action does not update it.
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = primaryButtonText();
        }
    }

    // Derives category, action and title from the type and the notice text; existing values win
    private void classify() {
        // Null type and content become empty strings so the equals and contains checks below
        // cannot throw.
        String safeContent = content == null ? "" : content;
        String safeType = type == null ? "" : type;
        // The branches are tested in order and only the first match applies, so a content string
        // holding several marker phrases is classified by the earliest branch.
        if ("comment".equals(safeType) || safeContent.contains("评论了你的帖子")) {
            category = firstNonEmpty(category, "互动通知");
            action = firstNonEmpty(action, "comment");
            title = firstNonEmpty(title, "评论了你的帖子");
            // Appends the comment text only when the summary does not already contain it. When
            // commentContent was cut from content, the summary already holds it and nothing
            // changes; with summary "X" and a separate comment "hi" the result is "X：hi".
            if (!TextUtils.isEmpty(commentContent) && !containsText(summary, commentContent)) {
                // An empty summary is filled from content, and then from the title, before the
                // comment text is appended.
                summary = firstNonEmpty(summary, this.content);
                summary = firstNonEmpty(summary, title) + "：" + commentContent;
            }
        } else if ("reply".equals(safeType) || safeContent.contains("回复了你的评论")) {
            category = firstNonEmpty(category, "互动通知");
            action = firstNonEmpty(action, "reply");
            title = firstNonEmpty(title, "回复了你的评论");
            if (!TextUtils.isEmpty(commentContent) && !containsText(summary, commentContent)) {
                summary = firstNonEmpty(summary, this.content);
                summary = firstNonEmpty(summary, title) + "：" + commentContent;
            }
        } else if (safeContent.contains("提到了你") || safeContent.contains("@了你")) {
            category = firstNonEmpty(category, "互动通知");
            action = firstNonEmpty(action, "mention");
            title = firstNonEmpty(title, "有人提到了你");
        } else if ("like".equals(safeType) || safeContent.contains("赞了你的帖子") || safeContent.contains("赞了你的评论")) {
            category = firstNonEmpty(category, "互动通知");
            // Picks the comment variant whenever the comment word appears anywhere in the content,
            // not only in the like phrase itself.
            action = firstNonEmpty(action, safeContent.contains("评论") ? "like_comment" : "like_post");
            title = firstNonEmpty(title, safeContent.contains("评论") ? "赞了你的评论" : "赞了你的帖子");
        } else if (safeContent.contains("收藏了你的帖子")) {
            category = firstNonEmpty(category, "互动通知");
            action = firstNonEmpty(action, "favorite");
            title = firstNonEmpty(title, "收藏了你的帖子");
        } else if (safeContent.contains("关注了你")) {
            category = firstNonEmpty(category, "互动通知");
            action = firstNonEmpty(action, "follow");
            title = firstNonEmpty(title, "关注了你");
            // The profile button is offered only when a positive actor id is known to route to.
            if (actorUserId > 0) {
                buttonText = firstNonEmpty(buttonText, "查看主页");
            }
        } else if (safeContent.contains("举报待处理")) {
            category = firstNonEmpty(category, "待处理");
            action = firstNonEmpty(action, "report_pending");
            title = firstNonEmpty(title, "举报待处理");
            buttonText = firstNonEmpty(buttonText, "去处理");
        } else if (safeContent.contains("待审核")) {
            category = firstNonEmpty(category, "待处理");
            action = firstNonEmpty(action, "audit_pending");
            title = firstNonEmpty(title, "新帖子待审核");
            buttonText = firstNonEmpty(buttonText, "去审核");
        } else if (safeContent.contains("通过审核") && !safeContent.contains("未通过审核")) {
            category = firstNonEmpty(category, "审核通知");
            action = firstNonEmpty(action, "audit_pass");
            title = firstNonEmpty(title, "帖子通过审核");
        } else if (safeContent.contains("未通过审核") || safeContent.contains("被拒绝")) {
            category = firstNonEmpty(category, "审核通知");
            action = firstNonEmpty(action, "audit_reject");
            title = firstNonEmpty(title, "帖子被拒绝");
        } else if (safeContent.contains("被管理员删除") || safeContent.contains("帖子被删除")) {
            category = firstNonEmpty(category, "审核通知");
            action = firstNonEmpty(action, "delete_post");
            title = firstNonEmpty(title, "帖子被删除");
        } else if (safeContent.contains("圈子权限通知") || safeContent.contains("管理员权限") || safeContent.contains("圈主转让")) {
            category = firstNonEmpty(category, "管理通知");
            if (safeContent.contains("取消")) {
                action = firstNonEmpty(action, "admin_remove");
                title = firstNonEmpty(title, "管理员权限已取消");
            } else if (safeContent.contains("圈主转让")) {
                action = firstNonEmpty(action, "owner_transfer");
                title = firstNonEmpty(title, "圈主转让成功");
            } else if (safeContent.contains("设为")) {
                action = firstNonEmpty(action, "admin_set");
                title = firstNonEmpty(title, "被设为圈子管理员");
            } else {
                action = firstNonEmpty(action, "admin_update");
                title = firstNonEmpty(title, "管理员权限变更");
            }
        } else if (safeContent.contains("购买了你的帖子附件")) {
            category = firstNonEmpty(category, "收益通知");
            action = firstNonEmpty(action, "purchase_attachment");
            title = firstNonEmpty(title, "有人购买了你的附件");
        } else if (safeContent.contains("购买了你的付费帖子")) {
            category = firstNonEmpty(category, "收益通知");
            action = firstNonEmpty(action, "purchase_post");
            title = firstNonEmpty(title, "有人购买了你的付费帖子");
        } else if (safeContent.contains("金币入账")) {
            category = firstNonEmpty(category, "收益通知");
            action = firstNonEmpty(action, "income");
            title = firstNonEmpty(title, "金币入账");
        } else if (safeContent.contains("打赏了你的帖子")) {
            category = firstNonEmpty(category, "收益通知");
            action = firstNonEmpty(action, "reward");
            title = firstNonEmpty(title, "有人打赏了你的帖子");
        }
    }

    public boolean isAuditTarget() {
        return "audit_pending".equals(action);
    }

    public boolean isReportTarget() {
        return "report_pending".equals(action);
    }

    public boolean isDeadPostNotice() {
        return "delete_post".equals(action) || "audit_reject".equals(action);
    }

    /**
     * Audit and report notices count as routable without any id. A thread id counts only when the
     * post is not deleted or rejected, while a circle id counts even then.
     */
    public boolean hasPrimaryRoute() {
        return isAuditTarget() || isReportTarget() || (!isDeadPostNotice() && threadId > 0) || circleId > 0 || (actorUserId > 0 && "follow".equals(action));
    }

    /**
     * Follows the same order as hasPrimaryRoute. Deleted or rejected posts get the view-notice
     * text before the thread id is checked, and the last fallback is used when nothing can be
     * routed to.
     */
    public String primaryButtonText() {
        if (!TextUtils.isEmpty(buttonText)) {
            return buttonText;
        }
        if (isAuditTarget()) {
            return "去审核";
        }
        if (isReportTarget()) {
            return "去处理";
        }
        if (isDeadPostNotice()) {
            return "查看通知";
        }
        if (threadId > 0) {
            return "查看帖子";
        }
        if (circleId > 0) {
            return "查看圈子";
        }
        if (actorUserId > 0 && "follow".equals(action)) {
            return "查看主页";
        }
        return "知道了";
    }

    private static String extractReason(String content) {
        // Accepts an ASCII or full-width colon and captures everything after it. Since '.' does
        // not cross newlines and '$' means end of input, the reason is found only on the last
        // line.
        return extractPattern(content, "(?:原因|理由)[:：]\\s*(.+)$");
    }

    private static String extractAmount(String content) {
        // Takes the first keyword followed by an optional colon, a number with optional decimals
        // and an optional unit word; for example, a keyword followed by " 5.50" yields "5.50".
        return extractPattern(content, "(?:金额|入账|支付|打赏)[:：]?\\s*([0-9]+(?:\\.[0-9]+)?\\s*(?:金币|积分|余额|元)?)");
    }

    private static String extractCircleName(String content) {
        // Only the first bracketed name directly after the circle marker is taken.
        return extractPattern(content, "圈子《([^》]+)》");
    }

    // Returns the last text enclosed in 《》
    private static String extractLastBookTitle(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // Every match is visited and each one overwrites the last, so with two bracketed titles
        // the second is returned.
        Pattern pattern = Pattern.compile("《([^》]+)》");
        Matcher matcher = pattern.matcher(content);
        String result = "";
        while (matcher.find()) {
            result = matcher.group(1);
        }
        return result == null ? "" : result.trim();
    }

    private static String extractPattern(String content, String regex) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        Matcher matcher = Pattern.compile(regex).matcher(content);
        if (matcher.find()) {
            // Only the first match is used, and capture group 1 is trimmed.
            return matcher.group(1).trim();
        }
        return "";
    }

    private static String text(JSONObject item, String key) {
        // A missing key or a JSON null gives an empty string, never null.
        if (item == null || !item.has(key) || item.isNull(key)) {
            return "";
        }
        String value = item.optString(key, "");
        // A literal "null" string, in any letter case, is treated as absent too.
        if ("null".equalsIgnoreCase(value)) {
            return "";
        }
        return value.trim();
    }

    /**
     * Returns the first non-empty trimmed value in key order, or an empty string when every key is
     * missing or empty.
     */
    private static String firstText(JSONObject item, String... keys) {
        for (String key : keys) {
            String value = text(item, key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    // Returns the text after a known comment/reply prefix
    private static String extractInteractionContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        String value = content.trim();
        // Both full-width and ASCII colon forms are listed. The check is startsWith, so if any
        // text such as an actor name comes before the phrase, nothing is extracted.
        final String[] prefixes = new String[]{
                "评论了你的帖子：", "回复了你的评论：", "评论了你的帖子:", "回复了你的评论:"
        };
        for (String prefix : prefixes) {
            if (value.startsWith(prefix)) {
                return value.substring(prefix.length()).trim();
            }
        }
        return "";
    }

    private boolean containsText(String text, String part) {
        // An empty text or an empty part always gives false.
        return !TextUtils.isEmpty(text) && !TextUtils.isEmpty(part) && text.contains(part);
    }

    private static int firstInt(JSONObject item, String... keys) {
        for (String key : keys) {
            // optInt also converts numeric strings; zero, negative and unparsable values are
            // skipped. The item must be non-null, which fromJson ensures before calling this.
            int value = item.optInt(key, 0);
            if (value > 0) {
                return value;
            }
        }
        return 0;
    }

    private static int firstPositive(int current, int candidate) {
        // For example, current 0 and candidate -3 give 0, while current 7 keeps 7.
        return current > 0 ? current : Math.max(0, candidate);
    }

    /**
     * Never returns null: (null, null) gives "" and ("", "x") gives "x".
     */
    private static String firstNonEmpty(String current, String fallback) {
        if (!TextUtils.isEmpty(current)) {
            return current;
        }
        return TextUtils.isEmpty(fallback) ? "" : fallback;
    }
}
