package com.chat.uikit.setting;

import android.widget.TextView;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.config.WKConfig;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.ChatBgItemMenu;
import com.chat.base.utils.ActManagerUtils;
import com.chat.uikit.R;
import com.chat.uikit.databinding.ActSettingLayoutBinding;
import com.xinbida.wukongim.WKIM;

/**
 * Settings: the chat background row (the global background) and the log-out. The other rows have
 * nothing behind them yet.
 */
public class SettingActivity extends WKBaseActivity<ActSettingLayoutBinding> {

    @Override
    protected ActSettingLayoutBinding getViewBinding() {
        return ActSettingLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.my_setting);
    }

    @Override
    protected void initView() {
        wkVBinding.refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void initListener() {
        wkVBinding.loginOutTv.setOnClickListener(v -> {
            WKConfig.getInstance().clearInfo();
            WKIM.getInstance().getConnectionManager().disconnect(true);
            ActManagerUtils.getInstance().clearAllActivity();
            EndpointManager.getInstance().invoke("main_show_home_view", 0);
        });
    }

    /**
     * The row is added again on each return, so its status follows a background picked meanwhile.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EndpointManager.getInstance().invoke("set_chat_bg_view",
                new ChatBgItemMenu(this, wkVBinding.chatBgLayout, "", (byte) 0));
    }
}
