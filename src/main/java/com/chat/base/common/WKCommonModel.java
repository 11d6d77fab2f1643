/*
 * Both calls post an empty form to the server through OkHttpUtils and turn the JSON data of a 200
 * answer into entities; the callback runs in every case, with null data when the code is not 200
 * or the JSON does not parse.
 */
package com.chat.base.common;

import com.chat.base.config.WKConfig;
import com.chat.base.entity.ChatBackground;
import com.chat.base.entity.WKAPPConfig;
import com.chat.base.net.OkHttpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

/**
 * The server's common data: the app config and the chat backgrounds it offers.
 */
public class WKCommonModel {

    private final Gson gson = new Gson();

    private WKCommonModel() {
    }

    private static class WKCommonModelBinder {
        static final WKCommonModel model = new WKCommonModel();
    }

    public static WKCommonModel getInstance() {
        return WKCommonModelBinder.model;
    }

    /**
     * A config that arrives is also kept in WKConfig.
     */
    public void getAppConfig(IAppConfig iAppConfig) {
        OkHttpUtils.getInstance().post("/v1/common/appconfig", new HashMap<>(), (code, msg, data) -> {
            // A parse failure leaves code 200 with a null config, so a 200 code can still come
            // with a null config.
            WKAPPConfig config = code == 200 ? parse(data, WKAPPConfig.class) : null;
            if (config != null) {
                WKConfig.getInstance().saveAppConfig(config);
            }
            iAppConfig.onResult(code, msg, config);
        });
    }

    public void getChatBackgrounds(IChatBackgrounds iChatBackgrounds) {
        OkHttpUtils.getInstance().post("/v1/common/chatbg", new HashMap<>(), (code, msg, data) -> {
            List<ChatBackground> list = null;
            if (code == 200) {
                try {
                    // The TypeToken carries the list's element type, which a plain class argument
                    // can't.
                    list = gson.fromJson(data, new TypeToken<List<ChatBackground>>() {
                    }.getType());
                } catch (Exception e) {
                    // A JSON error turns into code 0 with the exception's message, unlike
                    // getAppConfig, which keeps the code.
                    code = 0;
                    msg = e.getMessage();
                }
            }
            iChatBackgrounds.onResult(code, msg, list);
        });
    }

    /**
     * Returns null for malformed JSON instead of throwing.
     */
    private <T> T parse(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public interface IAppConfig {
        void onResult(int code, String msg, WKAPPConfig config);
    }

    public interface IChatBackgrounds {
        void onResult(int code, String msg, List<ChatBackground> list);
    }
}
