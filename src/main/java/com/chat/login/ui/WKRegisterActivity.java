/*
 * Wires the register form to LoginModel. The code button sends the trimmed e-mail to registerCode,
 * and onCodeSent reports the outcome. The register button sends the e-mail, code, user name and
 * password through submitting, which closes the screen only on success.
 */
package com.chat.login.ui;

import com.chat.login.databinding.ActRegisterLayoutBinding;
import com.chat.login.service.LoginModel;

/**
 * Register: a code mailed to the e-mail, then user name and password; the user logs in after.
 */
public class WKRegisterActivity extends WKCodeFormActivity<ActRegisterLayoutBinding> {

    @Override
    protected ActRegisterLayoutBinding getViewBinding() {
        return ActRegisterLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initListener() {
        WKLoginActivity.showPassword(wkVBinding.checkBox, wkVBinding.pwdEt);
        wkVBinding.loginTv.setOnClickListener(v -> finish());
        wkVBinding.getVCodeBtn.setOnClickListener(v -> LoginModel.getInstance().registerCode(
                wkVBinding.emailEt.getText().toString().trim(), this::onCodeSent));
        // No field is checked here: empty values go to the server as they are. Only the password
        // keeps its spaces.
        wkVBinding.registerBtn.setOnClickListener(v -> LoginModel.getInstance().register(
                wkVBinding.emailEt.getText().toString().trim(), wkVBinding.verfiEt.getText().toString().trim(),
                wkVBinding.nameEt.getText().toString().trim(), wkVBinding.pwdEt.getText().toString(), submitting()));
    }
}
