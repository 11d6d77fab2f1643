/* Stand-in for the IM SDK (com.xinbida.wukongim) (not served here): the IM client the chat app talks
   through. No IM server exists here, so the connection only has a state, channels live in memory,
   and message contents are decoded through the types registered with the message manager. */
package com.xinbida.wukongim;

import com.xinbida.wukongim.manager.ChannelManager;
import com.xinbida.wukongim.manager.ConnectionManager;
import com.xinbida.wukongim.manager.MsgManager;

public class WKIM {

    private final ConnectionManager connectionManager = new ConnectionManager();
    private final ChannelManager channelManager = new ChannelManager();
    private final MsgManager msgManager = new MsgManager();

    private WKIM() {
    }

    private static class WKIMBinder {
        static final WKIM im = new WKIM();
    }

    public static WKIM getInstance() {
        return WKIMBinder.im;
    }

    public ConnectionManager getConnectionManager() {
        return connectionManager;
    }

    public ChannelManager getChannelManager() {
        return channelManager;
    }

    public MsgManager getMsgManager() {
        return msgManager;
    }
}
