/*
 * Mutable record of one saved login: user ids, session ids, tokens and a login type, each in its
 * own private field with plain accessors and no checks, so any string may be null.
 */
package com.bridetra.platform.data;

/**
 * 本地用户库中保存的一条登录会话（用户id、会话id及各账号体系的凭据）
 */
public class LoginSession {

    private String bdUserId;
    private String dkUserId;
    private String userName;
    private String sessionId;
    private String bduss;
    private String bdpToken;
    private String baidu91UserId;
    private String baidu91Token;
    /**
     * An int, 0 until set.
     */
    private int loginType;
    private String baidu91SessionId;
    private String baidu91RamSecKey;

    public String getBdUserId() { return bdUserId; }
    public void setBdUserId(String bdUserId) { this.bdUserId = bdUserId; }
    public String getDkUserId() { return dkUserId; }
    public void setDkUserId(String dkUserId) { this.dkUserId = dkUserId; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public void setBduss(String bduss) { this.bduss = bduss; }
    public void setBdpToken(String bdpToken) { this.bdpToken = bdpToken; }
    public String getBaidu91UserId() { return baidu91UserId; }
    public void setBaidu91UserId(String baidu91UserId) { this.baidu91UserId = baidu91UserId; }
    public String getBaidu91Token() { return baidu91Token; }
    public void setBaidu91Token(String baidu91Token) { this.baidu91Token = baidu91Token; }
    public int getLoginType() { return loginType; }
    public void setLoginType(int loginType) { this.loginType = loginType; }
    public String getBaidu91SessionId() { return baidu91SessionId; }
    public void setBaidu91SessionId(String baidu91SessionId) { this.baidu91SessionId = baidu91SessionId; }
    public String getBaidu91RamSecKey() { return baidu91RamSecKey; }
    public void setBaidu91RamSecKey(String baidu91RamSecKey) { this.baidu91RamSecKey = baidu91RamSecKey; }
}
