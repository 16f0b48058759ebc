/*
 * Forwards a session failure to the listener of the most recent launch; nothing happens if no
 * launch was recorded or it had no listener.
 */
package com.bridetra.platform;

/**
 * 把SDK中途发生的结果交给游戏启动SDK时给的回调
 */
public final class DKProCallbackListener {

    private DKProCallbackListener() {
    }

    /**
     * 会话失效，用户需重新登录
     */
    public static void onSessionFailed(String json) {
        Platform.PendingRequest request = Platform.getInstance().getPendingRequest();
        if (request != null && request.getListener() != null) {
            request.getListener().onResponse(json);
        }
    }
}
