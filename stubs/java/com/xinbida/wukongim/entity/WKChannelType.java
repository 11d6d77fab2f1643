/* Stand-in for the IM SDK's channel types (not served here). */
package com.xinbida.wukongim.entity;

public class WKChannelType {
    public static final byte PERSONAL = 1;
}
