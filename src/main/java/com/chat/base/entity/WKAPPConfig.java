package com.chat.base.entity;

/**
 * The server's app config (/v1/common/appconfig).
 */
public class WKAPPConfig {
    public int can_modify_api_url;
}
