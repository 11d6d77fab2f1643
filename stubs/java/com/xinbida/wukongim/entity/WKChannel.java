/* Stand-in for the IM SDK's channel (not served here): a user or group as the IM knows it. */
package com.xinbida.wukongim.entity;

public class WKChannel {
    /** Changes whenever the channel's avatar does, so image caches can tell the new one apart. */
    public String avatarCacheKey;
}
