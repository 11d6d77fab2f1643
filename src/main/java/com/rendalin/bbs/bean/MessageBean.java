/*
 * Gson target for the unread-message answer: code holds the status and data.count the number of
 * unread messages. A missing data object leaves getData() null, so check it before reading count.
 */
package com.rendalin.bbs.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of /api/getunreadMessage: {"code":200,"msg":"...","data":{"count":n}}, n the unread messages.
 */
public class MessageBean {
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("count")
        private int count;

        public int getCount() {
            return count;
        }
    }
}
