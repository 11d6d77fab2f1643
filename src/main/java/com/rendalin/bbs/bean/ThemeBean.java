/*
 * Gson model of a list response: an integer code, an integer msg and a list of Data records. Each
 * record carries title, content, counters, author and plate fields plus picture and video links.
 * Unlike the detail bean it is not Serializable, so it cannot be passed as a Serializable extra as
 * it stands. All setters return their own object so calls can be chained.
 */
package com.rendalin.bbs.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThemeBean {

    @SerializedName("code")
    private int code;
    /**
     * msg is an int here, so Gson can fill it only from a value that parses as an integer; a text
     * message in that key makes parsing throw JsonSyntaxException.
     */
    @SerializedName("msg")
    private int msg;
    /**
     * Null when the response has no data key; an empty array gives an empty list.
     */
    @SerializedName("data")
    private List<Data> data;

    /**
     * Returns this, e.g. new ThemeBean().setCode(0).setData(list) fills two fields in one
     * expression.
     */
    public ThemeBean setCode(int code) {
        this.code = code;
        return this;
    }

    public int getCode() {
        return code;
    }

    public ThemeBean setMsg(int msg) {
        this.msg = msg;
        return this;
    }

    public int getMsg() {
        return msg;
    }

    public ThemeBean setData(List<Data> data) {
        this.data = data;
        return this;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * One list element; it shares most keys with the detail bean's Data but adds video_url and
     * video_cover and lacks expand, attachment, is_thumbs, followstate and posturl.
     */
    public static class Data {

        @SerializedName("id")
        private int id;
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;
        /**
         * top and popular are ints defaulting to 0 when absent.
         */
        @SerializedName("top")
        private int top;
        @SerializedName("popular")
        private int popular;
        @SerializedName("status")
        private int status;
        /**
         * userid, appid and plateid are ints and must parse as integers.
         */
        @SerializedName("userid")
        private int userid;
        @SerializedName("username")
        private String username;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("usertx")
        private String usertx;
        @SerializedName("appid")
        private int appid;
        @SerializedName("plateid")
        private int plateid;
        /**
         * createtime and updatetime are raw strings with no date parsing here.
         */
        @SerializedName("createtime")
        private String createtime;
        @SerializedName("updatetime")
        private String updatetime;
        @SerializedName("platename")
        private String platename;
        @SerializedName("usertitle")
        private String usertitle;
        @SerializedName("ip")
        private String ip;
        /**
         * pic_url, is_type, video_url and video_cover map to camel-case fields; the annotation
         * strings must keep the JSON spelling or those values stop being read.
         */
        @SerializedName("pic_url")
        private String picUrl;
        /**
         * view, thumbs and comment are ints, so a missing key reads as 0 rather than as unknown.
         */
        @SerializedName("view")
        private int view;
        @SerializedName("thumbs")
        private int thumbs;
        @SerializedName("comment")
        private int comment;
        @SerializedName("video_url")
        private String videoUrl;
        /**
         * is_type is stored as an int; nothing here ties its value to whether the picture or video
         * fields are filled.
         */
        @SerializedName("is_type")
        private int isType;
        @SerializedName("video_cover")
        private String videoCover;

        /**
         * Each setter returns this Data so assignments chain, e.g. d.setView(10).setThumbs(2) sets
         * both on the same record.
         */
        public Data setId(int id) {
            this.id = id;
            return this;
        }

        public int getId() {
            return id;
        }

        public Data setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public Data setContent(String content) {
            this.content = content;
            return this;
        }

        public String getContent() {
            return content;
        }

        public Data setStatus(int status) {
            this.status = status;
            return this;
        }

        public int getStatus() {
            return status;
        }

        public Data setUserid(int userid) {
            this.userid = userid;
            return this;
        }

        public int getUserid() {
            return userid;
        }

        public Data setAppid(int appid) {
            this.appid = appid;
            return this;
        }

        public int getAppid() {
            return appid;
        }

        public Data setPlateid(int plateid) {
            this.plateid = plateid;
            return this;
        }

        public int getPlateid() {
            return plateid;
        }

        public Data setCreatetime(String createtime) {
            this.createtime = createtime;
            return this;
        }

        public String getCreatetime() {
            return createtime;
        }

        public Data setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
            return this;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public Data setIp(String ip) {
            this.ip = ip;
            return this;
        }

        public String getIp() {
            return ip;
        }

        /**
         * Video URL and cover are set independently; setting one does not fill or clear the other.
         */
        public Data setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
            return this;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public Data setVideoCover(String videoCover) {
            this.videoCover = videoCover;
            return this;
        }

        public String getVideoCover() {
            return videoCover;
        }

        /**
         * picUrl is held as one string; this class does no splitting or validation of it.
         */
        public Data setPicUrl(String picUrl) {
            this.picUrl = picUrl;
            return this;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public Data setTop(int top) {
            this.top = top;
            return this;
        }

        public int getTop() {
            return top;
        }

        public Data setPopular(int popular) {
            this.popular = popular;
            return this;
        }

        public int getPopular() {
            return popular;
        }

        public Data setIsType(int isType) {
            this.isType = isType;
            return this;
        }

        public int getIsType() {
            return isType;
        }

        public Data setUsername(String username) {
            this.username = username;
            return this;
        }

        public String getUsername() {
            return username;
        }

        public Data setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public String getNickname() {
            return nickname;
        }

        public Data setUsertx(String usertx) {
            this.usertx = usertx;
            return this;
        }

        public String getUsertx() {
            return usertx;
        }

        public Data setUsertitle(String usertitle) {
            this.usertitle = usertitle;
            return this;
        }

        public String getUsertitle() {
            return usertitle;
        }

        public Data setPlatename(String platename) {
            this.platename = platename;
            return this;
        }

        public String getPlatename() {
            return platename;
        }

        public Data setView(int view) {
            this.view = view;
            return this;
        }

        public int getView() {
            return view;
        }

        /**
         * setThumbs and setComment overwrite the stored counts; nothing here increments or bounds
         * them, so negative values are accepted.
         */
        public Data setThumbs(int thumbs) {
            this.thumbs = thumbs;
            return this;
        }

        public int getThumbs() {
            return thumbs;
        }

        public Data setComment(int comment) {
            this.comment = comment;
            return this;
        }

        public int getComment() {
            return comment;
        }
    }
}
