package com.rendalin.bbs.constant;

/**
 * 常量
 */
public class Constant {
    /**
     * 服务器地址, scheme://host[:port] with no trailing slash. A setting, not an address in code: AppApplication sets
     * it at start from the system property bbs.http, else from the MMKV key "http"; tests assign it.
     */
    public static String HTTP = "http://localhost:8080";

    /**
     * 应用id, sent with every request.
     */
    public static final String APPID = "1";
}
