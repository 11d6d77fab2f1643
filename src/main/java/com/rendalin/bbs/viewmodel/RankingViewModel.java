/*
 * Fetches the user ranking and exposes it to observers. getData posts the app id to the UserList
 * endpoint. On success, the shared Gson parses the body into a RankingBean, which is stored in the
 * LiveData returned by getRankingDataLiveData.
 */
package com.rendalin.bbs.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rendalin.bbs.bean.RankingBean;
import com.rendalin.bbs.constant.Constant;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class RankingViewModel extends ViewModel {

    /**
     * 排名数据LiveData
     */
    private MutableLiveData<RankingBean> RankingDataLiveData=new MutableLiveData<>();

    /**
     * 获取数据
     */
    public void getData(){
        OkGo.<String>post(Constant.HTTP+"/api/UserList")
                .params("appid",Constant.APPID)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = GsonFactory.getSingletonGson();
                        RankingBean bean=gson.fromJson(response.body(), RankingBean.class);

                        // Uses setValue rather than postValue, so this callback has to run on the
                        // main thread.
                        RankingDataLiveData.setValue(bean);
                    }
                });

    }

    public MutableLiveData<RankingBean> getRankingDataLiveData() {
        return RankingDataLiveData;
    }
}
