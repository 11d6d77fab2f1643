/*
 * Shows the signed-in user's profile and lets them change avatar, nickname, signature, QQ and sex.
 * On start it asks MineViewModel for the user whose id UserInfo holds, and fills the rows once the
 * reply's code is 200. Edits go through PersonalDataViewModel, whose boolean state streams report
 * each upload or update. Every edit changes the shown row or avatar at once, before the server
 * answers. A reported success sets the shared refresh flag on UserInfo.
 */
package com.rendalin.bbs.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.rendalin.bbs.app.AppActivity;
import com.rendalin.bbs.bean.UserInformationBean;
import com.rendalin.bbs.databinding.ActivityPersonalDataBinding;
import com.rendalin.bbs.utils.GlideEngine;
import com.rendalin.bbs.utils.UserInfo;
import com.rendalin.bbs.viewmodel.MineViewModel;
import com.rendalin.bbs.viewmodel.PersonalDataViewModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;

/**
 *  描述： 用户信息的界面类
 */
public class PersonalDataActivity extends AppActivity<ActivityPersonalDataBinding> {
    //获取用户信息的 ViewModel 对象
    private MineViewModel mineviewmodel;
    //Java PersonalDataActivity类ViewModel 对象
    private PersonalDataViewModel viewmodel;

    /***
     * 启动个人详情页的界面
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalDataActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViewModel() {
        mineviewmodel = new ViewModelProvider(this).get(MineViewModel.class);
        viewmodel = new ViewModelProvider(this).get(PersonalDataViewModel.class);
    }

    @Override
    protected void initActivity() {
        mineviewmodel.getUserInfo(UserInfo.getInstance().getId());
    }

    @Override
    protected void setEvents() {
        // Any code other than 200 only toasts the reply's msg and leaves the rows as they were;
        // for example, a reply with code 500 changes nothing on screen.
        mineviewmodel.getUserInfoLiveData().observe(this, userinfo -> {
            if (userinfo.getCode()!=200){
                toast(userinfo.getMsg());
                return;
            }
            UserInformationBean.Data UserData =  userinfo.getData();
            setUserData(UserData);
        });

        // Only a true state sets the refresh flag; false shows a generic notice. In both cases the
        // avatar already loaded from the local file stays on screen.
        viewmodel.uploadAvatarState.observe(this,state ->{
            if (state){
                toast("更换头像成功");
                RefreshData();
            }else {
                toast("出了点小问题...");
            }
        });

        // Handled the same way as the avatar result: true sets the refresh flag through
        // RefreshData, false only shows a notice.
        viewmodel.updateUserInfoState.observe(this,state -> {
            if (state){
                toast("修改成功");
                RefreshData();
            }else {
                toast("出了点小问题...");
            }
        });

        /**
         * 从相册中选择一张图片放到头像上
         */
        binding.flPersonDataAvatar.setOnClickListener(v -> {
            // setMaxSelectNum(1) limits the pick to one image, so selectaAvatar gets at most one
            // entry; cancelling does nothing and keeps the current avatar.
            PictureSelector.create(this)
                    //要从相册中获取
                    .openGallery(SelectMimeType.ofImage())
                    //设置图片加载引擎
                    .setImageEngine(GlideEngine.createGlideEngine())
                    //选取最大个数
                    .setMaxSelectNum(1)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            //把选取返回到头像上
                            selectaAvatar(result);
                        }
                        @Override
                        public void onCancel() {
                            //选择取消
                        }
                    });
        });

        //设置昵称
        binding.sbPersonDataNickname.setOnClickListener(v ->{
            // Each input dialog opens with empty content rather than the current value; the TYPE
            // argument tells the shared confirm callback which row to update and which view model
            // call to make.
            showInputDialog("设置昵称","",TYPE.NICKNAME);
        });
        //个性签名
        binding.sbPersonDataSignature.setOnClickListener(v ->{
            showInputDialog("个性签名","",TYPE.SIGNATURE);
        });
        //设置QQ
        binding.sbPersonDataQq.setOnClickListener(v ->{
            showInputDialog("设置QQ","",TYPE.QQ);
        });
        //修改性别
        binding.sbPersonDataSex.setOnClickListener(v ->{
            showSexDialog();
        });

    }

    /**
     * 将UserInformationBean的数据设置到界面里面去
     */
    private void setUserData(UserInformationBean.Data UserInfo){
        //设置头像
        Glide.with(context).load(UserInfo.getUsertx()).circleCrop().into(binding.ivPersonDataAvatar);
        //设置背景图片
        Glide.with(context).load(UserInfo.getUserbg()).transform(new RoundedCorners(12)).into(binding.ivPersonDataBg);
        //设置具体信息
        binding.sbPersonDataUser.setRightText(UserInfo.getUsername());
        // Each value is shown as text; a null value shows as empty text.
        binding.sbPersonDataMoney.setRightText(textOf(UserInfo.getMoney()));
        binding.sbPersonDataExp.setRightText(textOf(UserInfo.getExp()));
        binding.sbPersonDataNickname.setRightText(textOf(UserInfo.getNickname()));
        binding.sbPersonDataSex.setRightText(textOf(UserInfo.getSex()));
        binding.sbPersonDataSignature.setRightText(textOf(UserInfo.getSignature()));
        binding.sbPersonDataQq.setRightText(textOf(UserInfo.getQq()));
        binding.sbPersonDataUseremail.setRightText(textOf(UserInfo.getUseremail()));
        // Username and creation time are passed without textOf, so they reach the row exactly as
        // the bean returns them.
        binding.sbPersonDataCreateTime.setRightText(UserInfo.getCreateTime());

    }

    /**
     * Returns the value as text, or empty text when it is null.
     */
    private String textOf(String value){
        return value == null ? "" : value;
    }

    /**
     * 选择一个头像
     */
    private void selectaAvatar(ArrayList<LocalMedia> result){
        // One upload is started for each selected image, which with the one-image limit is a
        // single request. The local file is shown first, so the new picture appears before the
        // server replies.
        for (LocalMedia media : result) {
            //根据选择的图片 Url 用Glide 读入后设置到头像控件上面去
            Glide.with(context).asBitmap().load(media.getRealPath()).circleCrop().into(binding.ivPersonDataAvatar);
            //把图片进行网络请求到服务器去
            viewmodel.uploadAvatar(media.getRealPath());
            Log.i("hhhh",media.getRealPath());
        }
    }

    /**
     * 修改头像或资料之后刷新 用户资料
     */
    private void RefreshData(){
        // Only raises the flag on the shared UserInfo instance; this screen does not reload its
        // own rows here.
        UserInfo.getInstance().setIsRefreshData(true);
    }

    /**
     * Selects which row and which update call the input dialog's confirm callback uses.
     */
    private enum TYPE{
        NICKNAME,SIGNATURE,QQ
    }

    /**
     * 设置一个输入框的dialog
     */
    private void showInputDialog(String title,String content,TYPE type){
        new XPopup.Builder(context)
                //对话框消失时销毁
                .isDestroyOnDismiss(true)
                .asInputConfirm(title,content, string -> {
                            // The three branches cover every TYPE value, so each confirm both
                            // rewrites the matching row and sends the typed text unchanged to the
                            // view model.
                            if (type==TYPE.NICKNAME){
                                //重新设置编辑框
                                binding.sbPersonDataNickname.setRightText(string);
                                viewmodel.updateUserNickName(string);
                            }else if (type==TYPE.SIGNATURE){
                                binding.sbPersonDataSignature.setRightText(string);
                                viewmodel.updateUserSignature(string);
                            }else if (type==TYPE.QQ){
                                binding.sbPersonDataQq.setRightText(string);
                                viewmodel.updateUserQQ(string);
                            }
                        //更新文本框的显示
                        //要发送到服务器界面
                        }
                )
                .show();
    }

    /**
     * 修改性别的对话框
     */
    private void showSexDialog(){
        new XPopup.Builder(context)
                //dialog消失时销毁这个dialog
                .isDestroyOnDismiss(true)
                .asBottomList(null,
                        new String[]{"男","女"},
                        (position, text) -> {
                            // The chosen list text itself, 男 or 女, is sent as the sex value;
                            // position is not used.
                            viewmodel.updateUserSex(text);
                            binding.sbPersonDataSex.setRightText(text);
                        }
                )
                .show();
    }
}
