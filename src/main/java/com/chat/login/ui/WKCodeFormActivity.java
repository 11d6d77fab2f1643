package com.chat.login.ui;

import androidx.viewbinding.ViewBinding;

import com.chat.base.base.WKBaseActivity;
import com.chat.login.R;
import com.chat.login.service.LoginModel;

/**
 * The register and reset-password screens: a code mailed first, then the form sent; the screen
 * closes once the server has taken it.
 */
abstract class WKCodeFormActivity<VB extends ViewBinding> extends WKBaseActivity<VB> {

    /**
     * Tells that the code went out, or why not.
     */
    protected void onCodeSent(int code, String msg) {
        showToast(code == 200 ? getString(R.string.code_sent) : msg);
    }

    /**
     * Shows the loading popup until the answer: a refusal shows its reason, a success its message
     * and closes the screen.
     */
    protected LoginModel.IBack submitting() {
        loadingPopup.show();
        return (code, msg) -> {
            loadingPopup.dismiss();
            if (code != 200) {
                showSingleBtnDialog(msg);
                return;
            }
            showToast(msg);
            finish();
        };
    }
}
