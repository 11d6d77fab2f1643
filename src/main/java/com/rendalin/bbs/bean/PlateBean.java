/*
 * Gson model of a plate-list response with msg text, an integer code and a list of plate records,
 * each read-only after parsing because only getters are offered.
 */
package com.rendalin.bbs.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlateBean {



    /**
     * msg : 信息
     * data : [{"id":"板块ID","platename":"板块名称","creattime":"创建时间","appid":"站点ID","postnum":"话题数量","plategg":"板块公告","admin":"版主","plateicon":"板块图标","plateontent":"板块简介","satus":"显示"}]
     * code : 0
     */

    @SerializedName("msg")
    private String msg;
    /**
     * Left null when the response lacks a data key; an empty JSON array gives an empty list.
     */
    @SerializedName("data")
    private List<Data> data;
    /**
     * Defaults to 0 when absent, so a missing code cannot be told apart from 0.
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
     * One element of the data array; values not present in the JSON keep Java defaults.
     */
    public static class Data {
        /**
         * id : 板块ID
         * platename : 板块名称
         * creattime : 创建时间
         * appid : 站点ID
         * postnum : 话题数量
         * plategg : 板块公告
         * admin : 版主
         * plateicon : 板块图标
         * plateontent : 板块简介
         * satus : 显示
         */

        @SerializedName("id")
        private int id;
        @SerializedName("platename")
        private String platename;
        @SerializedName("creattime")
        private String creattime;
        @SerializedName("appid")
        private int appid;
        /**
         * postnum and satus are ints, so their values must parse as integers; the other
         * descriptive fields stay raw strings, null when absent.
         */
        @SerializedName("postnum")
        private int postnum;

        @SerializedName("plategg")
        private String plategg;
        @SerializedName("admin")
        private String admin;
        @SerializedName("plateicon")
        private String plateicon;
        @SerializedName("plateontent")
        private String plateontent;
        /**
         * The JSON key is spelled satus, and the annotation must keep that spelling for the value
         * to be read.
         */
        @SerializedName("satus")
        private int satus;


        public int getId() {
            return id;
        }


        public String getPlatename() {
            return platename;
        }


        public String getPlateicon() {
            return plateicon;
        }


        public int getSatus() {
            return satus;
        }


        public String getCreattime() {
            return creattime;
        }


        public int getAppid() {
            return appid;
        }


        public String getAdmin() {
            return admin;
        }


        public String getPlateontent() {
            return plateontent;
        }

        public String getPlategg() {
            return plategg;
        }

        public int getPostnum() {
            return postnum;
        }

    }
}
