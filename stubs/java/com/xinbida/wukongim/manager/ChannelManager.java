/* Stand-in for the IM SDK's channel manager (not served here): channels (users, groups) come from the IM
   server, and there is none here, so no channel is known. */
package com.xinbida.wukongim.manager;

import com.xinbida.wukongim.entity.WKChannel;

public class ChannelManager {

    /**
     * null when the channel is not known (here: always).
     */
    public WKChannel getChannel(String channelID, byte channelType) {
        return null;
    }
}
