/*
 * Posts a username and password to /api/Login and publishes the parsed LoginBean, or true on
 * NetWordError when the request fails.
 */
package com.rendalin.bbs.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rendalin.bbs.bean.LoginBean;
import com.rendalin.bbs.constant.Constant;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class LoginViewModel extends ViewModel {
    public final MutableLiveData<LoginBean> loginLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> NetWordError = new MutableLiveData<>();

    public void login(String username,String password) {
        // Sends the fixed device value "1234"; nothing is saved to UserInfo here.
        OkGo.<String>post(Constant.HTTP+"/api/Login").
                params("username",username).
                params("password",password).
                params("appid",Constant.APPID).
                params("device","1234").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = GsonFactory.getSingletonGson();
                LoginBean loginBean = gson.fromJson(response.body(), LoginBean.class);
                // The bean is published whatever its code, so the observer must decide whether the
                // login succeeded.
                loginLiveData.setValue(loginBean);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only transport failures reach here; server-side rejections arrive through
                // loginLiveData.
                NetWordError.setValue(true);
            }
        });
    }

}
