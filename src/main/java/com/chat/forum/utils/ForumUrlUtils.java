package com.chat.forum.utils;

import android.text.TextUtils;

import com.chat.forum.net.ForumApiClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Forum media references: server paths shown through the server root, local ones left as they
 * are.
 */
public class ForumUrlUtils {

    private ForumUrlUtils() {
    }

    public static String displayUrl(String url) {
        return ForumApiClient.getInstance().absoluteUrl(url);
    }

    public static List<String> displayUrls(List<String> urls) {
        List<String> list = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                list.add(displayUrl(url));
            }
        }
        return list;
    }

    /**
     * True for a picked file that is still on the device (a content: or file: URI, or an existing
     * local file); false for URLs and server paths.
     */
    public static boolean needsUpload(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String value = path.trim();
        if (value.startsWith("content:") || value.startsWith("file:")) {
            return true;
        }
        return value.startsWith("/") && !value.startsWith("//") && new File(value).isFile();
    }
}
