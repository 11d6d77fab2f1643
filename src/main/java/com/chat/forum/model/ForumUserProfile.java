/*
 * Reads a user profile JSON object into a ForumUserProfile, with the same identity, text and
 * decoration handling as ForumUser plus a coin balance. Counts here come from nested optInt calls
 * with one fallback key each, and there is no avatar path fallback or display helper. As in
 * ForumUser, a decoration image replaces the plain profile background.
 */
package com.chat.forum.model;

import org.json.JSONObject;

public class ForumUserProfile {

    public int id;
    public String uid;
    public String username;
    public String shortNo;
    public String nickname;
    public String avatar;
    public String profileBg;
    public String bio;
    public String role;
    public String level;
    public String region;
    public String joinTime;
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
    public int coinBalance;
    public ForumDecoration titleDecoration;
    public ForumDecoration badgeDecoration;
    public ForumDecoration avatarFrameDecoration;
    public ForumDecoration profileBgDecoration;

    /**
     * A null argument yields an empty profile, never null.
     */
    public static ForumUserProfile fromJson(JSONObject json) {
        ForumUserProfile profile = new ForumUserProfile();
        if (json == null) return profile;
        profile.id = json.optInt("id", json.optInt("user_id"));
        profile.uid = ForumCircle.firstText(json, "uid", "user_uid", "channel_id");
        profile.username = ForumCircle.firstText(json, "username", "short_no");
        profile.shortNo = ForumCircle.firstText(json, "short_no", "shortNo");
        profile.nickname = ForumCircle.firstText(json, "nickname", "name", "username");
        profile.avatar = ForumCircle.firstText(json, "avatar", "avatar_url", "avatarUrl", "user_avatar", "headimg", "head_img", "portrait");
        profile.profileBg = ForumCircle.firstText(json, "profile_bg", "profileBg", "profile_background", "profileCover", "background", "background_image", "bg_image", "cover", "cover_image", "header_image");
        profile.bio = ForumCircle.firstText(json, "bio", "intro", "signature", "description");
        // role has more fallback keys here than in ForumUser, which reads role alone.
        profile.role = ForumCircle.firstText(json, "role", "role_name", "identity");
        profile.level = ForumCircle.firstText(json, "level", "level_name", "lv", "grade");
        profile.region = ForumCircle.firstText(json, "region", "city", "area", "location");
        profile.joinTime = ForumCircle.firstText(json, "join_time", "created_at", "createdAt", "register_time");
        // The second key is read only when the first is missing or not numeric:
        // {"follow_count":0,"following_count":5} gives 0.
        profile.followCount = json.optInt("follow_count", json.optInt("following_count"));
        profile.fansCount = json.optInt("fans_count", json.optInt("follower_count"));
        profile.postCount = json.optInt("post_count", json.optInt("thread_count"));
        profile.replyCount = json.optInt("reply_count", json.optInt("comment_count"));
        profile.likeCount = json.optInt("like_count", json.optInt("liked_count"));
        profile.favoriteCount = json.optInt("favorite_count", json.optInt("collect_count"));
        profile.activeDays = json.optInt("active_days", json.optInt("active_day_count"));
        // Flags are read as ForumUser reads them: true, 1 or "yes" give 1.
        profile.isVip = ForumCircle.firstFlag(json, "is_vip", "vip");
        profile.isFollowed = ForumCircle.firstFlag(json, "is_followed");
        profile.isSelf = ForumCircle.firstFlag(json, "is_self");
        // The same nesting runs across three keys: coin_balance, then coins, then score, then 0.
        profile.coinBalance = json.optInt("coin_balance", json.optInt("coins", json.optInt("score")));
        // current_decoration wins over decorations; a missing or non-object slot passes null to
        // ForumDecoration.fromJson.
        JSONObject decorations = json.optJSONObject("current_decoration");
        if (decorations == null) decorations = json.optJSONObject("decorations");
        profile.titleDecoration = ForumDecoration.fromJson(decorationObject(decorations, "title"));
        profile.badgeDecoration = ForumDecoration.fromJson(decorationObject(decorations, "badge"));
        profile.avatarFrameDecoration = ForumDecoration.fromJson(decorationObject(decorations, "avatar_frame"));
        profile.profileBgDecoration = ForumDecoration.fromJson(decorationObject(decorations, "profile_bg"));
        // Runs after profileBg is read, so a non-blank decoration image overrides it.
        if (profile.profileBgDecoration != null && profile.profileBgDecoration.image != null && !profile.profileBgDecoration.image.trim().isEmpty()) {
            profile.profileBg = profile.profileBgDecoration.image;
        }
        return profile;
    }

    /**
     * Returns null for a missing container, a missing or null key, or a value that is not an
     * object.
     */
    private static JSONObject decorationObject(JSONObject json, String key) {
        if (json == null || json.isNull(key)) return null;
        return json.optJSONObject(key);
    }
}
