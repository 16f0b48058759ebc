/*
 * Queries user information for a session id and source, sending request 40998 with this task as
 * the callback. It keeps the Context in its own field and passes it to buildUserQueryRequest, and
 * it holds a TaskResultListener instead of a handler. Replies are parsed as BaseResponse only for
 * request 40998, and neither a reply nor a failure reaches the listener.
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
 * 用户信息查询
 */
public final class UserQueryTask extends BaseTask {

    private TaskResultListener listener;
    private Context            context;

    public UserQueryTask(Context context, TaskResultListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    public final void request(String sessionId, String source) {
        requestManager.sendRequest(40998, RequestFactory.buildUserQueryRequest(context, sessionId, source), this);
    }

    /**
     * Cache failures are dropped, with no handleCacheFailed call and no error notification.
     */
    @Override
    public final void onCacheFailed(int requestId, CacheRequest cacheRequest, CacheException e) {
    }

    @Override
    public final void onCacheSuccess(int requestId, CacheRequest cacheRequest, Object response) {
        if (requestId == 40998) {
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
