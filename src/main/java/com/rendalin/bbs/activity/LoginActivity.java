/*
 * Login screen. InputTextManager ties the commit button to both input fields being non-empty. A
 * soft-keyboard watcher attached after a delay slides the form up and shrinks the logo while the
 * keyboard is open. The login result arrives through loginLiveData: code 200 runs SaveData, which
 * fills the UserInfo singleton, posts LoginSucceeded on LiveDataBus and closes the screen. A
 * RegisterSucceeded event on the same bus fills the fields with the new account.
 */
package com.rendalin.bbs.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.lifecycle.ViewModelProvider;

import com.rendalin.base.manager.InputTextManager;
import com.rendalin.bbs.app.AppActivity;
import com.rendalin.bbs.bean.LoginBean;
import com.rendalin.bbs.constant.Builds;
import com.rendalin.bbs.databinding.ActivityLoginBinding;
import com.rendalin.bbs.utils.KeyboardWatcher;
import com.rendalin.bbs.utils.LiveDataBus;
import com.rendalin.bbs.utils.UserInfo;
import com.rendalin.bbs.viewmodel.LoginViewModel;
import com.hjq.bar.TitleBar;

/**
 * 登入
 */
public class LoginActivity extends AppActivity<ActivityLoginBinding> implements KeyboardWatcher.SoftKeyboardStateListener {

    /**
     * Does the login request and publishes its result on loginLiveData and NetWordError.
     */
    private LoginViewModel viewmodel;

    //logo缩小的比例
    private final float mLogoScale=0.8f;
    //动画执行的时间
    private final int mAnimTime=300;

    @Override
    protected void initViewModel() {
        viewmodel=new ViewModelProvider(this).get(LoginViewModel.class);
    }

    @Override
    protected void initActivity() {

        InputTextManager.with( this )//检测输入框内容不为空
                .addView(binding.mEtUserName)
                .addView(binding.mEtPassWord)
                .setMain(binding.btnLoginCommit)
                .build();

        //监听软键盘变化活动
        Handler hander=new Handler(Looper.getMainLooper());
        // The watcher is attached 500 ms after setup on the main looper, so keyboard changes
        // before then start no animation.
        hander.postDelayed(()->KeyboardWatcher.with(this).setListener(this),500);
    }

    @Override
    protected void setEvents() {
        binding.btnLoginCommit.setOnClickListener(v->{//登入
            String username = binding.mEtUserName.getText().toString();
            String password = binding.mEtPassWord.getText().toString();
            hideKeyboard(getCurrentFocus());
            // The keyboard is hidden before the request, which also fires onSoftKeyboardClosed and
            // brings the form back down.
            viewmodel.login(username , password);
        });
        binding.ivLoginQq.setOnClickListener(new View.OnClickListener() {//第3方登入
            @Override
            public void onClick(View v) {

            }
        });
        binding.tvLoginForget.setOnClickListener(v->{//忘记密码
            startActivity(PasswordForgetActivity.class);
        });
        viewmodel.loginLiveData.observe(this,bean->{
            // Only code 200 counts as success; any other code shows the server's message.
            if (bean.getCode()==200){
                binding.btnLoginCommit.showSucceed();
                showSucces(bean.getMsg());
                SaveData(bean);
            }else {
                binding.btnLoginCommit.showError(2000);
                toast(bean.getMsg());
            }
        });
        viewmodel.NetWordError.observe(this, error -> {
            binding.btnLoginCommit.showError(2000);
            toast("网络错误");
        });

        //跟随界面监听，账号注册成功后跟随数据
        LiveDataBus.getInstance().with(Builds.RegisterSucceeded, UserInfo.class).observe(this, bean->{
            toast("注册成功");
            binding.mEtUserName.setText(bean.getUsername());
            binding.mEtPassWord.setText(bean.getPassword());
        });
    }

    /**
     * 软件面盘打开事件
     * @param i
     */
    @Override
    public void onSoftKeyboardOpened(int i) {//键盘弹起，页面上滑
        // The body rises by exactly the commit button's height; for example, a 48 px button moves
        // it from 0 to -48.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.llLoginBody, "translationY", 0, - binding.btnLoginCommit.getHeight());//上滑距离
        objectAnimator.setDuration(mAnimTime);
        objectAnimator.setInterpolator( new AccelerateDecelerateInterpolator());
        objectAnimator.start();
        //键盘弹起的状态下，执行缩放动画
        binding.ivLoginLogo.setPivotX(binding.ivLoginLogo.getWidth() / 2f);//设置缩放支点x坐标
        binding.ivLoginLogo.setPivotY(binding.ivLoginLogo.getHeight());//设置缩放支点y坐标
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(binding.ivLoginLogo, "scaleX", 1.0f, mLogoScale);//x轴缩放距离
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(binding.ivLoginLogo, "scaleY", 1.0f, mLogoScale);//y轴缩放距离
        ObjectAnimator translationY = ObjectAnimator.ofFloat(binding.ivLoginLogo, "translationY", 0, -binding.btnLoginCommit.getHeight());//上滑距离 low
        animatorSet.play(translationY).with(scaleX).with(scaleY);
        animatorSet.setDuration(mAnimTime);
        animatorSet.start();
    }

    /**
     * 软件面盘关闭事件
     */
    @Override
    public void onSoftKeyboardClosed() {
        // The body animates from its current offset, not a fixed one, so a close during the
        // opening animation still ends at 0.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.llLoginBody, "translationY", binding.llLoginBody.getTranslationY(), 0);//下滑距离
        objectAnimator.setDuration(mAnimTime);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();

        // The reverse animation starts its scale at mLogoScale, so running it on a logo that never
        // moved would first snap it from full size to 0.8.
        if(binding.ivLoginLogo.getTranslationY()==0){//logo未上移时不执行还原动画
            return;
        }

        //键盘关闭的状态下，执行缩放动画
        binding.ivLoginLogo.setPivotX(binding.ivLoginLogo.getWidth() / 2f);//设置缩放支点x坐标
        binding.ivLoginLogo.setPivotY(binding.ivLoginLogo.getHeight());//设置缩放支点y坐标
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(binding.ivLoginLogo, "scaleX", mLogoScale, 1.0f);//x轴缩放距离
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(binding.ivLoginLogo, "scaleY", mLogoScale, 1.0f);//y轴缩放距离
        ObjectAnimator translationY = ObjectAnimator.ofFloat(binding.ivLoginLogo, "translationY", binding.ivLoginLogo.getTranslationY(), 0);//下滑距离 high
        animatorSet.play(translationY).with(scaleX).with(scaleY);
        animatorSet.setDuration(mAnimTime);
        animatorSet.start();
    }

    /**
     * 标题栏右侧点击事件
     * @param titleBar
     */
    @Override
    public void onRightClick(TitleBar titleBar) {
        RegisterActivity.start(context);//跳转注册界面
    }


    /**
     * 保存数据
     */
    public void SaveData(LoginBean bean){
        // The bus event is sent before the UserInfo fields are written and before finish.
        LiveDataBus.getInstance().with(Builds.LoginSucceeded , Boolean.class).setValue(true);
        UserInfo.getInstance().setLoginState(true);//写入登入状态
        // The numeric id is stored as a string, for example 42 becomes "42".
        UserInfo.getInstance().setId(bean.getData().getId()+"");//写入id
        UserInfo.getInstance().setIp(bean.getData().getIp());//写入ip
        UserInfo.getInstance().setUsername(bean.getData().getUsername());//写入账号
        UserInfo.getInstance().setUsertoken(bean.getData().getUsertoken());//写入登入认证
        // The password is taken from the input field, not from the server response.
        UserInfo.getInstance().setPassword(binding.mEtPassWord.getText().toString());//写入账号密码

        finish();
    }


}
