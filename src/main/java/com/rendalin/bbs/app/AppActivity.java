/*
 * Base screen for the app's activities. It wires a lazily found TitleBar into back navigation and
 * immersive status-bar layout, and offers shared helpers for login checks, a login prompt, a
 * reusable blocking loading popup and coloured toasts. Subclasses inherit onCreate, which hides
 * the keyboard, attaches this activity as the title bar listener, then fits the bar under the
 * status bar.
 */
package com.rendalin.bbs.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendalin.base.base.BaseActivity;
import com.rendalin.bbs.action.ActivityAction;
import com.rendalin.bbs.action.KeyboardAction;
import com.rendalin.bbs.action.TitleBarAction;
import com.rendalin.bbs.action.ToastAction;
import com.rendalin.bbs.activity.LoginActivity;
import com.rendalin.bbs.utils.UserInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import es.dmoral.toasty.Toasty;

/**
 * 业务Activity基类
 */
public abstract class AppActivity<T extends ViewBinding> extends BaseActivity<T>
        implements ToastAction, TitleBarAction, KeyboardAction, ActivityAction {

    /**
     * TitleBar 对象
     */
    private TitleBar mTitleBar;
    /**
     * Created on the first showDialog call and kept afterwards, so later calls retitle and reshow
     * the same popup instead of stacking new ones.
     */
    public LoadingPopupView loading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏软键盘
        hideKeyboard(getCurrentFocus());
        if (getTitleBar() != null) {
            getTitleBar().setOnTitleBarListener(this);
        }

        if (getTitleBar() != null) {
            ImmersionBar.setTitleBar(this, getTitleBar());
        }
    }

    /**
     * Searches the content view only until a bar is found; a null result is not cached, so screens
     * without a title bar repeat the search on every call.
     */
    @Nullable
    @Override
    public TitleBar getTitleBar() {
        if (mTitleBar == null) {
            mTitleBar = obtainTitleBar(getContentView());
        }
        return mTitleBar;
    }

    /**
     * Keeps the window title and the title bar text in step.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);

        if (getTitleBar() != null) {
            getTitleBar().setTitle(title);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * The title bar's left button behaves like the system back button.
     */
    @Override
    public void onLeftClick(TitleBar titleBar) {
        onBackPressed();
    }

    public Boolean isLogin() {
        UserInfo userinfo = UserInfo.getInstance();
        return userinfo.isLogin();
    }

    public void showLoginDialog() {
        new XPopup.Builder(context)
                .asConfirm("温馨提示", "此操作需要登录，是否登录", "取消", "登陆", () -> {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }, null, false)
                .show();

    }

    public void showDialog(String title) {
        // Back presses and outside touches are disabled, so only code such as HideDialog closes
        // the popup.
        if (loading == null)
            loading = (LoadingPopupView) new XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false).asLoading(title, LoadingPopupView.Style.ProgressBar).show();
        loading.setTitle(title);
        loading.show();
    }

    /**
     * Does nothing before the first showDialog; dismissing keeps the instance for reuse.
     */
    public void HideDialog() {
        if (loading == null)
            return;
        loading.dismiss();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 隐藏软键盘
        hideKeyboard(getCurrentFocus());
    }

    /**
     * 显示成功的提示
     *
     * @param text
     */
    public void showSucces(CharSequence text) {
        Toasty.success(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示错误的提示
     *
     * @param text
     */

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
