package com.chat.base.glide;

/**
 * The kind of a picked file.
 */
public enum ChooseResultModel {
    image, video
}
