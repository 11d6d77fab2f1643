/*
 * Base fragment for the app's pages that attaches a lazily found TitleBar to back handling and
 * applies an ImmersionBar status-bar setup. onViewCreated hooks the title bar listener,
 * initializes the status bar when isStatusBarEnabled allows, then fits the title bar under it.
 * onResume applies the same cached configuration again. Subclasses can turn the immersive bar off
 * or change the font colour by overriding the two boolean hooks, and the login prompt and toast
 * helpers mirror the activity base class.
 */
package com.rendalin.bbs.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendalin.base.base.BaseFragment;
import com.rendalin.bbs.R;
import com.rendalin.bbs.action.ActivityAction;
import com.rendalin.bbs.action.KeyboardAction;
import com.rendalin.bbs.action.TitleBarAction;
import com.rendalin.bbs.action.ToastAction;
import com.rendalin.bbs.activity.LoginActivity;
import com.rendalin.bbs.utils.UserInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import es.dmoral.toasty.Toasty;

/**
 * 业务Fragment基类
 */
public abstract class AppFragment<T extends ViewBinding> extends BaseFragment<T>
        implements ToastAction, TitleBarAction, ActivityAction, KeyboardAction {

    /**
     * TitleBar 对象
     */
    private TitleBar mTitleBar;

    /**
     * 状态栏沉浸
     */
    private ImmersionBar mImmersionBar;
    public Boolean isLogin() {
        UserInfo userinfo = UserInfo.getInstance();
        return userinfo.isLogin();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //  设置标题栏点击监听
        if (getTitleBar() != null) {
            getTitleBar().setOnTitleBarListener(this);
        }
        // 状态栏沉浸
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init();
        }
        // 标题栏沉浸
        if (getTitleBar() != null) {
            ImmersionBar.setTitleBar(this, getTitleBar());
        }

    }

    /**
     * Re-applies the cached configuration on every resume, not only at view creation, so the
     * window reflects this page's settings whenever it returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 重新初始化状态栏
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init();
        }
    }

    /**
     * 是否使用沉浸式状态栏
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * 状态栏沉浸的配置
     */
    protected ImmersionBar getStatusBarConfig() {
        // Built once by createStatusBarConfig and reused, so overrides of the two hooks are read
        // only at first use.
        if (mImmersionBar == null) {
            mImmersionBar = createStatusBarConfig();
        }
        return mImmersionBar;
    }

    /**
     * 初始化沉浸式状态栏
     */
    protected ImmersionBar createStatusBarConfig() {
        // Font colour comes from isStatusBarDarkFont, which returns true (dark) unless overridden;
        // the navigation bar is painted with the app's white colour resource.
        return ImmersionBar.with(this)
                // 默认状态栏字体颜色为黑色
                .statusBarDarkFont(isStatusBarDarkFont())
                // 指定导航栏背景颜色
                .navigationBarColor(R.color.white)
                .autoDarkModeEnable(true, 0.2f);
    }

    /**
     * 状态栏字体深色模式
     */
    protected boolean isStatusBarDarkFont() {
        // 返回真表示黑色字体
        return true;
    }

    @Nullable
    @Override
    public TitleBar getTitleBar() {
        // mRootView must be a ViewGroup or the cast throws; a null result is not cached, so the
        // search repeats on each call.
        if (mTitleBar == null) {
            mTitleBar = obtainTitleBar((ViewGroup) mRootView);
        }
        return mTitleBar;
    }


    public void showLoginDialog(){
        // Confirming opens LoginActivity; no cancel listener is given, so cancelling only closes
        // the dialog.
        new XPopup.Builder(context)
                .asConfirm("温馨提示", "此操作需要登录，是否登录", "取消", "登陆", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                    }
                }, null, false)
                .show();

    }

    @Override
    public Context getContext() {
        return context;
    }

    public void showSucces(CharSequence text) {
        Toasty.success(context, text, Toast.LENGTH_SHORT).show();
    }

    public void showError(CharSequence text) {
        Toasty.error(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示一般信息的提示
     *
     * @param text
     */
    public void showInfo(CharSequence text) {
        Toasty.info(context, text, Toast.LENGTH_SHORT).show();
    }

}
