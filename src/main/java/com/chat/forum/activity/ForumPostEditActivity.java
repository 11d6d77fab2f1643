/*
 * Provides the screen for writing a new forum post or editing an existing one, with a title, a
 * body, up to nine images, one video, one attachment, optional pricing and a target circle.
 * onCreate reads the intent extras into fields, binds them into the views, then fetches the circle
 * list. The toolbar toggles keep at most one media or settings panel open at a time. The selected
 * images live in two parallel lists, display paths and picker source paths, which are kept
 * index-aligned with the image grid. On submit the input is validated, then an asynchronous chain
 * uploads local images one by one, then the video and its cover, then the attachment, and finally
 * calls the create or edit API depending on the mode.
 */
package com.chat.forum.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.chat.base.config.WKConfig;
import com.chat.base.glide.ChooseMimeType;
import com.chat.base.glide.ChooseResult;
import com.chat.base.glide.ChooseResultModel;
import com.chat.base.glide.GlideUtils;
import com.chat.base.net.ud.WKUploader;
import com.chat.base.utils.WKPermissions;
import com.chat.forum.R;
import com.chat.forum.model.ForumCircle;
import com.chat.forum.net.ForumApiClient;
import com.chat.forum.utils.ForumUrlUtils;
import com.chat.forum.widget.ExpandAddImageView;
import com.chat.forum.widget.ForumCircleSelectorDialog;
import com.chat.forum.widget.ForumEmojiPanelView;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

public class ForumPostEditActivity extends ForumBaseActivity {

    /**
     * Intent extra keys. Callers put the existing post's values under these keys when opening the
     * screen in edit mode, and the circle keys are also used to preselect a circle.
     */
    public static final String EXTRA_MODE_EDIT = "mode_edit";
    public static final String EXTRA_POST_ID = "post_id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_IMAGES = "images";
    public static final String EXTRA_POST_PRICE = "post_price";
    public static final String EXTRA_COMMENT_VISIBLE = "comment_visible";
    public static final String EXTRA_REWARD_ENABLED = "reward_enabled";
    public static final String EXTRA_VIDEO_URL = "video_url";
    public static final String EXTRA_ATTACHMENT_URL = "attachment_url";
    public static final String EXTRA_VIDEO_COVER = "video_cover";
    public static final String EXTRA_ATTACHMENT_NAME = "attachment_name";
    public static final String EXTRA_ATTACHMENT_SIZE = "attachment_size";
    public static final String EXTRA_ATTACHMENT_PRICE = "attachment_price";
    public static final String EXTRA_CIRCLE_ID = "circle_id";
    public static final String EXTRA_CIRCLE_NAME = "circle_name";
    public static final String EXTRA_CIRCLE_DESC = "circle_desc";

    /**
     * A single cap shared by the grid's max count, the counter text, the picker pre-check and the
     * add loop in the picker callback.
     */
    private static final int MAX_IMAGE_COUNT = 9;
    /**
     * Request code for the system document picker, matched again in onActivityResult.
     */
    private static final int REQUEST_PICK_ATTACHMENT = 3101;

    private EditText titleEt;
    private EditText contentEt;
    private CheckBox payReadSwitch;
    private CheckBox attachmentPaySwitch;
    private CheckBox commentVisibleSwitch;
    private CheckBox rewardSwitch;
    private EditText postPriceEt;
    private EditText attachmentPriceEt;
    private TextView submitTv;
    private TextView topTitleTv;
    private TextView circleNameTv;
    private TextView circleHintTv;
    private TextView toolHintTv;
    private TextView imageCountTv;
    private View emojiToggle;
    private View imagePreviewSection;
    private ExpandAddImageView addImageView;
    private ForumEmojiPanelView emojiPanel;
    private ImageView imageToggle;
    private ImageView videoToggle;
    private ImageView fileToggle;
    private ImageView settingsToggle;
    private View videoPreviewSection;
    private ImageView videoPreviewIv;
    private TextView videoNameTv;
    private TextView removeVideoTv;
    private View attachmentPreviewSection;
    private TextView attachmentNameTv;
    private TextView attachmentMetaTv;
    private TextView removeAttachmentTv;
    private View contentSettingsPanel;

    /**
     * Set once from the intent. It decides the labels, blocks circle changes and routes the final
     * API call to edit instead of create.
     */
    private boolean editMode;
    /**
     * Identifier of the post being edited. A value of zero or less makes the edit submission stop
     * with an error toast.
     */
    private int postId;
    /**
     * Comma-separated image list from the intent, split into selectedImages only in edit mode.
     */
    private String originalImages;

    /**
     * Can hold a local path, a content: or file: URI, or an already uploaded address.
     * ForumUrlUtils.needsUpload decides which case applies during submission.
     */
    private String selectedVideoPath;
    /**
     * Cover for the video, either generated locally from a frame or carried over from the intent.
     * The upload chain replaces it with the uploaded address.
     */
    private String selectedVideoCover;
    /**
     * After picking, this is a cache-file copy of the document, or the URI string if copying
     * failed. An empty value means no attachment.
     */
    private String selectedAttachmentPath;
    private String selectedAttachmentName;
    /**
     * Zero means the size is unknown, and formatFileSize renders it that way.
     */
    private long selectedAttachmentSize;

    /**
     * Null or an id of zero or less means no circle is chosen. It may start as a partial object
     * built from the intent extras.
     */
    private ForumCircle selectedCircle;
    /**
     * Filled by loadCircles and shown in the circle selector dialog. An empty list makes the
     * selector reload instead of opening.
     */
    private final List<ForumCircle> circleOptions = new ArrayList<>();
    /**
     * Display paths, in the same order as the image grid. Uploads go through this list in order.
     */
    private final List<String> selectedImages = new ArrayList<>();
    /**
     * Parallel to selectedImages: entry i is the picker source of image i. It is passed back to
     * the picker as the preselection and used for duplicate checks.
     */
    private final List<String> selectedImageSources = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_forum_post_edit);
        // readIntent must run first because initView and bindInitialData read the fields it sets.
        // loadCircles runs last so its result can replace the partial circle and re-render it.
        readIntent();
        initView();
        bindInitialData();
        loadCircles();
    }

    /**
     * Copies the intent extras into fields. A missing attachment size defaults to 0 and a missing
     * post id to 0.
     */
    private void readIntent() {
        editMode = getIntent().getBooleanExtra(EXTRA_MODE_EDIT, false);
        postId = getIntent().getIntExtra(EXTRA_POST_ID, 0);
        originalImages = getIntent().getStringExtra(EXTRA_IMAGES);
        selectedVideoPath = getIntent().getStringExtra(EXTRA_VIDEO_URL);
        selectedVideoCover = getIntent().getStringExtra(EXTRA_VIDEO_COVER);
        selectedAttachmentPath = getIntent().getStringExtra(EXTRA_ATTACHMENT_URL);
        selectedAttachmentName = getIntent().getStringExtra(EXTRA_ATTACHMENT_NAME);
        selectedAttachmentSize = getIntent().getLongExtra(EXTRA_ATTACHMENT_SIZE, 0);

        // Only a positive id creates a placeholder circle holding the passed name and description.
        // loadCircles later swaps it for the server's full object with the same id.
        int circleId = getIntent().getIntExtra(EXTRA_CIRCLE_ID, 0);
        if (circleId > 0) {
            selectedCircle = new ForumCircle();
            selectedCircle.id = circleId;
            selectedCircle.name = getIntent().getStringExtra(EXTRA_CIRCLE_NAME);
            selectedCircle.description = getIntent().getStringExtra(EXTRA_CIRCLE_DESC);
        }
    }

    /**
     * Looks up every view and wires the toolbar, the grid and the submit listeners. The settings
     * panel is the view with id monetizeCard.
     */
    private void initView() {
        findViewById(R.id.backTv).setOnClickListener(v -> finish());
        titleEt = findViewById(R.id.titleEt);
        contentEt = findViewById(R.id.contentEt);
        submitTv = findViewById(R.id.submitTv);
        topTitleTv = findViewById(R.id.topTitleTv);
        circleNameTv = findViewById(R.id.circleNameTv);
        circleHintTv = findViewById(R.id.circleHintTv);
        toolHintTv = findViewById(R.id.toolHintTv);
        imageCountTv = findViewById(R.id.imageCountTv);
        imagePreviewSection = findViewById(R.id.imagePreviewSection);
        imageToggle = findViewById(R.id.imageToggle);
        videoToggle = findViewById(R.id.videoToggle);
        fileToggle = findViewById(R.id.fileToggle);
        settingsToggle = findViewById(R.id.settingsToggle);
        videoPreviewSection = findViewById(R.id.videoPreviewSection);
        videoPreviewIv = findViewById(R.id.videoPreviewIv);
        videoNameTv = findViewById(R.id.videoNameTv);
        removeVideoTv = findViewById(R.id.removeVideoTv);
        attachmentPreviewSection = findViewById(R.id.attachmentPreviewSection);
        attachmentNameTv = findViewById(R.id.attachmentNameTv);
        attachmentMetaTv = findViewById(R.id.attachmentMetaTv);
        removeAttachmentTv = findViewById(R.id.removeAttachmentTv);
        contentSettingsPanel = findViewById(R.id.monetizeCard);
        commentVisibleSwitch = findViewById(R.id.commentVisibleSwitch);
        payReadSwitch = findViewById(R.id.payReadSwitch);
        attachmentPaySwitch = findViewById(R.id.attachmentPaySwitch);
        rewardSwitch = findViewById(R.id.rewardSwitch);
        postPriceEt = findViewById(R.id.postPriceEt);
        attachmentPriceEt = findViewById(R.id.attachmentPriceEt);
        emojiToggle = findViewById(R.id.emojiToggle);
        addImageView = findViewById(R.id.addImageView);
        emojiPanel = findViewById(R.id.emojiPanel);

        // Lets the title wrap onto up to three lines instead of scrolling sideways as a single
        // line.
        titleEt.setSingleLine(false);
        titleEt.setMaxLines(3);
        titleEt.setHorizontallyScrolling(false);

        // The emoji panel inserts into the content field only. Before it opens it closes the other
        // panels through the listener below.
        emojiPanel.bindEditText(contentEt, emojiToggle);
        emojiPanel.setPanelToggleListener(new ForumEmojiPanelView.PanelToggleListener() {
            @Override
            public void onPanelWillShow() {
                hideMediaPanels();
            }
        });
        setupEmojiToolbarState();

        // The grid is synced into the lists first, so a toggle sees any removals or reorders made
        // in the grid.
        imageToggle.setOnClickListener(v -> {
            syncSelectedImagesFromView();
            hideEmojiPanel();
            if (imagePreviewSection != null && imagePreviewSection.getVisibility() == View.VISIBLE) {
                hideImagePanel();
            } else {
                showImagePanel();
            }
        });
        // With no video selected, tapping opens the picker directly. Otherwise it toggles the
        // preview panel. Every other panel is closed first.
        videoToggle.setOnClickListener(v -> {
            hideEmojiPanel();
            hideImagePanel();
            hideAttachmentPanel();
            hideContentSettingsPanel();
            if (TextUtils.isEmpty(selectedVideoPath)) {
                chooseVideo();
                return;
            }
            if (videoPreviewSection != null && videoPreviewSection.getVisibility() == View.VISIBLE) {
                hideVideoPanel();
            } else {
                showVideoPanel();
            }
        });
        // Same pattern as the video toggle: with no attachment it launches the document picker,
        // otherwise it toggles the attachment preview.
        fileToggle.setOnClickListener(v -> {
            hideEmojiPanel();
            hideImagePanel();
            hideVideoPanel();
            hideContentSettingsPanel();
            if (TextUtils.isEmpty(selectedAttachmentPath)) {
                chooseAttachment();
                return;
            }
            if (attachmentPreviewSection != null && attachmentPreviewSection.getVisibility() == View.VISIBLE) {
                hideAttachmentPanel();
            } else {
                showAttachmentPanel();
            }
        });
        settingsToggle.setOnClickListener(v -> {
            hideEmojiPanel();
            hideImagePanel();
            hideVideoPanel();
            hideAttachmentPanel();
            if (contentSettingsPanel != null && contentSettingsPanel.getVisibility() == View.VISIBLE) {
                hideContentSettingsPanel();
            } else {
                showContentSettingsPanel();
            }
        });
        // In edit mode the circle cannot be changed, so tapping only shows a notice.
        findViewById(R.id.circleCard).setOnClickListener(v -> {
            if (editMode) {
                Toast.makeText(this, "编辑帖子时暂不修改圈子", Toast.LENGTH_SHORT).show();
            } else {
                showCircleSelector();
            }
        });
        // The grid passes a remaining count, but chooseImages computes its own count from the
        // synced list. Returning Unit satisfies the Kotlin function type.
        addImageView.setOnAddViewClickListener(remainCount -> {
            syncSelectedImagesFromView();
            chooseImages();
            return Unit.INSTANCE;
        });
        // Runs whenever the grid's items change, for example on removal or reorder. It rebuilds
        // the parallel lists, then refreshes the counter and the layout.
        addImageView.setOnItemsChangedListener(items -> {
            rebuildSelectedImages(items);
            refreshImageToolbarState();
            refreshAddImageLayout();
        });
        // Clearing both fields makes the next submission send empty video and cover values.
        removeVideoTv.setOnClickListener(v -> {
            selectedVideoPath = "";
            selectedVideoCover = "";
            hideVideoPanel();
            refreshVideoState();
        });
        // Removing the attachment also turns off attachment pay and clears its price, so the
        // submit check for pay-without-attachment cannot trip on stale state.
        removeAttachmentTv.setOnClickListener(v -> {
            selectedAttachmentPath = "";
            selectedAttachmentName = "";
            selectedAttachmentSize = 0;
            attachmentPaySwitch.setChecked(false);
            attachmentPriceEt.setText("");
            hideAttachmentPanel();
            refreshAttachmentState();
        });
        // Reward defaults to on for new posts. In edit mode bindInitialData overwrites this from
        // the intent.
        if (rewardSwitch != null) {
            rewardSwitch.setChecked(true);
        }
        submitTv.setOnClickListener(v -> submitPost());
    }

    /**
     * The emoji tool is usable only while the body has focus. Focusing the title disables it and
     * closes an open emoji panel.
     */
    private void setupEmojiToolbarState() {
        titleEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                setEmojiToolbarEnabled(false);
            }
        });
        contentEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                setEmojiToolbarEnabled(true);
            }
        });
        // Posted so the check runs after the first layout pass, when the initial focus is settled.
        // With no field focused the tool stays enabled.
        contentEt.post(() -> {
            if (contentEt.hasFocus()) {
                setEmojiToolbarEnabled(true);
            } else if (titleEt.hasFocus()) {
                setEmojiToolbarEnabled(false);
            } else {
                // Neither input is focused; keep emoji usable.
                setEmojiToolbarEnabled(true);
            }
        });
    }

    /**
     * A disabled tool is dimmed to 38% alpha. It shows as selected only while enabled and with the
     * panel visible. The hint text is cleared on every call.
     */
    private void setEmojiToolbarEnabled(boolean enabled) {
        if (emojiToggle != null) {
            emojiToggle.setEnabled(enabled);
            emojiToggle.setSelected(enabled && emojiPanel != null && emojiPanel.getVisibility() == View.VISIBLE);
            emojiToggle.setAlpha(enabled ? 1f : 0.38f);
        }
        if (toolHintTv != null) {
            toolHintTv.setText("");
        }
        // Closes the panel when the tool is disabled, so emoji cannot keep going into the body
        // while the title is focused.
        if (!enabled && emojiPanel != null && emojiPanel.getVisibility() == View.VISIBLE) {
            hideEmojiPanel();
        }
    }

    /**
     * Sets mode-specific labels. In edit mode it also fills the fields and switches from the
     * intent, then renders every section.
     */
    private void bindInitialData() {
        topTitleTv.setText(editMode ? "编辑帖子" : "发布帖子");
        submitTv.setText(editMode ? "保存" : "发布");
        if (editMode) {
            titleEt.setText(getIntent().getStringExtra(EXTRA_TITLE));
            contentEt.setText(getIntent().getStringExtra(EXTRA_CONTENT));
            postPriceEt.setText(getIntent().getStringExtra(EXTRA_POST_PRICE));
            attachmentPriceEt.setText(getIntent().getStringExtra(EXTRA_ATTACHMENT_PRICE));
            // Pay switches are derived from whether a non-blank price was passed. For example, a
            // post price of "5" turns pay-to-read on, and a missing price leaves it off.
            payReadSwitch.setChecked(!TextUtils.isEmpty(valueOf(postPriceEt)));
            attachmentPaySwitch.setChecked(!TextUtils.isEmpty(valueOf(attachmentPriceEt)));
            // A missing extra gives 0, so comment visibility is off unless the post explicitly had
            // 1. Reward, by contrast, defaults to 1 (on).
            commentVisibleSwitch.setChecked(getIntent().getIntExtra(EXTRA_COMMENT_VISIBLE, 0) == 1);
            if (rewardSwitch != null) {
                rewardSwitch.setChecked(getIntent().getIntExtra(EXTRA_REWARD_ENABLED, 1) == 1);
            }
            // For existing images the display path and the source are the same string, so both
            // lists start identical.
            selectedImages.clear();
            selectedImageSources.clear();
            selectedImages.addAll(splitImages(originalImages));
            selectedImageSources.addAll(new ArrayList<>(selectedImages));
        }
        renderSelectedCircle();
        renderImages();
        refreshVideoState();
        refreshAttachmentState();
    }

    /**
     * Replaces circleOptions with the server list. On failure only a toast is shown and the
     * previous options stay.
     */
    private void loadCircles() {
        ForumApiClient.getInstance().getAllCircles(new ForumApiClient.ResultCallback<List<ForumCircle>>() {
            @Override
            public void onSuccess(List<ForumCircle> data) {
                circleOptions.clear();
                if (data != null) {
                    circleOptions.addAll(data);
                }
                // Swaps the intent-built placeholder for the server's entry with the same id, so
                // the name and description come from the list. With no match the placeholder is
                // kept.
                if (selectedCircle != null) {
                    for (ForumCircle item : circleOptions) {
                        if (item != null && item.id == selectedCircle.id) {
                            selectedCircle = item;
                            break;
                        }
                    }
                }
                renderSelectedCircle();
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(ForumPostEditActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Chooses the label and hint for three cases: no circle, a circle without a name or
     * description (generic text, worded per mode), or the circle's own values.
     */
    private void renderSelectedCircle() {
        if (selectedCircle == null || selectedCircle.id <= 0) {
            circleNameTv.setText("选择圈子");
            circleHintTv.setText("先选择一个合适的圈子，再填写标题和内容");
            return;
        }
        circleNameTv.setText(TextUtils.isEmpty(selectedCircle.name) ? "已选圈子" : selectedCircle.name);
        circleHintTv.setText(TextUtils.isEmpty(selectedCircle.description)
                ? (editMode ? "编辑帖子时暂不修改所属圈子" : "发布后会出现在对应圈子列表")
                : selectedCircle.description);
    }

    /**
     * Pushes a copy of selectedImages into the grid, so later changes inside the grid do not alter
     * the list until syncSelectedImagesFromView or the change listener runs.
     */
    private void renderImages() {
        if (addImageView == null) {
            return;
        }
        addImageView.setMaxCount(MAX_IMAGE_COUNT);
        addImageView.setItems(new ArrayList<>(selectedImages));
        addImageView.refreshItems();
        refreshImageToolbarState();
        refreshAddImageLayout();
    }

    /**
     * Pulls the grid's current items back into the parallel lists. Each caller runs it before
     * reading selectedImages so removals made in the grid are not lost.
     */
    private void syncSelectedImagesFromView() {
        if (addImageView == null) {
            return;
        }
        rebuildSelectedImages(addImageView.getItems());
    }

    /**
     * Posted so the re-layout happens after the grid has applied its new items. The parent is also
     * re-laid out so the enclosing section resizes to the grid's new height.
     */
    private void refreshAddImageLayout() {
        addImageView.post(() -> {
            addImageView.requestLayout();
            addImageView.invalidate();
            if (addImageView.getParent() instanceof View) {
                View parent = (View) addImageView.getParent();
                parent.requestLayout();
                parent.invalidate();
            }
        });
    }

    /**
     * Shows a count such as "3/9". The color switches to the secondary shade once at least one
     * image exists.
     */
    private void refreshImageToolbarState() {
        int count = selectedImages.size();
        if (imageCountTv != null) {
            imageCountTv.setText(count + "/" + MAX_IMAGE_COUNT);
            imageCountTv.setTextColor(ContextCompat.getColor(this, count > 0
                    ? R.color.forum_text_secondary
                    : R.color.forum_text_tertiary));
        }
        if (imageToggle != null) {
            imageToggle.setEnabled(true);
            // At the cap the toggle stays enabled but is dimmed to 72% alpha. A tap then reaches
            // chooseImages, which shows the limit toast.
            imageToggle.setAlpha(count >= MAX_IMAGE_COUNT ? 0.72f : 1f);
        }
    }

    /**
     * Shows the file name and a center-cropped preview. The preview uses the cover when there is
     * one and otherwise hands the video source itself to the image loader.
     */
    private void refreshVideoState() {
        if (videoNameTv != null) {
            videoNameTv.setText(TextUtils.isEmpty(selectedVideoPath) ? "未选择视频" : getSimpleName(selectedVideoPath));
        }
        if (videoPreviewIv != null) {
            if (TextUtils.isEmpty(selectedVideoPath)) {
                GlideUtils.getInstance().showCenterCropImg(this, "", videoPreviewIv, R.drawable.forum_image_placeholder);
            } else {
                String coverPath = TextUtils.isEmpty(selectedVideoCover) ? selectedVideoPath : selectedVideoCover;
                GlideUtils.getInstance().showCenterCropImg(this, displayVideoPreviewUrl(coverPath), videoPreviewIv, R.drawable.forum_image_placeholder);
            }
        }
    }

    private String displayVideoPreviewUrl(String source) {
        return ForumUrlUtils.displayUrl(source);
    }

    /**
     * An attachment counts as present if either the path or the name is set. The name falls back
     * to the last path segment, and the meta line shows the formatted size.
     */
    private void refreshAttachmentState() {
        boolean hasAttachment = !TextUtils.isEmpty(selectedAttachmentPath) || !TextUtils.isEmpty(selectedAttachmentName);
        if (attachmentNameTv != null) {
            attachmentNameTv.setText(hasAttachment ? getSimpleName(selectedAttachmentName, selectedAttachmentPath) : "未选择附件");
        }
        if (attachmentMetaTv != null) {
            attachmentMetaTv.setText(hasAttachment ? formatFileSize(selectedAttachmentSize) : "点击右侧按钮选择文件");
        }
    }

    /**
     * Hides the emoji panel only if visible. It always clears the toggle's selected state, so the
     * toggle stays consistent even when the panel was already gone.
     */
    private void hideEmojiPanel() {
        if (emojiPanel != null && emojiPanel.getVisibility() == View.VISIBLE) {
            emojiPanel.setVisibility(View.GONE);
        }
        if (emojiToggle != null) {
            emojiToggle.setSelected(false);
        }
    }

    private void hideImagePanel() {
        if (imagePreviewSection != null && imagePreviewSection.getVisibility() == View.VISIBLE) {
            imagePreviewSection.setVisibility(View.GONE);
        }
        if (imageToggle != null) {
            imageToggle.setSelected(false);
        }
    }

    private void hideVideoPanel() {
        if (videoPreviewSection != null && videoPreviewSection.getVisibility() == View.VISIBLE) {
            videoPreviewSection.setVisibility(View.GONE);
        }
        if (videoToggle != null) {
            videoToggle.setSelected(false);
        }
    }

    private void hideAttachmentPanel() {
        if (attachmentPreviewSection != null && attachmentPreviewSection.getVisibility() == View.VISIBLE) {
            attachmentPreviewSection.setVisibility(View.GONE);
        }
        if (fileToggle != null) {
            fileToggle.setSelected(false);
        }
    }

    private void hideContentSettingsPanel() {
        if (contentSettingsPanel != null && contentSettingsPanel.getVisibility() == View.VISIBLE) {
            contentSettingsPanel.setVisibility(View.GONE);
        }
        if (settingsToggle != null) {
            settingsToggle.setSelected(false);
        }
    }

    /**
     * Closes every panel. It runs just before the emoji panel opens and before the circle dialog
     * is shown.
     */
    private void hideMediaPanels() {
        hideEmojiPanel();
        hideImagePanel();
        hideVideoPanel();
        hideAttachmentPanel();
        hideContentSettingsPanel();
    }

    /**
     * Each show method closes the other media panels before revealing its own, which keeps at most
     * one of them open.
     */
    private void showImagePanel() {
        hideVideoPanel();
        hideAttachmentPanel();
        hideContentSettingsPanel();
        if (imagePreviewSection != null) {
            imagePreviewSection.setVisibility(View.VISIBLE);
        }
        if (imageToggle != null) {
            imageToggle.setSelected(true);
        }
        renderImages();
    }

    private void showVideoPanel() {
        hideImagePanel();
        hideAttachmentPanel();
        hideContentSettingsPanel();
        if (videoPreviewSection != null) {
            videoPreviewSection.setVisibility(View.VISIBLE);
        }
        if (videoToggle != null) {
            videoToggle.setSelected(true);
        }
        refreshVideoState();
    }

    private void showAttachmentPanel() {
        hideImagePanel();
        hideVideoPanel();
        hideContentSettingsPanel();
        if (attachmentPreviewSection != null) {
            attachmentPreviewSection.setVisibility(View.VISIBLE);
        }
        if (fileToggle != null) {
            fileToggle.setSelected(true);
        }
        refreshAttachmentState();
    }

    /**
     * Unlike the other show methods, this one does not close the other panels itself. The settings
     * toggle closes them before calling it.
     */
    private void showContentSettingsPanel() {
        if (contentSettingsPanel != null) {
            contentSettingsPanel.setVisibility(View.VISIBLE);
        }
        if (settingsToggle != null) {
            settingsToggle.setSelected(true);
        }
    }

    /**
     * With no options loaded yet, it starts another fetch and asks the user to retry, rather than
     * waiting for the fetch. A pick re-renders the circle card immediately.
     */
    private void showCircleSelector() {
        if (circleOptions.isEmpty()) {
            loadCircles();
            Toast.makeText(this, "圈子加载中，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        hideMediaPanels();
        ForumCircleSelectorDialog.show(this, circleOptions, selectedCircle != null ? selectedCircle.id : 0, circle -> {
            selectedCircle = circle;
            renderSelectedCircle();
        });
    }

    /**
     * Syncs first so the remaining-slot check counts the grid's current contents. For example, 7
     * images leaves 2 slots, and 9 stops with a toast.
     */
    private void chooseImages() {
        syncSelectedImagesFromView();
        int remainCount = MAX_IMAGE_COUNT - selectedImages.size();
        if (remainCount <= 0) {
            Toast.makeText(this, "最多选择9张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // From API level 33 the media-specific image permission is requested, and on older levels
        // the broad storage read permission.
        String[] permissions;
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        WKPermissions.getInstance().checkPermissions(new WKPermissions.IPermissionResult() {
            @Override
            public void onResult(boolean result) {
                if (!result) return;
                // The previous source paths are handed to the picker as its preselection. Results
                // are filtered to non-empty image entries, skipped when already present by display
                // path or source, and added only while under nine.
                GlideUtils.getInstance().chooseIMG(ForumPostEditActivity.this, MAX_IMAGE_COUNT,
                        false, ChooseMimeType.img, false, new ArrayList<>(selectedImageSources), new GlideUtils.ISelectBack() {
                    @Override
                    public void onBack(List<ChooseResult> resultList) {
                        if (resultList == null || resultList.isEmpty()) {
                            return;
                        }
                        for (ChooseResult item : resultList) {
                            if (item == null || item.model != ChooseResultModel.image || TextUtils.isEmpty(item.path)) {
                                continue;
                            }
                            String sourcePath = TextUtils.isEmpty(item.sourcePath) ? item.path : item.sourcePath;
                            if (containsSelectedImage(item.path, sourcePath)) {
                                continue;
                            }
                            if (selectedImages.size() < MAX_IMAGE_COUNT) {
                                selectedImages.add(item.path);
                                selectedImageSources.add(sourcePath);
                            }
                        }
                        renderImages();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }

            @Override
            public void clickResult(boolean require) {
            }
        }, this, "需要相册权限来选择帖子图片", permissions);
    }

    /**
     * Same permission split as for images, using the video media permission from API level 33.
     */
    private void chooseVideo() {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_VIDEO};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        WKPermissions.getInstance().checkPermissions(new WKPermissions.IPermissionResult() {
            @Override
            public void onResult(boolean result) {
                if (!result) return;
                // Requests a single video. The first result with any usable path wins: the
                // processed path is preferred, with the source path as fallback.
                GlideUtils.getInstance().chooseIMG(ForumPostEditActivity.this, 1, false, ChooseMimeType.video, true, new GlideUtils.ISelectBack() {
                    @Override
                    public void onBack(List<ChooseResult> resultList) {
                        if (resultList == null || resultList.isEmpty()) {
                            return;
                        }
                        for (ChooseResult item : resultList) {
                            if (item == null || (TextUtils.isEmpty(item.path) && TextUtils.isEmpty(item.sourcePath))) {
                                continue;
                            }
                            selectedVideoPath = TextUtils.isEmpty(item.path)
                                    ? item.sourcePath
                                    : item.path;
                            // The cover is extracted right away, so the preview can show a frame
                            // before submission.
                            selectedVideoCover = createVideoCover(selectedVideoPath);
                            break;
                        }
                        refreshVideoState();
                        showVideoPanel();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }

            @Override
            public void clickResult(boolean require) {
            }
        }, this, "需要相册权限来选择帖子视频", permissions);
    }

    /**
     * Opens the system document picker limited to local files and the listed document, archive,
     * text and generic binary types. The result is handled in onActivityResult.
     */
    private void chooseAttachment() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{
                "application/pdf",
                "application/zip",
                "application/x-zip-compressed",
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "text/plain",
                "application/octet-stream"
        });
        startActivityForResult(intent, REQUEST_PICK_ATTACHMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful attachment pick with a URI. The name and size are read from
        // the provider before copying, because the copy uses the name for the cache file.
        if (requestCode == REQUEST_PICK_ATTACHMENT && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            selectedAttachmentName = getDisplayName(uri);
            selectedAttachmentSize = getFileSize(uri);
            selectedAttachmentPath = copyUriToCache(uri, selectedAttachmentName);
            refreshAttachmentState();
            showAttachmentPanel();
        }
    }

    /**
     * An image counts as a duplicate when either its display path or its source matches an entry
     * at the same index. A source list shorter than the image list compares against null for the
     * missing entries.
     */
    private boolean containsSelectedImage(String path, String sourcePath) {
        for (int i = 0; i < selectedImages.size(); i++) {
            String selectedPath = selectedImages.get(i);
            String selectedSourcePath = i < selectedImageSources.size() ? selectedImageSources.get(i) : null;
            if (TextUtils.equals(path, selectedPath) || TextUtils.equals(sourcePath, selectedSourcePath)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a display path to the source stored at the same index. A path absent from the old list
     * is treated as its own source, and null comes back only when a list is null.
     */
    private String findSourcePath(List<String> currentImages, List<String> currentSources, String displayPath) {
        if (currentImages == null || currentSources == null) {
            return null;
        }
        for (int i = 0; i < currentImages.size(); i++) {
            if (TextUtils.equals(displayPath, currentImages.get(i))) {
                return i < currentSources.size() ? currentSources.get(i) : displayPath;
            }
        }
        return displayPath;
    }

    /**
     * Snapshots the old lists before clearing, so sources can still be looked up after the clear.
     * For example, old [a,b,c] with sources [sa,sb,sc] and grid items [c,a] become [c,a] with
     * [sc,sa].
     */
    private void rebuildSelectedImages(List<String> currentItems) {
        List<String> oldImages = new ArrayList<>(selectedImages);
        List<String> oldSources = new ArrayList<>(selectedImageSources);
        selectedImages.clear();
        selectedImageSources.clear();
        if (currentItems == null) {
            return;
        }
        for (String item : currentItems) {
            // Blank and repeated grid items are dropped, so the display list holds no duplicates.
            if (TextUtils.isEmpty(item) || selectedImages.contains(item)) {
                continue;
            }
            selectedImages.add(item);
            String sourcePath = findSourcePath(oldImages, oldSources, item);
            selectedImageSources.add(TextUtils.isEmpty(sourcePath) ? item : sourcePath);
        }
    }

    /**
     * Validates in a fixed order: login, title, body, post price when pay-to-read is on, and
     * attachment when attachment pay is on. Title and body are trimmed, so whitespace-only input
     * fails.
     */
    private void submitPost() {
        // Syncs the grid first, so the upload chain works on what the user currently sees.
        syncSelectedImagesFromView();
        if (TextUtils.isEmpty(WKConfig.getInstance().getUid())) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        String title = valueOf(titleEt);
        String content = valueOf(contentEt);
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "请输入帖子标题", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入帖子内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (payReadSwitch.isChecked() && TextUtils.isEmpty(valueOf(postPriceEt))) {
            Toast.makeText(this, "请填写金币价格", Toast.LENGTH_SHORT).show();
            return;
        }
        if (attachmentPaySwitch.isChecked() && TextUtils.isEmpty(selectedAttachmentPath)) {
            Toast.makeText(this, "请先选择附件", Toast.LENGTH_SHORT).show();
            return;
        }

        // Edit mode skips the circle check because the circle cannot change there. It runs the
        // same upload chain and ends in the edit request.
        if (editMode) {
            submitEdit(title, content);
            return;
        }
        // A missing circle in create mode opens the selector instead of showing an error. The user
        // must tap submit again after choosing.
        if (selectedCircle == null || selectedCircle.id <= 0) {
            showCircleSelector();
            return;
        }
        uploadImagesThenSubmit(title, content);
    }

    /**
     * Disables the submit button, then starts the chain at image index 0 with an empty result
     * list. Any stage's failure re-enables the button and shows the message or a generic
     * upload-failed text.
     */
    private void uploadImagesThenSubmit(String title, String content) {
        setSubmitting(true, "上传中");
        uploadImageAt(0, new ArrayList<>(), new UploadAssetsCallback() {
            @Override
            public void onSuccess(String images, String videoUrl, String videoCover, String attachmentPath, String attachmentName, long attachmentSize) {
                uploadAttachmentThenSubmit(title, content, images, videoUrl, videoCover, attachmentPath, attachmentName, attachmentSize);
            }

            @Override
            public void onError(String message) {
                resetSubmitButton();
                Toast.makeText(ForumPostEditActivity.this,
                        TextUtils.isEmpty(message) ? "上传失败" : message,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs after images, video and cover. With no attachment path it passes the values carried
     * through the chain. An already remote path is sent as is, and a local file is uploaded first
     * and replaced by its returned address.
     */
    private void uploadAttachmentThenSubmit(String title,
                                            String content,
                                            String uploadedImages,
                                            String uploadedVideoUrl,
                                            String uploadedVideoCover,
                                            String fallbackAttachmentPath,
                                            String fallbackAttachmentName,
                                            long fallbackAttachmentSize) {
        if (selectedAttachmentPath == null || selectedAttachmentPath.isEmpty()) {
            finishSubmit(title, content, uploadedImages, uploadedVideoUrl, uploadedVideoCover, fallbackAttachmentPath, fallbackAttachmentName, fallbackAttachmentSize);
            return;
        }
        if (!needsUpload(selectedAttachmentPath)) {
            finishSubmit(title, content, uploadedImages, uploadedVideoUrl, uploadedVideoCover, selectedAttachmentPath, selectedAttachmentName, selectedAttachmentSize);
            return;
        }
        uploadSingleFile(selectedAttachmentPath, "forum", "附件", new UploadSingleCallback() {
            @Override
            public void onSuccess(String url) {
                // The uploaded address replaces the local path, while the name and size still come
                // from the fields captured at pick time.
                finishSubmit(title, content, uploadedImages, uploadedVideoUrl, uploadedVideoCover, url, selectedAttachmentName, selectedAttachmentSize);
            }

            @Override
            public void onError(String message) {
                resetSubmitButton();
                Toast.makeText(ForumPostEditActivity.this,
                        TextUtils.isEmpty(message) ? "附件上传失败" : message,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Both modes share the upload chain and split only here, on editMode.
     */
    private void finishSubmit(String title,
                              String content,
                              String uploadedImages,
                              String uploadedVideoUrl,
                              String uploadedVideoCover,
                              String attachmentPath,
                              String attachmentName,
                              long attachmentSize) {
        if (editMode) {
            submitEdit(title, content, uploadedImages, uploadedVideoUrl, uploadedVideoCover, attachmentPath, attachmentName, attachmentSize);
        } else {
            submitCreate(title, content, uploadedImages, uploadedVideoUrl, uploadedVideoCover, attachmentPath, attachmentName, attachmentSize);
        }
    }

    /**
     * Creates the post under the selected circle. Prices are sent only when their switch is on,
     * comment visibility becomes 1 or 0, and reward is sent as 1 when the switch is on or absent.
     * On success the screen finishes with RESULT_OK.
     */
    private void submitCreate(String title,
                              String content,
                              String images,
                              String uploadedVideoUrl,
                              String uploadedVideoCover,
                              String uploadedAttachmentUrl,
                              String uploadedAttachmentName,
                              long uploadedAttachmentSize) {
        setSubmitting(true, "发布中");
        // The label changes from the upload stage to the publish stage while the button stays
        // disabled.
        ForumApiClient.getInstance().addPost(
                title,
                content,
                images,
                selectedCircle.id,
                uploadedVideoUrl,
                uploadedVideoCover,
                uploadedAttachmentUrl,
                uploadedAttachmentName,
                uploadedAttachmentSize,
                postPriceValue(),
                attachmentPriceValue(),
                commentVisibleSwitch.isChecked() ? 1 : 0,
                (rewardSwitch == null || rewardSwitch.isChecked()) ? 1 : 0,
                new ForumApiClient.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        resetSubmitButton();
                        Toast.makeText(ForumPostEditActivity.this,
                                TextUtils.isEmpty(data) ? "发布成功" : data,
                                Toast.LENGTH_SHORT).show();
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(String msg) {
                        resetSubmitButton();
                        Toast.makeText(ForumPostEditActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Entry point for edit mode from submitPost. It simply starts the same upload chain as
     * creating.
     */
    private void submitEdit(String title, String content) {
        uploadImagesThenSubmit(title, content);
    }

    /**
     * Sends the edited fields for postId with the same value encoding as submitCreate, and on
     * success finishes with RESULT_OK.
     */
    private void submitEdit(String title,
                            String content,
                            String images,
                            String uploadedVideoUrl,
                            String uploadedVideoCover,
                            String uploadedAttachmentUrl,
                            String uploadedAttachmentName,
                            long uploadedAttachmentSize) {
        if (postId <= 0) {
            Toast.makeText(this, "帖子信息异常", Toast.LENGTH_SHORT).show();
            return;
        }
        setSubmitting(true, "保存中");
        ForumApiClient.getInstance().editPost(
                postId,
                title,
                content,
                images,
                uploadedVideoUrl,
                uploadedVideoCover,
                uploadedAttachmentUrl,
                uploadedAttachmentName,
                uploadedAttachmentSize,
                postPriceValue(),
                attachmentPriceValue(),
                commentVisibleSwitch.isChecked() ? 1 : 0,
                (rewardSwitch == null || rewardSwitch.isChecked()) ? 1 : 0,
                new ForumApiClient.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        resetSubmitButton();
                        Toast.makeText(ForumPostEditActivity.this,
                                TextUtils.isEmpty(data) ? "修改成功" : data,
                                Toast.LENGTH_SHORT).show();
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(String msg) {
                        resetSubmitButton();
                        Toast.makeText(ForumPostEditActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Recurses one index at a time, so images upload in order and one after another. Entries that
     * need no upload pass through unchanged. For example, [remote1, local2] ends as "remote1,url2"
     * once local2 uploads as url2.
     */
    private void uploadImageAt(int index, List<String> uploaded, UploadAssetsCallback callback) {
        if (index >= selectedImages.size()) {
            uploadVideoThenFinish(joinImages(uploaded), callback);
            return;
        }
        String path = selectedImages.get(index);
        if (!needsUpload(path)) {
            uploaded.add(path);
            uploadImageAt(index + 1, uploaded, callback);
            return;
        }
        uploadSingleFile(path, "forum", "图片", new UploadSingleCallback() {
            @Override
            public void onSuccess(String url) {
                uploaded.add(url);
                uploadImageAt(index + 1, uploaded, callback);
            }

            @Override
            public void onError(String message) {
                // A single failed image stops the chain, and the images after it are not
                // attempted.
                runOnUiThread(() -> callback.onError(message));
            }
        });
    }

    /**
     * Without a video the attachment fields pass straight through, with empty video and cover
     * values. An already remote video skips its own upload but still goes through the cover step.
     */
    private void uploadVideoThenFinish(String images, UploadAssetsCallback callback) {
        if (TextUtils.isEmpty(selectedVideoPath)) {
            callback.onSuccess(images, "", "", selectedAttachmentPath, selectedAttachmentName, selectedAttachmentSize);
            return;
        }
        if (!needsUpload(selectedVideoPath)) {
            uploadVideoCoverThenFinish(images, selectedVideoPath, callback);
            return;
        }
        uploadSingleFile(selectedVideoPath, "forum", "视频", new UploadSingleCallback() {
            @Override
            public void onSuccess(String url) {
                uploadVideoCoverThenFinish(images, url, callback);
            }

            @Override
            public void onError(String message) {
                runOnUiThread(() -> callback.onError(message));
            }
        });
    }

    /**
     * needUpload describes the video, not the cover: only a local video gets a generated cover,
     * and a failed generation aborts. A remote video with no cover continues with an empty one.
     */
    private void uploadVideoCoverThenFinish(String images, String videoUrl, UploadAssetsCallback callback) {
        boolean needUpload = needsUpload(selectedVideoPath);
        if (TextUtils.isEmpty(selectedVideoCover) && needUpload) {
            selectedVideoCover = createVideoCover(selectedVideoPath);
        }
        if (TextUtils.isEmpty(selectedVideoCover) && needUpload) {
            callback.onError("视频封面生成失败");
            return;
        }
        // A cover that is empty or already remote is sent as is. Otherwise the cover file is
        // uploaded.
        if (TextUtils.isEmpty(selectedVideoCover) || !needsUpload(selectedVideoCover)) {
            callback.onSuccess(images, videoUrl, selectedVideoCover, selectedAttachmentPath, selectedAttachmentName, selectedAttachmentSize);
            return;
        }
        uploadSingleFile(selectedVideoCover, "forum", "视频封面", new UploadSingleCallback() {
            @Override
            public void onSuccess(String url) {
                // The uploaded address is stored back into the field as well as passed on.
                selectedVideoCover = url;
                callback.onSuccess(images, videoUrl, url, selectedAttachmentPath, selectedAttachmentName, selectedAttachmentSize);
            }

            @Override
            public void onError(String message) {
                runOnUiThread(() -> callback.onError(message));
            }
        });
    }

    /**
     * Returns a cache JPEG path, or an empty string when the source cannot be resolved to a local
     * file or no frame can be read. A content: source is first copied into the cache by
     * resolveLocalPath.
     */
    private String createVideoCover(String videoSource) {
        if (TextUtils.isEmpty(videoSource)) {
            return "";
        }
        String localPath = resolveLocalPath(videoSource);
        if (TextUtils.isEmpty(localPath) || !new java.io.File(localPath).isFile()) {
            return "";
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            retriever.setDataSource(localPath);
            // Asks for the sync frame nearest to one second (1,000,000 microseconds). When that
            // yields nothing, the no-argument call is tried as a fallback.
            bitmap = retriever.getFrameAtTime(1000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (bitmap == null) {
                bitmap = retriever.getFrameAtTime();
            }
            return saveVideoCover(bitmap);
        } catch (Exception ignored) {
            return "";
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
            // The bitmap is needed only until saveVideoCover has written it to disk, so it is
            // recycled here whether saving succeeded or not.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Writes JPEG at quality 88 into a dedicated cache folder. The millisecond timestamp prefix
     * keeps repeated covers from overwriting each other, and any failure returns an empty string.
     */
    private String saveVideoCover(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        java.io.File dir = new java.io.File(getCacheDir(), "forum_video_cover");
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        java.io.File outFile = new java.io.File(dir, System.currentTimeMillis() + "_video_cover.jpg");
        try (java.io.FileOutputStream outputStream = new java.io.FileOutputStream(outFile)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 88, outputStream)) {
                return "";
            }
            outputStream.flush();
            return outFile.getAbsolutePath();
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Two steps: the uploader first returns an upload address plus an address for the result, then
     * the local file is sent. Every outcome is delivered through runOnUiThread, so callbacks can
     * update views directly.
     */
    private void uploadSingleFile(String sourcePath, String type, String label, UploadSingleCallback callback) {
        String localPath = resolveLocalPath(sourcePath);
        if (TextUtils.isEmpty(localPath) || !new java.io.File(localPath).isFile()) {
            runOnUiThread(() -> callback.onError(label + "文件读取失败"));
            return;
        }
        try {
            // A failure while requesting the upload address, including an exception, is reported
            // with the same wording as an empty upload address.
            WKUploader.getInstance().getUploadFileUrl("forum", type, (byte) 1, localPath, (uploadUrl, url) -> {
                if (TextUtils.isEmpty(uploadUrl)) {
                    runOnUiThread(() -> callback.onError("获取" + label + "上传地址失败"));
                    return;
                }
                WKUploader.getInstance().upload(uploadUrl, localPath, new WKUploader.IUploadBack() {
                    @Override
                    public void onSuccess(String serverPath) {
                        // A non-empty path from the server takes priority. Otherwise the address
                        // supplied with the upload address is used, and if both are empty the
                        // upload is reported as failed.
                        String finalUrl = TextUtils.isEmpty(serverPath) ? url : serverPath;
                        if (TextUtils.isEmpty(finalUrl)) {
                            runOnUiThread(() -> callback.onError(label + "上传返回为空"));
                            return;
                        }
                        runOnUiThread(() -> callback.onSuccess(finalUrl));
                    }

                    @Override
                    public void onError() {
                        runOnUiThread(() -> callback.onError(label + "上传失败"));
                    }
                });
            });
        } catch (Exception ignored) {
            runOnUiThread(() -> callback.onError("获取" + label + "上传地址失败"));
        }
    }

    /**
     * Single place where the code decides whether a source is local and must be uploaded.
     */
    private boolean needsUpload(String source) {
        return ForumUrlUtils.needsUpload(source);
    }

    /**
     * Turns a source into a file-system path. content: URIs are copied into the cache first, file:
     * URIs give their path part, and anything else is returned unchanged.
     */
    private String resolveLocalPath(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        // If copying fails, copyUriToCache returns the URI string. That fails the isFile check in
        // uploadSingleFile and surfaces as a read error.
        if (source.startsWith("content:")) {
            try {
                Uri uri = Uri.parse(source);
                return copyUriToCache(uri, getDisplayName(uri));
            } catch (Exception ignored) {
                return source;
            }
        }
        if (source.startsWith("file:")) {
            return Uri.parse(source).getPath();
        }
        return source;
    }

    /**
     * Carries the results of the image, video and cover stages, together with the attachment
     * values, into the attachment step.
     */
    private interface UploadAssetsCallback {
        void onSuccess(String images, String videoUrl, String videoCover, String attachmentUrl, String attachmentName, long attachmentSize);

        void onError(String message);
    }

    /**
     * Result of one file upload: the final address or an error message. Both are delivered on the
     * UI thread.
     */
    private interface UploadSingleCallback {
        void onSuccess(String url);

        void onError(String message);
    }

    /**
     * Splits on commas, trims, and drops blanks and repeats. For example, "a.jpg, b.jpg,,a.jpg"
     * gives [a.jpg, b.jpg].
     */
    private List<String> splitImages(String imagesText) {
        List<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(imagesText)) {
            return result;
        }
        String[] values = imagesText.split(",");
        for (String value : values) {
            String trim = value == null ? "" : value.trim();
            if (!TextUtils.isEmpty(trim) && !result.contains(trim)) {
                result.add(trim);
            }
        }
        return result;
    }

    /**
     * Joins the non-empty values with commas and no spaces. A null or empty list gives an empty
     * string.
     */
    private String joinImages(List<String> values) {
        if (values == null || values.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(value);
        }
        return builder.toString();
    }

    /**
     * Disabling the button while a stage runs prevents a second tap from starting another upload
     * chain. The label shows the current stage.
     */
    private void setSubmitting(boolean submitting, String label) {
        submitTv.setEnabled(!submitting);
        submitTv.setAlpha(submitting ? 0.7f : 1f);
        submitTv.setText(label);
    }

    private void resetSubmitButton() {
        setSubmitting(false, editMode ? "保存" : "发布");
    }

    /**
     * Returns the trimmed text, so leading or trailing spaces never count as input.
     */
    private String valueOf(EditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    /**
     * With the switch off, an empty price is sent even if the field still holds text.
     */
    private String postPriceValue() {
        return payReadSwitch != null && payReadSwitch.isChecked()
                ? valueOf(postPriceEt)
                : "";
    }

    private String attachmentPriceValue() {
        return attachmentPaySwitch != null && attachmentPaySwitch.isChecked()
                ? valueOf(attachmentPriceEt)
                : "";
    }

    /**
     * Returns the part after the last slash. For example, "/a/b/v.mp4" gives "v.mp4", while a
     * value ending in a slash is returned whole.
     */
    private String getSimpleName(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        int index = value.lastIndexOf('/');
        return index >= 0 && index < value.length() - 1 ? value.substring(index + 1) : value;
    }

    private String getSimpleName(String name, String path) {
        return TextUtils.isEmpty(name) ? getSimpleName(path) : name;
    }

    /**
     * Reads the provider's display-name column. A null URI, a missing column, an empty name or any
     * query error all give "attachment".
     */
    private String getDisplayName(Uri uri) {
        if (uri == null) {
            return "attachment";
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
        return "attachment";
    }

    /**
     * Reads the provider's size column, clamping negative values to zero. Zero also comes back
     * when the column is missing or the query fails.
     */
    private long getFileSize(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (index >= 0) {
                    return Math.max(0, cursor.getLong(index));
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * Copies the document into a cache folder and returns the new file's path. It returns the URI
     * string itself when the stream cannot be opened or the copy throws.
     */
    private String copyUriToCache(Uri uri, String displayName) {
        if (uri == null) {
            return "";
        }
        java.io.File dir = new java.io.File(getCacheDir(), "forum_upload");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Runs of path-separator, wildcard, quote, pipe and whitespace characters become one
        // underscore. For example, "my report?.pdf" becomes "my_report_.pdf".
        String safeName = TextUtils.isEmpty(displayName) ? "attachment" : displayName.replaceAll("[\\\\/:*?\"<>|\\s]+", "_");
        if (!safeName.contains(".")) {
            String ext = extensionFromUri(uri);
            if (!TextUtils.isEmpty(ext)) {
                safeName = safeName + "." + ext;
            }
        }
        // The millisecond timestamp prefix keeps two picks with the same name from overwriting
        // each other in the cache.
        java.io.File outFile = new java.io.File(dir, System.currentTimeMillis() + "_" + safeName);
        try (InputStream inputStream = getContentResolver().openInputStream(uri);
             FileOutputStream outputStream = new FileOutputStream(outFile)) {
            // A null stream from the resolver counts as a failed copy, and the URI string is
            // returned instead of a path.
            if (inputStream == null) {
                return uri.toString();
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.flush();
            return outFile.getAbsolutePath();
        } catch (Exception ignored) {
            return uri.toString();
        }
    }

    /**
     * Maps the provider's MIME type to a file extension. It returns an empty string when none is
     * known or the lookup throws.
     */
    private String extensionFromUri(Uri uri) {
        try {
            String type = getContentResolver().getType(uri);
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            String ext = mimeTypeMap.getExtensionFromMimeType(type);
            return TextUtils.isEmpty(ext) ? "" : ext;
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Sizes under 1,048,576 bytes are shown in KB with one decimal, larger ones in MB with two.
     * For example, 1536 gives "1.5 KB" and 3,145,728 gives "3.00 MB". Zero or less shows as
     * unknown.
     */
    private String formatFileSize(long size) {
        if (size <= 0) {
            return "文件大小未知";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.CHINA, "%.1f KB", kb);
        }
        return String.format(Locale.CHINA, "%.2f MB", kb / 1024.0);
    }
}
