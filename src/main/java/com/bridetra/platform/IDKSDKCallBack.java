/*
 * Gets each result as a JSON string; Platform keeps one per launch.
 */
package com.bridetra.platform;

/**
 * 游戏接收SDK结果的回调，结果为JSON字符串
 */
public interface IDKSDKCallBack {
    void onResponse(String json);
}
