package com.chat.base.config;

/**
 * The account the system speaks through; it is no user, so it has no profile or decoration.
 */
public class WKSystemAccount {
    public static final String SYSTEM_TEAM = "u_system";

    private WKSystemAccount() {
    }

    public static boolean isSystemAccount(String channelID) {
        return SYSTEM_TEAM.equals(channelID);
    }
}
