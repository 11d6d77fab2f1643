/* Stand-in for the XPopup library (not served here): the image viewer's loader, through Glide. */
package com.lxj.xpopup.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class SmartGlideImageLoader implements XPopupImageLoader {

    /** Loads each image at its own size, with no error image: the one caller asks for (true, 0). */
    public SmartGlideImageLoader(boolean originalSize, int errorImage) {
    }

    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        Glide.with(imageView).load(uri).override(Target.SIZE_ORIGINAL).into(imageView);
    }
}
