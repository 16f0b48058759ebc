/*
 * Request id and tag have setters only; the error code and message come from the base class.
 */
package com.bridetra.platform.model;

/**
 * 请求失败时交给 RequestCallback 的结果：错误码、错误信息、请求id和请求的tag
 */
public class ErrorResponse extends BaseResponse2 {

    private int requestId;
    private int requestTag;

    public void setRequestId(int requestId) { this.requestId = requestId; }
    public void setRequestTag(int requestTag) { this.requestTag = requestTag; }
}
