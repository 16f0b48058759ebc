/*
 * Sends a password notification, request 40997, carrying the session id, pay token, an error code
 * and the order number, with this task as the callback. Unlike the handler-based tasks, it keeps a
 * MessageListener given at construction and never sets a handler. onCacheSuccess parses the reply
 * as a BaseResponse only for request 40997 and reads its ret and msg without calling the listener
 * or notifyResult.
 */
package com.baidu.android.pay.task;

import android.content.Context;

import com.baidu.android.pay.cache.CacheRequest;
import com.baidu.android.pay.cache.exception.CacheException;
import com.baidu.android.pay.model.BaseResponse;
import com.baidu.android.pay.request.RequestFactory;
import com.baidu.android.pay.util.JsonUtil;

import org.json.JSONException;

/**
 * 密码了结任务
 */
public final class PwdNotifyTask extends BaseTask {

    private MessageListener listener;

    public PwdNotifyTask(Context context, MessageListener listener) {
        super(context);
        this.listener = listener;
    }

    public final void requestPwdCheck(String sessionId, String payToken, String errorCode,
            String orderNo) {
        requestManager.sendRequest(40997, RequestFactory.buildPwdNotifyRequest(sessionId, payToken, errorCode, orderNo),
                this);
    }

    @Override
    public final void onCacheFailed(int requestId, CacheRequest cacheRequest, CacheException e) {
        // Failures skip handleCacheFailed and notifyError, so nothing is reported to the caller.
        if (listener != null) {
            e.getMessage();
        }
    }

    @Override
    public final void onCacheSuccess(int requestId, CacheRequest cacheRequest, Object response) {
        if (requestId == 40997) {
            BaseResponse obj = null;
            try {
                obj = (BaseResponse) JsonUtil.fromJson((String) response, BaseResponse.class);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            if (listener != null && obj != null) {
                if (obj.ret == 0) {
                    // 监听器没有可回调的方法
                } else {
                    String msg = obj.msg;
                }
            }
        }
    }
}
