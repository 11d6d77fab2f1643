/*
 * Asks the server for the current user's unread message data and posts the parsed MessageBean to
 * MessageSize for observers.
 */
package com.rendalin.bbs.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rendalin.bbs.bean.MessageBean;
import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.utils.UserInfo;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class CoordinateViewModel extends ViewModel {
    public MutableLiveData<MessageBean> MessageSize = new MutableLiveData<>();

    public void getMessageSize() {
        // The user id comes from UserInfo, so getInstance must have initialised its storage
        // beforehand.
        OkGo.<String>post(Constant.HTTP + "/api/getunreadMessage")
                .params("appid", Constant.APPID)
                .params("userid", UserInfo.getInstance().getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = GsonFactory.getSingletonGson();
                        MessageBean messageBean = gson.fromJson(response.body(), MessageBean.class);
                        // setValue must run on the main thread, which is where OkGo delivers this
                        // callback.
                        MessageSize.setValue(messageBean);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }
                });
    }
}
