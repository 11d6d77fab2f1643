/*
 * Builds a ForumUser from a user JSON object, trying alternative key names for most fields, and
 * offers display fallbacks for the name and bio. fromJson fills the basic fields first. It then
 * derives an avatar path from uid when no avatar is given, and lets a profile background
 * decoration with an image replace the plain background read earlier. Decorations come from
 * current_decoration, or from decorations when that object is absent.
 */
package com.chat.forum.model;

import org.json.JSONObject;

public class ForumUser {

    public int id;
    public String uid;
    public String username;
    public String shortNo;
    public String nickname;
    public String avatar;
    public String profileBg;
    public String bio;
    public String level;
    public String region;
    public int followCount;
    public int fansCount;
    public int postCount;
    public int replyCount;
    public int likeCount;
    public int favoriteCount;
    public int activeDays;
    public int isVip;
    public int isFollowed;
    public int isSelf;
    public int isAuthor;
    public int isOwner;
    public int isAdmin;
    public int canAudit;
    public int canDelete;
    public int canEdit;
    public int canTop;
    public int canHot;
    public int canElite;
    public String joinTime;
    public String role;
    public ForumDecoration titleDecoration;
    public ForumDecoration badgeDecoration;
    public ForumDecoration avatarFrameDecoration;
    public ForumDecoration profileBgDecoration;

    /**
     * A null argument gives an empty user rather than null, which ForumPost.fromJson depends on
     * for its user field.
     */
    public static ForumUser fromJson(JSONObject json) {
        ForumUser user = new ForumUser();
        if (json == null) return user;
        // user_id is read only when id is missing or not numeric; an id of 0 is kept.
        user.id = json.optInt("id", json.optInt("user_id"));
        user.uid = ForumCircle.firstText(json, "uid", "user_uid", "channel_id");
        // username falls back to short_no, and nickname below falls back to name and then
        // username, so one JSON value can fill several fields.
        user.username = ForumCircle.firstText(json, "username", "short_no");
        user.shortNo = ForumCircle.firstText(json, "short_no", "shortNo");
        user.nickname = ForumCircle.firstText(json, "nickname", "name", "username");
        user.avatar = ForumCircle.firstText(json, "avatar", "avatar_url", "avatarUrl", "user_avatar", "headimg", "head_img", "portrait");
        // Without an avatar field, fall back to the avatar path for this uid
        if ((user.avatar == null || user.avatar.trim().isEmpty()) && user.uid != null && !user.uid.trim().isEmpty()) {
            // The uid goes into the path untrimmed, so uid "abc" gives "/v1/users/abc/avatar", a
            // path rather than a full URL.
            user.avatar = "/v1/users/" + user.uid + "/avatar";
        }
        user.profileBg = ForumCircle.firstText(json, "profile_bg", "profileBg", "profile_background", "profileCover", "background", "background_image", "bg_image", "cover", "cover_image", "header_image");
        user.bio = ForumCircle.firstText(json, "bio", "intro", "signature", "description");
        user.level = ForumCircle.firstText(json, "level", "level_name", "lv", "grade");
        user.region = ForumCircle.firstText(json, "region", "city", "area", "location");
        user.followCount = ForumCircle.firstInt(json, "follow_count", "following_count", "follows");
        user.fansCount = ForumCircle.firstInt(json, "fans_count", "follower_count", "followers");
        user.postCount = ForumCircle.firstInt(json, "post_count", "thread_count", "posts");
        user.replyCount = ForumCircle.firstInt(json, "reply_count", "comment_count", "comments");
        user.likeCount = ForumCircle.firstInt(json, "like_count", "liked_count", "likes");
        user.favoriteCount = ForumCircle.firstInt(json, "favorite_count", "collect_count", "favorites");
        user.activeDays = ForumCircle.firstInt(json, "active_days", "active_day_count");
        user.isVip = ForumCircle.firstFlag(json, "is_vip", "vip");
        user.isFollowed = ForumCircle.firstFlag(json, "is_followed", "followed", "has_follow", "isFollowed");
        user.isSelf = ForumCircle.firstFlag(json, "is_self", "self");
        user.isAuthor = ForumCircle.firstFlag(json, "is_author", "author");
        user.isOwner = ForumCircle.firstFlag(json, "is_owner", "owner");
        user.isAdmin = ForumCircle.firstFlag(json, "is_admin", "admin");
        user.canAudit = ForumCircle.firstFlag(json, "can_audit");
        user.canDelete = ForumCircle.firstFlag(json, "can_delete");
        user.canEdit = ForumCircle.firstFlag(json, "can_edit");
        user.canTop = ForumCircle.firstFlag(json, "can_top");
        user.canHot = ForumCircle.firstFlag(json, "can_hot");
        user.canElite = ForumCircle.firstFlag(json, "can_elite");
        user.joinTime = ForumCircle.firstText(json, "join_time", "joined_at", "create_time", "createtime");
        user.role = ForumCircle.optString(json, "role");
        // current_decoration takes priority; decorations is consulted only when the first is
        // missing or not an object.
        JSONObject decorations = json.optJSONObject("current_decoration");
        if (decorations == null) decorations = json.optJSONObject("decorations");
        user.titleDecoration = ForumDecoration.fromJson(decorationObject(decorations, "title"));
        user.badgeDecoration = ForumDecoration.fromJson(decorationObject(decorations, "badge"));
        user.avatarFrameDecoration = ForumDecoration.fromJson(decorationObject(decorations, "avatar_frame"));
        user.profileBgDecoration = ForumDecoration.fromJson(decorationObject(decorations, "profile_bg"));
        // Must run after profileBg is read above: a non-blank decoration image replaces whatever
        // background came from the plain keys.
        if (user.profileBgDecoration != null && user.profileBgDecoration.image != null && !user.profileBgDecoration.image.trim().isEmpty()) {
            user.profileBg = user.profileBgDecoration.image;
        }
        return user;
    }

    /**
     * Returns null for a missing container, a missing or null key, or a value that is not an
     * object.
     */
    private static JSONObject decorationObject(JSONObject json, String key) {
        if (json == null || json.isNull(key)) return null;
        return json.optJSONObject(key);
    }

    /**
     * Tries nickname, username and shortNo in turn, skipping blank ones, and returns the chosen
     * value untrimmed; when all are blank it returns a fixed placeholder name.
     */
    public String displayName() {
        if (nickname != null && !nickname.trim().isEmpty()) return nickname;
        if (username != null && !username.trim().isEmpty()) return username;
        if (shortNo != null && !shortNo.trim().isEmpty()) return shortNo;
        return "未命名用户";
    }

    /**
     * A blank bio gives a fixed placeholder text instead.
     */
    public String displayBio() {
        if (bio != null && !bio.trim().isEmpty()) return bio;
        return "这个人很懒，什么都没写";
    }
}
