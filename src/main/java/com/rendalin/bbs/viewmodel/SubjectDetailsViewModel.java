/*
 * Loads one forum post and its comments from HTTP endpoints, and runs the user's actions on that
 * post: like, delete a comment, delete the post and follow. Each result reaches the screen through
 * the public LiveData fields. Every method builds an OkGo POST that carries the app id. The user
 * actions also send identity fields from the UserInfo singleton. Each request runs asynchronously,
 * and its StringCallback parses the reply body with Gson and hands the outcome to a LiveData with
 * setValue. The comment loaders share the pager field: getComment and RefreshComment reset it to 1
 * and addComment advances it, so addComment should follow one of them for the same post id.
 */
package com.rendalin.bbs.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rendalin.bbs.bean.CommentBean;
import com.rendalin.bbs.bean.JsonCallback;
import com.rendalin.bbs.bean.SubjectDetailsBean;
import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.utils.GsonUtils;
import com.rendalin.bbs.utils.NetWordEnum;
import com.rendalin.bbs.utils.UserInfo;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class SubjectDetailsViewModel extends ViewModel {
    //帖子详情
    public MutableLiveData<SubjectDetailsBean.Data> SubjectDetailsLiveData = new MutableLiveData<>();
    //评论列表
    public MutableLiveData<List<CommentBean.Data>> CommentLiveData = new MutableLiveData<>();
    //加载更多评论
    public MutableLiveData<List<CommentBean.Data>> AddCommentLiveData = new MutableLiveData<>();
    //刷新评论
    public MutableLiveData<List<CommentBean.Data>> RefreshCommentLiveData = new MutableLiveData<>();
    //网络状态
    public MutableLiveData<NetWordEnum> NetWordState = new MutableLiveData<>();
    //帖子状态
    public MutableLiveData<String> 帖子状态异常 = new MutableLiveData<>();
    //点赞状态
    public MutableLiveData<String> GoodState = new MutableLiveData<>();
    //删除评论状态
    public MutableLiveData<Boolean> DeleteCommentState = new MutableLiveData<>();
    //删除主题状态
    public MutableLiveData<Boolean> DeleteThemeState = new MutableLiveData<>();
    //关注状态
    public MutableLiveData<Boolean> followOk = new MutableLiveData<>();
    //取消关注
    public MutableLiveData<Boolean> followCancel = new MutableLiveData<>();
    //页码
    private int pager = 1;

    //获取数据
    public void getData(String id) {
        PostRequest<String> post = OkGo.post(Constant.HTTP + "/api/getPost");
        post.params("userid", UserInfo.getInstance().getId());
        post.params("username", UserInfo.getInstance().getUsername());
        post.params("id", id);
        post.params("appid",Constant.APPID);
        // Only onSuccess is overridden, so a failed request changes no LiveData and the screen
        // gets no event.
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson singletonGson = GsonFactory.getSingletonGson();
                SubjectDetailsBean subjectDetailsBean = singletonGson.fromJson(response.body(), SubjectDetailsBean.class);
                // Success is decided by the code field inside the parsed body, not by the HTTP
                // status. Any other code sends the server's msg to 帖子状态异常, which the first-page
                // comment load also uses.
                if (subjectDetailsBean.getCode() == 200) {
                    SubjectDetailsLiveData.setValue(subjectDetailsBean.getData());
                } else {
                    帖子状态异常.setValue(subjectDetailsBean.getMsg());
                }
            }
        });
    }

    //获取评论
    public void getComment(String id) {
        // Resets paging so the next addComment asks for page 2. Each page holds at most 10
        // comments, oldest first.
        pager = 1;
        PostRequest<String> post = OkGo.post(Constant.HTTP + "/api/listComment");
        post.params("appid",Constant.APPID);
        post.params("postid", id);
        post.params("limit", "10");
        post.params("page", pager);
        post.params("sortOrder", "asc");
        post.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Each comment loader posts its own error value (NetWord_Error, NETWORD_ADD_ERROR,
                // NETWORD_Refresh_ERROR), so observers can tell which load failed.
                NetWordState.setValue(NetWordEnum.NetWord_Error);
            }

            @Override
            public void onSuccess(Response<String> response) {
                Gson singletonGson = GsonFactory.getSingletonGson();
                CommentBean commentBean = singletonGson.fromJson(response.body(), CommentBean.class);
                if (commentBean.getCode() == 200) {
                    // Posts the first page as a whole list. Later pages go to AddCommentLiveData
                    // instead, so an observer can tell a fresh list from extra items.
                    CommentLiveData.setValue(commentBean.getData());
                } else {
                    帖子状态异常.setValue(commentBean.getMsg());
                }
            }
        });
    }

    //加载更多评论
    public void addComment(String id) {
        // Advanced before the request so it carries the next page number. After getComment leaves
        // pager at 1, the first call sends page 2 and the next sends page 3.
        pager += 1;
        PostRequest<String> post = OkGo.post(Constant.HTTP + "/api/listComment");
        post.params("appid",Constant.APPID);
        post.params("postid", id);
        post.params("limit", "10");
        post.params("page", pager);
        post.params("sortOrder", "asc");
        post.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Undoes the advance on a network failure. If pager went from 2 to 3 and page 3
                // failed, pager returns to 2 and a retry sends 3 again.
                pager--;
                NetWordState.setValue(NetWordEnum.NETWORD_ADD_ERROR);
            }

            @Override
            public void onSuccess(Response<String> response) {
                Gson singletonGson = GsonFactory.getSingletonGson();
                CommentBean commentBean = singletonGson.fromJson(response.body(), CommentBean.class);
                if (commentBean.getCode() == 200) {
                    AddCommentLiveData.setValue(commentBean.getData());
                } else {
                    // A non-200 reply shows a toast and rolls pager back so a retry asks for the same page.
                    pager--;
                    ToastUtils.show(commentBean.getMsg());
                }
            }
        });
    }

    //刷新评论
    public void RefreshComment(String id) {
        // Sends the same request as getComment. The result goes to RefreshCommentLiveData, and
        // failures post NETWORD_Refresh_ERROR instead of NetWord_Error.
        pager = 1;
        PostRequest<String> post = OkGo.post(Constant.HTTP + "/api/listComment");
        post.params("appid",Constant.APPID);
        post.params("postid", id);
        post.params("limit", "10");
        post.params("page", pager);
        post.params("sortOrder", "asc");
        post.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                NetWordState.setValue(NetWordEnum.NETWORD_Refresh_ERROR);
            }

            @Override
            public void onSuccess(Response<String> response) {
                Gson singletonGson = GsonFactory.getSingletonGson();
                CommentBean commentBean = singletonGson.fromJson(response.body(), CommentBean.class);
                if (commentBean.getCode() == 200) {
                    RefreshCommentLiveData.setValue(commentBean.getData());
                } else {
                    // A non-200 reply here only shows a toast. Pager stays at 1 and no LiveData
                    // changes.
                    ToastUtils.show(commentBean.getMsg());
                }
            }
        });
    }

    //删除评论
    public void DeleteComment(int id) {
        // Deleting a comment sends the user's id, name and token along with the comment's int id.
        PostRequest<String> post = OkGo.post(Constant.HTTP + "/api/deleteComment");
        post.params("appid",Constant.APPID);
        post.params("id", id);
        post.params("userid", UserInfo.getInstance().getId());
        post.params("username", UserInfo.getInstance().getUsername());
        post.params("usertoken", UserInfo.getInstance().getUsertoken());
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only the reply code is used. Any code other than 200 becomes false, and the
                // server's message is not passed on.
                JsonCallback jsonCallback = GsonUtils.init().ParseJson(response.body(), JsonCallback.class);
                if (jsonCallback.getCode() == 200) {
                    DeleteCommentState.setValue(true);
                } else {
                    DeleteCommentState.setValue(false);
                }
            }
        });
    }

    //点赞帖子
    public void goodTheme(String id) {
        // The same endpoint serves both like and unlike. Which one happened is read back from the
        // reply's msg below.
        PostRequest<String> post = OkGo.post(Constant.HTTP + "/api/thumbs");
        post.params("appid",Constant.APPID);
        post.params("id", id);
        post.params("userid", UserInfo.getInstance().getId());
        post.params("username", UserInfo.getInstance().getUsername());
        post.params("usertoken", UserInfo.getInstance().getUsertoken());
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonCallback jsonCallback = GsonUtils.init().ParseJson(response.body(), JsonCallback.class);
                // Both code 200 and the exact message "点赞成功" are required. Any other 200 reply
                // posts "取消点赞成功"; a refusal only shows the server's message.
                if (jsonCallback.getCode() == 200 && jsonCallback.getMsg().equals("点赞成功")) {
                    GoodState.setValue("点赞成功");
                } else if (jsonCallback.getCode() == 200) {
                    GoodState.setValue("取消点赞成功");
                } else {
                    ToastUtils.show(jsonCallback.getMsg());
                }
            }

            // A network failure only runs the library's default handling, and GoodState keeps its
            // old value.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    //删帖
    public void deleteTheme(String id) {
        PostRequest<String> post = OkGo.post(Constant.HTTP + "/api/deletePost");
        post.params("appid",Constant.APPID);
        post.params("id", id);
        post.params("userid", UserInfo.getInstance().getId());
        post.params("username", UserInfo.getInstance().getUsername());
        post.params("usertoken", UserInfo.getInstance().getUsertoken());
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonCallback jsonCallback = GsonUtils.init().ParseJson(response.body(), JsonCallback.class);
                // Reports only whether the code was 200; the server's message is dropped.
                if (jsonCallback.getCode() == 200) {
                    DeleteThemeState.setValue(true);
                } else {
                    DeleteThemeState.setValue(false);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });

    }

    /**
     * 添加关注
     */
    public void addFollow(String followId) {
        // Unlike the other user actions, no username is sent here. followId names the user to
        // follow or unfollow.
        PostRequest<String> post = OkGo.post(Constant.HTTP + "/api/followUsers");
        post.params("appid",Constant.APPID);
        post.params("userid", UserInfo.getInstance().getId());
        post.params("usertoken", UserInfo.getInstance().getUsertoken());
        post.params("followedid", followId);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonCallback jsonCallback = GsonUtils.init().ParseJson(response.body(), JsonCallback.class);
                // Also a toggle: a 200 reply whose msg is exactly 关注成功 fires followOk, and any
                // other 200 reply fires followCancel. A non-200 reply posts nothing and shows no
                // toast.
                if (jsonCallback.getCode() == 200) {
                    if (jsonCallback.getMsg().equals("关注成功")) {
                        followOk.setValue(true);
                    } else {
                        followCancel.setValue(true);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });

    }

}
