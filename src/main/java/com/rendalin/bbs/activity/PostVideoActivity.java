/*
 * Lets the user publish a video post: a cover image, one video, a title, a body and a board chosen
 * from a popup, which are then sent through PostThemeViewModel.addThemeVideo. The two pickers
 * store real paths in VideoCoverPath and VideoPath and swap the placeholder views for previews,
 * while the board comes back through the SelectPlateDialog.CallBack. The embedded video view
 * follows the activity's lifecycle, pausing, resuming and releasing with it, and gets the first
 * claim on the back key. Upload outcomes arrive on three LiveData streams, and each one dismisses
 * the progress dialog.
 */
package com.rendalin.bbs.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.rendalin.bbs.app.AppActivity;
import com.rendalin.bbs.bean.PlateBean;
import com.rendalin.bbs.databinding.ActivityPostVideoBinding;
import com.rendalin.bbs.dialog.SelectPlateDialog;
import com.rendalin.bbs.utils.GlideEngine;
import com.rendalin.bbs.viewmodel.PostThemeViewModel;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;

import xyz.doikki.videocontroller.StandardVideoController;

public class PostVideoActivity extends AppActivity<ActivityPostVideoBinding> implements SelectPlateDialog.CallBack {
    public static void start(Context context) {
        context.startActivity(new Intent(context, PostVideoActivity.class));
    }

    /**
     * Real path of the chosen video; null until picked, which blocks submit.
     */
    private String VideoPath;
    private PostThemeViewModel viewmodel;
    /**
     * Real path of the cover image; it is the first field checked on submit.
     */
    private String VideoCoverPath;
    /**
     * Board popup, built on the first tap and reused afterwards.
     */
    private BasePopupView basePopupView;
    /**
     * Board set by OnSelectPlate; required before submit.
     */
    private PlateBean.Data mPlateBean;

    @Override
    protected void initViewModel() {
        viewmodel = new ViewModelProvider(this).get(PostThemeViewModel.class);
    }

    @Override
    protected void initActivity() {

    }

    @Override
    protected void setEvents() {
        binding.mBtSelectCover.setOnClickListener(v -> selectVideoCover());
        binding.ivAddVideo.setOnClickListener(v -> selectVideo());
        binding.mSettingBar.setOnClickListener(v -> {
            // Creating the popup lazily means the same dialog instance is shown on every later
            // tap.
            if (basePopupView == null) {
                basePopupView = new XPopup.Builder(context).asCustom(new SelectPlateDialog(context, this));
            }
            basePopupView.show();
        });
        viewmodel.ThemeVideoLiveData.observe(this, callback -> {
            HideDialog();
            // Code 200 counts as accepted and closes the screen; any other code shows the server's
            // message.
            if (callback.getCode() == 200) {
                showSucces("提交成功，请等待审核");
                finish();
            } else {
                showError(callback.getMsg());
            }
        });
        viewmodel.UploadVideoErrorLiveData.observe(this, string -> {
            HideDialog();
            showError("网络错误");
        });
        // ThemeState here is reported as the video being too large to publish.
        viewmodel.ThemeState.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                HideDialog();
                showInfo("视频过大,无法发布");
            }
        });
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        String title = binding.mEtTitleView.getText().toString();
        String content = binding.mEtContentView.getText().toString();
        // Checks run cover, title, body, video, board; the first missing one is reported and
        // nothing is sent.
        if (VideoCoverPath == null) {
            showInfo("请选择视频封面");
            return;
        }
        if (TextUtils.isEmpty(title)) {
            showInfo("请填写标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showInfo("请填写正文");
            return;
        }
        if (VideoPath == null) {
            showInfo("请选择视频");
            return;
        }
        if (mPlateBean == null) {
            showInfo("请选择板块");
            return;
        }
        // The keyboard is hidden and the dialog shown only after every check passes, so a failed
        // check leaves the form editable.
        hideKeyboard(getCurrentFocus());
        showDialog("发布中");
        viewmodel.addThemeVideo(mPlateBean.getId(), title, content, VideoCoverPath, VideoPath);

    }

    private void selectVideoCover() {
        // Single-image picker for the cover; a cancel leaves any earlier cover in place.
        PictureSelector.create(PostVideoActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        selectVideoCoverCallback(result);
                    }
                });
    }

    private void selectVideo() {
        // Single-video picker; its result drives selectVideoCallback, and a cancel changes
        // nothing.
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onCancel() {


                    }

                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        selectVideoCallback(result);

                    }
                });
    }


    @NonNull
    @Override
    public ImmersionBar getStatusBarConfig() {
        return super.getStatusBarConfig().keyboardEnable(true);
    }

    /**
     * With one selection allowed the loop normally runs once; each pass overwrites the path, so
     * the last entry would win. The button is hidden and the preview shown.
     */
    public void selectVideoCoverCallback(ArrayList<LocalMedia> result) {
        for (LocalMedia home : result) {
            VideoCoverPath = home.getRealPath();
            Glide.with(context).load(VideoCoverPath).into(binding.ivVideoCover);
            binding.mBtSelectCover.setVisibility(View.GONE);
            binding.ivVideoCover.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Points the player at the chosen file and attaches a fresh StandardVideoController on every
     * pick, then swaps the add button for the player.
     */
    public void selectVideoCallback(ArrayList<LocalMedia> result) {
        for (LocalMedia home : result) {
            VideoPath = home.getRealPath();
            binding.mVideoView.setUrl(VideoPath);
            StandardVideoController controller = new StandardVideoController(this);
            controller.addDefaultControlComponent("", false);
            binding.mVideoView.setVideoController(controller);
            binding.ivAddVideo.setVisibility(View.GONE);
            binding.mVideoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause, resume and release keep playback in step with the activity and free the player
        // when it is destroyed.
        if (binding.mVideoView != null) {
            binding.mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (binding.mVideoView != null) {
            binding.mVideoView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding.mVideoView != null) {
            binding.mVideoView.release();
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back key first; the activity closes only when the player does not
        // consume it.
        if (binding.mVideoView != null && binding.mVideoView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void OnSelectPlate(PlateBean.Data platebean) {
        mPlateBean = platebean;
        binding.mSettingBar.setLeftText(mPlateBean.getPlatename());
    }
}
