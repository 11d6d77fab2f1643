/* Stand-in for the QQ Connect SDK's UserInfo (not served here): the signed-in QQ user's profile.
   It answers only for the session of a test's own sign-in result (Tencent.setTestResult). */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        JSONObject result = Tencent.getTestResult();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result == null || !result.optString("openid").equals(token.getOpenId())) {
                listener.onError(new UiError("QQ 用户信息不可用"));
                return;
            }
            try {
                listener.onComplete(new JSONObject().put("nickname", result.optString("nickname"))
                        .put("figureurl_qq_2", result.optString("figureurl_qq_2")));
            } catch (JSONException e) {
                listener.onError(new UiError(e.getMessage()));
            }
        });
    }
}
