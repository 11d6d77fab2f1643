package com.chat.base.endpoint.entity;

/**
 * A "login_menus" answer: what to run once a log-in succeeded.
 */
public class LoginMenu {
    public final IMenuClick iMenuClick;

    public LoginMenu(IMenuClick iMenuClick) {
        this.iMenuClick = iMenuClick;
    }

    public interface IMenuClick {
        void onClick();
    }
}
