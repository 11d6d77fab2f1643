/*
 * Runs the two network steps of password recovery: asking the server to send a verification code
 * for a username, then resetting the password with a code. Each step has its own three LiveData:
 * true for a 200 reply, the server's msg for any other code, and true for a connection failure.
 * The two calls share no state, so nothing in this class checks that a code was requested before a
 * reset is tried.
 */
package com.rendalin.bbs.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rendalin.bbs.bean.JsonCallback;
import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.utils.GsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class PasswordForgetViewModel extends ViewModel {

   /**
    * Only ever set to true, so observers act on each new value rather than on a false.
    */
   public final MutableLiveData<Boolean> SenCodeSuccess =new MutableLiveData<>();
   /**
    * Gets getMsg() unchanged, so a reply with no msg posts null.
    */
   public final MutableLiveData<String> SenCodeInfo =new MutableLiveData<>();
   public final MutableLiveData<Boolean> SenCodeNetError =new MutableLiveData<>();

   public final MutableLiveData<Boolean> restPasswordSuccess  = new MutableLiveData<>();
   public final MutableLiveData<String> restPasswordInfo  = new MutableLiveData<>();
   public final MutableLiveData<Boolean> restPasswordNetError  =  new MutableLiveData<>();

   /**
    * 发送找回密码验证码
    */
    public void SenCode(String username){
       PostRequest<String> SenCodeNetWork = OkGo.post(Constant.HTTP + "/api/GetPasswordCode");
       SenCodeNetWork.params("appid",Constant.APPID);
       SenCodeNetWork.params("username",username);
       SenCodeNetWork.execute(new StringCallback() {
          @Override
          public void onSuccess(Response<String> response) {
             JsonCallback jsonData = GsonUtils.init().ParseJson(response.body(),JsonCallback.class);
             if (jsonData.getCode() == 200){
                SenCodeSuccess.setValue(true);
             }else {
                SenCodeInfo.setValue(jsonData.getMsg());
             }
          }

          @Override
          public void onError(@NonNull Response<String> response) {
             super.onError(response);
             SenCodeNetError.setValue(true);
          }
       });
   }



   /**
    * 重置密码
    * @param username 用户名
    * @param password 密码
    * @param code 验证码
    */
   public void restPassword(String username,String password,String code){
      // The username, new password and code go out in one form, and a rejected reset comes back as
      // a non-200 reply that restPasswordInfo carries.
      PostRequest<String> restPasswordNetWork = OkGo.post(Constant.HTTP + "/api/GetPassword");
      restPasswordNetWork.params("appid",Constant.APPID);
      restPasswordNetWork.params("username",username);
      restPasswordNetWork.params("password",password);
      restPasswordNetWork.params("code",code);
      restPasswordNetWork.execute(new StringCallback() {
         @Override
         public void onSuccess(Response<String> response) {
            JsonCallback restPassword = GsonUtils.init().ParseJson(response.body(),JsonCallback.class);
            if (restPassword.getCode() == 200){
               restPasswordSuccess.setValue(true);
            }else {
               restPasswordInfo.setValue(restPassword.getMsg());
            }
         }
         @Override
         public void onError(@NonNull Response<String> response) {
            super.onError(response);
            restPasswordNetError.setValue(true);
         }
      });

   }
}
