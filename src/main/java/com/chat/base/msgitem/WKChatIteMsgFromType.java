package com.chat.base.msgitem;

/**
 * Which side of the chat a message cell stands on.
 */
public enum WKChatIteMsgFromType {
    SEND_MSG, RECEIVED_MSG
}
