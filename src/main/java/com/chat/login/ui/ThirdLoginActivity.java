/*
 * Drives a QQ sign-in screen: tapping the QQ icon starts a Tencent SDK login, and its callback
 * stores the open id and access token in fields. It then fetches the QQ profile and sends the id,
 * token, nickname and avatar to the app's own login call. The activity result is passed back into
 * the SDK so the same listener receives the outcome. The loading popup appears at login start and
 * is dismissed on cancel, on failure and on the server reply. Long-pressing the title opens the
 * other login screen, and a settings icon, revealed only when the app config allows it, lets the
 * user rewrite the API base URL.
 */
package com.chat.login.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.common.WKCommonModel;
import com.chat.base.config.WKConfig;
import com.chat.base.config.WKSharedPreferencesUtil;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.LoginMenu;
import com.chat.base.entity.WKAPPConfig;
import com.chat.base.utils.WKDialogUtils;
import com.chat.login.R;
import com.chat.login.databinding.ActThirdLoginLayoutBinding;
import com.chat.login.service.LoginModel;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public final class ThirdLoginActivity extends WKBaseActivity<ActThirdLoginLayoutBinding> {

    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /**
     * Created lazily and then reused; initView and startQQLogin both call ensureQQTencent, so it
     * exists before any login call.
     */
    private Tencent qqTencent;
    /**
     * Kept as a field because onActivityResult must give the SDK the same listener that started
     * the login; it stays null until the first QQ tap.
     */
    private IUiListener qqLoginListener;
    /**
     * Both values are cleared at each login start and filled by the login callback; submitQQLogin
     * reads them after the profile step.
     */
    private String qqOpenId = "";
    private String qqAccessToken = "";

    @Override
    protected ActThirdLoginLayoutBinding getViewBinding() {
        return ActThirdLoginLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        ensureQQTencent();
        wkVBinding.loginTitleTv.setText(
                String.format(getString(R.string.login_title), getString(R.string.app_name)));
    }

    @Override
    protected void initListener() {
        // A long press is the only way from this screen to the other login screen.
        wkVBinding.loginTitleTv.setOnLongClickListener(view -> {
            startActivity(new Intent(this, WKLoginActivity.class));
            return true;
        });
        wkVBinding.qqIV.setOnClickListener(view -> startQQLogin());
        wkVBinding.settingIV.setOnClickListener(view -> {
            WKAPPConfig appConfig = WKConfig.getInstance().getAppConfig();
            // Checked again on click, so a missing config or a value of 0 makes the tap do
            // nothing.
            if (appConfig == null || appConfig.can_modify_api_url == 0) {
                return;
            }
            String apiBaseUrl = WKSharedPreferencesUtil.getInstance().getSP("api_base_url");
            WKDialogUtils.getInstance().showInputDialog(this,
                    getString(R.string.update_api),
                    getString(R.string.update_api_content),
                    apiBaseUrl,
                    getString(R.string.update_api_ip),
                    100,
                    content -> {
                        if (TextUtils.isEmpty(content)) {
                            return;
                        }
                        if (!content.toLowerCase(Locale.getDefault()).startsWith("http")) {
                            content = "http://" + content;
                        }
                        // The URL is saved first so it persists, then passed through the endpoint
                        // so registered handlers can switch to it now.
                        WKSharedPreferencesUtil.getInstance().putSP("api_base_url", content);
                        EndpointManager.getInstance().invoke("update_base_url", content);
                    });
        });
    }

    @Override
    protected void initData() {
        super.initData();
        WKCommonModel.getInstance().getAppConfig((code, msg, appConfig) -> {
            // Only a value of 1 reveals the icon, and nothing here hides it again.
            if (appConfig != null && appConfig.can_modify_api_url == 1) {
                wkVBinding.settingIV.setVisibility(View.VISIBLE);
            }
        });
    }

    private void startQQLogin() {
        ensureQQTencent();
        qqOpenId = "";
        qqAccessToken = "";
        qqLoginListener = createQQLoginListener();
        loadingPopup.show();
        loadingPopup.setTitle(getString(R.string.logging_in));
        // An existing valid session is logged out first, so the SDK runs a fresh login.
        if (qqTencent.isSessionValid()) {
            qqTencent.logout(this);
        }
        qqTencent.login(this, "get_user_info", qqLoginListener);
    }

    private void ensureQQTencent() {
        Tencent.setIsPermissionGranted(true);
        if (qqTencent == null) {
            qqTencent = Tencent.createInstance(QQ_APP_ID, getApplicationContext());
        }
    }

    private IUiListener createQQLoginListener() {
        return new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // A non-JSON response, or one without openid or access_token, is treated as a
                // failure and shows the default message.
                if (!(response instanceof JSONObject)) {
                    showQQLoginFail("");
                    return;
                }
                JSONObject jsonObject = (JSONObject) response;
                qqOpenId = jsonObject.optString("openid");
                qqAccessToken = jsonObject.optString("access_token");
                // expires_in falls back to a fixed default when absent, so setAccessToken always
                // receives a value.
                String expiresIn = jsonObject.optString("expires_in", "7776000");
                if (TextUtils.isEmpty(qqOpenId) || TextUtils.isEmpty(qqAccessToken)) {
                    showQQLoginFail("");
                    return;
                }
                // The SDK must hold the open id and token before getQQToken is used for the
                // profile request.
                qqTencent.setOpenId(qqOpenId);
                qqTencent.setAccessToken(qqAccessToken, expiresIn);
                requestQQUserInfo();
            }

            @Override
            public void onError(UiError uiError) {
                showQQLoginFail(uiError == null ? "" : uiError.errorMessage);
            }

            @Override
            public void onCancel() {
                loadingPopup.dismiss();
            }

            @Override
            public void onWarning(int i) {
            }
        };
    }

    private void requestQQUserInfo() {
        UserInfo userInfo = new UserInfo(this, qqTencent.getQQToken());
        userInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // A failed profile step does not stop the login. Missing fields become empty
                // strings, and onError submits an empty name and avatar.
                JSONObject jsonObject = response instanceof JSONObject ? (JSONObject) response : null;
                String nickname = jsonObject == null ? "" : jsonObject.optString("nickname");
                // The avatar is the first non-empty value of four URL keys, taken in order. For
                // example, if figureurl_qq_2 is empty and figureurl_qq_1 is set, figureurl_qq_1 is
                // used.
                String avatar = jsonObject == null ? "" :
                        firstNonEmpty(
                                jsonObject.optString("figureurl_qq_2"),
                                jsonObject.optString("figureurl_qq_1"),
                                jsonObject.optString("figureurl_2"),
                                jsonObject.optString("figureurl_1")
                        );
                submitQQLogin(nickname, avatar);
            }

            @Override
            public void onError(UiError uiError) {
                submitQQLogin("", "");
            }

            @Override
            public void onCancel() {
                loadingPopup.dismiss();
            }

            @Override
            public void onWarning(int i) {
            }
        });
    }

    private void submitQQLogin(String name, String avatar) {
        LoginModel.getInstance().qqLogin(qqOpenId, qqAccessToken, name, avatar, (code, msg, userInfoEntity) -> {
            loadingPopup.dismiss();
            // Only code 200 counts as success. Any other code shows the server message, or the
            // default failure text when that message is empty.
            if (code == 200) {
                finishAfterLogin();
                return;
            }
            showSingleBtnDialog(TextUtils.isEmpty(msg) ? getString(R.string.qq_login_failed) : msg);
        });
    }

    private void finishAfterLogin() {
        // Runs 200 ms later on the main thread. Each registered login menu that has a click
        // handler is invoked in list order, and then the screen closes.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            List<?> menuList = EndpointManager.getInstance().invokes("login_menus", null);
            if (menuList != null && !menuList.isEmpty()) {
                for (LoginMenu menu : (List<LoginMenu>) menuList) {
                    if (menu.iMenuClick != null) {
                        menu.iMenuClick.onClick();
                    }
                }
            }
            finish();
        }, 200L);
    }

    private void showQQLoginFail(String msg) {
        loadingPopup.dismiss();
        showSingleBtnDialog(TextUtils.isEmpty(msg) ? getString(R.string.qq_login_failed) : msg);
    }

    /**
     * Returns "" for a null array, or when every value is null or empty.
     */
    private String firstNonEmpty(String... values) {
        if (values == null) {
            return "";
        }
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null listener means no QQ login was started from this screen, so results are then left
        // to the base class alone.
        if (qqLoginListener != null) {
            boolean handled = Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
            // Let the SDK parse the login result directly when it was not handled above
            if (!handled && requestCode == 10100 && resultCode == 11101) {
                Tencent.handleResultData(data, qqLoginListener);
            }
        }
    }
}
