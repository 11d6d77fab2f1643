/*
 * Runs the log-in screen through the base activity's hooks. initView hides the server-address row
 * and shows the current server root, and initListener wires every control. initData then fetches
 * the app config to reveal the row. The address dialog stores the URL under api_base_url, invokes
 * update_base_url and refreshes the label. A log-in goes through LoginModel, which stores the
 * session before calling back. The screen then runs each login_menus handler and closes.
 */
package com.chat.login.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.common.WKCommonModel;
import com.chat.base.config.WKApiConfig;
import com.chat.base.config.WKSharedPreferencesUtil;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.LoginMenu;
import com.chat.base.utils.WKDialogUtils;
import com.chat.login.R;
import com.chat.login.databinding.ActLoginLayoutBinding;
import com.chat.login.service.LoginModel;

import java.util.Locale;

/**
 * Log-in with user name and password; links to register, password reset and the QQ log-in, and,
 * when the app config allows it, the server address dialog.
 */
public class WKLoginActivity extends WKBaseActivity<ActLoginLayoutBinding> {

    @Override
    protected ActLoginLayoutBinding getViewBinding() {
        return ActLoginLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Hidden by default. It stays hidden when the config call fails or returns no config.
        wkVBinding.settingLayout.setVisibility(View.GONE);
        showBaseUrl();
    }

    @Override
    protected void initListener() {
        // Shared with the register and reset screens, which call this same static helper.
        showPassword(wkVBinding.checkBox, wkVBinding.pwdEt);
        wkVBinding.loginBtn.setOnClickListener(v -> login());
        wkVBinding.registerTv.setOnClickListener(v -> startActivity(new Intent(this, WKRegisterActivity.class)));
        // Both the reset link and the forgot-password link open the same reset screen.
        wkVBinding.resetTv.setOnClickListener(v -> startActivity(new Intent(this, WKResetLoginPwdActivity.class)));
        wkVBinding.forgetPwdTv.setOnClickListener(v -> startActivity(new Intent(this, WKResetLoginPwdActivity.class)));
        wkVBinding.qqLoginBtn.setOnClickListener(v -> {
            // CLEAR_TOP with SINGLE_TOP reuses a ThirdLoginActivity already in the task and closes
            // the screens above it. This screen then finishes as well.
            startActivity(new Intent(this, ThirdLoginActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        });
        // The dialog opens prefilled with the saved api_base_url.
        wkVBinding.settingLayout.setOnClickListener(v -> WKDialogUtils.getInstance().showInputDialog(this,
                getString(R.string.update_api), getString(R.string.update_api_content),
                WKSharedPreferencesUtil.getInstance().getSP("api_base_url"), getString(R.string.update_api_ip), 100,
                content -> {
                    // Empty input saves nothing and changes nothing.
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    String url = content.toLowerCase(Locale.getDefault()).startsWith("http") ? content : "http://" + content;
                    WKSharedPreferencesUtil.getInstance().putSP("api_base_url", url);
                    // The new value is stored first and only then announced through
                    // update_base_url, so the handler can read the new setting.
                    EndpointManager.getInstance().invoke("update_base_url", url);
                    showBaseUrl();
                }));
    }

    @Override
    protected void initData() {
        super.initData();
        // This runs asynchronously, and only can_modify_api_url == 1 reveals the row. The code and
        // message are ignored.
        WKCommonModel.getInstance().getAppConfig((code, msg, appConfig) -> {
            if (appConfig != null && appConfig.can_modify_api_url == 1) {
                wkVBinding.settingLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showBaseUrl() {
        String root = WKApiConfig.getServerRoot();
        // An empty root leaves whatever text the label already shows.
        if (!TextUtils.isEmpty(root)) {
            wkVBinding.baseUrlTv.setText(root);
        }
    }

    /**
     * A refusal shows the server's reason; a log-in runs what login_menus gives, as the QQ log-in
     * does.
     */
    private void login() {
        loadingPopup.show();
        loadingPopup.setTitle(getString(R.string.logging_in));
        // The user name is trimmed but the password is not, so leading or trailing spaces in the
        // password are sent as typed.
        LoginModel.getInstance().login(wkVBinding.nameEt.getText().toString().trim(), wkVBinding.pwdEt.getText().toString(),
                (code, msg, userInfoEntity) -> {
                    loadingPopup.dismiss();
                    // This also covers a 200 whose user data could not be parsed, because
                    // LoginModel turns that into code 0.
                    if (code != 200) {
                        showSingleBtnDialog(msg);
                        return;
                    }
                    // Every handler's result is cast to LoginMenu, so a handler returning anything
                    // else would fail here. Each non-null click action runs before the screen
                    // finishes.
                    for (Object menu : EndpointManager.getInstance().invokes("login_menus", null)) {
                        if (((LoginMenu) menu).iMenuClick != null) {
                            ((LoginMenu) menu).iMenuClick.onClick();
                        }
                    }
                    finish();
                });
    }

    /**
     * The "show password" box of the log-in screens.
     */
    static void showPassword(CheckBox checkBox, EditText pwdEt) {
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            pwdEt.setTransformationMethod(isChecked
                    ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            // After switching between hidden and visible text, the cursor is put back at the end.
            pwdEt.setSelection(pwdEt.getText().length());
        });
    }
}
