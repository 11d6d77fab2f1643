/* Stand-in for the IM SDK's channel manager (not served here): channels (users, groups) held
   in memory, keyed by id and type. */
package com.xinbida.wukongim.manager;

import com.xinbida.wukongim.entity.WKChannel;

import java.util.HashMap;
import java.util.Map;

public class ChannelManager {

    private final Map<String, WKChannel> channels = new HashMap<>();

    private static String key(String channelID, byte channelType) {
        return channelType + "/" + channelID;
    }

    /**
     * null when the channel is not known.
     */
    public synchronized WKChannel getChannel(String channelID, byte channelType) {
        return channels.get(key(channelID, channelType));
    }

    public synchronized void saveOrUpdateChannel(WKChannel channel) {
        channels.put(key(channel.channelID, channel.channelType), channel);
    }

    synchronized void clear() {
        channels.clear();
    }
}
