/* Stand-in for the IM SDK's message (not served here): its decoded content and its time. */
package com.xinbida.wukongim.entity;

import com.xinbida.wukongim.msgmodel.WKMessageContent;

public class WKMsg {
    public WKMessageContent baseContentMsgModel;
    /** Seconds since the epoch. */
    public long timestamp;
}
