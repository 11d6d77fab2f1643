package com.rendalin.bbs.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of /api/getmessagelist. Unlike the other answers, msg is a number: the count of unread messages.
 */
public class NoticeBean {
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private int msg;
    @SerializedName("data")
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public int getMsg() {
        return msg;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * One message. type: 0 系统, 1 点赞, 2 评论, 3 签到, 4 购买, 5 卡密; state 0 is unread.
     */
    public static class Data {
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;
        @SerializedName("time")
        private String time;
        @SerializedName("state")
        private int state;
        @SerializedName("type")
        private int type;
        @SerializedName("postid")
        private String postid;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public int getState() {
            return state;
        }

        public int getType() {
            return type;
        }

        public String getPostid() {
            return postid;
        }
    }
}
