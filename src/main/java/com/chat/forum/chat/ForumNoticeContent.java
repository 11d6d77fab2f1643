/*
 * Carries a forum notice as an IM message of type 2101, with text fields for the notice plus
 * thread, circle, comment and notice ids. encodeMsg writes snake_case keys. decodeMsg also accepts
 * camelCase and other alternate spellings, taking the first usable key in a fixed order, and it
 * leaves missing text as "" and missing ids as 0. The Parcel constructor and writeToParcel move
 * the same fields in the same order after the base class data, and CREATOR uses that constructor
 * to rebuild instances.
 */
package com.chat.forum.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.xinbida.wukongim.msgmodel.WKMessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 论坛通知服务消息正文。
 */
public class ForumNoticeContent extends WKMessageContent {

    /**
     * After decodeMsg these text fields are never null, only possibly empty; before that they are
     * null unless set.
     */
    public String category;
    public String action;

    public String title;
    public String summary;
    public String actor;
    public String circleName;
    public String threadTitle;
    public String reason;
    public String amount;
    public String buttonText;
    public String createTime;

    /** 帖子 ID */
    public int threadId;
    /** 圈子 ID */
    public int circleId;
    /** 评论 ID */
    public int commentId;
    /** 通知 ID */
    public int notifyId;

    public ForumNoticeContent() {
        type = 2101;
    }

    @Override
    public JSONObject encodeMsg() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("category", category);
            jsonObject.put("action", action);
            jsonObject.put("title", title);
            jsonObject.put("summary", summary);
            // The summary is written under both "summary" and "content", so readers using either
            // key find it; decodeMsg prefers "summary" and falls back to "content".
            jsonObject.put("content", summary);
            jsonObject.put("actor", actor);
            jsonObject.put("circle_name", circleName);
            jsonObject.put("thread_title", threadTitle);
            jsonObject.put("reason", reason);
            jsonObject.put("amount", amount);
            jsonObject.put("button_text", buttonText);
            jsonObject.put("createtime", createTime);
            // Ids are always written, with 0 when unset.
            jsonObject.put("thread_id", threadId);
            jsonObject.put("circle_id", circleId);
            jsonObject.put("comment_id", commentId);
            jsonObject.put("notify_id", notifyId);
        } catch (JSONException e) {
            // A put failure is only logged, and the object built so far is still returned.
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public WKMessageContent decodeMsg(JSONObject jsonObject) {
        category = optText(jsonObject, "category");
        action = optText(jsonObject, "action");
        title = optText(jsonObject, "title");
        // The first key whose trimmed value is non-blank wins: summary "  " with content " Hi "
        // gives "Hi".
        summary = firstText(jsonObject, "summary", "content");
        actor = optText(jsonObject, "actor");
        circleName = firstText(jsonObject, "circle_name", "circleName");
        threadTitle = firstText(jsonObject, "thread_title", "threadTitle");
        reason = optText(jsonObject, "reason");
        amount = optText(jsonObject, "amount");
        buttonText = firstText(jsonObject, "button_text", "buttonText");
        // Four spellings are tried in this order, and the first non-blank one is used.
        createTime = firstText(jsonObject, "createtime", "create_time", "created_at", "createTime");
        // firstInt stops at the first key that is present and not JSON null, even if it does not
        // parse: thread_id "abc" with threadId 5 yields 0, not 5.
        threadId = firstInt(jsonObject, "thread_id", "threadId", "forum_thread_id");
        circleId = firstInt(jsonObject, "circle_id", "circleId", "forum_circle_id");
        commentId = firstInt(jsonObject, "comment_id", "commentId", "forum_comment_id");
        notifyId = firstInt(jsonObject, "notify_id", "notifyId");
        return this;
    }

    private static String optText(JSONObject jsonObject, String key) {
        // The isNull check matters because optString returns the text "null" for a JSON null
        // value; here a missing key or a JSON null both give "".
        if (jsonObject == null || !jsonObject.has(key) || jsonObject.isNull(key)) return "";
        return jsonObject.optString(key, "");
    }

    private static String firstText(JSONObject jsonObject, String... keys) {
        if (jsonObject == null) return "";
        for (String key : keys) {
            String value = optText(jsonObject, key);
            if (value != null && !value.trim().isEmpty()) {
                return value.trim();
            }
        }
        return "";
    }

    private static int firstInt(JSONObject jsonObject, String... keys) {
        if (jsonObject == null) return 0;
        for (String key : keys) {
            if (jsonObject.has(key) && !jsonObject.isNull(key)) {
                return jsonObject.optInt(key, 0);
            }
        }
        return 0;
    }

    @Override
    public String getDisplayContent() {
        // The untrimmed summary is returned when it has any non-blank text; otherwise the title,
        // and otherwise a fixed label.
        if (summary != null && !summary.trim().isEmpty()) return summary;
        if (title != null && !title.trim().isEmpty()) return title;
        return "[论坛通知]";
    }

    /**
     * Reads must follow writeToParcel exactly, eleven strings and then four ints after the base
     * data; any change in order shifts every later field.
     */
    protected ForumNoticeContent(Parcel in) {
        super(in);
        category = in.readString();
        action = in.readString();
        title = in.readString();
        summary = in.readString();
        actor = in.readString();
        circleName = in.readString();
        threadTitle = in.readString();
        reason = in.readString();
        amount = in.readString();
        buttonText = in.readString();
        createTime = in.readString();
        threadId = in.readInt();
        circleId = in.readInt();
        commentId = in.readInt();
        notifyId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(category);
        dest.writeString(action);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(actor);
        dest.writeString(circleName);
        dest.writeString(threadTitle);
        dest.writeString(reason);
        dest.writeString(amount);
        dest.writeString(buttonText);
        dest.writeString(createTime);
        dest.writeInt(threadId);
        dest.writeInt(circleId);
        dest.writeInt(commentId);
        dest.writeInt(notifyId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the Parcel constructor, so that constructor and writeToParcel
     * have to stay in step.
     */
    public static final Parcelable.Creator<ForumNoticeContent> CREATOR = new Parcelable.Creator<ForumNoticeContent>() {
        @Override
        public ForumNoticeContent createFromParcel(Parcel in) {
            return new ForumNoticeContent(in);
        }

        @Override
        public ForumNoticeContent[] newArray(int size) {
            return new ForumNoticeContent[size];
        }
    };
}
