/* Stand-in for zhy's OkHttpUtils (not served here): a form POST through OkHttp 3, answered on the main thread. */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static class PostFormBuilder {
        private String url;
        private final FormBody.Builder form = new FormBody.Builder();

        public PostFormBuilder url(String url) {
            this.url = url;
            return this;
        }

        /** A null value is left out. */
        public PostFormBuilder addParams(String key, String value) {
            if (value != null) form.add(key, value);
            return this;
        }

        public RequestCall build() {
            return new RequestCall(url, form.build());
        }
    }

    public static class RequestCall {
        private final String url;
        private final FormBody body;

        RequestCall(String url, FormBody body) {
            this.url = url;
            this.body = body;
        }

        /** The answer body on success (2xx); otherwise onError. The id passed back is always 0. */
        public void execute(StringCallback callback) {
            Request request = new Request.Builder().url(url).post(body).build();
            Call call = CLIENT.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    onMain(() -> callback.onError(c, e, 0));
                }

                @Override
                public void onResponse(Call c, Response response) throws IOException {
                    String text = response.body() == null ? "" : response.body().string();
                    int code = response.code();
                    response.close();
                    if (code / 100 == 2) onMain(() -> callback.onResponse(text, 0));
                    else onMain(() -> callback.onError(c, new IOException("HTTP " + code), 0));
                }
            });
        }
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
