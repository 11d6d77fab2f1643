package com.chat.base.utils.language;

import android.content.Context;

/**
 * The chat screens' language. The app offers no language of its own choosing, so screens follow
 * the system language and the context passes through as it is.
 */
public class WKMultiLanguageUtil {

    private WKMultiLanguageUtil() {
    }

    private static class WKMultiLanguageUtilBinder {
        static final WKMultiLanguageUtil util = new WKMultiLanguageUtil();
    }

    public static WKMultiLanguageUtil getInstance() {
        return WKMultiLanguageUtilBinder.util;
    }

    public Context attachBaseContext(Context context) {
        return context;
    }
}
