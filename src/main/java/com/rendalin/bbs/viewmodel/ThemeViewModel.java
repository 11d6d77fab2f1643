/*
 * Loads the paged list of posts, optionally filtered by a type, and publishes each page through
 * LiveData. getPostList fetches the first page into the ThemeBean field and resets pager.
 * addPostList advances pager and publishes the next page into AddThemeBean, rolling pager back on
 * a network failure. Both send status 1, and they add is_type only when the type is non-empty.
 */
package com.rendalin.bbs.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rendalin.bbs.bean.ThemeBean;
import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.utils.NetWordEnum;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 * 帖子列表ViewModel
 */
public class ThemeViewModel extends ViewModel {
    //主题帖列表
    public MutableLiveData<ThemeBean> ThemeBean = new MutableLiveData<>();
    //更新主题帖
    public MutableLiveData<ThemeBean> AddThemeBean = new MutableLiveData<>();
    //网络状态
    public MutableLiveData<NetWordEnum> NetWordState = new MutableLiveData<>();
    //页码
    private int pager = 1;

    //获取帖子列表
    public void getPostList(String type) {
        pager = 1;
        PostRequest<String> stringPostRequest = OkGo.post(Constant.HTTP + "/api/listPost");
        stringPostRequest.params("appid",Constant.APPID);
        // The literal page 1 matches pager after the reset above, so the first addPostList call
        // sends page 2.
        stringPostRequest.params("page", "1");
        stringPostRequest.params("status", "1");
        if (!TextUtils.isEmpty(type)) {
            stringPostRequest.params("is_type", type);
        }
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson singletonGson = GsonFactory.getSingletonGson();
                ThemeBean themeBean = singletonGson.fromJson(response.body(), ThemeBean.class);
                // The parsed bean is posted whole, without checking its code, so any success check
                // is left to the observer.
                ThemeBean.setValue(themeBean);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only network failures reach NetWordState; a reply with an error code still goes
                // through onSuccess.
                NetWordState.setValue(NetWordEnum.NetWord_Error);
            }
        });
    }

    //获取帖子列表更多
    public void addPostList(String type) {
        // Advanced before the request: after getPostList, successive calls send pages 2, 3 and so
        // on.
        pager += 1;
        PostRequest<String> stringPostRequest = OkGo.post(Constant.HTTP + "/api/listPost");
        stringPostRequest.params("appid",Constant.APPID);
        stringPostRequest.params("page", pager);
        if (!TextUtils.isEmpty(type)) {
            stringPostRequest.params("is_type", type);
        }
        stringPostRequest.params("status", "1");
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson singletonGson =  GsonFactory.getSingletonGson();
                ThemeBean themeBean = singletonGson.fromJson(response.body(), ThemeBean.class);
                AddThemeBean.setValue(themeBean);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Rolls pager back on a network failure. If pager moved from 3 to 4 and page 4
                // failed, pager returns to 3 and a retry sends page 4 again.
                pager--;
                NetWordState.setValue(NetWordEnum.NETWORD_ADD_ERROR);
            }
        });
    }
}
