/*
 * Gson model of a comment-list response: a msg text, an integer code and a list of comment
 * records. Gson fills the fields through their @SerializedName keys, and the rest of the code can
 * only read them through getters, so instances are read-only once parsed.
 */
package com.rendalin.bbs.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentBean {

    /**
     * msg : 信息
     * data : [{"id":"评论ID","parentid":"话题ID","postid":"话题ID","content":"评论内容","userid":"用户ID","time":"发布时间","appid":"站点ID","username":"用户名","nickname":"昵称","usertx":"头像","usertitle":"头衔","posttitle":"话题标题","parentcontent":".....","parentnickname":"昵称"}]
     * code : 0
     */

    @SerializedName("msg")
    private String msg;
    /**
     * Stays null when the response has no data key, so callers iterating it need a null check.
     */
    @SerializedName("data")
    private List<Data> data;
    /**
     * An int defaulting to 0, so a response missing code reads the same as code 0.
     */
    @SerializedName("code")
    private int code;

    public int getCode() {
        return code;
    }


    public String getMsg() {
        return msg;
    }


    public List<Data> getData() {
        return data;
    }

    /**
     * ID fields are ints, so Gson needs values that parse as integers; text fields stay null when
     * their key is absent and ints become 0.
     */
    public static class Data {
        /**
         * id : 评论ID
         * parentid : 话题ID
         * postid : 话题ID
         * content : 评论内容
         * userid : 用户ID
         * time : 发布时间
         * appid : 站点ID
         * username : 用户名
         * nickname : 昵称
         * usertx : 头像
         * usertitle : 头衔
         * posttitle : 话题标题
         * parentcontent : .....
         * parentnickname : 昵称
         */

        @SerializedName("id")
        private int id;
        @SerializedName("parentid")
        private int parentid;
        @SerializedName("postid")
        private int postid;
        @SerializedName("content")
        private String content;
        @SerializedName("userid")
        private int userid;
        /**
         * time is kept as the raw string from the server; no date parsing happens here.
         */
        @SerializedName("time")
        private String time;
        @SerializedName("appid")
        private int appid;
        @SerializedName("username")
        private String username;
        @SerializedName("nickname")
        private String nickname;
        /**
         * usertx is kept as the raw string; nothing here loads or checks it.
         */
        @SerializedName("usertx")
        private String usertx;
        @SerializedName("usertitle")
        private String usertitle;
        @SerializedName("posttitle")
        private String posttitle;
        @SerializedName("parentcontent")
        private String parentcontent;
        @SerializedName("parentnickname")
        private String parentnickname;


        /**
         * Plain getters with no setters or defaults; every value comes straight from the parsed
         * JSON.
         */
        public int getId() {
            return id;
        }


        public int getParentid() {
            return parentid;
        }


        public int getPostid() {
            return postid;
        }


        public String getContent() {
            return content;
        }


        public int getUserid() {
            return userid;
        }


        public String getTime() {
            return time;
        }


        public int getAppid() {
            return appid;
        }


        public String getUsername() {
            return username;
        }


        public String getNickname() {
            return nickname;
        }


        public String getUsertx() {
            return usertx;
        }


        public String getUsertitle() {
            return usertitle;
        }


        public String getPosttitle() {
            return posttitle;
        }


        public String getParentnickname() {
            return parentnickname;
        }


        public String getParentcontent() {
            return parentcontent;
        }

    }
}
