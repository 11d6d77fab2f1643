/*
 * Loads the section list from listSection. getList requests page 1 with a limit of 30 and parses
 * the reply with the shared Gson. It publishes the data list only on code 200, and the whole
 * PlateBean for every parsed reply.
 */
package com.rendalin.bbs.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rendalin.bbs.bean.PlateBean;
import com.rendalin.bbs.constant.Constant;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SelectPlateViewModel extends ViewModel {

    /**
     * Shares its name with the PlateBean type. In a type position, as in PlateBean.Data, the name
     * means the class; in an expression it means this field.
     */
    public MutableLiveData<PlateBean> PlateBean;

    public MutableLiveData<List<PlateBean.Data>> PlateList;

    public MutableLiveData<Boolean> NetWordError = new MutableLiveData<>();

    private final int pager=1;
    public SelectPlateViewModel(){
        PlateBean=new MutableLiveData<>();
        PlateList=new MutableLiveData<>();
    }

    public void getList(){
        OkGo.<String>post(Constant.HTTP+"/api/listSection")
                .params("appid",Constant.APPID)
                .params("limit","30")
                .params("page",1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = GsonFactory.getSingletonGson();
                        PlateBean bean=gson.fromJson(response.body(), PlateBean.class);
                        // On a non-200 code, PlateList keeps its previous value and a fixed toast
                        // is shown.
                        if (bean.getCode()==200){
                            PlateList.setValue(bean.getData());
                        }else {
                            ToastUtils.show("异常");
                        }
                        // Runs after the branch for every code, so observers of PlateBean also
                        // receive unsuccessful replies.
                        SelectPlateViewModel.this.PlateBean.setValue(bean);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network error is posted to NetWordError only.
                        super.onError(response);
                        NetWordError.setValue(true);

                    }
                });

    }

}
