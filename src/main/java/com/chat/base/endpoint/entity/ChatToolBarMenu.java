package com.chat.base.endpoint.entity;

/**
 * One icon of the chat input tool bar.
 */
public class ChatToolBarMenu {
    public int toolBarImageRecourseID;
    public int toolBarImageSelectedRecourseID;
    public boolean isSelected;
    public boolean isDisable;
}
