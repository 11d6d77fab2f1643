/*
 * Parses JSON into a given class through a lazily created holder that delegates to GsonFactory's
 * shared Gson.
 */
package com.rendalin.bbs.utils;

import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;

public class GsonUtils {
    private static GsonUtils info = null;//单利注意不能初始化。

    /**
     * Creates the instance on first call; the check is not synchronized.
     */
    public static GsonUtils init() {
        if (info == null) {
            info = new GsonUtils();
        }
        return info;
    }

    public <T> T ParseJson(String json, Class<T> mClass) {
        Gson gson = GsonFactory.getSingletonGson();
        // Gson returns null for a null or empty body and throws on malformed JSON.
        T object = gson.fromJson(json, mClass);
        return object;
    }
}
