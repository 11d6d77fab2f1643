/*
 * Gson target for the ranking answer; the list order is taken as the server sent it and is never
 * sorted here. An absent data key leaves getData() null.
 */
package com.rendalin.bbs.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of /api/UserList: users in rank order.
 */
public class RankingBean {
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        @SerializedName("usertx")
        private String usertx;
        @SerializedName("nickname")
        private String nickname;
        /**
         * Money is mapped as a String, so sorting or comparing by it needs parsing first.
         */
        @SerializedName("money")
        private String money;

        public String getUsertx() {
            return usertx;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMoney() {
            return money;
        }
    }
}
