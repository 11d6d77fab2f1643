/*
 * Runs keyword searches over posts. 搜索帖子 and 刷新帖子 both post to listPost with status fixed at "1",
 * the post type, the keyword and a literal page "1", so every call fetches only the first page.
 * The two differ only in which LiveData receives a non-empty result. Both use 搜索数据为空 for an empty
 * or missing list, and 搜索网络错误 for failed requests and unparseable replies. Non-200 codes only show
 * the server message as a toast.
 */
package com.rendalin.bbs.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rendalin.bbs.bean.ThemeBean;
import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.utils.GsonUtils;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SearchViewModel extends ViewModel {

    private int pager=1;
    /**
     * 搜索数据为空
     */
    public MutableLiveData<Boolean> 搜索数据为空 = new MutableLiveData<>();

    /**
     * 搜索网络错误
     */
    public MutableLiveData<Boolean> 搜索网络错误 = new MutableLiveData<>();

    /**
     * 搜索成功数据
     */
    public MutableLiveData<List<ThemeBean.Data>> 搜索成功数据=new MutableLiveData<>();

    /**
     * 刷新的数据
     */
    public MutableLiveData<List<ThemeBean.Data>> 刷新成功数据=new MutableLiveData<>();

    /**
     * 搜索帖子
     *
     * @param search 搜索内容
     * @param type   帖子类型
     */
    public void 搜索帖子(String search, int type) {
        OkGo.<String>post(Constant.HTTP + "/api/listPost")
                .params("appid", Constant.APPID)
                .params("status", "1")
                .params("is_type", type)
                .params("keyword", search)
                .params("page", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ThemeBean bean = GsonUtils.init().ParseJson(response.body(), ThemeBean.class);
                        // A null parse is reported through the same flag as a failed request.
                        // Observers therefore see one signal for unreadable replies and transport
                        // errors.
                        if (bean == null) {
                            搜索网络错误.setValue(true);
                            return;
                        }
                        if (bean.getCode() == 200) {
                            // Null and empty data are treated alike, so a 200 reply with no data
                            // field counts as no results.
                            if (bean.getData() == null || bean.getData().isEmpty()){
                                搜索数据为空.setValue(true);
                                return;
                            }
                            搜索成功数据.setValue(bean.getData());
                        } else {
                            // A non-200 code changes no LiveData; only the toast appears.
                            ToastUtils.show(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        搜索网络错误.setValue(true);
                    }
                });
    }

    /**
     * 刷新帖子
     *
     * @param search 搜索内容
     * @param type   帖子类型
     */
    public void 刷新帖子(String search, int type) {
        pager=1;
        OkGo.<String>post(Constant.HTTP + "/api/listPost")
                .params("appid", Constant.APPID)
                .params("status", "1")
                .params("is_type", type)
                .params("keyword", search)
                .params("page", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ThemeBean bean = GsonUtils.init().ParseJson(response.body(), ThemeBean.class);
                        if (bean == null) {
                            搜索网络错误.setValue(true);
                            return;
                        }
                        if (bean.getCode() == 200) {
                            if (bean.getData() == null || bean.getData().isEmpty()){
                                搜索数据为空.setValue(true);
                                return;
                            }
                            // Only the destination differs from 搜索帖子. Empty and error outcomes go
                            // to the same shared flags, so an observer of 搜索数据为空 cannot tell which
                            // call produced it.
                            刷新成功数据.setValue(bean.getData());
                        } else {
                            ToastUtils.show(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        pager--;
                        搜索网络错误.setValue(true);
                    }
                });
    }

}
