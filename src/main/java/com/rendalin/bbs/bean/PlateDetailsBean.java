/*
 * Gson target for one board's details. Gson fills the private fields by reflection through their
 * @SerializedName keys. Any key absent from the answer leaves its field at the Java default, null
 * or 0, so callers check data before using it.
 */
package com.rendalin.bbs.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of /api/getSection: one board with its moderators.
 */
public class PlateDetailsBean {
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("plateicon")
        private String plateicon;
        @SerializedName("platename")
        private String platename;
        /**
         * The post count arrives as a String, not an int, and is kept as sent; convert it before
         * doing arithmetic.
         */
        @SerializedName("postnum")
        private String postnum;
        /**
         * This is null, not an empty list, when the answer has no admininfo key; guard it before
         * iterating the moderators.
         */
        @SerializedName("admininfo")
        private List<AdmininfoBean> admininfo;

        public String getPlateicon() {
            return plateicon;
        }

        public String getPlatename() {
            return platename;
        }

        public String getPostnum() {
            return postnum;
        }

        public List<AdmininfoBean> getAdmininfo() {
            return admininfo;
        }

        /**
         * One moderator: only the avatar is shown.
         */
        public static class AdmininfoBean {
            @SerializedName("usertx")
            private String usertx;

            public String getUsertx() {
                return usertx;
            }
        }
    }
}
