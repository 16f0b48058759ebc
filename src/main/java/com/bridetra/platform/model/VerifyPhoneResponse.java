/*
 * Both values have setters only, so this class offers no way to read the code or the phone back.
 */
package com.bridetra.platform.model;

/**
 * 手机验证的回复（tag 101）：验证码和手机号
 */
public class VerifyPhoneResponse extends BaseResponse2 {

    private String verifyCode;
    private String phone;

    public void setVerifyCode(String verifyCode) { this.verifyCode = verifyCode; }
    public void setPhone(String phone) { this.phone = phone; }
}
