/*
 * Changes the signed-in user's password. The form checks that both the old and the new password
 * are filled, then posts them with the user's id and token to the UpdatePassword endpoint through
 * OkHttpUtils. The reply is parsed as JsonCallback, and its message is shown whatever code comes
 * back.
 */
package com.rendalin.bbs.activity;

import android.text.TextUtils;

import com.rendalin.bbs.app.AppActivity;
import com.rendalin.bbs.bean.JsonCallback;
import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.databinding.ActivityRestPassWordBinding;
import com.rendalin.bbs.utils.GsonUtils;
import com.rendalin.bbs.utils.UserInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RestPassWordActivity extends AppActivity<ActivityRestPassWordBinding> {


    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initActivity() {

    }

    @Override
    protected void setEvents() {
        binding.btnPasswordResetCommit.setOnClickListener(v -> {
            String pass1 = binding.etPasswordResetPassword1.getText().toString();
            String pass2 = binding.etPasswordResetPassword2.getText().toString();
            // Only emptiness is checked before sending.
            if (TextUtils.isEmpty(pass1)) {
                showInfo("请输入原密码");
                return;
            }
            if (TextUtils.isEmpty(pass2)) {
                showInfo("请输入新密码");
                return;
            }
            // Both network callbacks close this dialog.
            showDialog("修改中");
            restPassWord(pass1, pass2);

        });
    }

    public void restPassWord(String pass1, String pass2) {
        // The id and token are read from UserInfo when the request is built.
        OkHttpUtils
                .post()
                .url(Constant.HTTP + "/api/UpdatePassword")
                .addParams("appid", Constant.APPID)
                .addParams("id", UserInfo.getInstance().getId())
                .addParams("usertoken", UserInfo.getInstance().getUsertoken())
                .addParams("oldpwd", pass1)
                .addParams("newpwd", pass2)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        HideDialog();
                        // The screen stays open after a reply; the user sees only the returned
                        // message.
                        JsonCallback bean = GsonUtils.init().ParseJson(response, JsonCallback.class);
                        if (bean.getCode() == 200) {
                            showInfo(bean.getMsg());
                        } else {
                            showInfo(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showError("网络错误");
                        HideDialog();
                    }
                });
    }
}
