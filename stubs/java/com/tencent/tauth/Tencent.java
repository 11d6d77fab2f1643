/* Stand-in for the QQ Connect SDK's Tencent (not served here; the real one signs in through the
   QQ app or QQ's servers). There is no QQ here: login refuses (onError to the listener) unless a
   test has handed a result through setTestResult; then login completes with that openid and
   token, and UserInfo answers with that nickname and avatar. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private static JSONObject testResult;

    private final QQToken qqToken = new QQToken();

    /**
     * A test's own sign-in result; null as openid takes it back (login refuses again).
     */
    public static void setTestResult(String openid, String accessToken, String nickname, String avatar) {
        if (openid == null) {
            testResult = null;
            return;
        }
        try {
            testResult = new JSONObject().put("openid", openid).put("access_token", accessToken)
                    .put("nickname", nickname).put("figureurl_qq_2", avatar);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static JSONObject getTestResult() {
        return testResult;
    }

    public static void setIsPermissionGranted(boolean granted) {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(qqToken.getOpenId()) && !TextUtils.isEmpty(qqToken.getAccessToken());
    }

    public void logout(Context context) {
        qqToken.setOpenId(null);
        qqToken.setAccessToken(null);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        JSONObject result = testResult;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result == null) {
                listener.onError(new UiError("QQ 登录不可用"));
                return;
            }
            try {
                listener.onComplete(new JSONObject().put("openid", result.optString("openid"))
                        .put("access_token", result.optString("access_token")).put("expires_in", "7776000"));
            } catch (JSONException e) {
                listener.onError(new UiError(e.getMessage()));
            }
        });
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken);
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    /**
     * Sign-in here never goes through another activity, so no result is ever QQ's.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static void handleResultData(Intent data, IUiListener listener) {
    }
}
