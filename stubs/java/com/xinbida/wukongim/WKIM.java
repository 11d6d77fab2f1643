/* Stand-in for the IM SDK (com.xinbida.wukongim) (not served here): the IM client the chat app talks
   through. No IM server exists here, so there is nothing to connect to, no channel is known; message contents
   are decoded through the types registered with the message manager. */
package com.xinbida.wukongim;

import com.xinbida.wukongim.manager.ChannelManager;
import com.xinbida.wukongim.manager.ConnectionManager;
import com.xinbida.wukongim.manager.MsgManager;

public class WKIM {

    private static final WKIM INSTANCE = new WKIM();
    private final ConnectionManager connectionManager = new ConnectionManager();
    private final ChannelManager channelManager = new ChannelManager();
    private final MsgManager msgManager = new MsgManager();

    private WKIM() {
    }

    public static WKIM getInstance() {
        return INSTANCE;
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
