/*
 * Gson-mapped reply carrying only a status code and a message, filled from the JSON keys and read
 * through getters.
 */
package com.rendalin.bbs.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The plain answer of the server: {"code":200,"msg":"..."}.
 */
public class JsonCallback {
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
