/* Stand-in for the IM SDK's connection manager (not served here): there is no IM server to
   connect to, so a disconnect has nothing to do. */
package com.xinbida.wukongim.manager;

public class ConnectionManager {
    public void disconnect(boolean isLogout) {
    }
}
