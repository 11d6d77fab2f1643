/*
 * Every value is a string in one private preferences file, fetched from the context
 * WKBaseApplication holds, so its init has to run before any read or write.
 */
package com.chat.base.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.chat.base.WKBaseApplication;

/**
 * The chat base's settings. The WithUID variants keep one value per logged-in user.
 */
public class WKSharedPreferencesUtil {

    private static final String SP_NAME = "wk_base_sp";

    private WKSharedPreferencesUtil() {
    }

    private static class WKSharedPreferencesUtilBinder {
        static final WKSharedPreferencesUtil util = new WKSharedPreferencesUtil();
    }

    public static WKSharedPreferencesUtil getInstance() {
        return WKSharedPreferencesUtilBinder.util;
    }

    private SharedPreferences sp() {
        return WKBaseApplication.getInstance().getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String getSP(String key) {
        // Never null: an absent key reads as "".
        return sp().getString(key, "");
    }

    public void putSP(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        sp().edit().putString(key, value).apply();
    }

    public String getSPWithUID(String key) {
        // The key is prefixed with the current uid and "_"; with no one logged in the prefix is
        // just "_".
        return getSP(WKConfig.getInstance().getUid() + "_" + key);
    }

    public void putSPWithUID(String key, String value) {
        putSP(WKConfig.getInstance().getUid() + "_" + key, value);
    }
}
