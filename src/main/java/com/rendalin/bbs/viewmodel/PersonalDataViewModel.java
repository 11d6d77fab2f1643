/*
 * Sends the signed-in user's profile changes to the server. A new avatar goes up as a file upload,
 * and nickname, sex, signature or QQ each go in a separate single-field request to
 * /api/updateuserInfo. Every request carries appid and the username, id and token from
 * UserInfo.getInstance(). ParseAvatarData and ParsUserData turn a 200 code into true and any other
 * code into false, and connection failures also post false. All four field updates report through
 * updateUserInfoState, so an observer cannot tell which field a result belongs to, nor a server
 * rejection from a connection failure.
 */
package com.rendalin.bbs.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rendalin.bbs.bean.JsonCallback;
import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.utils.GsonUtils;
import com.rendalin.bbs.utils.UserInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;

/**
 * @Function: 个人资料界面ViewModel
 */

public class PersonalDataViewModel extends ViewModel {

    /**
     * 上传用户头像
     */
    public MutableLiveData<Boolean> uploadAvatarState = new MutableLiveData<>();
    /**
     * 更新用户信息
     * 返回值为true的时候更新成功。否则失败。
     */
    public MutableLiveData<Boolean> updateUserInfoState = new MutableLiveData<>();

    /**
     * 上传新头像
     *
     * @param filepath 头像文件路径
     */
    public void uploadAvatar(String filepath) {
        PostRequest<String> okhttp = OkGo.post(Constant.HTTP + "/api/UploadHead");
        okhttp.params("appid", Constant.APPID);
        okhttp.params("username", UserInfo.getInstance().getUsername());
        okhttp.params("id",UserInfo.getInstance().getId());
        okhttp.params("usertoken",UserInfo.getInstance().getUsertoken());
        // The path is wrapped in a File and sent under the key "file"; with a file param present,
        // OkGo sends a multipart body.
        okhttp.params("file",new File(filepath));
        okhttp.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Parsing is kept apart so the avatar result goes only to uploadAvatarState and
                // never mixes with the profile-field results.
                ParseAvatarData(response.body());
            }

            @Override
            public void onError(@NonNull Response<String> response) {
                // A network failure is reported to observers of uploadAvatarState as false.
                super.onError(response);
                // 请求连接失败回调
                uploadAvatarState.setValue(false);
            }
        });
    }

    /**
     * 解析上传完成后的数据
     */
    private void ParseAvatarData(String data){
        // The server's msg is dropped; only whether code equals 200 reaches observers, so code 500
        // posts false just as a timeout does.
        JsonCallback parsedata = GsonUtils.init().ParseJson(data, JsonCallback.class);
        if (parsedata.getCode() == 200){
            uploadAvatarState.setValue(true);
        }else {
            uploadAvatarState.setValue(false);
        }
    }

    /**
     * 用户修改昵称
     */
    public void updateUserNickName(String nickname){
        // Only "nickname" is sent; the sex, signature and QQ updates each send their own single
        // field to the same endpoint, one change per request.
        PostRequest<String> okhttp = OkGo.post(Constant.HTTP + "/api/updateuserInfo");
        okhttp.params("appid", Constant.APPID);
        okhttp.params("username",UserInfo.getInstance().getUsername());
        okhttp.params("id",UserInfo.getInstance().getId());
        okhttp.params("usertoken",UserInfo.getInstance().getUsertoken());
        okhttp.params("nickname",nickname);
        okhttp.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ParsUserData(response.body());
            }

            @Override
            public void onError(@NonNull Response<String> response) {
                // As in the other update methods, a connection failure posts false to
                // updateUserInfoState.
                super.onError(response);
                updateUserInfoState.setValue(false);
            }
        });
    }

    /**
     * 更新用户性别
     */
    public void updateUserSex(String sex){
        // Same request as updateUserNickName with "sex" in place of "nickname", passed exactly as
        // given.
        PostRequest<String> okhttp = OkGo.post(Constant.HTTP + "/api/updateuserInfo");
        okhttp.params("appid", Constant.APPID);
        okhttp.params("username",UserInfo.getInstance().getUsername());
        okhttp.params("id",UserInfo.getInstance().getId());
        okhttp.params("usertoken",UserInfo.getInstance().getUsertoken());
        okhttp.params("sex",sex);
        okhttp.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ParsUserData(response.body());
            }

            @Override
            public void onError(@NonNull Response<String> response) {
                super.onError(response);
                updateUserInfoState.setValue(false);
            }
        });
    }

    /**
     * 更新用户个性签名
     */
    public void updateUserSignature (String signature){
        // Same shape again, with the signature text under "signature".
        PostRequest<String> okhttp = OkGo.post(Constant.HTTP + "/api/updateuserInfo");
        okhttp.params("appid", Constant.APPID);
        okhttp.params("username",UserInfo.getInstance().getUsername());
        okhttp.params("id",UserInfo.getInstance().getId());
        okhttp.params("usertoken",UserInfo.getInstance().getUsertoken());
        okhttp.params("signature",signature);
        okhttp.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ParsUserData(response.body());
            }

            @Override
            public void onError(@NonNull Response<String> response) {
                super.onError(response);
                updateUserInfoState.setValue(false);
            }
        });
    }

    /**
     * 更新用户QQ
     */
    public void updateUserQQ (String qq){
        // qq is sent exactly as passed, as a string.
        PostRequest<String> okhttp = OkGo.post(Constant.HTTP + "/api/updateuserInfo");
        okhttp.params("appid", Constant.APPID);
        okhttp.params("username",UserInfo.getInstance().getUsername());
        okhttp.params("id",UserInfo.getInstance().getId());
        okhttp.params("usertoken",UserInfo.getInstance().getUsertoken());
        okhttp.params("qq",qq);
        okhttp.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ParsUserData(response.body());
            }

            @Override
            public void onError(@NonNull Response<String> response) {
                super.onError(response);
                updateUserInfoState.setValue(false);
            }
        });
    }

    /**
     * 更新用户数据解析
     */

    private void ParsUserData (String data){
        // Shared by all four field updates; each reply sets updateUserInfoState once, true for
        // code 200 and false otherwise.
        JsonCallback parsedata = GsonUtils.init().ParseJson(data, JsonCallback.class);
        if (parsedata.getCode() == 200){
            updateUserInfoState.setValue(true);
        }else {
            updateUserInfoState.setValue(false);
        }
    }


}
