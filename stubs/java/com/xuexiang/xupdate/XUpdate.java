/* Stand-in for the XUpdate library (not served here): init(Application) once, then newBuild(...).update() POSTs to
 * the update URL through the OkGo stand-in, hands the answer to the given IUpdateParser (its synchronous
 * parseJson: the app's parser is not async) and, when the parsed UpdateEntity has an update, prompts. The
 * prompt's 更新 opens the download URL; a prompt that may not be ignored has no cancel. */
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;

public class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();
    private static final String TAG = "XUpdate";
    private Application mApplication;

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
            // XUpdate sends the check through the IUpdateHttpService given to it at init, whereas
            // this stub always POSTs the bare URL through OkGo and sends no parameters.
            OkGo.<String>post(mUpdateUrl).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        UpdateEntity entity = mParser.parseJson(response.body());
                        if (entity != null && entity.isHasUpdate()) show(entity);
                    } catch (Exception e) {
                        Log.w(TAG, "update answer not understood: " + e);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    Log.w(TAG, "update check failed: " + response.getException());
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
                        // XUpdate downloads and installs the APK itself and shows the download
                        // progress in its own prompt, whereas this stub only opens the download
                        // URL in whatever app can view it.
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
