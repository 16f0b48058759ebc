/*
 * Plain holder for one stored user row, read and written through the local user store; the
 * accessors only read and write fields, and every field is null or 0 until set.
 */
package com.bridetra.platform.session;

import com.bridetra.platform.model.AccountRecord;

import java.util.Date;
import java.util.List;

/**
 * 用户记录，对应本地用户库 dk_user 表的一行
 */
public class UserInfo {

    /**
     * The id UserManager treats as the current user id and matches against saved sessions.
     */
    private String bdUserId;     // 用户的id
    private String dkUserId;
    private String userName;
    private String sessionId;
    private String phoneNumber;
    private String remainKuBi;   // 酷币余额
    private int registType;
    /**
     * Dates are stored and returned as the same objects, so a caller changing one changes this
     * record.
     */
    private Date logoutTime;
    /**
     * UserManager.getCurrentUser returns the user only when this is 2, so a logged-out row is
     * ignored.
     */
    private int userState;       // 2 已登录，3 已注销
    /**
     * Sent as a decimal string when the pay center asks for payment methods.
     */
    private int loginType;       // 1 平台账号，2 91账号，3 百度账号
    private Date lastLoginTime;
    private String bduss;
    private String bdpToken;
    private String baidu91UserId;
    /**
     * Sent, together with baidu91SessionId and bdUserId, in the payment-method request.
     */
    private String baidu91Token;
    private String baidu91SessionId;
    private String baidu91RamSecKey;
    /**
     * Account records kept with the user; the getter and setter pass the list itself, so changes
     * made through either side are shared.
     */
    private List<AccountRecord> accounts;

    public String getBdUserId() { return bdUserId; }
    public void setBdUserId(String bdUserId) { this.bdUserId = bdUserId; }
    public String getDkUserId() { return dkUserId; }
    public void setDkUserId(String dkUserId) { this.dkUserId = dkUserId; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public String getRemainKuBi() { return remainKuBi; }
    public void setRemainKuBi(String remainKuBi) { this.remainKuBi = remainKuBi; }
    public int getRegistType() { return registType; }
    public void setRegistType(int registType) { this.registType = registType; }
    public Date getLogoutTime() { return logoutTime; }
    public void setLogoutTime(Date logoutTime) { this.logoutTime = logoutTime; }
    public int getUserState() { return userState; }
    public void setUserState(int userState) { this.userState = userState; }
    public int getLoginType() { return loginType; }
    public void setLoginType(int loginType) { this.loginType = loginType; }
    public Date getLastLoginTime() { return lastLoginTime; }
    public void setLastLoginTime(Date lastLoginTime) { this.lastLoginTime = lastLoginTime; }
    public String getBduss() { return bduss; }
    public void setBduss(String bduss) { this.bduss = bduss; }
    public String getBdpToken() { return bdpToken; }
    public void setBdpToken(String bdpToken) { this.bdpToken = bdpToken; }
    public String getBaidu91UserId() { return baidu91UserId; }
    public void setBaidu91UserId(String baidu91UserId) { this.baidu91UserId = baidu91UserId; }
    public String getBaidu91Token() { return baidu91Token; }
    public void setBaidu91Token(String baidu91Token) { this.baidu91Token = baidu91Token; }
    public String getBaidu91SessionId() { return baidu91SessionId; }
    public void setBaidu91SessionId(String baidu91SessionId) { this.baidu91SessionId = baidu91SessionId; }
    public String getBaidu91RamSecKey() { return baidu91RamSecKey; }
    public void setBaidu91RamSecKey(String baidu91RamSecKey) { this.baidu91RamSecKey = baidu91RamSecKey; }
    public List<AccountRecord> getAccounts() { return accounts; }
    public void setAccounts(List<AccountRecord> accounts) { this.accounts = accounts; }
}
