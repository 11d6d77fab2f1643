/*
 * Lets the owner of a forum circle edit its name, texts, icon and cover, and manage its members,
 * on one mobile page. onCreate reads the circle id, then requests the circle detail and the first
 * page of members; bindCircle closes the page when the signed-in user is not the owner. A save
 * checks that name and description are filled, uploads a newly picked icon and then a newly picked
 * cover one after the other, and sends editCircle with the resulting URLs; the saving flag blocks
 * a second save until a callback clears it. Members load in pages through a load-more label, and
 * each non-owner row offers admin grant with six permission flags, admin removal, ownership
 * transfer and a profile link.
 */
package com.chat.forum.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.base.config.WKConfig;
import com.chat.base.entity.BottomSheetItem;
import com.chat.base.glide.ChooseMimeType;
import com.chat.base.glide.ChooseResult;
import com.chat.base.glide.ChooseResultModel;
import com.chat.base.glide.GlideUtils;
import com.chat.base.net.ud.WKUploader;
import com.chat.base.ui.components.AvatarView;
import com.chat.base.utils.SoftKeyboardUtils;
import com.chat.base.utils.WKDialogUtils;
import com.chat.base.utils.WKPermissions;
import com.chat.forum.R;
import com.chat.forum.model.ForumCircle;
import com.chat.forum.model.ForumUser;
import com.chat.forum.net.ForumApiClient;
import com.chat.forum.utils.ForumAvatarUtils;
import com.chat.forum.utils.ForumUrlUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 改圈和成员管理使用同一套移动端页面。
 */
public class ForumCircleManageActivity extends ForumBaseActivity {

    /**
     * The circle id is read as an int with a default of 0, and onCreate ends the activity for any
     * value of 0 or below.
     */
    public static final String EXTRA_CIRCLE_ID = "circle_id";
    /**
     * Only used as the page title until the circle detail arrives; an empty value falls back to
     * the default title.
     */
    public static final String EXTRA_CIRCLE_NAME = "circle_name";
    /**
     * Tags passed through chooseCircleImage to applySelectedCircleImage, which treats any value
     * other than MEDIA_ICON as the cover.
     */
    private static final int MEDIA_ICON = 1;
    private static final int MEDIA_COVER = 2;

    /**
     * Set once in onCreate; every API call on this page is made for this id.
     */
    private int circleId;
    /**
     * Next member page to request: reset to 1 on refresh and advanced only after a full page
     * arrives in applyMembers.
     */
    private int page = 1;
    /**
     * Keeps loadMembers from starting a second request while one is running; both the success and
     * the error path clear it.
     */
    private boolean loading;
    /**
     * False once a member page comes back with fewer than 10 rows; the load-more click is ignored
     * while it is false.
     */
    private boolean hasMore = true;
    /**
     * True from a passed validation in saveCircle until the upload or editCircle call reports
     * back; it blocks a second save and keeps bindCircle from refilling the form.
     */
    private boolean saving;
    /**
     * Last bound detail; null until the first successful load, which is how bindCircle detects its
     * first bind, and its icon and image fields give the fallback URLs for a save.
     */
    private ForumCircle currentCircle;
    /**
     * Local path or content URI picked but not yet saved; empty or null means the server picture
     * is kept. The cover field below works the same way.
     */
    private String pendingIconPath;
    private String pendingCoverPath;

    private TextView titleTv;
    private TextView circleNameTv;
    private TextView circleMetaTv;
    private TextView ownerTv;
    private TextView addAdminTv;
    private TextView emptyTv;
    private TextView loadMoreMemberTv;
    private ImageView circleIconIv;
    private ImageView circleCoverIv;
    private RecyclerView memberRecyclerView;
    private MemberAdapter memberAdapter;

    private EditText nameEt;
    private EditText descEt;
    private EditText noticeEt;
    private EditText introEt;
    private EditText rulesEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the id check, so views exist even on the early-finish path.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_circle_manage);
        circleId = getIntent().getIntExtra(EXTRA_CIRCLE_ID, 0);
        if (circleId <= 0) {
            finish();
            return;
        }
        // Views must be looked up before any detail or member callback tries to bind into them.
        initView();
        loadCircleDetail();
        loadMembers(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android calls onResume right after onCreate as well, so the first open sends two detail
        // requests; only the first one to bind fills the form. The reload is skipped while a
        // picked icon or cover waits to be saved.
        if (circleId > 0 && !hasPendingMedia()) {
            loadCircleDetail();
        }
    }

    private void initView() {
        findViewById(R.id.backIv).setOnClickListener(v -> finish());
        titleTv = findViewById(R.id.titleTv);
        circleNameTv = findViewById(R.id.circleNameTv);
        circleMetaTv = findViewById(R.id.circleMetaTv);
        ownerTv = findViewById(R.id.ownerTv);
        addAdminTv = findViewById(R.id.addAdminTv);
        emptyTv = findViewById(R.id.emptyTv);
        loadMoreMemberTv = findViewById(R.id.loadMoreMemberTv);
        circleIconIv = findViewById(R.id.circleIconIv);
        circleCoverIv = findViewById(R.id.circleCoverIv);
        memberRecyclerView = findViewById(R.id.memberRecyclerView);

        nameEt = findViewById(R.id.nameEt);
        descEt = findViewById(R.id.descEt);
        noticeEt = findViewById(R.id.noticeEt);
        introEt = findViewById(R.id.introEt);
        rulesEt = findViewById(R.id.rulesEt);

        // Shows the name passed by the caller as title until bindCircle replaces it with the
        // server name.
        String initName = getIntent().getStringExtra(EXTRA_CIRCLE_NAME);
        titleTv.setText(TextUtils.isEmpty(initName) ? "圈子管理" : initName);

        memberAdapter = new MemberAdapter();
        // Tapping a row's action button opens the member action sheet; tapping the row itself
        // opens the profile.
        memberAdapter.setActionListener(this::showMemberActions);
        memberAdapter.setProfileListener(member -> ForumUserProfileActivity.start(this, member));
        memberRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        memberRecyclerView.setItemAnimator(null);
        memberRecyclerView.setAdapter(memberAdapter);
        memberRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The list does no scrolling of its own; further rows come only from taps on
        // loadMoreMemberTv.
        memberRecyclerView.setNestedScrollingEnabled(false);

        addAdminTv.setOnClickListener(v -> showAddAdminDialog());
        // Taps during a running request or after the last page do nothing.
        loadMoreMemberTv.setOnClickListener(v -> {
            if (hasMore && !loading) {
                loadMembers(false);
            }
        });

        // Icon and cover pickers share one flow and differ only by the media tag; the cover has
        // two tap targets.
        findViewById(R.id.circleIconLayout).setOnClickListener(v -> chooseCircleImage(MEDIA_ICON));
        findViewById(R.id.circleCoverLayout).setOnClickListener(v -> chooseCircleImage(MEDIA_COVER));
        findViewById(R.id.changeCoverTv).setOnClickListener(v -> chooseCircleImage(MEDIA_COVER));
        findViewById(R.id.saveTv).setOnClickListener(v -> saveCircle());
    }

    private void loadCircleDetail() {
        // On error only a toast appears and the current screen stays as it was; nothing retries.
        ForumApiClient.getInstance().getCircleDetail(circleId, new ForumApiClient.ResultCallback<ForumCircle>() {
            @Override
            public void onSuccess(ForumCircle result) {
                bindCircle(result);
            }

            @Override
            public void onError(String msg) {
                toast(msg);
            }
        });
    }

    private void bindCircle(ForumCircle circle) {
        if (circle == null) {
            return;
        }
        // Computed before currentCircle is replaced, because that field is what marks the first
        // bind.
        boolean firstBind = currentCircle == null;
        currentCircle = circle;
        // When either picture is pending, both pending fields are left alone, so a reload does not
        // drop an unsaved choice; otherwise null values are normalized to empty strings.
        if (!hasPendingMedia()) {
            pendingIconPath = "";
            pendingCoverPath = "";
        }
        // Checked on every bind, including the reload after a save; a non-owner sees a toast and
        // the page closes.
        if (!isCurrentUserCircleOwner(circle)) {
            toast("只有圈主可以管理圈子");
            finish();
            return;
        }
        String title = TextUtils.isEmpty(circle.name) ? "圈子管理" : circle.name;
        titleTv.setText(title);
        circleNameTv.setText(title);
        // For example, memberCount 12 and threadCount 3 show as "12 人 · 3 帖".
        circleMetaTv.setText(circle.memberCount + " 人 · " + circle.threadCount + " 帖");
        ownerTv.setText(circle.owner == null || TextUtils.isEmpty(circle.owner.displayName())
                ? "圈主信息待补充" : "圈主 @" + circle.owner.displayName());
        // The form is filled from the first loaded detail only, and never while a save is in
        // flight, so text typed or submitted is not replaced by the older server copy.
        if (!saving && firstBind) {
            nameEt.setText(circle.name);
            descEt.setText(circle.description);
            noticeEt.setText(circle.notice);
            introEt.setText(circle.intro);
            rulesEt.setText(circle.rules);
        }
        // A pending local picture wins over the server display URL, so a reload keeps showing the
        // unsaved choice.
        GlideUtils.getInstance().showCircleImg(this, previewUrl(pendingIconPath, circle.displayIcon()),
                circleIconIv, R.drawable.forum_avatar_placeholder);
        GlideUtils.getInstance().showCenterCropImg(this, previewUrl(pendingCoverPath, circle.displayCover()),
                circleCoverIv, R.drawable.forum_image_placeholder);
    }

    /**
     * Decides ownership from the server flag first, then by comparing the signed-in uid with the
     * owner id.
     */
    private boolean isCurrentUserCircleOwner(ForumCircle circle) {
        if (circle == null) {
            return false;
        }
        // An isOwner value of 1 is enough and skips the uid comparison.
        if (circle.isOwner == 1) {
            return true;
        }
        String currentUid = WKConfig.getInstance().getUid();
        if (TextUtils.isEmpty(currentUid)) {
            return false;
        }
        // The owner object's id is preferred; when the owner is missing or its id is 0 or below,
        // circle.userId is used.
        int ownerId = circle.owner == null ? 0 : circle.owner.id;
        if (ownerId <= 0) {
            ownerId = circle.userId;
        }
        // Compared as strings: owner id 42 matches uid "42" but not "042", and an id of 0 or below
        // never matches.
        return ownerId > 0 && currentUid.equals(String.valueOf(ownerId));
    }

    /**
     * Name and description are required after trimming; intro, notice and rules may be empty.
     */
    private void saveCircle() {
        if (saving) {
            return;
        }
        String name = textOf(nameEt);
        String desc = textOf(descEt);
        if (TextUtils.isEmpty(name)) {
            toast("请输入圈子名称");
            return;
        }
        if (TextUtils.isEmpty(desc)) {
            toast("请输入圈子简介");
            return;
        }
        // Set before any async work; every callback path below resets it.
        saving = true;
        // Before the first detail load a fresh ForumCircle is used, so its own icon and image
        // fields become the fallback URLs.
        ForumCircle circle = currentCircle == null ? new ForumCircle() : currentCircle;
        uploadCircleMedia(circle, new CircleMediaCallback() {
            @Override
            public void onSuccess(String iconUrl, String coverUrl) {
                // Intro, notice and rules are read when the uploads finish, not at the tap, so
                // edits made during an upload are sent; name and description were captured before
                // the upload.
                ForumApiClient.getInstance().editCircle(circleId, name, desc, textOf(introEt),
                        textOf(noticeEt), textOf(rulesEt), iconUrl, coverUrl,
                        new ForumApiClient.ResultCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                // Pending paths are cleared before the reload so bindCircle shows
                                // the saved server pictures instead of the local previews.
                                saving = false;
                                pendingIconPath = "";
                                pendingCoverPath = "";
                                toast(result);
                                loadCircleDetail();
                            }

                            @Override
                            public void onError(String msg) {
                                // Pending paths stay set after a failure, so the next save uploads
                                // the chosen pictures again.
                                saving = false;
                                toast(msg);
                            }
                        });
            }

            @Override
            public void onError(String msg) {
                saving = false;
                toast(msg);
            }
        });
    }

    private void chooseCircleImage(int mediaType) {
        // API level 33 and above ask for READ_MEDIA_IMAGES, older versions for
        // READ_EXTERNAL_STORAGE.
        String[] permissions = Build.VERSION.SDK_INT >= 33
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        WKPermissions.getInstance().checkPermissions(new WKPermissions.IPermissionResult() {
            @Override
            public void onResult(boolean result) {
                // A denied permission ends the flow silently; the picker is never opened.
                if (!result) {
                    return;
                }
                GlideUtils.getInstance().chooseIMG(ForumCircleManageActivity.this, 1, false,
                        ChooseMimeType.img, false, new GlideUtils.ISelectBack() {
                            @Override
                            public void onBack(List<ChooseResult> paths) {
                                applySelectedCircleImage(mediaType, paths);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }

            @Override
            public void clickResult(boolean isCancel) {
            }
        }, this, "需要相册权限来选择圈子图片", permissions);
    }

    /**
     * Only records the choice and shows a preview; nothing is uploaded until saveCircle runs.
     */
    private void applySelectedCircleImage(int mediaType, List<ChooseResult> paths) {
        if (paths == null || paths.isEmpty()) {
            return;
        }
        String selected = "";
        // Takes the first entry whose model is an image, preferring its path and falling back to
        // its sourcePath when path is empty.
        for (ChooseResult result : paths) {
            if (result != null && result.model == ChooseResultModel.image) {
                selected = TextUtils.isEmpty(result.path) ? result.sourcePath : result.path;
                break;
            }
        }
        // A list with no usable image entry shows a failure toast and leaves the previous choice
        // in place.
        if (TextUtils.isEmpty(selected)) {
            toast("图片选择失败");
            return;
        }
        if (mediaType == MEDIA_ICON) {
            pendingIconPath = selected;
            GlideUtils.getInstance().showCircleImg(this, previewUrl(selected, ""), circleIconIv,
                    R.drawable.forum_avatar_placeholder);
        } else {
            pendingCoverPath = selected;
            GlideUtils.getInstance().showCenterCropImg(this, previewUrl(selected, ""), circleCoverIv,
                    R.drawable.forum_image_placeholder);
        }
    }

    /**
     * Uploads the icon first and starts the cover only after the icon succeeds; the caller gets
     * both URLs only when both steps succeed, and the first error stops the chain.
     */
    private void uploadCircleMedia(ForumCircle originCircle, CircleMediaCallback callback) {
        // Fallbacks use the raw icon and image fields, not displayIcon or displayCover, so the
        // saved value stays in the server's own form.
        String iconUrl = originCircle == null ? "" : originCircle.icon;
        String coverUrl = originCircle == null ? "" : originCircle.image;
        uploadMediaIfNeeded(pendingIconPath, iconUrl, "圈子头像", new SingleUploadCallback() {
            @Override
            public void onSuccess(String iconResultUrl) {
                uploadMediaIfNeeded(pendingCoverPath, coverUrl, "圈子背景", new SingleUploadCallback() {
                    @Override
                    public void onSuccess(String coverResultUrl) {
                        callback.onSuccess(iconResultUrl, coverResultUrl);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.onError(msg);
                    }
                });
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * Yields one final URL per picture: the fallback when nothing was picked, the path itself when
     * ForumUrlUtils reports no upload is needed, or else the URL returned by the uploader.
     */
    private void uploadMediaIfNeeded(String path, String fallbackUrl, String label, SingleUploadCallback callback) {
        if (TextUtils.isEmpty(path)) {
            // A null fallback becomes an empty string, so editCircle always gets a non-null URL.
            callback.onSuccess(fallbackUrl == null ? "" : fallbackUrl);
            return;
        }
        if (!needsUpload(path)) {
            callback.onSuccess(path);
            return;
        }
        String filePath = resolveLocalPath(path);
        // The resolved path must name an existing regular file; otherwise the error names the
        // picture through its label.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).isFile()) {
            callback.onError(label + "文件读取失败");
            return;
        }
        try {
            // Results are posted with runOnUiThread so the callbacks that touch views and the
            // saving flag run on the main thread.
            WKUploader.getInstance().getUploadFileUrl("forum", "forum", (byte) 1, filePath, (uploadUrl, fileUrl) -> {
                if (TextUtils.isEmpty(uploadUrl)) {
                    runOnUiThread(() -> callback.onError("获取" + label + "上传地址失败"));
                    return;
                }
                WKUploader.getInstance().upload(uploadUrl, filePath, new WKUploader.IUploadBack() {
                    @Override
                    public void onSuccess(String url) {
                        // The URL returned by the upload is preferred; when it is empty, fileUrl
                        // from the address step is used, and only both being empty is an error.
                        String result = TextUtils.isEmpty(url) ? fileUrl : url;
                        runOnUiThread(() -> {
                            if (TextUtils.isEmpty(result)) {
                                callback.onError(label + "上传返回为空");
                                return;
                            }
                            callback.onSuccess(result);
                        });
                    }

                    @Override
                    public void onError() {
                        runOnUiThread(() -> callback.onError(label + "上传失败"));
                    }
                });
            });
        } catch (Exception ignored) {
            // Covers exceptions thrown while the call is made and reports the same message as a
            // missing upload address.
            callback.onError("获取" + label + "上传地址失败");
        }
    }

    /**
     * A picked local path wins over the fallback, and both go through ForumUrlUtils.displayUrl
     * before display.
     */
    private String previewUrl(String selectedPath, String fallbackUrl) {
        return ForumUrlUtils.displayUrl(TextUtils.isEmpty(selectedPath) ? fallbackUrl : selectedPath);
    }

    private boolean hasPendingMedia() {
        return !TextUtils.isEmpty(pendingIconPath) || !TextUtils.isEmpty(pendingCoverPath);
    }

    /**
     * Left entirely to ForumUrlUtils; a path it rejects is sent to editCircle unchanged.
     */
    private boolean needsUpload(String path) {
        return ForumUrlUtils.needsUpload(path);
    }

    /**
     * Turns the picker's result into a file path: content URIs are copied into the cache, file
     * URIs become their path part, and any other string is taken as a path.
     */
    private String resolveLocalPath(String pathOrUri) {
        if (TextUtils.isEmpty(pathOrUri)) {
            return "";
        }
        if (pathOrUri.startsWith("content:")) {
            try {
                Uri uri = Uri.parse(pathOrUri);
                // The cached copy is named after the provider's display name, so its extension can
                // survive.
                return copyUriToCache(uri, getDisplayName(uri));
            } catch (Exception ignored) {
                // On failure the original URI string comes back, and uploadMediaIfNeeded then
                // tests it with isFile.
                return pathOrUri;
            }
        }
        if (pathOrUri.startsWith("file:")) {
            return Uri.parse(pathOrUri).getPath();
        }
        return pathOrUri;
    }

    /**
     * Copies the stream into cacheDir/forum_circle_upload and returns the absolute path, or the
     * URI string when the stream cannot be opened or copied.
     */
    private String copyUriToCache(Uri uri, String fileName) {
        if (uri == null) {
            return "";
        }
        File dir = new File(getCacheDir(), "forum_circle_upload");
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        // Runs of backslash, slash, colon, asterisk, question mark, quote, angle brackets, pipe or
        // whitespace become one underscore; "my photo.png" becomes "my_photo.png".
        String safeName = TextUtils.isEmpty(fileName) ? "circle_image.jpg" : fileName.replaceAll("[\\\\/:*?\"<>|\\s]+", "_");
        // Names without a dot get ".jpg", so "IMG 01" ends as "IMG_01.jpg".
        if (!safeName.contains(".")) {
            safeName = safeName + ".jpg";
        }
        // The millisecond prefix keeps two picks of the same file from writing to one target.
        File target = new File(dir, System.currentTimeMillis() + "_" + safeName);
        try (InputStream inputStream = getContentResolver().openInputStream(uri);
             FileOutputStream outputStream = new FileOutputStream(target)) {
            if (inputStream == null) {
                return uri.toString();
            }
            // Copies in 8192-byte chunks until read returns -1.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.flush();
            return target.getAbsolutePath();
        } catch (Exception ignored) {
            return uri.toString();
        }
    }

    /**
     * Reads DISPLAY_NAME from the first row of the provider's query; a missing column, an empty
     * value or any exception gives "circle_image.jpg", and the cursor is closed in every case.
     */
    private String getDisplayName(Uri uri) {
        if (uri == null) {
            return "circle_image.jpg";
        }
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    String name = cursor.getString(index);
                    if (!TextUtils.isEmpty(name)) {
                        return name;
                    }
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "circle_image.jpg";
    }

    /**
     * A refresh resets paging to page 1 before the request; a load-more request asks for the
     * current page value.
     */
    private void loadMembers(boolean refresh) {
        if (loading) {
            return;
        }
        loading = true;
        // The label shows a loading text during the request; finishMemberLoading sets its final
        // text and visibility.
        if (loadMoreMemberTv != null) {
            loadMoreMemberTv.setText(refresh ? "加载成员中..." : "加载更多中...");
            loadMoreMemberTv.setVisibility(View.VISIBLE);
        }
        if (refresh) {
            page = 1;
            hasMore = true;
        }
        ForumApiClient.getInstance().getCircleMembers(circleId, page, new ForumApiClient.ResultCallback<List<ForumUser>>() {
            @Override
            public void onSuccess(List<ForumUser> result) {
                applyMembers(refresh, result);
            }

            @Override
            public void onError(String msg) {
                // The page number is not advanced on error, so the next tap requests the same page
                // again.
                loading = false;
                finishMemberLoading();
                toast(msg);
            }
        });
    }

    /**
     * A null result is treated as an empty page, so it ends paging and can show the empty view.
     */
    private void applyMembers(boolean refresh, List<ForumUser> result) {
        if (result == null) {
            result = new ArrayList<>();
        }
        if (refresh) {
            memberAdapter.setData(result);
        } else {
            memberAdapter.addData(result);
        }
        // A page is full at 10 rows or more: 10 rows on page 1 move page to 2, while 7 rows end
        // paging; an exactly-10 last page costs one more request that comes back empty.
        if (result.size() >= 10) {
            hasMore = true;
            page++;
        } else {
            hasMore = false;
        }
        // Based on the adapter's total rows, not just this page, so an empty later page does not
        // show the empty view.
        emptyTv.setVisibility(memberAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        loading = false;
        finishMemberLoading();
    }

    /**
     * The label is hidden while the list is empty, where the empty view takes its place.
     */
    private void finishMemberLoading() {
        if (loadMoreMemberTv == null) {
            return;
        }
        loadMoreMemberTv.setText(hasMore ? "加载更多成员" : "没有更多成员了");
        loadMoreMemberTv.setVisibility(memberAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Owners and users without a positive id get no sheet; the adapter already hides the action
     * button on owner rows.
     */
    private void showMemberActions(ForumUser user) {
        if (user == null || user.id <= 0) {
            return;
        }
        if (user.isOwner == 1) {
            toast("圈主不能在这里操作");
            return;
        }
        List<BottomSheetItem> items = new ArrayList<>();
        // Admins get permission settings and admin removal, while other members get a single entry
        // that opens the same permission dialog to make them admin.
        if (user.isAdmin == 1) {
            items.add(new BottomSheetItem("权限设置", com.chat.base.R.mipmap.msg_settings, () -> showAdminPermissionDialog(user)));
            items.add(new BottomSheetItem("取消管理员", com.chat.base.R.mipmap.msg_delete, () -> updateAdmin(user, false)));
        } else {
            items.add(new BottomSheetItem("设为管理员", com.chat.base.R.mipmap.msg_settings, () -> showAdminPermissionDialog(user)));
        }
        // Transfer and profile entries are offered to every non-owner member.
        items.add(new BottomSheetItem("转让圈主", com.chat.base.R.mipmap.msg_forward, () -> confirmTransferOwner(user)));
        items.add(new BottomSheetItem("查看主页", com.chat.base.R.mipmap.msg_fave, () -> ForumUserProfileActivity.start(this, user)));
        WKDialogUtils.getInstance().showBottomSheet(this, user.displayName(), false, items);
    }

    /**
     * Searches this circle's members by keyword and lets the owner pick one to promote; the dialog
     * stays open after a pick.
     */
    private void showAddAdminDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_forum_add_admin, null, false);
        EditText keywordEt = view.findViewById(R.id.keywordEt);
        TextView searchTv = view.findViewById(R.id.searchTv);
        TextView cancelTv = view.findViewById(R.id.cancelTv);
        TextView searchEmptyTv = view.findViewById(R.id.searchEmptyTv);
        RecyclerView searchRecyclerView = view.findViewById(R.id.searchRecyclerView);
        // Owners and existing admins are refused with a toast; any other member goes on to the
        // permission dialog.
        AdminSearchAdapter searchAdapter = new AdminSearchAdapter(user -> {
            if (user == null || user.id <= 0) {
                return;
            }
            if (user.isOwner == 1) {
                toast("圈主不能重复设置");
                return;
            }
            if (user.isAdmin == 1) {
                toast("已经是管理员了");
                return;
            }
            showAdminPermissionDialog(user);
        });
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchRecyclerView.setItemAnimator(null);
        searchRecyclerView.setAdapter(searchAdapter);
        searchRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        searchEmptyTv.setVisibility(View.VISIBLE);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // Transparent window background and 90% of screen width, for example 972 px on a 1080
            // px screen.
            window.setBackgroundDrawable(new ColorDrawable(0));
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancelTv.setOnClickListener(v -> dialog.dismiss());
        searchTv.setOnClickListener(v -> {
            String keyword = textOf(keywordEt);
            if (TextUtils.isEmpty(keyword)) {
                toast("请输入关键词");
                return;
            }
            SoftKeyboardUtils.getInstance().hideSoftKeyboard(this);
            searchEmptyTv.setText("搜索中...");
            searchEmptyTv.setVisibility(View.VISIBLE);
            searchRecyclerView.setVisibility(View.GONE);
            // Only page 1 of matching members is requested.
            ForumApiClient.getInstance().getCircleMembers(circleId, 1, keyword,
                    new ForumApiClient.ResultCallback<List<ForumUser>>() {
                        @Override
                        public void onSuccess(List<ForumUser> result) {
                            // The server result is filtered again locally with the same keyword
                            // before display.
                            List<ForumUser> users = filterUsers(result, keyword);
                            searchAdapter.setData(users);
                            searchEmptyTv.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
                            searchEmptyTv.setText(users.isEmpty() ? "没有找到匹配成员" : "");
                            searchRecyclerView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError(String msg) {
                            searchEmptyTv.setText(TextUtils.isEmpty(msg) ? "搜索失败" : msg);
                            searchEmptyTv.setVisibility(View.VISIBLE);
                            searchRecyclerView.setVisibility(View.GONE);
                            toast(msg);
                        }
                    });
        });
    }

    /**
     * Drops null users and users with an id of 0 or below, keeps all others for a blank keyword,
     * and otherwise matches case-insensitively on display name, bio, uid, username and short
     * number joined by spaces.
     */
    private List<ForumUser> filterUsers(List<ForumUser> users, String keyword) {
        List<ForumUser> result = new ArrayList<>();
        if (users == null || users.isEmpty()) {
            return result;
        }
        // The keyword is trimmed and lowercased, so " Ann " matches the username "Anna".
        String lower = keyword == null ? "" : keyword.trim().toLowerCase();
        for (ForumUser user : users) {
            if (user == null || user.id <= 0) {
                continue;
            }
            if (TextUtils.isEmpty(lower)) {
                result.add(user);
                continue;
            }
            String raw = user.displayName() + " " + user.displayBio() + " "
                    + user.uid + " " + user.username + " " + user.shortNo;
            if (raw.toLowerCase().contains(lower)) {
                result.add(user);
            }
        }
        return result;
    }

    /**
     * Sends the same value for all six permission flags; the only caller passes false, so admin
     * removal sends every flag as 0.
     */
    private void updateAdmin(ForumUser user, boolean admin) {
        int flag = admin ? 1 : 0;
        updateAdmin(user, admin, flag, flag, flag, flag, flag, flag);
    }

    /**
     * A user who is not yet admin starts with every box checked; an existing admin's boxes mirror
     * their current flags.
     */
    private void showAdminPermissionDialog(ForumUser user) {
        if (user == null || user.id <= 0) {
            return;
        }
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(22);
        container.setPadding(padding, dp(8), padding, 0);
        CheckBox auditBox = buildPermissionCheckBox("内容审核", user.canAudit, user.isAdmin != 1);
        CheckBox deleteBox = buildPermissionCheckBox("删除内容", user.canDelete, user.isAdmin != 1);
        CheckBox editBox = buildPermissionCheckBox("编辑内容", user.canEdit, user.isAdmin != 1);
        CheckBox topBox = buildPermissionCheckBox("置顶内容", user.canTop, user.isAdmin != 1);
        CheckBox hotBox = buildPermissionCheckBox("热门标记", user.canHot, user.isAdmin != 1);
        CheckBox eliteBox = buildPermissionCheckBox("精华标记", user.canElite, user.isAdmin != 1);
        container.addView(auditBox);
        container.addView(deleteBox);
        container.addView(editBox);
        container.addView(topBox);
        container.addView(hotBox);
        container.addView(eliteBox);
        // Save always sends admin true with the box states, so unchecking every box still keeps
        // the user as admin.
        new AlertDialog.Builder(this)
                .setTitle((user.isAdmin == 1 ? "调整 " : "设置 ") + user.displayName() + " 的权限")
                .setView(container)
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", (dialog, which) -> updateAdmin(user, true,
                        auditBox.isChecked() ? 1 : 0,
                        deleteBox.isChecked() ? 1 : 0,
                        editBox.isChecked() ? 1 : 0,
                        topBox.isChecked() ? 1 : 0,
                        hotBox.isChecked() ? 1 : 0,
                        eliteBox.isChecked() ? 1 : 0))
                .show();
    }

    private CheckBox buildPermissionCheckBox(String text, int current, boolean defaultChecked) {
        CheckBox checkBox = new CheckBox(this);
        checkBox.setText(text);
        checkBox.setTextColor(ContextCompat.getColor(this, R.color.forum_text_primary));
        checkBox.setTextSize(16);
        // Checked when the current flag is 1 or when the default asks for it.
        checkBox.setChecked(current == 1 || defaultChecked);
        checkBox.setPadding(0, dp(6), 0, dp(6));
        return checkBox;
    }

    /**
     * On success the member list reloads from page 1 so role labels and action sheets match the
     * new state; errors only show a toast.
     */
    private void updateAdmin(ForumUser user, boolean admin, int audit, int delete, int edit,
                             int top, int hot, int elite) {
        ForumApiClient.getInstance().setCircleAdmin(circleId, user.id, admin,
                audit, delete, edit, top, hot, elite,
                new ForumApiClient.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        toast(result);
                        loadMembers(true);
                    }

                    @Override
                    public void onError(String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * Transfer always goes through this confirmation first.
     */
    private void confirmTransferOwner(ForumUser user) {
        new AlertDialog.Builder(this)
                .setTitle("转让圈主")
                .setMessage("确认将圈主转让给 @" + user.displayName() + " 吗？转让后你将失去当前圈子的管理权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("转让", (dialog, which) -> transferOwner(user))
                .show();
    }

    private void transferOwner(ForumUser user) {
        ForumApiClient.getInstance().transferCircleOwner(circleId, user.id,
                new ForumApiClient.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        toast(result);
                        // The page closes after a transfer, matching the warning that the current
                        // user loses the right to manage the circle.
                        finish();
                    }

                    @Override
                    public void onError(String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * Returns the trimmed text, or an empty string when the field holds no Editable.
     */
    private String textOf(EditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    private void toast(String msg) {
        // Null and empty messages are skipped, so callbacks can pass server messages through
        // without a check.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    private int dp(int value) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 22 dp at density 2.75 gives 60.5 + 0.5, which is 61 px.
        return (int) (value * density + 0.5f);
    }

    /**
     * Gives the final URL of one picture, or an error message for it.
     */
    private interface SingleUploadCallback {
        void onSuccess(String url);

        void onError(String msg);
    }

    /**
     * Gives both final picture URLs together once the icon and cover steps have both succeeded.
     */
    private interface CircleMediaCallback {
        void onSuccess(String iconUrl, String coverUrl);

        void onError(String msg);
    }

    /**
     * Holds its own list of members; setData replaces it and addData appends.
     */
    private static final class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberHolder> {
        private final List<ForumUser> users = new ArrayList<>();
        private ActionListener actionListener;
        private ProfileListener profileListener;

        void setActionListener(ActionListener actionListener) {
            this.actionListener = actionListener;
        }

        void setProfileListener(ProfileListener profileListener) {
            this.profileListener = profileListener;
        }

        void setData(List<ForumUser> result) {
            users.clear();
            if (result != null) {
                users.addAll(result);
            }
            notifyDataSetChanged();
        }

        /**
         * Null or empty pages are ignored; otherwise only the inserted range is announced.
         */
        void addData(List<ForumUser> result) {
            if (result == null || result.isEmpty()) {
                return;
            }
            int start = users.size();
            users.addAll(result);
            notifyItemRangeInserted(start, result.size());
        }

        @NonNull
        @Override
        public MemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_forum_circle_member, parent, false);
            return new MemberHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MemberHolder holder, int position) {
            ForumUser user = users.get(position);
            holder.nameTv.setText(user.displayName());
            holder.bioTv.setText(user.displayBio());
            holder.timeTv.setText(TextUtils.isEmpty(user.joinTime) ? "加入时间未知" : user.joinTime + " 加入");
            // The role label appears for owners and admins and reads as owner when both flags are
            // set.
            holder.roleTv.setVisibility(user.isOwner == 1 || user.isAdmin == 1 ? View.VISIBLE : View.GONE);
            holder.roleTv.setText(user.isOwner == 1 ? "圈主" : "管理员");
            holder.actionTv.setVisibility(user.isOwner == 1 ? View.GONE : View.VISIBLE);
            // Listeners are read at click time, so one set after binding still works.
            holder.actionTv.setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onAction(user);
                }
            });
            holder.itemView.setOnClickListener(v -> {
                if (profileListener != null) {
                    profileListener.onProfile(user);
                }
            });
            ForumAvatarUtils.bindAvatar(holder.avatarView, user, 48);
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        interface ActionListener {
            void onAction(ForumUser user);
        }

        interface ProfileListener {
            void onProfile(ForumUser user);
        }

        private static final class MemberHolder extends RecyclerView.ViewHolder {
            private final AvatarView avatarView;
            private final TextView nameTv;
            private final TextView bioTv;
            private final TextView timeTv;
            private final TextView roleTv;
            private final TextView actionTv;

            private MemberHolder(@NonNull View itemView) {
                super(itemView);
                avatarView = itemView.findViewById(R.id.avatarView);
                nameTv = itemView.findViewById(R.id.nameTv);
                bioTv = itemView.findViewById(R.id.bioTv);
                timeTv = itemView.findViewById(R.id.timeTv);
                roleTv = itemView.findViewById(R.id.roleTv);
                actionTv = itemView.findViewById(R.id.actionTv);
            }
        }
    }

    /**
     * Uses the member row layout but labels the action button by admin state; its listener is
     * fixed in the constructor.
     */
    private static final class AdminSearchAdapter extends RecyclerView.Adapter<AdminSearchAdapter.MemberHolder> {
        private final List<ForumUser> users = new ArrayList<>();
        private final ActionListener actionListener;

        private AdminSearchAdapter(ActionListener actionListener) {
            this.actionListener = actionListener;
        }

        void setData(List<ForumUser> result) {
            users.clear();
            if (result != null) {
                users.addAll(result);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_forum_circle_member, parent, false);
            return new MemberHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MemberHolder holder, int position) {
            ForumUser user = users.get(position);
            holder.nameTv.setText(user.displayName());
            holder.bioTv.setText(user.displayBio());
            holder.timeTv.setText(TextUtils.isEmpty(user.joinTime) ? "加入时间未知" : user.joinTime + " 加入");
            holder.roleTv.setVisibility(user.isOwner == 1 || user.isAdmin == 1 ? View.VISIBLE : View.GONE);
            holder.roleTv.setText(user.isOwner == 1 ? "圈主" : "管理员");
            // Text, enabled state and alpha are set in both branches because rows are recycled and
            // would otherwise keep a previous row's disabled look.
            if (user.isAdmin == 1) {
                holder.actionTv.setText("已是管理员");
                holder.actionTv.setEnabled(false);
                holder.actionTv.setAlpha(0.5f);
            } else {
                holder.actionTv.setText("设为管理员");
                holder.actionTv.setEnabled(true);
                holder.actionTv.setAlpha(1f);
            }
            // Owners get no action button.
            holder.actionTv.setVisibility(user.isOwner == 1 ? View.GONE : View.VISIBLE);
            holder.actionTv.setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onAction(user);
                }
            });
            ForumAvatarUtils.bindAvatar(holder.avatarView, user, 48);
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        interface ActionListener {
            void onAction(ForumUser user);
        }

        private static final class MemberHolder extends RecyclerView.ViewHolder {
            private final AvatarView avatarView;
            private final TextView nameTv;
            private final TextView bioTv;
            private final TextView timeTv;
            private final TextView roleTv;
            private final TextView actionTv;

            private MemberHolder(@NonNull View itemView) {
                super(itemView);
                avatarView = itemView.findViewById(R.id.avatarView);
                nameTv = itemView.findViewById(R.id.nameTv);
                bioTv = itemView.findViewById(R.id.bioTv);
                timeTv = itemView.findViewById(R.id.timeTv);
                roleTv = itemView.findViewById(R.id.roleTv);
                actionTv = itemView.findViewById(R.id.actionTv);
            }
        }
    }
}
