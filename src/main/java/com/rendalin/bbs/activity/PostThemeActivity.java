/*
 * Lets the user compose a text post with up to nine images, an optional file and a chosen board,
 * then hands it to PostThemeViewModel for upload. The picker result is kept in two forms: `list`
 * holds the LocalMedia entries so a reopened picker shows the current selection, and
 * `selectedPhotos` holds their real paths, which feed the nine-photo grid and become the File list
 * sent on submit. The grid's add, delete and reorder callbacks keep both in step. The board
 * arrives on LiveDataBus under Builds.SelectPlate and the file path from the path selector dialog.
 * Each view-model outcome closes the progress dialog and reports.
 */
package com.rendalin.bbs.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.rendalin.bbs.app.AppActivity;
import com.rendalin.bbs.bean.PlateBean;
import com.rendalin.bbs.constant.Builds;
import com.rendalin.bbs.databinding.ActivityPostThemeBinding;
import com.rendalin.bbs.utils.GlideEngine;
import com.rendalin.bbs.utils.LiveDataBus;
import com.rendalin.bbs.utils.UserInfo;
import com.rendalin.bbs.viewmodel.PostThemeViewModel;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.molihuan.pathselector.PathSelector;
import com.molihuan.pathselector.entity.FileBean;
import com.molihuan.pathselector.fragment.BasePathSelectFragment;
import com.molihuan.pathselector.listener.FileItemListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PostThemeActivity extends AppActivity<ActivityPostThemeBinding> implements BGASortableNinePhotoLayout.Delegate {
    private final int mMaxSize = 9;                 //最大发布图片数量
    /**
     * Real paths of the chosen images in grid order; null until the picker first returns, which
     * onRightClick treats as posting without images.
     */
    private ArrayList<String> selectedPhotos = null;
    private PostThemeViewModel remodel;
    /**
     * Picker entries behind selectedPhotos, passed back as the preselection when the picker
     * reopens.
     */
    private ArrayList<LocalMedia> list = null;
    /**
     * Board received from the LiveDataBus; submit is refused while this is null.
     */
    private PlateBean.Data plebeian = null;
    /**
     * Path of the file picked in the path selector, or null; sent unchanged with the post.
     */
    private String PlateFile = null;


    public static void start(Context context) {
        context.startActivity(new Intent(context, PostThemeActivity.class));
    }

    @Override
    protected void initViewModel() {
        remodel = new ViewModelProvider(this).get(PostThemeViewModel.class);
    }

    @Override
    protected void initActivity() {
    }

    @Override
    protected void setEvents() {
        binding.NinePhotoLayoutView.setDelegate(this);

        // Every outcome observer dismisses the dialog that onRightClick opened before reporting;
        // only success also closes the screen.
        remodel.ThemeSuccess.observe(this, aBoolean -> {
            HideDialog();
            showSucces("提交成功,请等待管理员审核");
            finish();
        });
        remodel.ThemeString.observe(this, s -> {
            HideDialog();
            showInfo(s);
        });
        remodel.ThemeState.observe(this, aBoolean -> {
            HideDialog();
            showInfo("提交失败，图片内存过大，请压缩再提交");
        });
        remodel.NetWordError.observe(this, aBoolean -> {
            HideDialog();
            showInfo("网络错误");
        });

        //选择板块
        binding.mSettingBar.setOnClickListener(v -> SelectPlateActivity.start(context));
        //选择资源文件
        binding.mSettingBarFile.setOnClickListener(v -> {
            // Opens a file picker rooted at shared storage; tapping an item stores its path, shows
            // it on the bar and closes the dialog.
            PathSelector.build(this, 2)
                    .setRootPath("/storage/emulated/0/")
                    .setShowFileTypes(new String[]{"", "zip"})
                    .setMaxCount(0)
                    .setFileItemListener(new FileItemListener() {
                        @Override
                        public boolean onClick(View itemView, FileBean data, String clickWords, BasePathSelectFragment basePathSelectFragment) {
                            PlateFile = data.getPath();
                            binding.mSettingBarFile.setLeftText(data.getPath());
                            basePathSelectFragment.dismiss();
                            return false;
                        }
                    })
                    .show();
        });
        // Receives the board posted under Builds.SelectPlate; its name is shown on the bar and the
        // bean is kept for submit.
        LiveDataBus.getInstance().with(Builds.SelectPlate, PlateBean.Data.class).observe(this, new Observer<PlateBean.Data>() {
            @Override
            public void onChanged(PlateBean.Data data) {
                plebeian = data;
                binding.mSettingBar.setLeftText(data.getPlatename());
            }
        });
    }


    public void showImageSelect() {  //图片选择
        // Passing the current `list` preselects those images, so the result replaces the whole
        // selection rather than adding to it.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .isFastSlidingSelect(true)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(9)
                .setSelectedData(list == null ? null : list)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        result(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Rebuilds both selections from the picker result: picking A and B gives list [A, B] and
     * selectedPhotos [pathA, pathB], which the grid then shows.
     */
    public void result(ArrayList<LocalMedia> result) {
        selectedPhotos = new ArrayList<>();
        list = result;
        for (LocalMedia home : result) {
            selectedPhotos.add(home.getRealPath());
        }
        binding.NinePhotoLayoutView.setData(selectedPhotos);
    }


    @Override
    public void onRightClick(TitleBar titleBar) {
        super.onRightClick(titleBar);
        hideKeyboard(getCurrentFocus());
        String userid = UserInfo.getInstance().getId();
        String Username = UserInfo.getInstance().getUsername();
        String Usertoken = UserInfo.getInstance().getUsertoken();
        String title = binding.mEtTitleView.getText().toString();
        String content = binding.mEtContentView.getText().toString();

        // Checks run title, content, board; the first failure is reported and nothing is sent.
        if (title.isEmpty()) {
            showInfo("标题不能为空");
            return;
        }
        if (content.isEmpty()) {
            showInfo("内容不能为空");
            return;
        }
        if (plebeian == null) {
            showInfo("请选择板块");
            return;
        }
        // The dialog stays up until one of the view-model observers fires.
        showDialog("发布中");

        // A null selection posts with no file list; otherwise each path becomes a File in grid
        // order.
        if (selectedPhotos == null) {
            remodel.postTheme(title, content, plebeian.getId() + "", "0", null, PlateFile, null);
        } else {
            List<File> filelist = new ArrayList<>();
            for (int i = 0; i < selectedPhotos.size(); i++) {
                File file = new File(selectedPhotos.get(i));
                filelist.add(file);
            }
            remodel.postTheme(title, content, plebeian.getId() + "", "0", filelist, PlateFile, null);

        }

    }

    @NonNull
    @Override
    public ImmersionBar getStatusBarConfig() {
        // keyboardEnable lets the status-bar helper adjust the layout when the soft keyboard opens
        // over the inputs.
        return super.getStatusBarConfig().keyboardEnable(true);
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, ArrayList<String> arrayList) {
        // A tap on the add cell reopens the picker with the current selection.
        showImageSelect();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
        // Removes the item from the grid and adopts the grid's list. The entry with the same path
        // is dropped from the picker list so a reopened picker does not tick the deleted image.
        binding.NinePhotoLayoutView.removeItem(i);
        selectedPhotos = arrayList;
        for (int k = 0; k < list.size(); k++) {
            if (s.equals(list.get(k).getRealPath())) {
                list.remove(k);
                break;
            }
        }
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {

    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int i, int i1, ArrayList<String> arrayList) {
        // Dragging reorders the grid; adopting its list keeps the upload order matching what is
        // shown, while `list` keeps the picker's order.
        selectedPhotos = arrayList;
    }
}
