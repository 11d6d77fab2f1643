/*
 * Wires the password reset form to LoginModel. The code button sends the trimmed user name to
 * resetCode, and the confirm button sends the name, code and new password through submitting,
 * which closes the screen on success.
 */
package com.chat.login.ui;

import com.chat.login.databinding.ActResetLoginPwdLayoutBinding;
import com.chat.login.service.LoginModel;

/**
 * Password reset: a code mailed to the user's e-mail, then the new password.
 */
public class WKResetLoginPwdActivity extends WKCodeFormActivity<ActResetLoginPwdLayoutBinding> {

    @Override
    protected ActResetLoginPwdLayoutBinding getViewBinding() {
        return ActResetLoginPwdLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initListener() {
        WKLoginActivity.showPassword(wkVBinding.checkBox, wkVBinding.pwdEt);
        wkVBinding.getVerCodeBtn.setOnClickListener(v -> LoginModel.getInstance().resetCode(
                wkVBinding.nameEt.getText().toString().trim(), this::onCodeSent));
        // The name field is read again at this moment, so the reset uses whatever name is shown
        // now. The password is not trimmed.
        wkVBinding.sureBtn.setOnClickListener(v -> LoginModel.getInstance().resetPwd(
                wkVBinding.nameEt.getText().toString().trim(), wkVBinding.verfiEt.getText().toString().trim(),
                wkVBinding.pwdEt.getText().toString(), submitting()));
    }
}
