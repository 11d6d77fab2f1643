/*
 * Gson target for one user's profile. The private fields are filled by reflection through their
 * @SerializedName keys, and there are no setters, so values only change by parsing a new answer.
 * Every profile value is mapped as a String, numeric ones included.
 */
package com.rendalin.bbs.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of /api/getUserInfo: one user's profile.
 */
public class UserInformationBean {
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    /**
     * Stays null when the answer carries no data object, for example when code reports a failure,
     * so check it before calling any getter.
     */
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

    public static class Data {
        @SerializedName("usertx")
        private String usertx;
        @SerializedName("userbg")
        private String userbg;
        @SerializedName("username")
        private String username;
        /**
         * Money and exp arrive as text; parse them before comparing or adding.
         */
        @SerializedName("money")
        private String money;
        @SerializedName("exp")
        private String exp;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("sex")
        private String sex;
        @SerializedName("signature")
        private String signature;
        @SerializedName("qq")
        private String qq;
        @SerializedName("useremail")
        private String useremail;
        /**
         * The only mapped key whose JSON name differs from its field name: the snake-case
         * create_time fills the camel-case createTime.
         */
        @SerializedName("create_time")
        private String createTime;

        public String getUsertx() {
            return usertx;
        }

        public String getUserbg() {
            return userbg;
        }

        public String getUsername() {
            return username;
        }

        public String getMoney() {
            return money;
        }

        public String getExp() {
            return exp;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }

        public String getSignature() {
            return signature;
        }

        public String getQq() {
            return qq;
        }

        public String getUseremail() {
            return useremail;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
