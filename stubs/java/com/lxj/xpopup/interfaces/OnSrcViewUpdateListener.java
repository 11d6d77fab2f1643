/* Stand-in for the XPopup library (not served here): called when the image viewer turns to another image, so the
 * caller can hand it the thumbnail view of that image. */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
