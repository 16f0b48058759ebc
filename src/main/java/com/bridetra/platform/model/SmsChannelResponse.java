/*
 * Holds the login type, SMS format, service phone, four numbered channel values and a strategy,
 * all as text with setters only. The channels are four separate fields rather than a list, so
 * supporting a fifth needs a new field and a new setter.
 */
package com.bridetra.platform.model;

/**
 * 上报登录类型的回复（tag 103）：短信格式、客服电话和短信通道号码
 */
public class SmsChannelResponse extends BaseResponse2 {

    private String loginType;
    private String smsMsgFormat;
    private String servicePhoneNum;
    private String channel1;
    private String channel2;
    private String channel3;
    private String channel4;
    private String strategy;

    public void setLoginType(String loginType) { this.loginType = loginType; }
    public void setSmsMsgFormat(String smsMsgFormat) { this.smsMsgFormat = smsMsgFormat; }
    public void setServicePhoneNum(String servicePhoneNum) { this.servicePhoneNum = servicePhoneNum; }
    public void setChannel1(String channel1) { this.channel1 = channel1; }
    public void setChannel2(String channel2) { this.channel2 = channel2; }
    public void setChannel3(String channel3) { this.channel3 = channel3; }
    public void setChannel4(String channel4) { this.channel4 = channel4; }
    public void setStrategy(String strategy) { this.strategy = strategy; }
}
