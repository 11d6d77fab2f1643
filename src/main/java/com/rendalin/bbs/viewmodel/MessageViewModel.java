/*
 * Loads the user's notice list from /api/getmessagelist one page at a time and publishes the
 * results through LiveData fields. Three entry points share one page counter, 系统分页. 获取系统通知 fetches
 * whatever page the counter holds. 刷新系统通知 first resets the counter to 1. 增加更多通知数据 advances the
 * counter before it asks and steps it back on failure. Each request sends appid, the name, id and
 * token from UserInfo.getInstance(), an optional type filter and a fixed page size of 10.
 * First-load and refresh results land in separate LiveData but share the empty, server-error and
 * network-error signals.
 */
package com.rendalin.bbs.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rendalin.bbs.bean.NoticeBean;
import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.utils.GsonUtils;
import com.rendalin.bbs.utils.UserInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class MessageViewModel extends ViewModel {

    /**
     * Set only by 获取系统通知; a pull-to-refresh posts to 刷新系统通知数据 instead.
     */
    public MutableLiveData<List<NoticeBean.Data>> 系统通知数据 = new MutableLiveData<>();
    public MutableLiveData<List<NoticeBean.Data>> 刷新系统通知数据 = new MutableLiveData<>();
    /**
     * Receives the server's msg on any non-200 code from all three loaders; the +"" makes a null
     * msg arrive as the four-letter string "null".
     */
    public MutableLiveData<String> 获取系统通知异常 = new MutableLiveData<>();
    //网络错误
    public MutableLiveData<String> 获取系统通知网络错误 = new MutableLiveData<>();
    /**
     * Signalled with a null value when a first load or a refresh returns an empty list, so
     * observers react to the change itself and not to its payload.
     */
    public MutableLiveData<String> 系统通知空数据 = new MutableLiveData<>();
    //没有更多数据
    public MutableLiveData<Boolean> 没有更多数据 = new MutableLiveData<>();
    /**
     * Set to true only on a load-more connection failure; the other two loaders report through
     * 获取系统通知网络错误.
     */
    public MutableLiveData<Boolean> 增加更多数据网络错误 = new MutableLiveData<>();

    /**
     * Holds only the page just fetched, never the pages before it.
     */
    public MutableLiveData<List<NoticeBean.Data>> 增加更多数据 = new MutableLiveData<>();
    //系统通知分页
    private int 系统分页 = 1;

    /**
     * 获取系统通知
     */
    public void 获取系统通知(String type){
        PostRequest<String> 系统通知 = OkGo.post(Constant.HTTP + "/api/getmessagelist");
        系统通知.params("appid",Constant.APPID);
        系统通知.params("username", UserInfo.getInstance().getUsername());
        系统通知.params("userid",UserInfo.getInstance().getId());
        系统通知.params("usertoken",UserInfo.getInstance().getUsertoken());
        // type must be non-null; the literal string "null" means no type param is sent.
        if (!type.equals("null")){
            系统通知.params("type",type);
        }
        系统通知.params("limit","10");
        // The counter is sent unchanged, so after two successful load-more calls (counter 3) this
        // fetches page 3, not page 1.
        系统通知.params("page",系统分页);
        系统通知.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final NoticeBean 解析数据 = GsonUtils.init().ParseJson(response.body(), NoticeBean.class);
                if (解析数据.getCode() == 200){
                    if (解析数据.getData().size() == 0){
                        系统通知空数据.setValue(null);
                        return;
                    }
                    系统通知数据.setValue(解析数据.getData());
                }else {
                    获取系统通知异常.setValue(解析数据.getMsg()+"");
                }
            }

            @Override
            public void onError(@NonNull Response<String> response) {
                super.onError(response);
                获取系统通知网络错误.setValue("网络错误");
            }
        });
    }
    /**
     * 下拉刷新 获取新的数据
     */
    public void 刷新系统通知(String type){
        // Reset before the request is built so the page param is 1 and the next load-more asks for
        // page 2.
        系统分页 = 1;
        PostRequest<String> 刷新系统通知 = OkGo.post(Constant.HTTP + "/api/getmessagelist");
        刷新系统通知.params("appid",Constant.APPID);
        刷新系统通知.params("username", UserInfo.getInstance().getUsername());
        刷新系统通知.params("userid",UserInfo.getInstance().getId());
        刷新系统通知.params("usertoken",UserInfo.getInstance().getUsertoken());
        if (!type.equals("null")){
            刷新系统通知.params("type",type);
        }
        刷新系统通知.params("limit","10");
        刷新系统通知.params("page",系统分页);
        刷新系统通知.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final NoticeBean 解析数据 = GsonUtils.init().ParseJson(response.body(), NoticeBean.class);
                if (解析数据.getCode() == 200){
                    if (解析数据.getData().size() == 0){
                        系统通知空数据.setValue(null);
                        return;
                    }
                    刷新系统通知数据.setValue(解析数据.getData());
                }else {
                    获取系统通知异常.setValue(解析数据.getMsg()+"");
                }
            }

            @Override
            public void onError(@NonNull Response<String> response) {
                super.onError(response);
                获取系统通知网络错误.setValue("网络错误");
            }
        });

    }




    public void 增加更多通知数据(String type){
        // Advanced before the request, e.g. from 1 this call asks for page 2.
        系统分页 ++;
        PostRequest<String> 增加更多数据 = OkGo.post(Constant.HTTP + "/api/getmessagelist");
        增加更多数据.params("appid",Constant.APPID);
        增加更多数据.params("username", UserInfo.getInstance().getUsername());
        增加更多数据.params("userid",UserInfo.getInstance().getId());
        增加更多数据.params("usertoken",UserInfo.getInstance().getUsertoken());
        if (!type.equals("null")){
            增加更多数据.params("type",type);
        }
        增加更多数据.params("limit","10");
        增加更多数据.params("page",系统分页);
        增加更多数据.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final NoticeBean 解析数据 = GsonUtils.init().ParseJson(response.body(), NoticeBean.class);
                if (解析数据.getCode() == 200){
                    if (解析数据.getData().size() == 0){
                        // An empty page leaves the counter at the page just tried, so after an
                        // empty page 3 another call asks for page 4.
                        没有更多数据.setValue(true);
                        return;
                    }
                    // Qualified with MessageViewModel.this because the local request variable
                    // 增加更多数据 shadows this field.
                    MessageViewModel.this.增加更多数据.setValue(解析数据.getData());
                }else {
                    系统分页 --;
                    获取系统通知异常.setValue(解析数据.getMsg()+"");
                }
            }

            @Override
            public void onError(@NonNull Response<String> response) {
                super.onError(response);
                // A network failure rolls the counter back, so a retry asks for the same page
                // again. A non-200 reply does the same.
                系统分页 --;
                增加更多数据网络错误.setValue(true);
            }
        });
    }
}
