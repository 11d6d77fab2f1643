package com.chat.base;

import android.app.Application;
import android.content.Context;

import com.chat.base.config.WKApiConfig;

/**
 * The chat side's start-up. Not an android Application: the app's one Application hands over to
 * it through init, and the chat classes reach the app context through getContext.
 */
public class WKBaseApplication {

    private Context context;

    private WKBaseApplication() {
    }

    private static class WKBaseApplicationBinder {
        static final WKBaseApplication application = new WKBaseApplication();
    }

    public static WKBaseApplication getInstance() {
        return WKBaseApplicationBinder.application;
    }

    /**
     * Keeps the app context (WKConfig and the preferences read it) and takes the API root from the
     * api_base_url setting.
     */
    public void init(Application application) {
        context = application.getApplicationContext();
        WKApiConfig.initBaseURL();
    }

    public Context getContext() {
        return context;
    }

    /**
     * The base keeps its user data in SharedPreferences and opens no database, so there is nothing
     * to close.
     */
    public void closeDbHelper() {
    }
}
