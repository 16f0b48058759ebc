/*
 * Plain holder with one getter and setter per field. Nothing here enforces which group of fields
 * is filled, so a reader has to check rememberPassword before choosing between the session fields
 * and the user name and password.
 */
package com.bridetra.platform.data;

/**
 * 游戏恢复登录时交给 LoginManager.restoreLogin 的账号：记住密码时以保存的会话自动登录（tag 3：dkuserid、
 * bduserid、登录类型、sessionid、91令牌、exInfo），否则以用户名和密码登录
 */
public class LoginConfig {

    /**
     * False by default, so an unset config falls on the user-name-and-password path.
     */
    private boolean rememberPassword;
    private String dkUserId;
    private String bdUserId;
    /**
     * An int, 0 until set.
     */
    private int loginType;
    private String sessionId;
    private String baidu91Token;
    private String exInfo;
    private String userName;
    /**
     * Stored exactly as passed in; nothing here hashes it.
     */
    private String password;

    public boolean isRememberPassword() { return rememberPassword; }
    public void setRememberPassword(boolean rememberPassword) { this.rememberPassword = rememberPassword; }
    public String getDkUserId() { return dkUserId; }
    public void setDkUserId(String dkUserId) { this.dkUserId = dkUserId; }
    public String getBdUserId() { return bdUserId; }
    public void setBdUserId(String bdUserId) { this.bdUserId = bdUserId; }
    public int getLoginType() { return loginType; }
    public void setLoginType(int loginType) { this.loginType = loginType; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getBaidu91Token() { return baidu91Token; }
    public void setBaidu91Token(String baidu91Token) { this.baidu91Token = baidu91Token; }
    public String getExInfo() { return exInfo; }
    public void setExInfo(String exInfo) { this.exInfo = exInfo; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
}
