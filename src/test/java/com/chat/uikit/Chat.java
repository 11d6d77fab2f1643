package com.chat.uikit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.chat.base.config.WKApiConfig;
import com.chat.base.config.WKConfig;
import com.chat.base.config.WKSharedPreferencesUtil;
import com.chat.forum.net.ForumApiClient;
import com.chat.login.service.LoginModel;
import com.rendalin.bbs.app.AppTest;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.chat.ChatServer;

/** Helpers shared by the chat app's tests, beside AppTest's: its server stand-in, the launch as the launcher does it. */
public final class Chat extends AppTest {
    private static ChatServer server;
    private static String user;

    private Chat() {
    }

    /** A new, empty stand-in for the test, and the api_base_url setting pointed at it, as read at start. */
    public static ChatServer server() {
        server = ChatServer.start();
        atEnd(server::stop);
        WKSharedPreferencesUtil.getInstance().putSP("api_base_url", server.url());
        WKApiConfig.initBaseURL();
        return server;
    }

    /** Registers the user through the API (e-mail name@test), logged out. */
    public static void register(String name, String password) throws InterruptedException {
        String email = name + "@test";
        int[] code = {0};
        LoginModel.getInstance().registerCode(email, (c, msg) -> code[0] = c);
        waitFor(() -> code[0] == 200);
        code[0] = 0;
        LoginModel.getInstance().register(email, server.lastCode(email), name, password, (c, msg) -> code[0] = c);
        waitFor(() -> code[0] == 200);
    }

    /** Registers and logs in the user (password "pw") through the API. */
    public static void logIn(String name) throws InterruptedException {
        user = name;
        register(name, "pw");
        LoginModel.getInstance().login(name, "pw", (c, msg, user) -> { });
        waitFor(() -> !TextUtils.isEmpty(WKConfig.getInstance().getToken()));
    }

    /** A circle of the logged-in user (the stand-in's operator makes it) and a post of the user in it, through the API. */
    public static void post(String title) throws InterruptedException {
        int circle = server.createCircle(user, "闲聊", "随便聊聊");
        boolean[] done = {false};
        ForumApiClient.getInstance().addPost(title, title + "。", "", circle, "", "", "", "", 0, "", "", 1, 0,
                new ForumApiClient.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        done[0] = true;
                    }

                    @Override
                    public void onError(String msg) {
                        throw new AssertionError(msg);
                    }
                });
        waitFor(() -> done[0]);
    }

    /** The chat app's launcher entry, as the manifest declares it, started as the launcher does. */
    public static Activity launch() throws ClassNotFoundException {
        return launch(TabActivity.class.getName());
    }

    /** Taps the bar's tab and returns the page it shows. */
    public static View tab(Activity tabs, int index) {
        ((ViewGroup) tabs.findViewById(R.id.mBottomBarLayout)).getChildAt(index).performClick();
        idle();
        return page(tabs, index);
    }

    /** The view of the screen's ViewPager2 page at index. */
    public static View page(Activity activity, int index) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("f" + index).requireView();
    }

    /** The classes of the activities started (by activities or the application) since the last look; none is opened. */
    public static List<String> started() {
        List<String> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        return started;
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }
}
