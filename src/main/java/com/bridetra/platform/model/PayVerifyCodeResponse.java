/*
 * Adds a readable verification code to SendCodeResponse, which itself adds nothing to the base
 * fields.
 */
package com.bridetra.platform.model;

/**
 * 信用卡支付下发验证码的回复（tag 311）
 */
public class PayVerifyCodeResponse extends SendCodeResponse {

    private String verifyCode;

    public String getVerifyCode() { return verifyCode; }
    public void setVerifyCode(String verifyCode) { this.verifyCode = verifyCode; }
}
