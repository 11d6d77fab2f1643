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

    /**
     * The server mails a code to this e-mail, which register then asks for.
     */
    public void registerCode(String email, IBack back) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("email", email);
        send("/v1/user/registercode", params, back);
    }

    /**
     * Creates the user; no session comes of it, the user logs in next.
     */
    public void register(String email, String code, String username, String password, IBack back) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("email", email);
        params.put("code", code);
        params.put("username", username);
        params.put("password", password);
        send("/v1/user/register", params, back);
    }

    /**
     * The server mails a code to the e-mail of this user, which resetPwd then asks for.
     */
    public void resetCode(String username, IBack back) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("username", username);
        send("/v1/user/resetcode", params, back);
    }

    public void resetPwd(String username, String code, String password, IBack back) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("username", username);
        params.put("code", code);
        params.put("password", password);
        send("/v1/user/resetpwd", params, back);
    }

    private void send(String path, Map<String, String> params, IBack back) {
        OkHttpUtils.getInstance().post(path, params, (code, msg, data) -> back.onResult(code, msg));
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

    public interface IBack {
        void onResult(int code, String msg);
    }

    public interface ILoginBack {
        void onResult(int code, String msg, UserInfoEntity userInfoEntity);
    }
}
