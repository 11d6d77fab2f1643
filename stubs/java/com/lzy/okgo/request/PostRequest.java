/* Stand-in for OkGo's PostRequest (OkGo 3 is not served here): collects params and files, sends them as a form, or
 * as multipart when a file is among them or isMultipart(true) is set, and calls the callback on the main thread. */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, List<File>> files = new LinkedHashMap<>();
    private boolean multipart;

    public PostRequest(String url) {
        this.url = url;
    }

    /** A null value is left out, as OkGo does; a key given twice keeps the last value. */
    public PostRequest<T> params(String key, String value) {
        if (value != null) params.put(key, value);
        return this;
    }

    public PostRequest<T> params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public PostRequest<T> params(String key, File file) {
        return file == null ? this : addFileParams(key, Collections.singletonList(file));
    }

    /** Each file goes under the same key (repeated parts, e.g. file[]). */
    public PostRequest<T> addFileParams(String key, List<File> list) {
        if (list != null && !list.isEmpty()) {
            if (!files.containsKey(key)) files.put(key, new ArrayList<>());
            files.get(key).addAll(list);
        }
        return this;
    }

    public PostRequest<T> isMultipart(boolean isMultipart) {
        multipart = isMultipart;
        return this;
    }

    private RequestBody body() {
        if (!multipart && files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
            return form.build();
        }
        MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) parts.addFormDataPart(e.getKey(), e.getValue());
        for (Map.Entry<String, List<File>> e : files.entrySet()) {
            for (File f : e.getValue()) {
                String type = URLConnection.guessContentTypeFromName(f.getName());
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                parts.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(mediaType, f));
            }
        }
        return parts.build();
    }

    /**
     * Only onSuccess or onError reaches the callback here, whereas OkGo also calls onStart before
     * the request and onFinish after either outcome.
     */
    public void execute(StringCallback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).post(body()).build();
        } catch (IllegalArgumentException e) {
            onMain(() -> callback.onError(new Response<>(null, e)));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(() -> callback.onError(new Response<>(null, e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String text = response.body() == null ? null : response.body().string();
                boolean ok = response.isSuccessful();
                response.close();
                onMain(() -> {
                    if (ok) callback.onSuccess(new Response<>(text, null));
                    else callback.onError(new Response<>(text, new IOException("HTTP " + response.code())));
                });
            }
        });
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
