package com.bridetra.platform.model;

/**
 * 手机验证的回复（tag 101）
 */
public class Credentials extends BaseResponse2 {

    private String account;
    private String password;

    public void setAccount(String account) { this.account = account; }
    public void setPassword(String password) { this.password = password; }
}
