/*
 * Edits an existing post, passed in as a serializable SubjectDetailsBean.Data. The images are held
 * in one of two modes. mImags holds network URLs split from the post's comma-separated picUrl.
 * mFiles holds local files and is non-null from the first gallery pick onward. Grid delete and
 * reorder callbacks keep whichever list is active in step with the grid. On submit, the mode picks
 * one of three EditTheme overloads, and the view model's LiveData reports the outcome back through
 * the observers set in setEvents.
 */
package com.rendalin.bbs.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.rendalin.bbs.app.AppActivity;
import com.rendalin.bbs.bean.SubjectDetailsBean;
import com.rendalin.bbs.databinding.ActivityEditThemeBinding;
import com.rendalin.bbs.utils.GlideEngine;
import com.rendalin.bbs.viewmodel.EditThemeViewModel;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditThemeActivity extends AppActivity<ActivityEditThemeBinding> implements BGASortableNinePhotoLayout.Delegate {


    /**
     * The extra key "data" must match the key read back in initActivity.
     */
    public static void state( Context context , SubjectDetailsBean.Data data){
        Intent intent=new Intent(context, EditThemeActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    private EditThemeViewModel remodel;
    //图片列表
    private ArrayList<String> mImags;
    //文件列表
    private List<File> mFiles;
    //最大长度
    private final int mMaxSize=9;
    //数据
    private SubjectDetailsBean.Data bean;

    @Override
    protected void initViewModel() {
        remodel =new ViewModelProvider(this).get(EditThemeViewModel.class);
    }

    @Override
    protected void initActivity() {
        // The activity needs the bean supplied by state(); every later step reads its id and
        // fields.
        bean = (SubjectDetailsBean.Data) getIntent().getSerializableExtra("data");
        binding.mEtTitleView.setText(bean.getTitle());
        binding.mEtContentView.setText(bean.getContent());
        binding.mSettingBar.setLeftText(bean.getPlatename());
        // For example, a picUrl of "a.jpg,b.jpg" becomes ["a.jpg","b.jpg"]. An empty picUrl leaves
        // mImags null, and submit then takes the path with no images.
        if (!TextUtils.isEmpty(bean.getPicUrl())){
            mImags=new ArrayList<>();
            String[] fg = bean.getPicUrl().split(",");
            mImags.addAll(Arrays.asList(fg));
            binding.NinePhotoLayoutView.setData(mImags);
        }
        binding.NinePhotoLayoutView.setDelegate(this);
    }

    @Override
    protected void setEvents() {
        // Each observer closes the progress dialog opened in onRightClick before it reports the
        // result.
        remodel.NetWordError.observe(this, v->{
            HideDialog();
            Toasty.warning(context, "网络错误", Toasty.LENGTH_SHORT, true).show();
        });
        remodel.uploadSuccess.observe(this , msg->{//上传成功
            HideDialog();
            showSucces(msg);
        });
        remodel.uploadError.observe(this , msg->{//上传失败
            HideDialog();
            showError(msg);
        });
    }


    /**
     * 选择图片
     */
    public void 选择图片(){
        // The pick limit counts down from the local files already held. With 3 files, up to 9-3=6
        // more can be picked; before any pick, the limit is the full 9.
        PictureSelector.create(context).openGallery(SelectMimeType.ofImage())
                .isFastSlidingSelect(true)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(mFiles!=null?mMaxSize-mFiles.size():mMaxSize)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> media)
                    {
                        处理图片(media);
                    }
                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        super.onRightClick(titleBar);

        hideKeyboard(getCurrentFocus());
        // The title is checked before the content, and either one being empty stops the submit
        // before the dialog opens.
        String title = binding.mEtTitleView.getText().toString();
        String content = binding.mEtContentView.getText().toString();
        if (title.isEmpty()){
            Toasty.warning(context, "请填写标题", Toasty.LENGTH_SHORT, true).show();
            return;
        }
        if (content.isEmpty()){
            Toasty.warning(context, "请填写内容", Toasty.LENGTH_SHORT, true).show();
            return;
        }
        showDialog("发布中");
        // mImags null means no images. Otherwise a non-empty mFiles means local files are
        // uploaded; if not, the current network URLs are sent back.
        if (mImags==null){
            remodel.EditTheme(bean.getId() , title , content);
            Log.d("EditThemeActivity", "执行了，检测没有本地图片");
        }else {
            if (mFiles!=null&&mFiles.size()>0){
                remodel.EditTheme(bean.getId() ,title , content , mFiles);
                Log.d("EditThemeActivity", "执行了，检测有本地图片");
            }else {
                // The list's toString text "[a.jpg, b.jpg]" becomes "a.jpg,b.jpg", the same comma
                // format that initActivity splits.
                String NetWordImg=mImags.toString().replace("[","").replace("]","").replace(" ","");
                remodel.EditTheme(bean.getId() ,title , content , NetWordImg);
                Log.d("EditThemeActivity", "执行了，检测有网络图片"+NetWordImg);
            }
        }
    }

    /**
     * 处理图片
     * @param media
     */
    public void 处理图片(ArrayList<LocalMedia> media ){
        // Creating mFiles switches to local mode. mImags becomes an empty list, so it is no longer
        // null and submit takes one of the image branches. The grid is rebuilt from the files
        // already held plus the new picks; for example, 2 held and 3 picked show 5.
        if (mFiles==null){
            mFiles=new ArrayList<>();
        }
        mImags=new ArrayList<>();
        ArrayList<String> Imags=new ArrayList<>();
        for (File file : mFiles){
            Imags.add(file.getPath());
        }
        for (LocalMedia image : media)
        {
            String img = image.getRealPath();
            mFiles.add(new File(img));
            Imags.add(image.getRealPath());
        }
        binding.NinePhotoLayoutView.setData(Imags);
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Picking is allowed when no images exist at all, or when in local mode with fewer than 9
        // files. Every other case, including a grid that still has network images, shows the
        // error.
        if (mFiles==null&&(mImags==null||mImags.size()==0)){
            选择图片();
        }else if (mFiles != null && mFiles.size() < mMaxSize){
            选择图片();
        }else {
           showError("请删除所有网络图片,才能选择本地图片，网络图片只支持长按拖拽排序");
        }
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // After the item is removed, the active list is rebuilt from the grid's models: as files
        // in local mode, or as the URL list in network mode, which submit then joins.
        binding.NinePhotoLayoutView.removeItem(position);
        if (mFiles!=null){
            mFiles.clear();
            for (String img : models){
                mFiles.add(new File(img));
            }
        }else {
            mImags=models;
        }
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        // After a drag, the active list takes the grid's new order so that submit sends the images
        // in that order.
        if (mFiles!=null){
            mFiles.clear();
            for (String img : models){
                mFiles.add(new File(img));
            }
        }else {
            mImags=models;
        }
    }
}
