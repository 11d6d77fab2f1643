/* Stand-in for the IM SDK's connection manager (not served here): there is no IM server to
   connect to; a log-out disconnect forgets the channels cached for the user. */
package com.xinbida.wukongim.manager;

import com.xinbida.wukongim.WKIM;

public class ConnectionManager {

    public void disconnect(boolean isLogout) {
        if (isLogout) {
            WKIM.getInstance().getChannelManager().clear();
        }
    }
}
