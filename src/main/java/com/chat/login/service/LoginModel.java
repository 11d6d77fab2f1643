package com.chat.login.service;

import com.chat.base.config.WKConfig;
import com.chat.base.entity.UserInfoEntity;
import com.chat.base.net.OkHttpUtils;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Log-in against the chat server. A successful log-in becomes the session: uid, token and the
 * user info go into WKConfig.
 */
public class LoginModel {

    private final Gson gson = new Gson();

    private LoginModel() {
    }

    private static class LoginModelBinder {
        static final LoginModel model = new LoginModel();
    }

    public static LoginModel getInstance() {
        return LoginModelBinder.model;
    }

    public void login(String username, String password, ILoginBack back) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("username", username);
        params.put("password", password);
        post("/v1/user/login", params, back);
    }

    /**
     * The server logs in (or, the first time, creates) the user of this QQ openid.
     */
    public void qqLogin(String openid, String accessToken, String nickname, String avatar, ILoginBack back) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("openid", openid);
        params.put("access_token", accessToken);
        params.put("nickname", nickname);
        params.put("avatar", avatar);
        post("/v1/user/qqlogin", params, back);
    }

    private void post(String path, Map<String, String> params, ILoginBack back) {
        OkHttpUtils.getInstance().post(path, params, (code, msg, data) -> {
            UserInfoEntity userInfo = null;
            if (code == 200) {
                try {
                    userInfo = gson.fromJson(data, UserInfoEntity.class);
                } catch (Exception ignored) {
                }
                if (userInfo == null) {
                    code = 0;
                } else {
                    WKConfig.getInstance().saveUserInfo(userInfo);
                }
            }
            back.onResult(code, msg, userInfo);
        });
    }

    public interface ILoginBack {
        void onResult(int code, String msg, UserInfoEntity userInfoEntity);
    }
}
