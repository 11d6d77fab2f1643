package com.chat.base.glide;

/**
 * What GlideUtils.chooseIMG lets the user pick.
 */
public enum ChooseMimeType {
    img, video
}
