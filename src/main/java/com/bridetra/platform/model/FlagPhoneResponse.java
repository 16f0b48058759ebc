/*
 * The phone hint is stored by setPhone and read by getHint; flag is 0 when never set.
 */
package com.bridetra.platform.model;

/**
 * 找回密码的回复（tag 27）：flag 1 有绑定手机，手机号为提示
 */
public class FlagPhoneResponse extends BaseResponse2 {

    private int flag;
    private String phone;

    public int getFlag() { return flag; }
    public void setFlag(int flag) { this.flag = flag; }
    public String getHint() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
}
