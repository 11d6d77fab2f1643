/*
 * Shows and edits stored settings: password change, logout, cache size and clearing, two
 * notification switches, and whether system notifications are enabled. initActivity copies the
 * current state from UserInfo, CacheDataManager and NotificationUtils into the setting bars.
 * setEvents wires the bars so each change is written back to the same store. Logout clears
 * UserInfo, signals Builds.OutLogin through LiveDataBus and drops the cookies kept for
 * Constant.HTTP.
 */
package com.rendalin.bbs.activity;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.molihuan.utilcode.util.NotificationUtils;
import com.rendalin.base.manager.CacheDataManager;
import com.rendalin.bbs.R;
import com.rendalin.bbs.app.AppActivity;
import com.rendalin.bbs.constant.Builds;
import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.databinding.ActivitySettingBinding;
import com.rendalin.bbs.utils.LiveDataBus;
import com.rendalin.bbs.utils.UserInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.CookieStore;

import okhttp3.HttpUrl;

public class SettingActivity extends AppActivity<ActivitySettingBinding> {
    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initActivity() {
        //判断用户是否已经登录
        if (!isLogin())
            binding.sbSettingExit.setVisibility(View.GONE);

        // The cache size is read once here and refreshed only after the clear action in setEvents.
        String CacheSize = CacheDataManager.getTotalCacheSize(context);
        binding.sbSettingCache.setRightText(CacheSize);

        //消息通知开关
        binding.sbSettingSwitch.setChecked(UserInfo.getInstance().getNoticeState());
        //通知是否可用
        if (NotificationUtils.areNotificationsEnabled()) {
            // Reflects the system notification setting at setup time only; the accent or grey
            // color marks it as available or unavailable.
            binding.sbSettingNotice.setRightText("可用");
            binding.sbSettingNotice.setRightTextColor(ContextCompat.getColor(context, R.color.common_accent_color));
        } else {
            binding.sbSettingNotice.setRightText("不可用");
            binding.sbSettingNotice.setRightTextColor(ContextCompat.getColor(context, R.color.grey));
        }
        //勿扰声音开关
        binding.sbSettingMusic.setChecked(UserInfo.getInstance().getNoticeMusicState());
    }

    @Override
    protected void setEvents() {
        //修改密码
        binding.sbSettingPassword.setOnClickListener(v -> {
            //判断是否已经登录
            if (isLogin()) startActivity(new Intent(context, RestPassWordActivity.class));
            else toast("未登录，请先登录");
        });

        //退出登录
        binding.sbSettingExit.setOnClickListener(v -> {
            //清理缓存
            UserInfo.getInstance().clearAll();//清除缓存的登录信息

            //发送退出登录的信号
            LiveDataBus.getInstance().with(Builds.OutLogin, Boolean.class).setValue(true);

            //删除cookie
            HttpUrl httpUrl = HttpUrl.parse(Constant.HTTP);
            // Removing the cookies stored for the Constant.HTTP URL means later OkGo requests to
            // that host no longer carry the logged-out user's cookies.
            CookieStore cookieStore = OkGo.getInstance().getCookieJar().getCookieStore();
            cookieStore.removeCookie(httpUrl);

            // The exit bar is hidden right after this, so logout cannot be triggered twice from
            // the same screen.
            showSucces("退出成功");

            //更改显示
            binding.sbSettingExit.setVisibility(View.GONE);
        });

        //清理缓存
        binding.sbSettingCache.setOnClickListener(v -> {
            //清理缓存
            CacheDataManager.clearAllCache(context);
            // Re-reads the size after clearing so the bar shows what remains rather than the old
            // figure.
            String CacheSize = CacheDataManager.getTotalCacheSize(context);
            binding.sbSettingCache.setRightText(CacheSize);
        });

        //消息通知开关
        binding.sbSettingSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> UserInfo.getInstance().setNoticeState(isChecked));

        //勿扰声音开关
        binding.sbSettingMusic.setOnCheckedChangeListener((buttonView, isChecked) -> UserInfo.getInstance().setNoticeMusicState(isChecked));
    }
}
