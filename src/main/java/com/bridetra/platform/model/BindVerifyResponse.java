/*
 * Holds a verification code, a flag saying whether a code must be entered, and an order id. The
 * order id is read through getQueryId and the flag through isVerifyCodeRequired; the flag is false
 * when never set.
 */
package com.bridetra.platform.model;

/**
 * 信用卡支付的回复（tag 36、38）
 */
public class BindVerifyResponse extends BaseResponse2 {

    private String verifyCode;
    private boolean needVerify;
    private String orderId;

    public String getVerifyCode() { return verifyCode; }
    public void setVerifyCode(String verifyCode) { this.verifyCode = verifyCode; }
    public boolean isVerifyCodeRequired() { return needVerify; }
    public void setNeedVerify(boolean needVerify) { this.needVerify = needVerify; }
    public String getQueryId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
}
