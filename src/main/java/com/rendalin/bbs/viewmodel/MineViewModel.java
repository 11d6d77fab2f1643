/*
 * Fetches one user's profile from /api/getUserInfo by id and publishes it, plus a network-failure
 * flag, as LiveData that views read through the two getters.
 */
package com.rendalin.bbs.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rendalin.bbs.bean.UserInformationBean;
import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.utils.NetWordEnum;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 * @Function:$我的界面ViewModel$
 */

public class MineViewModel extends ViewModel {
    private MutableLiveData<UserInformationBean> UserInfoLiveData = new MutableLiveData<>();
    private MutableLiveData<NetWordEnum> NetWordState = new MutableLiveData<>();

    public void getUserInfo(@NonNull String UserId){
        PostRequest<String> postRequest = OkGo.<String>post(Constant.HTTP + "/api/getUserInfo").params("id", UserId)
                .params("appid", Constant.APPID);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson GsonLib = GsonFactory.getSingletonGson();
                UserInformationBean userInformation = GsonLib.fromJson(response.body(), UserInformationBean.class);
                // The whole parsed bean is posted without any check of its response code, so a
                // server-side error reaches observers inside the bean.
                UserInfoLiveData.setValue(userInformation);
            }

            @Override
            public void onError(@NonNull Response<String> response) {
                super.onError(response);
                // A failed request reaches observers only as the NetWord_Error value; the response
                // body is not passed on.
                NetWordState.setValue(NetWordEnum.NetWord_Error);
            }
        });
    }

    /**
     * Returns the mutable LiveData itself, so callers can also set values on it.
     */
    public MutableLiveData<UserInformationBean> getUserInfoLiveData() {
        return UserInfoLiveData;
    }

    public MutableLiveData<NetWordEnum> getNetWordState() {
        return NetWordState;
    }
}
