package com.bridetra.platform.session;

import com.bridetra.platform.model.AccountRecord;

import java.util.Date;
import java.util.List;

/**
 * 用户记录，对应本地用户库 dk_user 表的一行
 */
public class UserInfo {

    private String email;        // bduserid，用户的id
    private String realName;     // dkuserid
    private String userName;
    private String sessionId;
    private String phoneNumber;
    private String remainKuBi;   // 酷币余额
    private int registType;
    private Date logoutTime;
    private int userState;       // 2 已登录，3 已注销
    private int loginType;       // 1 平台账号，2 91账号，3 百度账号
    private Date lastLoginTime;
    private String city;         // bduss
    private String birthday;     // bdptoken
    private String country;      // baidu91userid
    private String avatar;       // baidu91token
    private String sessionKey;   // baidu91 sessionid
    private String secret;       // baidu91 ramseckey
    private List<AccountRecord> accounts;

    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getRealName() { return realName; }
    public void setRealName(String realName) { this.realName = realName; }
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
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getSessionKey() { return sessionKey; }
    public void setSessionKey(String sessionKey) { this.sessionKey = sessionKey; }
    public String getSecret() { return secret; }
    public void setSecret(String secret) { this.secret = secret; }
    public List<AccountRecord> getAccounts() { return accounts; }
    public void setAccounts(List<AccountRecord> accounts) { this.accounts = accounts; }
}
