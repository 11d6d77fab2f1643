/*
 * Subclasses supply a view binding and fill the empty hooks; onCreate wires the shared pieces
 * (status bar, loading popup, optional back button) before handing over, and onResume reports the
 * screen to ActManagerUtils as the current one.
 */
package com.chat.base.base;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.chat.base.R;
import com.chat.base.utils.ActManagerUtils;
import com.chat.base.utils.language.WKMultiLanguageUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

/**
 * The chat screens' base: the screen's binding becomes its content, then, in this order,
 * setTitle (with the title bar's titleCenterTv, when the content has one), initPresenter,
 * initView, initListener and initData run.
 */
public abstract class WKBaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected VB wkVBinding;
    protected LoadingPopupView loadingPopup;

    protected abstract VB getViewBinding();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every screen gets its context through the language utility, so its resources follow the
        // chosen language.
        super.attachBaseContext(WKMultiLanguageUtil.getInstance().attachBaseContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the window's bar is set before any content shows.
        toggleStatusBarMode();
        // getViewBinding is called only here, once; its result is kept in wkVBinding and its root
        // becomes the content, so the hooks below can already use the binding's views.
        wkVBinding = getViewBinding();
        setContentView(wkVBinding.getRoot());
        // The loading popup is only built here, not shown.
        loadingPopup = (LoadingPopupView) new XPopup.Builder(this).asLoading("", LoadingPopupView.Style.ProgressBar);
        // titleCenterTv and backIv are looked up in the content just set; a layout without them
        // simply skips that step.
        TextView titleTv = findViewById(R.id.titleCenterTv);
        if (titleTv != null) {
            setTitle(titleTv);
        }
        View backIv = findViewById(R.id.backIv);
        if (backIv != null) {
            backIv.setOnClickListener(v -> finish());
        }
        initPresenter();
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActManagerUtils.getInstance().setCurrentActivity(this);
    }

    protected void setTitle(TextView titleTv) {
    }

    protected void initPresenter() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    /**
     * A light status bar with dark icons; screens that draw their own bar override this.
     */
    protected void toggleStatusBarMode() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 on; on older systems the bar keeps
        // the theme's look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    protected void showSingleBtnDialog(String content) {
        new AlertDialog.Builder(this)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    protected void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
