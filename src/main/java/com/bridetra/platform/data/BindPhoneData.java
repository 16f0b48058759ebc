/*
 * Immutable holder of the five bind-phone form values, set once in the constructor with no checks,
 * so any of them may be null.
 */
package com.bridetra.platform.data;

/**
 * 绑定手机时填写的内容：手机号、密码、短信验证码、真实姓名和联系电话
 */
public class BindPhoneData {

    private final String phoneNumber;
    private final String password;
    private final String verifyCode;
    private final String realName;
    private final String contactPhone;

    /**
     * Argument order matters: all five are strings, so swapped arguments still compile.
     */
    public BindPhoneData(String phoneNumber, String password, String verifyCode, String realName,
            String contactPhone) {
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.verifyCode = verifyCode;
        this.realName = realName;
        this.contactPhone = contactPhone;
    }

    public String getPhoneNumber() { return phoneNumber; }
    public String getPassword() { return password; }
    public String getVerifyCode() { return verifyCode; }
    public String getRealName() { return realName; }
    public String getContactPhone() { return contactPhone; }
}
