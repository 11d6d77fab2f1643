/* Stand-in for the IM SDK's message manager (not served here): the registry of message content types. The
   registry only serves to decode messages from the IM server, and there is none here, so nothing is kept. */
package com.xinbida.wukongim.manager;

import com.xinbida.wukongim.msgmodel.WKMessageContent;

public class MsgManager {
    public void registerContentMsg(Class<? extends WKMessageContent> contentClass) {
    }
}
