/*
 * Downloads forum post attachments over HTTP into app-specific storage and keeps a JSON list of
 * finished downloads in shared preferences, so a later request for the same URL reuses the local
 * copy. download first asks findDownloaded for a record. On a hit it reports success at once;
 * otherwise an OkHttp call streams the body into a ".download" temp file, renames it onto the
 * target path and then saves a record. Every callback is posted to the main thread through one
 * shared Handler. All record access goes through readItems and writeItems, and
 * getDownloadedAttachments prunes records whose files have disappeared before returning them.
 */
package com.chat.forum.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.chat.base.net.OkHttpUtils;
import com.chat.forum.model.ForumPost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class ForumAttachmentDownloadManager {

    /**
     * Name of the private preferences file; KEY_ITEMS stores the whole record list as a single
     * JSON array string.
     */
    private static final String PREF_NAME = "forum_attachment_downloads";
    private static final String KEY_ITEMS = "items";
    /**
     * Bound to the main looper so callback methods run on the UI thread even though OkHttp
     * delivers results on its own worker threads.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ForumAttachmentDownloadManager() {
    }

    /**
     * All methods are invoked through MAIN_HANDLER. On a cache hit only onSuccess is called, with
     * no onStart. onProgress fires only when the server reports a content length.
     */
    public interface DownloadCallback {
        void onStart();

        void onProgress(int progress);

        void onSuccess(DownloadedAttachment attachment);

        void onError(String message);
    }

    /**
     * Persisted record of one finished download; each field maps to a snake_case JSON key in
     * toJson and fromJson.
     */
    public static class DownloadedAttachment {
        public int postId;
        public String postTitle;
        public String name;
        public String url;
        public String localPath;
        public long size;
        public long downloadTime;

        /**
         * Errors from put are swallowed, so a failing value leaves the object missing that key
         * instead of throwing.
         */
        JSONObject toJson() {
            JSONObject object = new JSONObject();
            try {
                object.put("post_id", postId);
                object.put("post_title", postTitle);
                object.put("name", name);
                object.put("url", url);
                object.put("local_path", localPath);
                object.put("size", size);
                object.put("download_time", downloadTime);
            } catch (Exception ignored) {
            }
            return object;
        }

        /**
         * Missing keys read back as 0 or "". A null object yields a record with a null localPath,
         * which getDownloadedAttachments then drops because fileExists fails.
         */
        static DownloadedAttachment fromJson(JSONObject object) {
            DownloadedAttachment attachment = new DownloadedAttachment();
            if (object == null) {
                return attachment;
            }
            attachment.postId = object.optInt("post_id");
            attachment.postTitle = object.optString("post_title");
            attachment.name = object.optString("name");
            attachment.url = object.optString("url");
            attachment.localPath = object.optString("local_path");
            attachment.size = object.optLong("size");
            attachment.downloadTime = object.optLong("download_time");
            return attachment;
        }
    }

    /**
     * Keeps only non-null records whose local file still exists, and rewrites the stored list only
     * when something was dropped. For example, 5 stored records with 1 deleted file return 4
     * records and persist those 4.
     */
    public static synchronized List<DownloadedAttachment> getDownloadedAttachments(Context context) {
        List<DownloadedAttachment> items = readItems(context);
        List<DownloadedAttachment> alive = new ArrayList<>();
        for (DownloadedAttachment item : items) {
            if (item != null && fileExists(item.localPath)) {
                alive.add(item);
            }
        }
        if (alive.size() != items.size()) {
            writeItems(context, alive);
        }
        return alive;
    }

    @Nullable
    public static DownloadedAttachment findDownloaded(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        for (DownloadedAttachment item : getDownloadedAttachments(context)) {
            if (item != null && TextUtils.equals(normalizeUrl(item.url), normalizeUrl(url))) {
                return item;
            }
        }
        return null;
    }

    /**
     * A null context, null callback or empty URL returns silently, without calling any callback
     * method.
     */
    public static void download(Context context, @Nullable ForumPost post, String url,
                                DownloadCallback callback) {
        if (context == null || callback == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The application context is captured because the async callback can outlive the caller's
        // Activity.
        Context appContext = context.getApplicationContext();
        DownloadedAttachment cached = findDownloaded(appContext, url);
        if (cached != null) {
            MAIN_HANDLER.post(() -> callback.onSuccess(cached));
            return;
        }

        MAIN_HANDLER.post(callback::onStart);
        Request request = new Request.Builder().url(url).get().build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Falls back to a fixed message when the IOException carries none.
                String message = TextUtils.isEmpty(e.getMessage()) ? "附件下载失败" : e.getMessage();
                MAIN_HANDLER.post(() -> callback.onError(message));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    MAIN_HANDLER.post(() -> callback.onError("附件下载失败：" + response.code()));
                    // Closing the response releases its connection. The error path must do this
                    // itself because it returns before the finally block further down.
                    closeResponse(response);
                    return;
                }
                ResponseBody body = response.body();
                if (body == null) {
                    MAIN_HANDLER.post(() -> callback.onError("附件内容为空"));
                    closeResponse(response);
                    return;
                }
                // The target path is derived from the post and the URL, so downloading the same
                // attachment again lands on the same file.
                File targetFile = buildTargetFile(appContext, post, url);
                File tempFile = new File(targetFile.getAbsolutePath() + ".download");
                try {
                    // Runs on OkHttp's callback thread and blocks until the whole body is written
                    // and renamed. Only after that is the record saved and success posted.
                    saveBodyToFile(body, tempFile, targetFile, callback);
                    DownloadedAttachment attachment = buildRecord(post, url, targetFile);
                    saveRecord(appContext, attachment);
                    MAIN_HANDLER.post(() -> callback.onSuccess(attachment));
                } catch (Exception e) {
                    if (tempFile.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        tempFile.delete();
                    }
                    String message = TextUtils.isEmpty(e.getMessage()) ? "附件保存失败" : e.getMessage();
                    MAIN_HANDLER.post(() -> callback.onError(message));
                } finally {
                    // Closes the response on both the success and the failure paths of the save.
                    closeResponse(response);
                }
            }
        });
    }

    /**
     * Builds a content URI for the authority "<package>.fileProvider". FileProvider.getUriForFile
     * throws if no provider with that authority covers this path.
     */
    public static void openAttachment(Context context, @Nullable DownloadedAttachment attachment) {
        if (context == null || attachment == null || TextUtils.isEmpty(attachment.localPath)) {
            return;
        }
        File file = new File(attachment.localPath);
        // A missing file only shows a toast; the stale record stays until getDownloadedAttachments
        // prunes it.
        if (!file.exists()) {
            Toast.makeText(context, "本地附件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = FileProvider.getUriForFile(context,
                context.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType(file.getName()));
        // Grants the receiving app read access to the content URI; without it the viewer cannot
        // open the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可打开此附件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Drops every record that shares either the local path or the trimmed URL of the given
     * attachment, and always rewrites the list. The file is deleted only when deleteFile is set
     * and a path exists, and the delete result is ignored.
     */
    public static synchronized void remove(Context context, @Nullable DownloadedAttachment attachment,
                              boolean deleteFile) {
        if (context == null || attachment == null) {
            return;
        }
        List<DownloadedAttachment> source = readItems(context);
        List<DownloadedAttachment> next = new ArrayList<>();
        for (DownloadedAttachment item : source) {
            if (item == null) {
                continue;
            }
            boolean sameFile = TextUtils.equals(item.localPath, attachment.localPath);
            boolean sameUrl = TextUtils.equals(normalizeUrl(item.url), normalizeUrl(attachment.url));
            if (!sameFile && !sameUrl) {
                next.add(item);
            }
        }
        writeItems(context, next);
        if (deleteFile && !TextUtils.isEmpty(attachment.localPath)) {
            File file = new File(attachment.localPath);
            if (file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
    }

    /**
     * Sizes of 0 or less give the unknown label. 1536 bytes gives "1.5 KB", and 5,242,880 bytes is
     * 5120 KB, which gives "5.00 MB". 1,048,575 bytes is 1023.999 KB, so it stays in KB and prints
     * "1024.0 KB".
     */
    public static String formatFileSize(long size) {
        if (size <= 0) {
            return "大小未知";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.CHINA, "%.1f KB", kb);
        }
        return String.format(Locale.CHINA, "%.2f MB", kb / 1024.0);
    }

    /**
     * Creates the parent directory if needed, copies the body into tempFile in 16 KB chunks, then
     * moves it onto targetFile.
     */
    private static void saveBodyToFile(ResponseBody body, File tempFile, File targetFile,
                                       DownloadCallback callback) throws IOException {
        File parent = targetFile.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("附件目录创建失败");
        }
        // contentLength is -1 when the server gives no length; the total > 0 check below then
        // skips all progress reports.
        long total = body.contentLength();
        try (InputStream input = body.byteStream();
             FileOutputStream output = new FileOutputStream(tempFile)) {
            byte[] buffer = new byte[16 * 1024];
            long copied = 0;
            int lastProgress = -1;
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
                copied += read;
                if (total > 0) {
                    // For example, with a total of 200,000 bytes and 16,384 copied, 1,638,400 /
                    // 200,000 gives 8. Math.min caps the value at 100 if more bytes arrive than
                    // were declared. A value is posted only when the integer changes, so there are
                    // at most 101 posts.
                    int progress = (int) Math.min(100, copied * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        MAIN_HANDLER.post(() -> callback.onProgress(progress));
                    }
                }
            }
            output.flush();
        }
        // Any existing target is deleted first so that renameTo is not asked to overwrite a file.
        if (targetFile.exists() && !targetFile.delete()) {
            throw new IOException("旧附件覆盖失败");
        }
        if (!tempFile.renameTo(targetFile)) {
            throw new IOException("附件保存失败");
        }
    }

    /**
     * Size is read from the file on disk. When the post has no attachment name, the name falls
     * back to the file name, which includes the postId_hash_ prefix.
     */
    private static DownloadedAttachment buildRecord(@Nullable ForumPost post, String url, File file) {
        DownloadedAttachment attachment = new DownloadedAttachment();
        attachment.postId = post == null ? 0 : post.id;
        attachment.postTitle = post == null ? "" : post.title;
        attachment.name = post != null && !TextUtils.isEmpty(post.attachmentName)
                ? post.attachmentName : file.getName();
        attachment.url = url;
        attachment.localPath = file.getAbsolutePath();
        attachment.size = file.length();
        attachment.downloadTime = System.currentTimeMillis();
        return attachment;
    }

    /**
     * Prefers the app-specific external files directory and falls back to internal storage when
     * getExternalFilesDir returns null. The name is postId_hexHashOfTrimmedUrl_safeName, so post
     * 12 with "my report.pdf" becomes "12_<hex>_my_report.pdf". The hash keeps different URLs that
     * share a file name apart.
     */
    private static File buildTargetFile(Context context, @Nullable ForumPost post, String url) {
        File dir = context.getExternalFilesDir("forumAttachments");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "forumAttachments");
        }
        String fileName = safeFileName(post == null || TextUtils.isEmpty(post.attachmentName)
                ? fileNameFromUrl(url) : post.attachmentName);
        if (TextUtils.isEmpty(fileName)) {
            fileName = "attachment";
        }
        int postId = post == null ? 0 : post.id;
        String prefix = postId + "_" + Integer.toHexString(normalizeUrl(url).hashCode()) + "_";
        return new File(dir, prefix + fileName);
    }

    /**
     * Uses the last path segment, which excludes any query string, and returns "attachment" when
     * there is none or parsing throws.
     */
    private static String fileNameFromUrl(String url) {
        try {
            String lastPathSegment = Uri.parse(url).getLastPathSegment();
            if (!TextUtils.isEmpty(lastPathSegment)) {
                return lastPathSegment;
            }
        } catch (Exception ignored) {
        }
        return "attachment";
    }

    private static String safeFileName(String name) {
        if (name == null) {
            return "";
        }
        // Replaces each run of backslashes, slashes, characters that are reserved in file names,
        // and whitespace with one underscore, so "a b/c.pdf" becomes "a_b_c.pdf".
        return name.replaceAll("[\\\\/:*?\"<>|\\s]+", "_");
    }

    private static String mimeType(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String extension = dot >= 0 && dot < fileName.length() - 1
                ? fileName.substring(dot + 1).toLowerCase(Locale.US) : "";
        String type = TextUtils.isEmpty(extension) ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return TextUtils.isEmpty(type) ? "*/*" : type;
    }

    /**
     * Puts the new record first and then appends the older ones, skipping any with the same
     * trimmed URL or local path. This keeps at most one record per URL and per path, newest first.
     */
    private static synchronized void saveRecord(Context context, DownloadedAttachment attachment) {
        List<DownloadedAttachment> source = readItems(context);
        List<DownloadedAttachment> next = new ArrayList<>();
        next.add(attachment);
        for (DownloadedAttachment item : source) {
            if (item == null) {
                continue;
            }
            if (TextUtils.equals(normalizeUrl(item.url), normalizeUrl(attachment.url))
                    || TextUtils.equals(item.localPath, attachment.localPath)) {
                continue;
            }
            next.add(item);
        }
        writeItems(context, next);
    }

    /**
     * A missing key reads as "[]". Unparseable JSON throws before any item is added, so the list
     * comes back empty. Non-object entries become records from fromJson(null).
     */
    private static List<DownloadedAttachment> readItems(Context context) {
        List<DownloadedAttachment> items = new ArrayList<>();
        if (context == null) {
            return items;
        }
        String raw = prefs(context).getString(KEY_ITEMS, "[]");
        try {
            JSONArray array = new JSONArray(raw);
            for (int index = 0; index < array.length(); index++) {
                items.add(DownloadedAttachment.fromJson(array.optJSONObject(index)));
            }
        } catch (Exception ignored) {
        }
        return items;
    }

    /**
     * apply writes to disk asynchronously, but SharedPreferences updates its in-memory copy
     * immediately, so the next readItems already sees the new list.
     */
    private static void writeItems(Context context, List<DownloadedAttachment> items) {
        JSONArray array = new JSONArray();
        if (items != null) {
            for (DownloadedAttachment item : items) {
                if (item != null) {
                    array.put(item.toJson());
                }
            }
        }
        prefs(context).edit().putString(KEY_ITEMS, array.toString()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        // Always uses the application context so every caller reads the same preferences file.
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    private static String normalizeUrl(String url) {
        // Only trims whitespace, so URLs differing in any other way, such as query order, count as
        // different downloads.
        return url == null ? "" : url.trim();
    }

    private static void closeResponse(Response response) {
        if (response != null) {
            response.close();
        }
    }
}
