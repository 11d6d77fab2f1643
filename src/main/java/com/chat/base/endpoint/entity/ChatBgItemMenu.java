package com.chat.base.endpoint.entity;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The "set_chat_bg_view" argument: where to add the chat background row, and for which channel
 * ("" for the global background).
 */
public class ChatBgItemMenu {
    private final Activity activity;
    private final ViewGroup parentView;
    private final String channelID;
    private final byte channelType;

    public ChatBgItemMenu(Activity activity, ViewGroup parentView, String channelID, byte channelType) {
        this.activity = activity;
        this.parentView = parentView;
        this.channelID = channelID;
        this.channelType = channelType;
    }

    public Activity getActivity() {
        return activity;
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    public String getChannelID() {
        return channelID;
    }

    public byte getChannelType() {
        return channelType;
    }
}
