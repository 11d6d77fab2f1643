/* Stand-in for the OkGo 3 HTTP library (not served here): POST requests through OkHttp 3, with a cookie jar the
 * app can clear. Only the members the BBS calls. */
package com.lzy.okgo;

import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private OkHttpClient client;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
        return this;
    }

    /** The client the Application set; its cookie jar must be a CookieJarImpl. */
    public OkHttpClient getOkHttpClient() {
        if (client == null) throw new IllegalStateException("OkGo: set the OkHttpClient in the Application first");
        return client;
    }

    public CookieJarImpl getCookieJar() {
        return (CookieJarImpl) getOkHttpClient().cookieJar();
    }
}
