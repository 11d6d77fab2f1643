package com.chat.forum.model;

import android.text.TextUtils;

import org.json.JSONObject;

public class ForumDecoration {
    public int id;
    public String type;
    public String typeText;
    public String name;
    public String image;
    public String color;
    public String description;
    public int price;
    public int validityDays;
    public int isDefault;
    public int isOwned;
    public int isEquipped;
    public long expireTime;
    public String expireText;
    public String status;

    public static ForumDecoration fromJson(JSONObject json) {
        ForumDecoration item = new ForumDecoration();
        if (json == null) return item;
        // The alias here is only the default: it applies when "id" is missing or not numeric, so
        // an explicit "id":0 wins over decoration_id. Price, days, owned and equipped work the
        // same way.
        item.id = json.optInt("id", json.optInt("decoration_id"));
        item.type = firstText(json, "type", "decoration_type");
        item.typeText = firstText(json, "type_text", "typeText");
        item.name = firstText(json, "name", "title");
        item.image = firstText(json, "image", "icon", "url");
        item.color = firstText(json, "color", "theme_color");
        item.description = firstText(json, "description", "desc", "intro");
        item.price = json.optInt("price", json.optInt("coin_price"));
        item.validityDays = json.optInt("validity_days", json.optInt("days"));
        item.isDefault = json.optInt("is_default");
        item.isOwned = json.optInt("is_owned", json.optInt("owned"));
        item.isEquipped = json.optInt("is_equipped", json.optInt("equipped"));
        item.expireTime = json.optLong("expire_time");
        item.expireText = firstText(json, "expire_text", "expireText");
        item.status = firstText(json, "status");
        return item;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // The catch discards any exception from put, returning whatever keys were added before the
        // failure.
        try {
            json.put("id", id);
            json.put("type", type);
            json.put("type_text", typeText);
            json.put("name", name);
            json.put("image", image);
            json.put("color", color);
            json.put("description", description);
            json.put("price", price);
            json.put("validity_days", validityDays);
            json.put("is_default", isDefault);
            json.put("is_owned", isOwned);
            json.put("is_equipped", isEquipped);
            json.put("expire_time", expireTime);
            json.put("expire_text", expireText);
            json.put("status", status);
        } catch (Exception ignored) {
        }
        return json;
    }

    public String displayType() {
        // Server text wins; otherwise the four known type codes map to fixed labels, and any other
        // code, including an empty one, gets the generic label.
        if (!TextUtils.isEmpty(typeText)) return typeText;
        if ("title".equals(type)) return "称号";
        if ("badge".equals(type)) return "勋章";
        if ("avatar_frame".equals(type)) return "头像框";
        if ("profile_bg".equals(type)) return "主页背景";
        return "装扮";
    }

    public String displayPrice() {
        // A zero or negative price shows the free label, while 30 gives "30 金币"; displayValidity
        // likewise turns 7 into "7天" and zero or less into the permanent label.
        return price <= 0 ? "免费" : price + " 金币";
    }

    public String displayValidity() {
        return validityDays <= 0 ? "永久" : validityDays + "天";
    }

    public String actionText() {
        // Order matters: equipped beats everything, and a free item with price 0 that is not owned
        // still offers the use action instead of purchase.
        if (isEquipped == 1) return "使用中";
        if (isOwned == 1 || isDefault == 1 || price <= 0) return "立即使用";
        return "购买";
    }

    /**
     * Unlike ForumCircle.firstText, this does not map "null" text to empty and does not skip
     * whitespace-only values; only empty strings are passed over.
     */
    public static String firstText(JSONObject json, String... keys) {
        if (json == null || keys == null) return "";
        for (String key : keys) {
            String value = json.optString(key, "");
            if (!TextUtils.isEmpty(value)) return value;
        }
        return "";
    }
}
