/*
 * Holds the account fields shared by the login and registration replies: user id, name, session,
 * phone, balance, register type, several third-party user ids and tokens, a list of tips and
 * real-name identification data. Subclasses add only a login type, as an int in AccountResponse or
 * as a string in BindResponse. Several getter names differ from their setters, for example
 * setPhone pairs with getPhoneNumber, setCurrentKubi with getRemainKuBi and setTips with
 * getAccounts, so search under both names before renaming.
 */
package com.bridetra.platform.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录、注册类回复共有的账号信息
 */
public abstract class BaseAccountResponse extends BaseResponse2 {

    private String userId;
    private String username;
    private String sessionId;
    private String phone;
    /**
     * Kept as the server's text and never parsed; getRemainKuBi returns it unchanged, so a null or
     * non-numeric value reaches callers as is.
     */
    private String currentKubi;
    private int registType;
    /**
     * Has a setter but no getter, so nothing outside this class can read it back.
     */
    private String verifyIconUrl;
    private String bdUserId;
    private String dkUserId;
    private String bduss;
    private String bdpToken;
    private String baidu91UserId;
    private String baidu91Token;
    private String baidu91SessionId;
    private String baidu91RamSecKey;
    /**
     * Stored and set as an ArrayList but exposed as a List through getAccounts, which returns this
     * same list rather than a copy, so callers that change it change the reply.
     */
    private ArrayList<AccountRecord> tips;
    /**
     * Primitive, so it reads false whenever it was never set.
     */
    private boolean identification;
    private String identifyName;
    private String identifyNumber;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getUserName() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getPhoneNumber() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getRemainKuBi() { return currentKubi; }
    public void setCurrentKubi(String currentKubi) { this.currentKubi = currentKubi; }
    public int getRegistType() { return registType; }
    public void setRegistType(int registType) { this.registType = registType; }
    public void setVerifyIconUrl(String verifyIconUrl) { this.verifyIconUrl = verifyIconUrl; }
    public String getBdUserId() { return bdUserId; }
    public void setBdUserId(String bdUserId) { this.bdUserId = bdUserId; }
    public String getDkUserId() { return dkUserId; }
    public void setDkUserId(String dkUserId) { this.dkUserId = dkUserId; }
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
    public List<AccountRecord> getAccounts() { return tips; }
    public void setTips(ArrayList<AccountRecord> tips) { this.tips = tips; }
    public boolean getIdentification() { return identification; }
    public void setIdentification(boolean identification) { this.identification = identification; }
    public String getIdentifyName() { return identifyName; }
    public void setIdentifyName(String identifyName) { this.identifyName = identifyName; }
    public String getIdentifyNumber() { return identifyNumber; }
    public void setIdentifyNumber(String identifyNumber) { this.identifyNumber = identifyNumber; }
}
