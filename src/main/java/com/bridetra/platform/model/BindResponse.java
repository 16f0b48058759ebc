/*
 * Adds a string login type and three verification values, which have setters only. setErrorMessage
 * writes into the base error string, so it and setErrorString fill the single value read by
 * getErrorString, and the later call wins.
 */
package com.bridetra.platform.model;

/**
 * 账号密码登录的回复（tag 4），登录类型为字符串
 */
public class BindResponse extends BaseAccountResponse {

    private String loginType;
    private String bdVcodeString;
    private String bdBdsToken;
    private String bdTime;

    public String getLoginType() { return loginType; }
    public void setLoginType(String loginType) { this.loginType = loginType; }
    public void setBdVcodeString(String bdVcodeString) { this.bdVcodeString = bdVcodeString; }
    public void setBdBdsToken(String bdBdsToken) { this.bdBdsToken = bdBdsToken; }
    public void setBdTime(String bdTime) { this.bdTime = bdTime; }

    public void setErrorMessage(String errorMessage) { setErrorString(errorMessage); }
}
