package com.rendalin.bbs.app;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.molihuan.utilcode.util.Utils;
import com.chat.base.WKBaseApplication;
import com.chat.uikit.WKUIKitApplication;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.rendalin.bbs.constant.Constant;
import com.tencent.mmkv.MMKV;
import com.xuexiang.xupdate.XUpdate;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 应用入口: sets up what the screens expect before the first one opens.
 */
public class AppApplication extends Application {

    /**
     * System property that sets the server address (Constant.HTTP) for a start command.
     */
    public static final String HTTP_PROPERTY = "bbs.http";
    /**
     * MMKV key of the stored server address, used when the property is not given.
     */
    public static final String HTTP_KEY = "http";

    @Override
    public void onCreate() {
        super.onCreate();
        // 存储 (UserInfo reads MMKV.defaultMMKV())
        MMKV.initialize(this);
        // 吐司
        ToastUtils.init(this);
        // 工具类 (NotificationUtils)
        Utils.init(this);
        // 网络请求, with the cookie jar that logout clears
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder()
                .cookieJar(new CookieJarImpl(new MemoryCookieStore()))
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build());
        // 版本更新
        XUpdate.get().init(this);
        // 服务器地址
        String http = System.getProperty(HTTP_PROPERTY);
        if (TextUtils.isEmpty(http)) {
            http = MMKV.defaultMMKV().decodeString(HTTP_KEY);
        }
        if (!TextUtils.isEmpty(http)) {
            Constant.HTTP = http;
        }

        // ---- 聊天应用的启动 (the chat app's start-up is handed over here) ----
        WKBaseApplication.getInstance().init(this);
        WKUIKitApplication.getInstance().init();
    }
}
