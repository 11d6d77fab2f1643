/*
 * Drives a two-step email registration: SendverificationCode asks the server to mail a code, and
 * logon submits that code with the email, nickname and password. Both parse replies into
 * JsonCallback with the shared Gson. The send step signals success through CodeSendSuccess and
 * otherwise shows the server message as a toast. logon hands every parsed reply to logonSuccess
 * whatever its code, and reports request failures through NetWordError.
 */
package com.rendalin.bbs.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rendalin.bbs.bean.JsonCallback;
import com.rendalin.bbs.constant.Constant;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class RegisterViewModel extends ViewModel {

    /**
     * 注册成功
     */
    public MutableLiveData<JsonCallback> logonSuccess=new MutableLiveData<>();

    /**
     * 注册请求网络错误
     */
    public MutableLiveData<Boolean> NetWordError=new MutableLiveData<>();

    /**
     * 验证码发送成功
     */
    public MutableLiveData<String> CodeSendSuccess=new MutableLiveData<>();

    public RegisterViewModel(){

    }

    /**
     * 发送验证码
     * @param emali 邮箱地址
     */
    public void SendverificationCode(String emali){

        OkGo.<String>post(Constant.HTTP + "/api/sendRegcode")
                .params("useremail", emali)
                .params("appid", Constant.APPID)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson= GsonFactory.getSingletonGson();
                        JsonCallback bean=gson.fromJson(response.body(), JsonCallback.class);
                        // Only code 200 counts as sent. Any other code shows the server's msg as a
                        // toast and leaves CodeSendSuccess unchanged. There is no onError
                        // override, so a failed request updates no LiveData.
                        if (bean.getCode()==200){
                            CodeSendSuccess.setValue("验证码发送成功");
                        }else {
                            ToastUtils.show(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 注册
     * @param useremail 邮箱
     * @param code 验证码
     * @param username 昵称
     * @param password 密码
     */
    public void logon(String useremail,String code,String username, String password){
        OkGo.<String>post(Constant.HTTP + "/api/Register")
                .params("useremail", useremail)
                .params("code", code)
                .params("username", username)
                .params("password", password)
                .params("appid", Constant.APPID)
                .params("device", "1234")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson= GsonFactory.getSingletonGson();
                        JsonCallback bean=gson.fromJson(response.body(), JsonCallback.class);
                        logonSuccess.setValue(bean);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Always set to true. LiveData still dispatches each setValue to active
                        // observers, so repeated failures are delivered each time.
                        NetWordError.setValue(true);
                    }
                });
    }

}
