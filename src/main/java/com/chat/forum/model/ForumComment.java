package com.chat.forum.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ForumComment {
    public int id;
    public int pid;
    public int userId;
    public int replyUserId;
    public String content;
    public String createTime;
    public int likeCount;
    public int isHot;
    public int replyCount;
    public String permissions;
    public ForumUser user;
    public ForumUser replyUser;
    public String replyUserNickname;
    public List<ForumComment> replies = new ArrayList<>();

    public static ForumComment fromJson(JSONObject json) {
        ForumComment comment = new ForumComment();
        if (json == null) return comment;
        comment.id = ForumCircle.firstInt(json, "id", "comment_id", "forum_comment_id");
        comment.pid = ForumCircle.firstInt(json, "pid", "parent_id");
        comment.userId = ForumCircle.firstInt(json, "user_id", "author_id");
        comment.replyUserId = ForumCircle.firstInt(json, "reply_user_id", "reply_to_user_id");
        comment.content = ForumCircle.firstText(json, "content", "body", "text", "message");
        comment.createTime = ForumCircle.firstText(json, "createtime", "create_time", "created_at", "ctime");
        comment.likeCount = ForumCircle.firstInt(json, "like_count", "likes", "praise_count");
        comment.isHot = ForumCircle.firstFlag(json, "is_hot", "hot");
        // When "replies" holds an array, optInt gives 0 for it, so firstInt moves on to
        // children_count.
        comment.replyCount = ForumCircle.firstInt(json, "reply_count", "replies", "children_count");
        comment.permissions = ForumCircle.optString(json, "permissions");
        // A can_delete flag is folded into the comma-separated permissions text only when its
        // keyword is absent: empty text becomes the keyword alone, while a list holding another
        // keyword gets a comma and the keyword appended.
        if (ForumCircle.firstFlag(json, "can_delete") == 1 && !comment.permissions.contains("删除")) {
            comment.permissions = comment.permissions.isEmpty() ? "删除" : comment.permissions + ",删除";
        }
        comment.user = ForumUser.fromJson(json.optJSONObject("user"));
        JSONObject replyUserJson = firstObject(json, "reply_user", "to_user", "target_user");
        comment.replyUser = ForumUser.fromJson(replyUserJson);
        comment.replyUserNickname = ForumCircle.firstText(json, "reply_user_nickname", "reply_nickname", "to_user_nickname");
        JSONArray replies = firstArray(json, "replies", "children", "sub_comments", "reply_list");
        if (replies != null) {
            for (int i = 0; i < replies.length(); i++) {
                // optJSONObject returns null for non-object entries, and fromJson(null) still adds
                // an empty comment with id 0 to the list.
                comment.replies.add(fromJson(replies.optJSONObject(i)));
            }
        }
        return comment;
    }

    /**
     * Returns the first alias whose value is a JSON object, and firstArray does the same for
     * arrays, skipping keys that hold another type. The null result when nothing matches is passed
     * straight to ForumUser.fromJson for replyUser.
     */
    private static JSONObject firstObject(JSONObject json, String... keys) {
        if (json == null || keys == null) return null;
        for (String key : keys) {
            JSONObject value = json.optJSONObject(key);
            if (value != null) return value;
        }
        return null;
    }

    private static JSONArray firstArray(JSONObject json, String... keys) {
        if (json == null || keys == null) return null;
        for (String key : keys) {
            JSONArray value = json.optJSONArray(key);
            if (value != null) return value;
        }
        return null;
    }
}
