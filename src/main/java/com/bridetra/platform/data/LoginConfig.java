package com.bridetra.platform.data;

/**
 * 游戏恢复登录时交给 LoginManager.restoreLogin 的会话：记住密码时以保存的会话自动登录（tag 3：用户id、
 * dkuserid、登录类型、sessionid(roleId)、91令牌(serverId)、exInfo），否则以 price 为用户名、notifyUri 为密码登录
 */
public class LoginConfig extends PayOrder {

    private boolean rememberPassword;
    private String exInfo;
    private String userName;

    public boolean isRememberPassword() { return rememberPassword; }
    public void setRememberPassword(boolean rememberPassword) { this.rememberPassword = rememberPassword; }
    public String getExInfo() { return exInfo; }
    public void setExInfo(String exInfo) { this.exInfo = exInfo; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
}
