package com.chat.forum.model;

import android.text.TextUtils;

import org.json.JSONObject;

public class ForumCircle {
    public int id;
    public int userId;
    public String name;
    public String icon;
    public String image;
    public String description;
    public String intro;
    public String notice;
    public String rules;
    public int threadCount;
    public int replyCount;
    public int memberCount;
    public int isJoined;
    public int isOwner;
    public int isAdmin;
    public int canAudit;
    public int canDelete;
    public int canEdit;
    public int canTop;
    public int canHot;
    public int canElite;
    public ForumUser owner;

    public static ForumCircle fromJson(JSONObject json) {
        ForumCircle circle = new ForumCircle();
        if (json == null) return circle;
        circle.id = firstInt(json, "id", "circle_id", "forum_circle_id");
        circle.userId = json.optInt("user_id");
        circle.name = optString(json, "name");
        circle.icon = firstText(json, "icon", "iconimage", "avatar", "avatar_url", "logo", "thumb", "thumbnail", "headimg", "head_img");
        circle.image = firstText(json, "image", "cover", "cover_image", "background", "background_image", "bg_image", "banner", "banner_image");
        // firstText returns "" rather than null, so trim cannot fail here; when no icon alias has
        // text the cover image is used, and that may itself be empty.
        if (circle.icon.trim().isEmpty()) circle.icon = circle.image;
        circle.description = optString(json, "description");
        circle.intro = optString(json, "intro");
        circle.notice = optString(json, "notice");
        circle.rules = optString(json, "rules");
        circle.threadCount = firstInt(json, "thread_count", "post_count", "posts");
        circle.replyCount = firstInt(json, "reply_count", "comment_count", "comments");
        circle.memberCount = firstInt(json, "member_count", "fans_count", "join_count", "user_count");
        circle.isJoined = firstFlag(json, "is_joined", "joined", "has_joined");
        circle.isOwner = firstFlag(json, "is_owner", "owner");
        circle.isAdmin = firstFlag(json, "is_admin", "admin", "can_manage");
        circle.canAudit = firstFlag(json, "can_audit");
        circle.canDelete = firstFlag(json, "can_delete");
        circle.canEdit = firstFlag(json, "can_edit");
        circle.canTop = firstFlag(json, "can_top");
        circle.canHot = firstFlag(json, "can_hot");
        circle.canElite = firstFlag(json, "can_elite");
        applyPermissionText(circle, optString(json, "permissions"));
        circle.owner = ForumUser.fromJson(json.optJSONObject("owner"));
        return circle;
    }

    public String displayIcon() {
        // A null or empty icon falls back to the image, and displayCover falls back to this
        // method, so either image alone serves both roles.
        return TextUtils.isEmpty(icon) ? image : icon;
    }

    public String displayCover() {
        return TextUtils.isEmpty(image) ? displayIcon() : image;
    }

    // A literal "null" string from the server is treated as empty.
    static String optString(JSONObject json, String key) {
        String value = json.optString(key, "");
        return "null".equalsIgnoreCase(value) ? "" : value;
    }

    static String firstText(JSONObject json, String... keys) {
        for (String key : keys) {
            String value = optString(json, key);
            if (!value.trim().isEmpty()) return value;
        }
        return "";
    }

    /**
     * Absent, non-numeric, zero and negative values are skipped alike, so a genuine 0 under the
     * first key lets a later alias win; 0 is returned when none is positive.
     */
    static int firstInt(JSONObject json, String... keys) {
        for (String key : keys) {
            int value = json.optInt(key, 0);
            if (value > 0) return value;
        }
        return 0;
    }

    // Reads the first recognisable boolean-like value (boolean, number or text) as 1 or 0.
    static int firstFlag(JSONObject json, String... keys) {
        if (json == null || keys == null) return 0;
        for (String key : keys) {
            // Missing or JSON-null keys move on to the next alias, as does text outside the six
            // recognised words, such as "maybe".
            if (!json.has(key) || json.isNull(key)) continue;
            Object value = json.opt(key);
            // A boolean or number ends the search even when false or zero: with
            // {"joined":false,"has_joined":1} and no is_joined, the result is 0; 0.5 also gives 0
            // because intValue truncates it.
            if (value instanceof Boolean) {
                return ((Boolean) value) ? 1 : 0;
            }
            if (value instanceof Number) {
                return ((Number) value).intValue() > 0 ? 1 : 0;
            }
            String text = String.valueOf(value).trim();
            if ("1".equals(text) || "true".equalsIgnoreCase(text) || "yes".equalsIgnoreCase(text)) return 1;
            if ("0".equals(text) || "false".equalsIgnoreCase(text) || "no".equalsIgnoreCase(text)) return 0;
        }
        return 0;
    }

    // Grants permissions named in the server's free-text permission list.
    private static void applyPermissionText(ForumCircle circle, String permissions) {
        // Runs after the explicit flags, so it only ever sets a flag to 1 and never clears one
        // already granted; each check is a plain substring test, and the last one matches on a
        // single character.
        if (circle == null || TextUtils.isEmpty(permissions)) return;
        if (permissions.contains("审核")) circle.canAudit = 1;
        if (permissions.contains("删除")) circle.canDelete = 1;
        if (permissions.contains("编辑")) circle.canEdit = 1;
        if (permissions.contains("置顶")) circle.canTop = 1;
        if (permissions.contains("热门")) circle.canHot = 1;
        if (permissions.contains("精")) circle.canElite = 1;
    }
}
