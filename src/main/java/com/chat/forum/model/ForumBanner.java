/*
 * Builds a banner entry from a server JSON object, trying several alias keys in a fixed order for
 * the image, link, circle and thread fields. Title, subtitle and circle name go through
 * ForumCircle.optString, so a literal "null" becomes empty, and the private helpers take the first
 * alias with a usable value.
 */
package com.chat.forum.model;

import org.json.JSONObject;

public class ForumBanner {
    public int id;
    public int circleId;
    public int threadId;
    public String title;
    public String subtitle;
    public String image;
    public String linkUrl;
    public String circleName;

    public static ForumBanner fromJson(JSONObject json) {
        ForumBanner item = new ForumBanner();
        // A null object yields a banner with zero ids and null text fields, which is why
        // displayImage guards against null.
        if (json == null) return item;
        item.id = json.optInt("id");
        item.title = ForumCircle.optString(json, "title");
        item.subtitle = ForumCircle.optString(json, "subtitle");
        item.image = firstString(json, "image", "image_url", "imageUrl", "cover", "cover_image", "coverImage", "pic", "picture", "thumb");
        item.linkUrl = firstString(json, "link_url", "linkUrl", "url", "jump_url", "target_url", "web_url");
        item.circleId = firstInt(json, "forum_circle_id", "circle_id", "circleId");
        item.threadId = firstInt(json, "forum_thread_id", "thread_id", "threadId", "post_id", "postId");
        item.circleName = ForumCircle.optString(json, "circle_name");
        return item;
    }

    public String displayImage() {
        return image == null ? "" : image;
    }

    /**
     * Only a key that is present with a positive value counts, so {"circle_id":0,"circleId":7}
     * gives 7; numeric strings are parsed by optInt.
     */
    private static int firstInt(JSONObject json, String... keys) {
        for (String key : keys) {
            if (json.has(key)) {
                int value = json.optInt(key, 0);
                if (value > 0) return value;
            }
        }
        return 0;
    }

    private static String firstString(JSONObject json, String... keys) {
        for (String key : keys) {
            String value = ForumCircle.optString(json, key);
            // Blank values are skipped and the chosen value comes back trimmed, unlike
            // ForumCircle.firstText, which keeps surrounding spaces.
            if (value != null && !value.trim().isEmpty()) return value.trim();
        }
        return "";
    }
}
