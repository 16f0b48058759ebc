/*
 * Base of every reply, holding an error code, an error text and an accept-time string. The code is
 * 0 on success, and an unset code also reads 0. Accept time is written through setAccepTime and
 * read through getAcceptTime.
 */
package com.bridetra.platform.model;

/**
 * 服务器回复的基类：错误码（0 为成功）、错误信息和服务器受理时间
 */
public abstract class BaseResponse2 {

    private int errorCode;
    private String errorString;
    private String acceptTime;

    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public String getErrorString() { return errorString; }
    public void setErrorString(String errorString) { this.errorString = errorString; }
    public String getAcceptTime() { return acceptTime; }
    public void setAccepTime(String acceptTime) { this.acceptTime = acceptTime; }
}
