/*
 * Gson model of a single-item detail response: code, msg and one Data record holding title,
 * content, author, plate and counter fields. Both the wrapper and Data implement Serializable with
 * a fixed serialVersionUID, so a parsed instance can be put in a Bundle or Intent extra and
 * rebuilt on the other side. Every setter returns its own object, so several fields can be set in
 * one chained expression after parsing or when building an instance by hand.
 */
package com.rendalin.bbs.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubjectDetailsBean  implements Serializable {

    /**
     * Pinned so Java serialization accepts data written by a build whose class shape differs
     * slightly; changing it makes previously serialized instances fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    /**
     * A single object rather than a list, so the response's data key must hold a JSON object; an
     * array would make Gson throw.
     */
    @SerializedName("data")
    private Data data;

    /**
     * Returns this, e.g. new SubjectDetailsBean().setCode(0).setMsg(m) sets both fields on the
     * same instance.
     */
    public SubjectDetailsBean setCode(int code) {
        this.code = code;
        return this;
    }

    public int getCode() {
        return code;
    }

    public SubjectDetailsBean setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public SubjectDetailsBean setData(Data data) {
        this.data = data;
        return this;
    }

    public Data getData() {
        return data;
    }

    /**
     * Must stay Serializable: serializing the outer class writes this field too, and a
     * non-serializable value here would throw NotSerializableException.
     */
    public static class Data implements Serializable {

        /**
         * Fixed for the same reason as the outer class; the two IDs are independent.
         */
        private static final long serialVersionUID = 1L;

        @SerializedName("id")
        private int id;
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;
        @SerializedName("status")
        private int status;
        /**
         * userid, appid and plateid are ints, so Gson needs values that parse as integers; string
         * fields stay null when absent.
         */
        @SerializedName("userid")
        private int userid;
        @SerializedName("appid")
        private int appid;
        @SerializedName("plateid")
        private int plateid;
        /**
         * createtime and updatetime stay raw strings; no date parsing is done.
         */
        @SerializedName("createtime")
        private String createtime;
        @SerializedName("updatetime")
        private String updatetime;
        @SerializedName("ip")
        private String ip;
        @SerializedName("pic_url")
        private String picUrl;
        /**
         * top, popular, view, thumbs and comment are ints defaulting to 0, so a missing key reads
         * as zero rather than as unknown.
         */
        @SerializedName("top")
        private int top;
        @SerializedName("popular")
        private int popular;
        @SerializedName("is_type")
        private int isType;
        /**
         * expand and attachment are kept as raw strings; no structure is parsed out of them here.
         */
        @SerializedName("expand")
        private String expand;
        @SerializedName("attachment")
        private String attachment;
        @SerializedName("username")
        private String username;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("usertx")
        private String usertx;
        @SerializedName("usertitle")
        private String usertitle;
        @SerializedName("platename")
        private String platename;
        @SerializedName("view")
        private int view;
        @SerializedName("thumbs")
        private int thumbs;
        @SerializedName("comment")
        private int comment;
        @SerializedName("is_thumbs")
        private int isThumbs;
        /**
         * followstate and is_thumbs are plain ints; this class attaches no meaning to particular
         * values.
         */
        @SerializedName("followstate")
        private int followstate;
        @SerializedName("posturl")
        private String posturl;

        /**
         * Each setter returns this Data, e.g. data.setThumbs(5).setIsThumbs(1) updates both fields
         * on one object.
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

        public Data setExpand(String expand) {
            this.expand = expand;
            return this;
        }

        public String getExpand() {
            return expand;
        }

        public Data setAttachment(String attachment) {
            this.attachment = attachment;
            return this;
        }

        public String getAttachment() {
            return attachment;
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
         * Setting thumbs does not touch isThumbs or any other field; callers adjusting one must
         * update related ones themselves.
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

        public Data setIsThumbs(int isThumbs) {
            this.isThumbs = isThumbs;
            return this;
        }

        public int getIsThumbs() {
            return isThumbs;
        }

        public Data setFollowstate(int followstate) {
            this.followstate = followstate;
            return this;
        }

        public int getFollowstate() {
            return followstate;
        }

        public Data setPosturl(String posturl) {
            this.posturl = posturl;
            return this;
        }

        /**
         * Returns the posturl string as received; it is null when the key was absent.
         */
        public String getPosturl() {
            return posturl;
        }
    }
}
