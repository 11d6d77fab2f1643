/*
 * Both parts live as strings in WKSharedPreferencesUtil's settings: the user info and app config
 * as Gson JSON, uid and token beside them so they can be read without parsing; reads go back
 * through Gson and give null when nothing usable is stored.
 */
package com.chat.base.config;

import android.text.TextUtils;

import com.chat.base.entity.UserInfoEntity;
import com.chat.base.entity.WKAPPConfig;
import com.google.gson.Gson;

/**
 * The session (uid, token, user info) and the server's app config, kept in the base's settings.
 */
public class WKConfig {

    private static final String KEY_UID = "wk_uid";
    private static final String KEY_TOKEN = "wk_token";
    private static final String KEY_USER_INFO = "wk_user_info";
    private static final String KEY_APP_CONFIG = "wk_app_config";

    private final Gson gson = new Gson();

    private WKConfig() {
    }

    private static class WKConfigBinder {
        static final WKConfig config = new WKConfig();
    }

    public static WKConfig getInstance() {
        return WKConfigBinder.config;
    }

    public String getUid() {
        return sp().getSP(KEY_UID);
    }

    public String getToken() {
        return sp().getSP(KEY_TOKEN);
    }

    /**
     * Saves the logged-in user: its uid and token become the session.
     */
    public void saveUserInfo(UserInfoEntity userInfo) {
        // A null uid or token is stored as "", the same value an unset key reads as.
        sp().putSP(KEY_UID, userInfo.uid == null ? "" : userInfo.uid);
        sp().putSP(KEY_TOKEN, userInfo.token == null ? "" : userInfo.token);
        sp().putSP(KEY_USER_INFO, gson.toJson(userInfo));
    }

    public UserInfoEntity getUserInfo() {
        return fromJson(sp().getSP(KEY_USER_INFO), UserInfoEntity.class);
    }

    public void saveAppConfig(WKAPPConfig appConfig) {
        sp().putSP(KEY_APP_CONFIG, gson.toJson(appConfig));
    }

    public WKAPPConfig getAppConfig() {
        return fromJson(sp().getSP(KEY_APP_CONFIG), WKAPPConfig.class);
    }

    /**
     * Ends the session; the app config and the other settings stay.
     */
    public void clearInfo() {
        sp().putSP(KEY_UID, "");
        sp().putSP(KEY_TOKEN, "");
        // Writing "" rather than removing keeps getUid and getToken at "" and makes getUserInfo
        // return null. It also moves the per-user settings: with uid "u1", key "bg" is read as
        // "u1_bg", after this as "_bg".
        sp().putSP(KEY_USER_INFO, "");
    }

    private <T> T fromJson(String json, Class<T> clazz) {
        // An empty string is what a cleared or never-written key reads as, so it means no value.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    private WKSharedPreferencesUtil sp() {
        return WKSharedPreferencesUtil.getInstance();
    }
}
