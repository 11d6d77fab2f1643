package com.chat.base.config;

import android.text.TextUtils;

/**
 * Where the chat server is: the root comes from the api_base_url setting (scheme://host:port), the
 * base's own calls go under root + "/v1/".
 */
public class WKApiConfig {

    public static String baseUrl = "";

    private WKApiConfig() {
    }

    /**
     * Re-reads the setting; called at start-up and whenever the setting changes.
     */
    public static void initBaseURL() {
        String root = getServerRoot();
        baseUrl = TextUtils.isEmpty(root) ? "" : root + "/v1/";
    }

    public static String getServerRoot() {
        String root = WKSharedPreferencesUtil.getInstance().getSP("api_base_url").trim();
        while (root.endsWith("/")) {
            root = root.substring(0, root.length() - 1);
        }
        return root;
    }

    public static String getAvatarUrl(String uid) {
        return getServerRoot() + "/v1/users/" + uid + "/avatar";
    }

    /**
     * A server path as a URL to show; a full URL is returned as it is.
     */
    public static String getShowUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http") || path.startsWith("HTTP")) {
            return path;
        }
        return path.startsWith("/") ? getServerRoot() + path : baseUrl + path;
    }
}
