/*
 * The show methods each start one Glide load bound to the target view, with a different crop or
 * shape; chooseIMG opens PictureSelector's gallery for images or videos, marks earlier picks as
 * selected and maps each result into a ChooseResult for the ISelectBack callback.
 */
package com.chat.base.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.rendalin.bbs.utils.GlideEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads images through Glide, and lets the user choose images or videos through PictureSelector.
 */
public class GlideUtils {

    private GlideUtils() {
    }

    private static class GlideUtilsBinder {
        static final GlideUtils utils = new GlideUtils();
    }

    public static GlideUtils getInstance() {
        return GlideUtilsBinder.utils;
    }

    public void showImg(Context context, String url, ImageView imageView) {
        // Glide.with(imageView) ties the request to the view's host, so it stops when that host
        // goes away; the context argument plays no part in it.
        Glide.with(imageView).load(url).into(imageView);
    }

    public void showCircleImg(Context context, String url, ImageView imageView, int placeholder) {
        // The placeholder shows while loading and again on error, including for a null url.
        Glide.with(imageView).load(url).circleCrop().placeholder(placeholder).error(placeholder).into(imageView);
    }

    public void showCenterCropImg(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(imageView).load(url).centerCrop().placeholder(placeholder).error(placeholder).into(imageView);
    }

    public void showRoundedImg(Context context, String url, ImageView imageView, int radius, int placeholder) {
        // CenterCrop runs before RoundedCorners so the corners are cut on the cropped frame. A
        // radius of 0 or below becomes 1, since RoundedCorners takes only a positive radius.
        Glide.with(imageView).load(url).transform(new CenterCrop(), new RoundedCorners(Math.max(1, radius)))
                .placeholder(placeholder).error(placeholder).into(imageView);
    }

    public void chooseIMG(Activity activity, int maxCount, boolean showCamera, ChooseMimeType mimeType, boolean original, ISelectBack back) {
        // Same as the full form with nothing pre-selected.
        chooseIMG(activity, maxCount, showCamera, mimeType, original, new ArrayList<>(), back);
    }

    /**
     * selected: what is chosen already (paths or content: URIs), shown as picked.
     */
    public void chooseIMG(Activity activity, int maxCount, boolean showCamera, ChooseMimeType mimeType, boolean original,
                          List<String> selected, ISelectBack back) {
        boolean video = mimeType == ChooseMimeType.video;
        List<LocalMedia> selectedMedia = new ArrayList<>();
        for (String path : selected) {
            // Each earlier pick is rebuilt as a LocalMedia of the requested kind so the gallery
            // can show it as checked.
            selectedMedia.add(LocalMedia.generateLocalMedia(path, video ? PictureMimeType.MIME_TYPE_VIDEO : PictureMimeType.MIME_TYPE_IMAGE));
        }
        PictureSelector.create(activity)
                .openGallery(video ? SelectMimeType.ofVideo() : SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(maxCount)
                .isDisplayCamera(showCamera)
                .isOriginalControl(original)
                .setSelectedData(selectedMedia)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        List<ChooseResult> list = new ArrayList<>();
                        for (LocalMedia media : result) {
                            ChooseResult item = new ChooseResult();
                            // The kind comes from each file's own MIME type, not from the
                            // requested mimeType.
                            item.model = PictureMimeType.isHasVideo(media.getMimeType()) ? ChooseResultModel.video : ChooseResultModel.image;
                            // getAvailablePath is the path PictureSelector says to use, which can
                            // differ from the picked source; getPath keeps what the picker gave.
                            item.path = media.getAvailablePath();
                            item.sourcePath = media.getPath();
                            list.add(item);
                        }
                        // The whole list goes back in one call; a dismissed gallery reaches
                        // onCancel instead.
                        back.onBack(list);
                    }

                    @Override
                    public void onCancel() {
                        back.onCancel();
                    }
                });
    }

    public interface ISelectBack {
        void onBack(List<ChooseResult> paths);

        void onCancel();
    }
}
