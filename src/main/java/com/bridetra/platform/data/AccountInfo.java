/*
 * Plain holder of a username and an int login type, filled through setters.
 */
package com.bridetra.platform.data;

/**
 * 自动登录界面显示的账号：用户名和登录类型
 */
public class AccountInfo {

    private String username;
    private int loginType;

    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public void setLoginType(int loginType) { this.loginType = loginType; }
}
