/*
 * Sends an edit of an existing post to /api/editpost together with the stored username, id and
 * token. Three overloads differ only in how pictures travel: none, a network_pictures string, or
 * local files as multipart "file[]". Each callback sorts the outcome into one of three LiveData:
 * uploadSuccess gets the server message when the code is 200, uploadError gets the message for any
 * other code, and NetWordError gets a fixed text when the request itself fails. Observers
 * therefore need to watch all three.
 */
package com.rendalin.bbs.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rendalin.bbs.bean.JsonCallback;
import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.utils.GsonUtils;
import com.rendalin.bbs.utils.UserInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

public class EditThemeViewModel extends ViewModel {
    /**
     * Receives the server's msg text when the edit is accepted.
     */
    public MutableLiveData<String> uploadSuccess = new MutableLiveData<>();
    /**
     * Receives the server's msg text for any response code other than 200.
     */
    public MutableLiveData<String> uploadError = new MutableLiveData<>();
    /**
     * Receives the constant text "网络错误" on a transport failure, not the server's message.
     */
    public MutableLiveData<String> NetWordError = new MutableLiveData<>();

    /**
     * Edits only the title and content, with no picture field.
     */
    public void EditTheme(int id, String title, String content) {
        OkGo.<String>post(Constant.HTTP + "/api/editpost")
                .params("appid", Constant.APPID)
                .params("username", UserInfo.getInstance().getUsername())
                .params("userid", UserInfo.getInstance().getId())
                .params("usertoken", UserInfo.getInstance().getUsertoken())
                .params("id", id)
                .params("title", title)
                .params("content", content)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        NetWordError.setValue("网络错误");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed with the shared Gson, so its shape must match
                        // JsonCallback.
                        JsonCallback bean=GsonUtils.init().ParseJson(response.body(), JsonCallback.class);
                        // Only an exact code of 200 counts as success; any other code is passed on
                        // as an error message.
                        if (bean.getCode()==200){
                            uploadSuccess.setValue(bean.getMsg());
                        }else {
                            uploadError.setValue(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * network_pictures is sent as a single string parameter, exactly as the caller gives it.
     */
    public void EditTheme(int id, String title, String content, String network_pictures) {
        OkGo.<String>post(Constant.HTTP + "/api/editpost")
                .params("appid", Constant.APPID)
                .params("username", UserInfo.getInstance().getUsername())
                .params("userid", UserInfo.getInstance().getId())
                .params("usertoken", UserInfo.getInstance().getUsertoken())
                .params("id", id)
                .params("title", title)
                .params("content", content)
                .params("network_pictures", network_pictures)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        NetWordError.setValue("网络错误");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonCallback bean=GsonUtils.init().ParseJson(response.body(), JsonCallback.class);
                        if (bean.getCode()==200){
                            uploadSuccess.setValue(bean.getMsg());
                        }else {
                            uploadError.setValue(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * local_pictures are added as file parts under the repeated key "file[]", which turns the
     * request into a multipart upload.
     */
    public void EditTheme(int id, String title, String content, List<File> local_pictures) {
        OkGo.<String>post(Constant.HTTP + "/api/editpost")
                .params("appid", Constant.APPID)
                .params("username", UserInfo.getInstance().getUsername())
                .params("userid", UserInfo.getInstance().getId())
                .params("usertoken", UserInfo.getInstance().getUsertoken())
                .params("id", id)
                .params("title", title)
                .params("content", content)
                .addFileParams("file[]", local_pictures)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        NetWordError.setValue("网络错误");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonCallback bean=GsonUtils.init().ParseJson(response.body(), JsonCallback.class);
                        if (bean.getCode()==200){
                            uploadSuccess.setValue(bean.getMsg());
                        }else {
                            uploadError.setValue(bean.getMsg());
                        }
                    }
                });
    }
}
