/*
 * Loads the posts of users the current user follows from /api/followpostlist, ten per request,
 * with a shared page counter. getFollowData fetches the current page, RefreshFollowData resets the
 * counter to 1 first, and AddFollowData advances it to load the next page. Each method has its own
 * pair of LiveData: one receives a non-empty list, and the other receives true when the page comes
 * back empty. Only responses with code 200 publish anything.
 */
package com.rendalin.bbs.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rendalin.bbs.bean.ThemeBean;
import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.utils.GsonUtils;
import com.rendalin.bbs.utils.UserInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class FollowViewModel extends ViewModel {
    public MutableLiveData<List<ThemeBean.Data>> FollowData = new MutableLiveData<>();
    /**
     * Set to true when the current page has no posts.
     */
    public MutableLiveData<Boolean> FollowNUll = new MutableLiveData<>();
    public MutableLiveData<List<ThemeBean.Data>> RefresFollowData = new MutableLiveData<>();
    public MutableLiveData<Boolean> RefreshFollowNUll = new MutableLiveData<>();
    /**
     * Current page number; it starts at 1 and is shared by all three requests.
     */
    private int page = 1;
    public MutableLiveData<List<ThemeBean.Data>> AddThemeData = new MutableLiveData<>();
    public MutableLiveData<Boolean> AddFollowNUll = new MutableLiveData<>();

    public void getFollowData() {
        // Reads UserInfo.info directly, so UserInfo.getInstance must already have run.
        OkGo.<String>post(Constant.HTTP + "/api/followpostlist")
                .params("appid", Constant.APPID)
                .params("userid", UserInfo.info.getId())
                .params("limit", "10")
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ThemeBean bean = GsonUtils.init().ParseJson(response.body(), ThemeBean.class);
                        if (bean.getCode() == 200) {
                            int size = bean.getData().size();
                            // An empty list raises the empty flag instead of publishing the list.
                            if (bean.getData().isEmpty()) {
                                FollowNUll.setValue(true);
                            } else {
                                FollowData.setValue(bean.getData());
                            }
                        }
                    }
                });
    }

    public void RefreshFollowData() {
        // Resets the counter before the request, so loading more after a refresh asks for page 2.
        page = 1;
        OkGo.<String>post(Constant.HTTP + "/api/followpostlist")
                .params("appid", Constant.APPID)
                .params("userid", UserInfo.info.getId())
                .params("limit", "10")
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ThemeBean bean = GsonUtils.init().ParseJson(response.body(), ThemeBean.class);
                        if (bean.getCode() == 200) {
                            int size = bean.getData().size();
                            if (bean.getData().isEmpty()) {
                                RefreshFollowNUll.setValue(true);
                            } else {
                                RefresFollowData.setValue(bean.getData());
                            }
                        }
                    }
                });
    }

    public void AddFollowData() {
        // Advances before the request. For example, after a refresh (page 1), two calls request
        // pages 2 and then 3.
        page++;
        OkGo.<String>post(Constant.HTTP + "/api/followpostlist")
                .params("appid", Constant.APPID)
                .params("userid", UserInfo.info.getId())
                .params("limit", "10")
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ThemeBean bean = GsonUtils.init().ParseJson(response.body(), ThemeBean.class);
                        if (bean.getCode() == 200) {
                            int size = bean.getData().size();
                            if (bean.getData().isEmpty()) {
                                // An empty page does not roll back the counter, so the next call
                                // asks for the page after it.
                                AddFollowNUll.setValue(true);
                            } else {
                                AddThemeData.setValue(bean.getData());
                            }
                        } else {
                            // Rolls back the increment only for a non-200 code; transport failures
                            // have no onError here and leave the counter advanced.
                            page--;
                        }
                    }
                });
    }
}
