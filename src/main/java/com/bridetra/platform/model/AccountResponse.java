/*
 * Adds an integer login type to the shared account fields; BindResponse keeps a login type under
 * the same name, but as a string.
 */
package com.bridetra.platform.model;

/**
 * 登录、注册类回复的账号信息（tag 2/50、3、17、41、45、52、53、70、701）
 */
public class AccountResponse extends BaseAccountResponse {

    private int loginType;

    public int getLoginType() { return loginType; }
    public void setLoginType(int loginType) { this.loginType = loginType; }
}
