/*
 * Both steps go through the shared OkHttpUtils client: getUploadFileUrl posts the channel, type
 * and local path and returns the upload_url and file_url, and the caller then passes that
 * upload_url to upload. upload posts the file and reads the stored path from the reply. Neither
 * method blocks.
 */
package com.chat.base.net.ud;

import android.text.TextUtils;

import com.chat.base.net.OkHttpUtils;

import org.json.JSONObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Uploads a local file in two steps: the server names where to send it (getUploadFileUrl), then
 * the file goes there as the multipart part "file" (upload). Results arrive on the main thread.
 */
public class WKUploader {

    private WKUploader() {
    }

    private static class WKUploaderBinder {
        static final WKUploader uploader = new WKUploader();
    }

    public static WKUploader getInstance() {
        return WKUploaderBinder.uploader;
    }

    /**
     * Reports ("", "") when the server gives no upload address.
     */
    public void getUploadFileUrl(String channelId, String type, byte channelType, String localPath, IGetUploadFileUrl back) {
        // LinkedHashMap keeps the form fields in insertion order.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("channel_id", channelId);
        params.put("type", type);
        params.put("channel_type", String.valueOf(channelType));
        params.put("path", localPath);
        OkHttpUtils.getInstance().post("/v1/file/uploadurl", params, (code, msg, data) -> {
            // A failed call, or data that isn't a JSON object, yields an empty object, so both
            // values come back as empty strings rather than null.
            JSONObject json = code == 200 ? toJson(data) : new JSONObject();
            back.onResult(json.optString("upload_url"), json.optString("file_url"));
        });
    }

    /**
     * onSuccess gets the server path the file is served at.
     */
    public void upload(String uploadUrl, String localPath, IUploadBack back) {
        File file = new File(localPath);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        // uploadUrl may be a full URL from getUploadFileUrl or a path under the server root;
        // fullUrl handles both.
        Request.Builder request = new Request.Builder().url(OkHttpUtils.getInstance().fullUrl(uploadUrl)).post(body);
        OkHttpUtils.getInstance().execute(request, (code, msg, data) -> {
            // Only code 200 with a non-empty path counts as success; for example, code 200 with
            // data {} calls onError.
            String path = code == 200 ? toJson(data).optString("path") : "";
            if (TextUtils.isEmpty(path)) {
                back.onError();
            } else {
                back.onSuccess(path);
            }
        });
    }

    /**
     * Any parse error, including null data, gives an empty object instead of an exception.
     */
    private JSONObject toJson(String data) {
        try {
            return new JSONObject(data);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public interface IGetUploadFileUrl {
        void onResult(String uploadUrl, String fileUrl);
    }

    public interface IUploadBack {
        void onSuccess(String url);

        void onError();
    }
}
