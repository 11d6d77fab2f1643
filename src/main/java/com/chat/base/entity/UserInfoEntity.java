package com.chat.base.entity;

/**
 * The logged-in user as the server's log-in answer gives it.
 */
public class UserInfoEntity {
    public String uid;
    public String token;
    public String name;
    public String avatar;
}
