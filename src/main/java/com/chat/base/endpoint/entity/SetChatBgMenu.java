/*
 * Carries a channel's identity together with the chat screen's root, background image and blur
 * views, so a handler gets them in one argument; all fields are final and set once in the
 * constructor.
 */
package com.chat.base.endpoint.entity;

import android.view.View;
import android.widget.ImageView;

/**
 * The "set_chat_bg" argument: the chat screen's views that show the channel's background.
 */
public class SetChatBgMenu {
    /**
     * channelID and channelType say whose background to use; the three views say where it is
     * shown.
     */
    private final String channelID;
    private final byte channelType;
    private final View rootLayout;
    private final ImageView backGroundIV;
    private final View blurView;

    public SetChatBgMenu(String channelID, byte channelType, View rootLayout, ImageView backGroundIV, View blurView) {
        this.channelID = channelID;
        this.channelType = channelType;
        this.rootLayout = rootLayout;
        this.backGroundIV = backGroundIV;
        this.blurView = blurView;
    }

    public String getChannelID() {
        return channelID;
    }

    public byte getChannelType() {
        return channelType;
    }

    public View getRootLayout() {
        return rootLayout;
    }

    public ImageView getBackGroundIV() {
        return backGroundIV;
    }

    public View getBlurView() {
        return blurView;
    }
}
