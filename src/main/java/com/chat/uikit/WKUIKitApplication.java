package com.chat.uikit;

import android.content.Context;
import android.content.Intent;

import com.chat.base.WKBaseApplication;
import com.chat.base.config.WKApiConfig;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.LoginMenu;
import com.chat.forum.chat.ForumNoticeContent;
import com.chat.forum.utils.ForumAvatarFrameProvider;
import com.chat.uikit.chat.manager.ChatBackgroundManager;
import com.xinbida.wukongim.WKIM;

/**
 * The chat side's start, handed over by the app's Application after the base's init: registers
 * what the chat modules expect to find registered, and answers the endpoint keys they invoke.
 */
public class WKUIKitApplication {

    private boolean registered;

    private WKUIKitApplication() {
    }

    private static class WKUIKitApplicationBinder {
        static final WKUIKitApplication application = new WKUIKitApplication();
    }

    public static WKUIKitApplication getInstance() {
        return WKUIKitApplicationBinder.application;
    }

    /**
     * The registrations live as long as the process; a later start in the same process (the
     * Application made again) adds no second set, since EndpointManager runs every handler set.
     */
    public void init() {
        if (registered) {
            return;
        }
        registered = true;
        ChatBackgroundManager.getInstance().register();
        ForumAvatarFrameProvider.register();
        WKIM.getInstance().getMsgManager().registerContentMsg(ForumNoticeContent.class);
        // After a log-in: the tabs.
        EndpointManager.getInstance().setMethod("login_menus", object -> new LoginMenu(this::showTabs));
        // The api_base_url setting has changed: the base's URLs follow it.
        EndpointManager.getInstance().setMethod("update_base_url", object -> {
            WKApiConfig.initBaseURL();
            return null;
        });
        // After the forced log-out: the tabs, which send a logged-out user to the log-in screen.
        EndpointManager.getInstance().setMethod("main_show_home_view", object -> {
            showTabs();
            return null;
        });
    }

    /**
     * TabActivity in a new task, in place of every screen still open.
     */
    private void showTabs() {
        Context context = WKBaseApplication.getInstance().getContext();
        context.startActivity(new Intent(context, TabActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
