package com.rendalin.bbs.constant;

/**
 * LiveDataBus 的键
 */
public class Builds {
    /** 登录成功 (Boolean) */
    public static final String LoginSucceeded = "LoginSucceeded";
    /** 注册成功 (UserInfo) */
    public static final String RegisterSucceeded = "RegisterSucceeded";
    /** 退出登录 (Boolean) */
    public static final String OutLogin = "OutLogin";
    /** 清空未读消息 (Boolean) */
    public static final String ClaerMessageSize = "ClaerMessageSize";
    /** 搜索内容 (String) */
    public static final String Search = "Search";
    /** 选择的板块 (PlateBean.Data) */
    public static final String SelectPlate = "SelectPlate";
    /** 未读消息数 (Integer) */
    public static final String sMessageSize = "sMessageSize";
}
