/*
 * Holds a verification code and a phone through setters only; nothing here reads them back.
 */
package com.bridetra.platform.model;

public class ForgetResponse extends BaseResponse2 {

    private String verifyCode;
    private String phone;

    public void setVerifyCode(String verifyCode) { this.verifyCode = verifyCode; }
    public void setPhone(String phone) { this.phone = phone; }
}
