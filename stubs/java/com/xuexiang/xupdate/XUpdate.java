/* Stand-in for the XUpdate library (not served here): init(Application) once, then newBuild(...).update() POSTs to
 * the update URL off the main thread, hands the answer to the given IUpdateParser and, when the parsed UpdateEntity
 * has an update, prompts on the main thread. The prompt's 更新 opens the download URL; a prompt that may not be
 * ignored has no cancel. */
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();
    private static final String TAG = "XUpdate";
    private Application mApplication;
    private final OkHttpClient mClient = new OkHttpClient();

    public static XUpdate get() {
        return INSTANCE;
    }

    public void init(Application application) {
        mApplication = application;
    }

    public static Builder newBuild(Context context) {
        if (INSTANCE.mApplication == null) throw new IllegalStateException("XUpdate has not been initialized");
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private String mUpdateUrl;
        private IUpdateParser mParser;
        private int mThemeColor;

        Builder(Context context) {
            mContext = context;
        }

        public Builder updateUrl(String url) {
            mUpdateUrl = url;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            mParser = parser;
            return this;
        }

        public Builder promptThemeColor(int color) {
            mThemeColor = color;
            return this;
        }

        public void update() {
            Request request;
            try {
                request = new Request.Builder().url(mUpdateUrl).post(new FormBody.Builder().build()).build();
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "bad update url: " + mUpdateUrl);
                return;
            }
            INSTANCE.mClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.w(TAG, "update check failed: " + e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String json = response.body() == null ? "" : response.body().string();
                    response.close();
                    try {
                        if (mParser.isAsyncParser()) mParser.parseJson(json, this::prompt);
                        else prompt(mParser.parseJson(json));
                    } catch (Exception e) {
                        Log.w(TAG, "update answer not understood: " + e);
                    }
                }

                private void prompt(UpdateEntity entity) {
                    if (entity != null && entity.isHasUpdate()) new Handler(Looper.getMainLooper()).post(() -> show(entity));
                }
            });
        }

        private void show(UpdateEntity entity) {
            if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) return;
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                    .setTitle("是否升级到" + entity.getVersionName() + "版本？")
                    .setMessage(entity.getUpdateContent())
                    .setCancelable(entity.isIgnorable())
                    .setPositiveButton("更新", (dialog, which) -> {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getDownloadUrl()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    });
            if (entity.isIgnorable()) builder.setNegativeButton("取消", null);
            AlertDialog dialog = builder.show();
            if (mThemeColor != 0) dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mThemeColor);
        }
    }
}
