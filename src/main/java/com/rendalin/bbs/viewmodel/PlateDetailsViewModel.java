/*
 * Loads one board's details from /api/getSection by id and publishes the board data and its
 * moderator list as two LiveData.
 */
package com.rendalin.bbs.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rendalin.bbs.bean.PlateDetailsBean;
import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.utils.GsonUtils;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

/**
 * @Function: 板块详情ViewModel
 */

public class PlateDetailsViewModel extends ViewModel {
    /**
     * 板块信息
     */
    public MutableLiveData<PlateDetailsBean.DataBean> plateDetailBean = new MutableLiveData<>();
    /**
     * 版主信息
     */
    public MutableLiveData<List<PlateDetailsBean.DataBean.AdmininfoBean>> Moderator = new MutableLiveData<>();
    /**
     * 获取板块详情
     * @param id 板块id
     */
    public void getPlateDetails(String id){
        PostRequest<String> okhttp = OkGo.post(Constant.HTTP + "/api/getSection");
        okhttp.params("appid",Constant.APPID);
        okhttp.params("id",id);
        okhttp.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                PlateDetailsBean plateDetailsBean = GsonUtils.init().ParseJson(response.body(), PlateDetailsBean.class);
                if (plateDetailsBean.getCode() == 200){
                    // The board is posted before its moderator list, so an observer of Moderator
                    // can already read the new plateDetailBean value.
                    plateDetailBean.setValue(plateDetailsBean.getData());
                    Moderator.setValue(plateDetailsBean.getData().getAdmininfo());
                }else {
                    // A non-200 reply is shown as a toast here instead of going through LiveData.
                    // The callback defines only onSuccess, so a connection failure updates neither
                    // LiveData.
                    ToastUtils.show(plateDetailsBean.getMsg());
                }
            }
        });
    }
}
