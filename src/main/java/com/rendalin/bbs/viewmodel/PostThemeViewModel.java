/*
 * Publishes new threads to /api/post in three forms. addTheme sends an image post with user fields
 * taken from its arguments. addThemeVideo sends a video post with a cover image. postTheme sends a
 * post whose type and optional images, attachment and cover the caller chooses. For addTheme and
 * postTheme, a reply that parses to null sets ThemeState, code 200 sets ThemeSuccess, any other
 * code sends its msg to ThemeString, and a connection failure sets NetWordError. addThemeVideo
 * instead hands the whole parsed reply to ThemeVideoLiveData and its error body to
 * UploadVideoErrorLiveData.
 */
package com.rendalin.bbs.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rendalin.bbs.bean.JsonCallback;
import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.utils.GsonUtils;
import com.rendalin.bbs.utils.UserInfo;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;

/**
 * 发布主题界面ViewModel
 */

public class PostThemeViewModel extends ViewModel {

    /**
     * 发布贴子成功
     */
    public MutableLiveData<Boolean> ThemeSuccess = new MutableLiveData<>();
    /**
     * 发布贴子失败
     */
    public MutableLiveData<Boolean> ThemeState = new MutableLiveData<>();

    /**
     * 发布贴子失败文字
     */
    public MutableLiveData<String> ThemeString = new MutableLiveData<>();

    /**
     * Set only by addTheme and postTheme; a failed video upload reports through
     * UploadVideoErrorLiveData.
     */
    public MutableLiveData<Boolean> NetWordError = new MutableLiveData<>();

    /**
     * 上传视频后返回的数据
     */
    public MutableLiveData<JsonCallback> ThemeVideoLiveData = new MutableLiveData<>();
    /**
     * 上传失败回调
     */
    public MutableLiveData<String> UploadVideoErrorLiveData = new MutableLiveData<>();


    /**
     * All user identity here comes from the arguments, while the other two methods read it from
     * UserInfo.getInstance().
     */
    public void addTheme(String username, String userid, String plateid, String usertoken, String title,
                         String content, List<File> Imagelist) {
        PostRequest<String> okhttp = OkGo.post(Constant.HTTP + "/api/post");
        okhttp.params("appid", Constant.APPID);
        okhttp.params("username", username);
        okhttp.params("id", userid);
        okhttp.params("plateid", plateid);
        okhttp.params("usertoken", usertoken);
        okhttp.params("title", title);
        okhttp.params("content", content);
        // Every image goes under the same "file[]" key, so the server receives them as one array.
        okhttp.addFileParams("file[]", Imagelist);
        // Type "0" here, as against the "1" that addThemeVideo sends for a video post.
        okhttp.params("type", "0");
        // attachment[] goes out as an empty string, as postTheme also sends when no attachment
        // file is given.
        okhttp.params("attachment[]", "");
        okhttp.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                Gson GsonLib = GsonFactory.getSingletonGson();
                JsonCallback list = GsonLib.fromJson(response.body(), JsonCallback.class);
                // Gson's fromJson returns null for an empty body, and that case goes to ThemeState
                // rather than ThemeString.
                if (list == null) {
                    ThemeState.setValue(true);
                    return;
                }
                if (list.getCode() == 200) {
                    ThemeSuccess.setValue(true);
                } else {
                    ThemeString.setValue(list.getMsg());
                }

            }

            @Override
            public void onError(@NonNull Response<String> response) {
                super.onError(response);
                NetWordError.setValue(true);
            }
        });
    }

    /**
     * plateid is an int here but a String in the other two methods; either way it is sent as a
     * form param.
     */
    public void addThemeVideo(int plateid,
                              String title,
                              String content,
                              String VideoFileCoverPath,
                              String VideoFile) {
        PostRequest<String> okhttp = OkGo.post(Constant.HTTP + "/api/post");
        okhttp.params("appid", Constant.APPID)
                .params("username", UserInfo.getInstance().getUsername())  //用户名
                .params("id", UserInfo.getInstance().getId())// 用户id
                .params("usertoken", UserInfo.getInstance().getUsertoken())//用户token
                .params("plateid", plateid)//指定板块
                .params("title", title)//发布标题
                .params("content", content)//发布内容
                .params("type", "1")//发布类型1为视频贴
                .params("file[]", new File(VideoFile))//主题视频
                .params("video_cover[]", new File(VideoFileCoverPath))//主题视频截图封面
                .params("attachment[]", "")
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onError(@NonNull Response<String> response) {
                        super.onError(response);
                        // Posts the raw error response body rather than a parsed message.
                        UploadVideoErrorLiveData.setValue(response.body());
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Parsed with GsonUtils rather than the Gson singleton the other two
                        // methods use. The code is not checked, so ThemeVideoLiveData observers
                        // receive non-200 replies too.
                        JsonCallback jsonCallback = GsonUtils.init().ParseJson(response.body(),JsonCallback.class);
                        if (jsonCallback == null){
                            ThemeState.setValue(true);
                            return;
                        }
                        ThemeVideoLiveData.setValue(jsonCallback);
                    }
                });
    }

    /**
     * 发布主题
     *
     * @param title       帖子标题
     * @param content     帖子内容
     * @param plateid     发布到指定板块
     * @param type        发布类型
     * @param files       图片
     * @param file        视频文件
     * @param video_cover 视频封面
     */

    public void postTheme(String title, String content, String plateid, String type, List<File> files,
                          String file, String video_cover) {
        // Unlike addTheme, this reads username and token from UserInfo.getInstance() and sends
        // type exactly as the caller passes it.
        PostRequest<String> okhttp = OkGo.post(Constant.HTTP + "/api/post");
        okhttp.params("appid", Constant.APPID);
        okhttp.params("username", UserInfo.getInstance().getUsername());
        okhttp.params("usertoken", UserInfo.getInstance().getUsertoken());
        okhttp.params("plateid", plateid);
        okhttp.params("title", title);
        okhttp.params("content", content);
        okhttp.params("type", type);
        //上传图片
        if (files != null) {
            // Images are added only when a list is given, so a null files leaves the file[] key
            // out entirely.
            okhttp.addFileParams("file[]", files);
        }
        //上传视频
        if (file != null) {
            // A video path goes under attachment[], not under file[] as in addThemeVideo; without
            // one, an empty string keeps the key present.
            okhttp.params("attachment[]", new File(file));
        } else {
            okhttp.params("attachment[]", "");
        }

        if (video_cover != null) {
            // The two nullable paths are checked independently, so a cover can be sent without a
            // video attachment.
            okhttp.params("video_cover[]", new File(video_cover));
        }
        okhttp.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                Gson GsonLib = GsonFactory.getSingletonGson();
                JsonCallback list = GsonLib.fromJson(response.body(), JsonCallback.class);
                // Handled exactly as in addTheme, so observers cannot tell which of the two
                // methods produced a result.
                if (list == null) {
                    ThemeState.setValue(true);
                    return;
                }
                if (list.getCode() == 200) {
                    ThemeSuccess.setValue(true);
                } else {
                    ThemeString.setValue(list.getMsg());
                }

            }

            @Override
            public void onError(@NonNull Response<String> response) {
                super.onError(response);
                NetWordError.setValue(true);
            }
        });
    }
}
