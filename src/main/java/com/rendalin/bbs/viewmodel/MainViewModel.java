/*
 * Sends only the appid to /api/addview; the response and any failure are ignored, so callers learn
 * nothing about the outcome.
 */
package com.rendalin.bbs.viewmodel;

import androidx.lifecycle.ViewModel;

import com.rendalin.bbs.constant.Constant;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class MainViewModel extends ViewModel {


    public void addView(){
        OkGo.<String>post(Constant.HTTP+"/api/addview").params("appid",Constant.APPID).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }
        });
    }
}
