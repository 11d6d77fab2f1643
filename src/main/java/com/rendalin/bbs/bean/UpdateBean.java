/*
 * Gson target for the update check. Only data is mapped, so any code or msg in the answer is
 * dropped. An absent data key leaves getData() null.
 */
package com.rendalin.bbs.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of /api/getUpdate: {"data":{"versioncode":4,"content":"...","download":"http://.../app.apk"}}.
 */
public class UpdateBean {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * The version is an int, so it can be compared numerically; a missing key reads as 0.
         */
        @SerializedName("versioncode")
        private int versioncode;
        @SerializedName("content")
        private String content;
        @SerializedName("download")
        private String download;

        public int getVersioncode() {
            return versioncode;
        }

        public String getContent() {
            return content;
        }

        public String getDownload() {
            return download;
        }
    }
}
