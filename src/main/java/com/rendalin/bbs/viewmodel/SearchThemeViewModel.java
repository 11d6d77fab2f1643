/*
 * Loads a filtered list of forum posts page by page from listPost. Three entry points share one
 * page counter: getTheme fetches the current page, addTheme moves to the next page and
 * RefreshTheme resets to page 1. Each builds the same request with only the non-null filters, and
 * reports through its own group of LiveData. A 200 reply with an empty list sets that group's
 * Empty flag instead of its list. Other codes show the server message as a toast, and request
 * failures set the group's Error flag.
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
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class SearchThemeViewModel extends ViewModel {
    /**
     * The field groups mirror the calls: Theme* for getTheme, addTheme* for addTheme and
     * RefreshTheme* for RefreshTheme. Each group holds an empty flag, a list and error fields.
     */
    public MutableLiveData<Boolean> ThemeEmpty=new MutableLiveData<>();
    public MutableLiveData<List<ThemeBean.Data>> ThemeList=new MutableLiveData<>();
    /**
     * 网络错误
     */
    public MutableLiveData<Integer> ThemeErrorInfo=new MutableLiveData<>();
    public MutableLiveData<Boolean> ThemeError=new MutableLiveData<>();

    public MutableLiveData<Boolean> addThemeEmpty=new MutableLiveData<>();
    public MutableLiveData<List<ThemeBean.Data>> addThemeList=new MutableLiveData<>();
    /**
     * 网络错误
     */
    public MutableLiveData<Integer> addThemeErrorInfo=new MutableLiveData<>();
    public MutableLiveData<Boolean> addThemeError=new MutableLiveData<>();

    public MutableLiveData<Boolean> RefreshThemeEmpty=new MutableLiveData<>();
    public MutableLiveData<List<ThemeBean.Data>> RefreshThemeList=new MutableLiveData<>();
    /**
     * 网络错误
     */
    public MutableLiveData<Integer> RefreshThemeErrorInfo=new MutableLiveData<>();
    public MutableLiveData<Boolean> RefreshThemeError=new MutableLiveData<>();

    /**
     * Page number shared by all three loaders. It starts at 1, addTheme increments it before
     * sending and RefreshTheme resets it. getTheme sends whatever value is current, so after two
     * successful addTheme calls it would request page 3.
     */
    int page=1;
    /**
     * 查询帖子
     * @param userid 用户ID
     * @param username 用户昵称
     * @param plateid 板块id
     * @param top 是否置顶
     * @param popular 是否热门
     * @param status 审核状态
     * @param is_type 帖子类型
     */
    public void getTheme(String userid,String username,String plateid,String top,String popular,String status,String is_type){
        PostRequest<String> okgo = OkGo.<String>post(Constant.HTTP + "/api/listPost");
        okgo.params("appid", Constant.APPID);
        // A null argument means no filter. The parameter is left out of the request entirely
        // rather than sent empty. The same rule applies to each filter below.
        if (userid!=null){
            okgo.params("userid", userid);
        }
        if (username!=null){
            okgo.params("username", username);
        }
        if (plateid!=null){
            okgo.params("plateid", plateid);
        }
        if (top!=null){
            okgo.params("top", top);
        }
        if (popular!=null){
            okgo.params("popular", popular);
        }
        if (status!=null){
            okgo.params("status", status);
        }
        if (is_type!=null){
            okgo.params("is_type", is_type);
        }
        okgo.params("page", page);
        okgo.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // When ParseJson yields null, neither branch below runs. The reply is then
                        // dropped with no flag and no toast.
                        ThemeBean bean= GsonUtils.init().ParseJson(response.body(), ThemeBean.class);

                        if (bean!=null&&bean.getCode()==200){
                            // An empty page sets only ThemeEmpty and returns, so ThemeList keeps
                            // its previous value.
                            if (bean.getData().isEmpty()){
                                ThemeEmpty.setValue(true);
                                return;
                            }
                            ThemeList.setValue(bean.getData());
                        }else if (bean!=null){
                            ToastUtils.show(bean.getMsg());
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ThemeError.setValue(true);
                    }
                });
    }

    /**
     * 加载下一页帖子
     * @param userid 用户ID
     * @param username 用户昵称
     * @param plateid 板块id
     * @param top 是否置顶
     * @param popular 是否热门
     * @param status 审核状态
     * @param is_type 帖子类型
     */
    public void addTheme(String userid,String username,String plateid,String top,String popular,String status,String is_type){
        // Incremented before building the request so the new value is the one sent. For example,
        // after getTheme loads page 1, the first addTheme asks for page 2.
        page++;
        PostRequest<String> okgo = OkGo.<String>post(Constant.HTTP + "/api/listPost");
        okgo.params("appid", Constant.APPID);
        if (userid!=null){
            okgo.params("userid", userid);
        }
        if (username!=null){
            okgo.params("username", username);
        }
        if (plateid!=null){
            okgo.params("plateid", plateid);
        }
        if (top!=null){
            okgo.params("top", top);
        }
        if (popular!=null){
            okgo.params("popular", popular);
        }
        if (status!=null){
            okgo.params("status", status);
        }
        if (is_type!=null){
            okgo.params("is_type", is_type);
        }
        okgo.params("page", page);
        okgo.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ThemeBean bean= GsonUtils.init().ParseJson(response.body(), ThemeBean.class);

                if (bean!=null&&bean.getCode()==200){
                    if (bean.getData().isEmpty()){
                        // Only the empty flag is posted; addThemeList keeps the last appended
                        // page.
                        addThemeEmpty.setValue(true);
                        return;
                    }
                    addThemeList.setValue(bean.getData());
                }else if (bean!=null){
                    // This branch requires a non-null bean, so a reply that parses to null leaves
                    // page advanced.
                    page--;
                    ToastUtils.show(bean.getMsg());
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Stepped back on a network error or a non-200 reply so a retry asks for the same
                // page again. An empty reply keeps the advanced value.
                page--;
                addThemeError.setValue(true);
            }
        });
    }

    /**
     * 刷新帖子
     * @param userid 用户ID
     * @param username 用户昵称
     * @param plateid 板块id
     * @param top 是否置顶
     * @param popular 是否热门
     * @param status 审核状态
     * @param is_type 帖子类型
     */
    public void RefreshTheme(String userid,String username,String plateid,String top,String popular,String status,String is_type){
        // Reset before building the request, so both this call and later addTheme calls count from
        // 1. For example, after pages 1 to 3 were loaded, a refresh sends 1 and the next addTheme
        // sends 2.
        page=1;
        PostRequest<String> okgo = OkGo.<String>post(Constant.HTTP + "/api/listPost");
        okgo.params("appid", Constant.APPID);
        if (userid!=null){
            okgo.params("userid", userid);
        }
        if (username!=null){
            okgo.params("username", username);
        }
        if (plateid!=null){
            okgo.params("plateid", plateid);
        }
        if (top!=null){
            okgo.params("top", top);
        }
        if (popular!=null){
            okgo.params("popular", popular);
        }
        if (status!=null){
            okgo.params("status", status);
        }
        if (is_type!=null){
            okgo.params("is_type", is_type);
        }
        okgo.params("page", page);
        okgo.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ThemeBean bean= GsonUtils.init().ParseJson(response.body(), ThemeBean.class);

                // Same reply handling as getTheme, but results go to the Refresh* fields.
                if (bean!=null&&bean.getCode()==200){
                    if (bean.getData().isEmpty()){
                        RefreshThemeEmpty.setValue(true);
                        return;
                    }
                    RefreshThemeList.setValue(bean.getData());
                }else if (bean!=null){
                    ToastUtils.show(bean.getMsg());
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Unlike the addTheme error path, page is left as it is, which here is 1.
                RefreshThemeError.setValue(true);
            }
        });
    }

}
