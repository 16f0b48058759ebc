package com.bridetra.platform.service;

/**
 * ServiceApi 请求的结果（主线程回调）
 */
public interface ServiceListener {

    /**
     * 成功：resultType 标明请求，result 为登录的用户（UserInfo）或服务器的应答
     */
    void onResult(int resultType, Object result);

    /**
     * 失败：code 为服务器的 errorcode，或 1001 网络错误、504 超时、1017 应答无法解析
     */
    void onStatus(int resultType, int code, String message);
}
