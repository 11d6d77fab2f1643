/*
 * Keeps one shared OkHttp client whose interceptor reads the token and uid from WKConfig and adds
 * them as headers on each request when both are non-empty. post turns a map into a form body, and
 * fullUrl resolves its path. execute enqueues any request builder and reads the reply as a JSON
 * object with code, msg and data. The failures execute catches, as well as every server reply, go
 * through deliver, so IResult runs on the main thread.
 */
package com.chat.base.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.chat.base.config.WKApiConfig;
import com.chat.base.config.WKConfig;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The one HTTP client of the chat app. Every request carries the session's token and uid headers
 * while logged in.
 */
public class OkHttpUtils {

    private final OkHttpClient okHttpClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // The headers are read from WKConfig on each request, not when the client is
                    // built, so a log-in or log-out applies to the next call without rebuilding
                    // the client.
                    Request.Builder builder = chain.request().newBuilder();
                    String token = WKConfig.getInstance().getToken();
                    String uid = WKConfig.getInstance().getUid();
                    // Both values must be present; with only one of them, neither header is sent.
                    if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(uid)) {
                        builder.header("token", token).header("uid", uid);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
    }

    /**
     * Holder-class idiom: the single instance is created lazily on the first getInstance call, and
     * class initialisation makes that creation thread-safe.
     */
    private static class OkHttpUtilsBinder {
        static final OkHttpUtils utils = new OkHttpUtils();
    }

    public static OkHttpUtils getInstance() {
        return OkHttpUtilsBinder.utils;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * A form POST to a path under the server root (or to a full URL).
     */
    public void post(String path, Map<String, String> params, IResult result) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value is sent as an empty field rather than dropped, so the server still
            // receives the key.
            form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        execute(new Request.Builder().url(fullUrl(path)).post(form.build()), result);
    }

    public String fullUrl(String path) {
        // Any path starting with http, including https, is used as it is; a path such as
        // "/v1/file/uploadurl" is appended to the server root.
        return path.startsWith("http") ? path : WKApiConfig.getServerRoot() + path;
    }

    /**
     * Reads the server's {code, msg, data} answer and reports it on the main thread: code 200 with
     * the data's JSON text, else the HTTP code (0 for a network error) with the server's msg.
     */
    public void execute(Request.Builder request, IResult result) {
        Call call;
        // Building the Request happens here, so an IllegalArgumentException from it is reported as
        // code 0 instead of reaching the caller.
        try {
            call = okHttpClient.newCall(request.build());
        } catch (IllegalArgumentException e) {
            deliver(result, 0, e.getMessage(), "");
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(result, 0, e.getMessage(), "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                String text;
                try {
                    // string() reads the whole body and can fail partway through; that case is
                    // reported like a network error, with code 0.
                    text = body == null ? "" : body.string();
                } catch (IOException e) {
                    deliver(result, 0, e.getMessage(), "");
                    return;
                }
                JSONObject json;
                try {
                    // A body that isn't a JSON object, such as an HTML error page or empty text,
                    // becomes an empty object, so the opt calls below fall back to their defaults.
                    json = new JSONObject(text);
                } catch (Exception e) {
                    json = new JSONObject();
                }
                // The server's msg is used when present; otherwise the HTTP reason phrase is used.
                String msg = json.optString("msg", response.message());
                // Success needs both a 2xx status and code 200 in the body. For example, HTTP 200
                // with {"code":400,"msg":"x"} reports 400 and "x", while HTTP 500 reports 500
                // whatever the body says.
                if (response.isSuccessful() && json.optInt("code") == 200) {
                    Object data = json.opt("data");
                    // data may be an object, an array or a scalar; toString gives JSON text for
                    // the first two. A missing data field gives an empty string.
                    deliver(result, 200, msg, data == null ? "" : data.toString());
                } else {
                    deliver(result, response.isSuccessful() ? json.optInt("code") : response.code(), msg, "");
                }
            }
        });
    }

    private void deliver(IResult result, int code, String msg, String data) {
        // A null msg becomes an empty string, so callbacks never receive null for msg.
        mainHandler.post(() -> result.onResult(code, msg == null ? "" : msg, data));
    }

    public interface IResult {
        void onResult(int code, String msg, String data);
    }
}
