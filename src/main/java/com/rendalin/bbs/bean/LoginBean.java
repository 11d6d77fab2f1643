/*
 * Gson-mapped login reply: a top-level status code and message, plus a nested Data object holding
 * the user's id, ip, username and token, each read through a getter.
 */
package com.rendalin.bbs.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of /api/Login: {"code":200,"msg":"...","data":{"id":1,"ip":"...","username":"...","usertoken":"..."}}.
 */
public class LoginBean {
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /**
     * Mapped from the data key; any field whose key is absent stays null, and so does data itself
     * when that key is missing.
     */
    public static class Data {
        @SerializedName("id")
        private String id;
        @SerializedName("ip")
        private String ip;
        @SerializedName("username")
        private String username;
        @SerializedName("usertoken")
        private String usertoken;

        public String getId() {
            return id;
        }

        public String getIp() {
            return ip;
        }

        public String getUsername() {
            return username;
        }

        public String getUsertoken() {
            return usertoken;
        }
    }
}
