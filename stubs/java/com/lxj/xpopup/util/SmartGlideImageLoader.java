/* Stand-in for the XPopup library (not served here): the image viewer's loader, through Glide. */
package com.lxj.xpopup.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class SmartGlideImageLoader implements XPopupImageLoader {

    private final boolean originalSize;
    private final int errorImage;

    /** {@code originalSize}: load at the image's own size, not the view's; {@code errorImage}: 0 for none. */
    public SmartGlideImageLoader(boolean originalSize, int errorImage) {
        this.originalSize = originalSize;
        this.errorImage = errorImage;
    }

    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        RequestBuilder<Drawable> request = Glide.with(imageView).load(uri);
        if (errorImage != 0) {
            request = request.error(errorImage);
        }
        if (originalSize) {
            request = request.override(Target.SIZE_ORIGINAL);
        }
        request.into(imageView);
    }
}
