/* Stand-in for the IM SDK's channel (not served here): a user or group as the IM knows it. */
package com.xinbida.wukongim.entity;

public class WKChannel {
    public String channelID;
    public byte channelType;
    /** Changes whenever the channel's avatar does, so image caches can tell the new one apart. */
    public String avatarCacheKey;

    public WKChannel(String channelID, byte channelType) {
        this.channelID = channelID;
        this.channelType = channelType;
    }
}
