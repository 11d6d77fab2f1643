/*
 * Turns a loosely shaped forum post JSON object into a flat ForumPost with public fields, then
 * offers view helpers over those fields. fromJson tries several alternative key names for each
 * field and takes the first usable value. It looks for video and attachment data both at the top
 * level and inside a nested object. Images end up as one comma-joined string that getImageList
 * later splits again. The unlock flags are derived in a fixed order because the later ones default
 * to the first, and the display getters pass the stored values through ForumUrlUtils.
 */
package com.chat.forum.model;

import android.text.TextUtils;

import com.chat.forum.utils.ForumUrlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ForumPost {

    public int id;
    public int circleId;
    public int userId;
    public String title;
    public String content;
    /**
     * Comma-joined image URLs built by imagesText; after fromJson of a non-null object it is never
     * null, only empty when nothing is found.
     */
    public String images;
    public String videoUrl;
    public String videoCover;
    public String attachmentUrl;
    public String attachmentName;
    /**
     * Positive size from the first key that holds one, at top level or in the attachment object; 0
     * when none is positive.
     */
    public long attachmentSize;
    public String postPrice;
    public String attachmentPrice;
    /**
     * 0 or 1 from firstFlag; isPaidPost also needs postPrice text.
     */
    public int paidType;
    /**
     * 0 or 1; defaults to 1 when no unlock key is present, and the three other unlock flags
     * default to this value.
     */
    public int isUnlocked;
    public int paidUnlocked;
    public int commentUnlocked;
    public int attachmentUnlocked;
    public int commentVisible;
    public int rewardEnabled;
    public int favoriteCount;
    public int rewardCount;
    public int rewardUserCount;
    public int isTop;
    public int isGlobalTop;
    public int isHot;
    public int isElite;
    public int replyCount;
    public int viewCount;
    public int likeCount;
    public int isLiked;
    public int isFavorited;
    public String createTime;
    public String updateTime;
    public String shareUrl;
    /**
     * Label string from the permissions key, with one label appended per can_* flag that reads 1
     * (see appendPermission).
     */
    public String permissions;
    public ForumUser user;
    public ForumCircle circle;

    /**
     * A null argument returns a post with null strings and every int at 0, so canRead is false
     * there, while an empty object yields isUnlocked 1 and empty media strings.
     */
    public static ForumPost fromJson(JSONObject json) {
        ForumPost post = new ForumPost();
        if (json == null) return post;
        post.id = ForumCircle.firstInt(json, "id", "thread_id", "post_id", "forum_thread_id");
        post.circleId = ForumCircle.firstInt(json, "circle_id", "forum_circle_id");
        post.userId = ForumCircle.firstInt(json, "user_id", "author_id", "uid");
        post.title = ForumCircle.optString(json, "title");
        post.content = ForumCircle.firstText(json, "content", "body", "text", "message", "summary");
        post.images = firstImagesText(json, "images", "image", "image_urls", "image_list", "pics", "pic_urls", "photos", "photo_urls", "attachments_image", "cover_images");
        // The nested video object may arrive as a real object or as JSON text. For
        // {"video":"a.mp4"} no object is found and the top-level key "video" supplies the URL,
        // while for {"video":{"url":"a.mp4"}} the top-level lookup skips the object and the nested
        // "url" key supplies it.
        JSONObject video = firstObject(json, "video", "video_info", "videoInfo", "media", "media_info");
        post.videoUrl = firstMediaText(json, video, new String[]{"video_url", "videoUrl", "video_path", "videoPath", "video_src", "videoSrc", "video", "play_url", "playUrl", "m3u8_url", "m3u8Url", "video_file", "videoFile"}, new String[]{"url", "src", "path", "video_url", "videoUrl", "video_path", "videoPath", "play_url", "playUrl", "m3u8_url", "m3u8Url"});
        post.videoCover = firstMediaText(json, video, new String[]{"video_cover", "videoCover", "video_cover_url", "videoCoverUrl", "cover_url", "coverUrl", "cover", "cover_image", "coverImage", "poster", "poster_url", "posterUrl", "thumbnail", "thumb", "thumb_url", "preview", "preview_url", "cover_img", "coverImg", "snapshot", "screenshot"}, new String[]{"cover", "cover_url", "coverUrl", "poster", "poster_url", "posterUrl", "thumbnail", "thumb", "thumb_url", "image", "preview", "preview_url", "cover_img", "coverImg", "snapshot", "screenshot"});
        // A missing cover falls back to the first image of the post, so images must be parsed
        // before this step.
        if (TextUtils.isEmpty(post.videoCover)) {
            post.videoCover = firstImage(post.images);
        }
        // Same two-level lookup as the video: top-level keys first, then the nested attachment
        // object.
        JSONObject attachment = firstObject(json, "attachment", "file", "attach");
        post.attachmentUrl = firstMediaText(json, attachment, new String[]{"attachment_url", "file_url", "fileUrl", "download_url", "downloadUrl", "attach_url", "attachUrl"}, new String[]{"url", "src", "path", "file_url", "fileUrl", "download_url", "downloadUrl"});
        post.attachmentName = firstMediaText(json, attachment, new String[]{"attachment_name", "file_name", "filename", "origin_name", "original_name"}, new String[]{"name", "filename", "file_name", "origin_name", "original_name"});
        post.attachmentSize = firstLong(json, attachment, "attachment_size", "file_size", "size", "filesize");
        post.postPrice = ForumCircle.firstText(json, "post_price", "price", "read_price", "content_price");
        post.attachmentPrice = ForumCircle.firstText(json, "attachment_price", "file_price", "download_price");
        post.paidType = firstFlag(json, "paid_type", "is_paid", "paid");
        // Absent unlock keys mean readable (1). The first key that is present decides, even when
        // its text is unrecognized: {"unlocked":"maybe"} gives 0, not the default.
        post.isUnlocked = firstFlagDefault(json, 1, "is_unlocked", "unlocked", "can_view", "can_read", "has_paid", "is_buy", "is_purchased");
        // Must follow isUnlocked: each of these three flags takes isUnlocked as its default when
        // none of its own keys is present.
        post.paidUnlocked = firstFlagDefault(json, post.isUnlocked, "paid_unlocked", "post_unlocked", "has_paid", "is_buy", "is_purchased");
        post.commentUnlocked = firstFlagDefault(json, post.isUnlocked, "comment_unlocked", "comment_visible_unlocked");
        post.attachmentUnlocked = firstFlagDefault(json, post.isUnlocked, "attachment_unlocked", "file_unlocked", "can_download");
        // comment_visible wins when present; comment_visible_type is used only when it is missing
        // or not numeric, and 0 is used when both are.
        post.commentVisible = json.optInt("comment_visible", json.optInt("comment_visible_type", 0));
        // Rewards count as enabled unless the server sends reward_enabled.
        post.rewardEnabled = json.optInt("reward_enabled", 1);
        post.isTop = firstFlag(json, "is_top", "top", "pinned");
        post.isGlobalTop = firstFlag(json, "is_global_top", "global_top", "is_site_top", "site_top");
        post.isHot = firstFlag(json, "is_hot", "hot");
        post.isElite = firstFlag(json, "is_elite", "elite", "is_featured", "featured", "is_best");
        post.replyCount = ForumCircle.firstInt(json, "reply_count", "comment_count", "comments", "replies");
        post.viewCount = ForumCircle.firstInt(json, "view_count", "views", "read_count", "readCount", "browse_count");
        post.likeCount = ForumCircle.firstInt(json, "like_count", "likes", "praise_count");
        post.favoriteCount = ForumCircle.firstInt(json, "favorite_count", "collect_count", "favorites");
        post.rewardCount = ForumCircle.firstInt(json, "reward_count", "rewards");
        post.rewardUserCount = ForumCircle.firstInt(json, "reward_user_count", "reward_users");
        post.isLiked = json.optInt("is_liked");
        post.isFavorited = json.optInt("is_favorited");
        post.createTime = ForumCircle.firstText(json, "createtime", "create_time", "created_at", "createTime", "ctime");
        post.updateTime = ForumCircle.optString(json, "updatetime");
        post.shareUrl = ForumCircle.firstText(json, "share_url", "shareUrl");
        post.permissions = ForumCircle.optString(json, "permissions");
        // Each call adds its label only when its can_* flag reads 1 and the label is not already
        // listed, so repeated labels never pile up.
        post.permissions = appendPermission(post.permissions, json, "can_delete", "删除");
        post.permissions = appendPermission(post.permissions, json, "can_edit", "编辑");
        post.permissions = appendPermission(post.permissions, json, "can_top", "置顶");
        post.permissions = appendPermission(post.permissions, json, "can_hot", "热门");
        post.permissions = appendPermission(post.permissions, json, "can_elite", "加精");
        post.permissions = appendPermission(post.permissions, json, "can_global_top", "全站置顶");
        // ForumUser.fromJson returns an empty user for a missing object, so user is not null after
        // parsing.
        post.user = ForumUser.fromJson(json.optJSONObject("user"));
        post.circle = ForumCircle.fromJson(json.optJSONObject("circle"));
        return post;
    }

    /**
     * Top-level keys win over the nested object; the result is "" rather than null when nothing is
     * found, including when media is null.
     */
    private static String firstMediaText(JSONObject json, JSONObject media, String[] topKeys, String[] mediaKeys) {
        String value = firstPlainText(json, topKeys);
        if (!TextUtils.isEmpty(value)) return value;
        value = firstPlainText(media, mediaKeys);
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * Returns the value of the first key that holds a JSONObject, or a string that trims to {...}
     * and parses; text that fails to parse moves on to the next key, and null comes back when no
     * key matches.
     */
    private static JSONObject firstObject(JSONObject json, String... keys) {
        if (json == null || keys == null) return null;
        for (String key : keys) {
            Object value = json.opt(key);
            if (value instanceof JSONObject) return (JSONObject) value;
            // Also accept objects embedded as JSON text
            if (value instanceof String) {
                String text = ((String) value).trim();
                if (!TextUtils.isEmpty(text) && text.startsWith("{") && text.endsWith("}")) {
                    try {
                        return new JSONObject(text);
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return null;
    }

    private static String firstPlainText(JSONObject json, String... keys) {
        if (json == null || keys == null) return "";
        for (String key : keys) {
            Object value = json.opt(key);
            // Only strings and numbers count; a number such as 12 becomes "12". Blank text and the
            // literal "null" are skipped.
            if (value instanceof String || value instanceof Number) {
                String text = String.valueOf(value).trim();
                // Text that itself parses as a JSON object is skipped too, so an embedded object
                // string is read through the media object instead of being taken as a URL.
                if (!TextUtils.isEmpty(text) && !"null".equalsIgnoreCase(text)
                        && firstObject(json, key) == null) return text;
            }
        }
        return "";
    }

    /**
     * Only values above 0 count, so a 0 or negative value at one key moves on to the next, and 0
     * is returned when none is positive.
     */
    private static long firstLong(JSONObject json, String... keys) {
        if (json == null || keys == null) return 0;
        for (String key : keys) {
            long value = json.optLong(key, 0);
            if (value > 0) return value;
        }
        return 0;
    }

    /**
     * Top-level keys are tried before the nested object, which may be null.
     */
    private static long firstLong(JSONObject json, JSONObject media, String... keys) {
        long value = firstLong(json, keys);
        if (value > 0) return value;
        return firstLong(media, keys);
    }

    /**
     * Missing and null keys are skipped. Booleans map directly; numbers give 1 only when their int
     * part is above 0, so -1 and 0.5 give 0. Text "1", "true" or "yes" gives 1, and "0", "false"
     * or "no" gives 0, ignoring case. Other text moves on: {"is_paid":"maybe","paid":true} gives
     * 1. With no match the result is 0.
     */
    private static int firstFlag(JSONObject json, String... keys) {
        if (json == null || keys == null) return 0;
        for (String key : keys) {
            if (!json.has(key) || json.isNull(key)) continue;
            Object value = json.opt(key);
            if (value instanceof Boolean) return ((Boolean) value) ? 1 : 0;
            if (value instanceof Number) return ((Number) value).intValue() > 0 ? 1 : 0;
            String text = String.valueOf(value).trim();
            if ("1".equals(text) || "true".equalsIgnoreCase(text) || "yes".equalsIgnoreCase(text)) return 1;
            if ("0".equals(text) || "false".equalsIgnoreCase(text) || "no".equalsIgnoreCase(text)) return 0;
        }
        return 0;
    }

    /**
     * The fallback is used only when every key is missing or null. The first present key is passed
     * alone to firstFlag, so unrecognized text there gives 0, not the fallback.
     */
    private static int firstFlagDefault(JSONObject json, int fallback, String... keys) {
        if (json == null || keys == null) return fallback;
        for (String key : keys) {
            if (!json.has(key) || json.isNull(key)) continue;
            return firstFlag(json, key);
        }
        return fallback;
    }

    /**
     * The first key whose value yields non-empty image text wins; an empty array falls through to
     * the next key.
     */
    private static String firstImagesText(JSONObject json, String... keys) {
        if (json == null || keys == null) return "";
        for (String key : keys) {
            String text = imagesText(json.opt(key));
            if (!TextUtils.isEmpty(text)) return text;
        }
        return "";
    }

    /**
     * Arrays become a comma-joined list. Object items give a URL picked by ForumCircle.firstText
     * from url, src, path, image or cover; other items give their trimmed text, skipping blanks
     * and "null", so ["a.jpg"," ",null,"b.jpg"] gives "a.jpg,b.jpg". A string or number is
     * returned trimmed as it stands, and any other type gives "".
     */
    private static String imagesText(Object value) {
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<String> images = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                Object item = array.opt(i);
                if (item instanceof JSONObject) {
                    String url = ForumCircle.firstText((JSONObject) item, "url", "src", "path", "image", "cover");
                    if (!TextUtils.isEmpty(url)) images.add(url);
                } else {
                    String url = item == null ? "" : String.valueOf(item).trim();
                    if (!TextUtils.isEmpty(url) && !"null".equalsIgnoreCase(url)) images.add(url);
                }
            }
            return TextUtils.join(",", images);
        }
        if (value instanceof String || value instanceof Number) {
            String text = String.valueOf(value).trim();
            return "null".equalsIgnoreCase(text) ? "" : text;
        }
        return "";
    }

    /**
     * Existing labels are split on runs of ASCII or full-width commas, the enumeration comma,
     * pipes or whitespace, while a new label is joined with a plain comma. Example: old "X|Y" with
     * the flag set and label Z gives "X|Y,Z", while label Y leaves "X|Y" unchanged.
     */
    private static String appendPermission(String old, JSONObject json, String key, String label) {
        if (firstFlag(json, key) != 1 || TextUtils.isEmpty(label)) return old;
        if (!TextUtils.isEmpty(old) && Arrays.asList(old.split("[,，、|\\s]+")).contains(label)) return old;
        return TextUtils.isEmpty(old) ? label : old + "," + label;
    }

    /**
     * Returns the first non-blank trimmed piece, so " ,a.jpg,b.jpg" gives "a.jpg".
     */
    private static String firstImage(String images) {
        if (TextUtils.isEmpty(images)) return "";
        String[] items = images.split(",");
        for (String item : items) {
            String url = item == null ? "" : item.trim();
            if (!TextUtils.isEmpty(url)) return url;
        }
        return "";
    }

    public boolean hasVideo() {
        return !TextUtils.isEmpty(videoUrl);
    }

    /**
     * A name alone is enough, even without a URL.
     */
    public boolean hasAttachment() {
        return !TextUtils.isEmpty(attachmentUrl) || !TextUtils.isEmpty(attachmentName);
    }

    /**
     * Needs both the flag and non-empty price text; any price text counts, including "0".
     */
    public boolean isPaidPost() {
        return paidType == 1 && !TextUtils.isEmpty(postPrice);
    }

    /**
     * Checks only the price text; paidType plays no part here.
     */
    public boolean isAttachmentPaid() {
        return !TextUtils.isEmpty(attachmentPrice);
    }

    /**
     * Reads isUnlocked only; paidUnlocked, commentUnlocked and attachmentUnlocked are not
     * consulted.
     */
    public boolean canRead() {
        return isUnlocked == 1;
    }

    /**
     * Builds a new list on each call from the comma-joined images string, trimming items and
     * dropping blank ones.
     */
    public List<String> getImageList() {
        List<String> values = new ArrayList<>();
        if (!TextUtils.isEmpty(images)) {
            String[] arr = images.split(",");
            for (String value : arr) {
                if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(value.trim())) values.add(value.trim());
            }
        }
        return values;
    }

    public List<String> getDisplayImageList() {
        return ForumUrlUtils.displayUrls(getImageList());
    }

    public String getDisplayVideoUrl() {
        return ForumUrlUtils.displayUrl(videoUrl);
    }

    /**
     * Falls back from the stored cover to the first image, and finally to the video URL itself.
     */
    public String getDisplayVideoCover() {
        if (!TextUtils.isEmpty(videoCover)) return ForumUrlUtils.displayUrl(videoCover);
        List<String> images = getImageList();
        if (!images.isEmpty()) return ForumUrlUtils.displayUrl(images.get(0));
        return ForumUrlUtils.displayUrl(videoUrl);
    }

    public String getDisplayAttachmentUrl() {
        return ForumUrlUtils.displayUrl(attachmentUrl);
    }
}
