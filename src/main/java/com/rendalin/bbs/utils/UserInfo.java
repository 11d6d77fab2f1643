/*
 * Stores the logged-in account's fields under fixed string keys in MMKV's default instance, and
 * keeps the password only in a field in memory. getInstance must run before any instance method,
 * because it is also what assigns the static mmkv. Getters and setters read and write single keys.
 * clearAll resets them on logout.
 */
package com.rendalin.bbs.utils;

import com.tencent.mmkv.MMKV;

/**
 * 描述:用户账号信息的存储
 */
public class UserInfo {

    /**
     * Public, so code reading info directly sees null until getInstance has run.
     */
    public static UserInfo info;
    public static synchronized UserInfo getInstance(){
        if (info==null){
            info=new UserInfo();
            // mmkv is assigned only here, on the first call.
            mmkv=MMKV.defaultMMKV();
        }
        return info;
    }

    public static MMKV mmkv;

    //密码只留在内存中，不写入存储
    private String password;


    public Boolean isLogin(){
        // Returns false when the key has never been written.
        Boolean bool=mmkv.getBoolean("islogin",false);
        return bool;
    }

    public void setLoginState(Boolean islogin){
        mmkv.encode("islogin",islogin);
    }

    /**
     * 保存账号数据
     * @param id 用户id号
     * @param usertoken
     * @param ip IP
     * @param username 用户名
     * @param password 密码
     */
    public void saveData(String id, String usertoken, String ip, String username, String password){
        mmkv.encode("id",id);
        mmkv.encode("usertoken",usertoken);
        mmkv.encode("ip",ip);
        mmkv.encode("username",username);
        // Not encoded, so the password is lost when the process ends.
        this.password=password;
    }

    //获取userid
    public String getId(){
        // Returns null if no id has been saved.
        return mmkv.decodeString("id");
    }
    //设置userid
    public void setId(String id){
        mmkv.encode("id",id);
    }
    //获取usertoken
    public String getUsertoken(){
        return mmkv.decodeString("usertoken");
    }
    //设置usertoken
    public void setUsertoken(String usertoken){
        mmkv.encode("usertoken",usertoken);
    }
    //获取IP
    public String getIp(){
        return mmkv.decodeString("ip");
    }
    //设置IP
    public void setIp(String ip){
        mmkv.encode("ip",ip);
    }
    //获取用户名
    public String getUsername(){
        return mmkv.decodeString("username");
    }
    //设置用户名
    public void setUsername(String username){
        mmkv.encode("username",username);
    }
    //获取密码
    public String getPassword(){
        return password;
    }

    //设置密码
    public void setPassword(String password){
        this.password=password;
    }

    //获取是否刷新数据
    public Boolean getIsRefreshData(){
        Boolean bool=mmkv.getBoolean("isRefreshData",false);
        return bool;
    }
    //设置是否刷新数据
    public void setIsRefreshData(Boolean isrefresh){
        mmkv.encode("isRefreshData",isrefresh);
    }

    //获取是否接收消息
    public boolean getNoticeState(){
        // Defaults to true, so notices stay on until explicitly turned off; getNoticeMusicState
        // does the same.
        return mmkv.getBoolean("isNotice",true);
    }
    //设置是否接收消息
    public void setNoticeState(boolean isNotice){
        mmkv.encode("isNotice",isNotice);
    }


    //获取是否接收音乐提醒
    public boolean getNoticeMusicState(){
        return mmkv.getBoolean("isNoticeMusic",true);
    }

    //设置是否接收音乐提醒
    public void setNoticeMusicState(boolean isNoticeMusic){
        mmkv.encode("isNoticeMusic",isNoticeMusic);
    }


    /**
     * 清空数据
     */
    public void clearAll(){
        mmkv.encode("islogin",false);
        mmkv.encode("id","");
        mmkv.encode("usertoken","");
        // Resets ip to the text "null", unlike the other fields, which become empty strings.
        mmkv.encode("ip","null");
        mmkv.encode("username","");
        // Clears a stored "password" key, which saveData itself never writes.
        mmkv.encode("password","");
        password="";
    }

}
