/*
 * Queries a transaction by session id and transaction type, sending request 40969 with this task
 * as the callback after storing the caller's handler. The reply is parsed as a QueryTransResponse
 * and passed through notifyResult under extra_pay_result. A parse failure yields error -57348, and
 * a cache failure yields -57345 when handleCacheFailed does not handle it.
 */
package com.baidu.android.pay.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.android.pay.cache.CacheRequest;
import com.baidu.android.pay.cache.exception.CacheException;
import com.baidu.android.pay.model.QueryTransResponse;
import com.baidu.android.pay.request.RequestFactory;
import com.baidu.android.pay.util.JsonUtil;

import org.json.JSONException;

/**
 * 查询交易异步任务
 */
public final class QueryTransTask extends BaseTask {

	public QueryTransTask(Context context) {
		super(context);
	}

	@Override
    public final void onCacheFailed(int requestId, CacheRequest cacheRequest, CacheException e) {
        if (!handleCacheFailed(requestId, e)) {
            notifyError(-57345, requestId, e.getErrorCode(), e.getLocalizedMessage());
        }
    }

	@Override
	public final void onCacheSuccess(int requestId, CacheRequest cacheRequest, Object response) {
		QueryTransResponse obj = null;
		try {
			// A JSONException is printed and leaves obj null, which reaches the else branch with
			// an empty message.
			obj = (QueryTransResponse) JsonUtil.fromJson((String) response, QueryTransResponse.class);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if (obj != null) {
			Bundle b = new Bundle();
			b.putSerializable("extra_pay_result", obj);
			notifyResult(requestId, b);
		} else {
			notifyError(-57348, requestId, "");
		}
	}

	/**
	 * 查询交易
	 *
	 * @param sessionID
	 * @param transType
	 */
	public final void query(String sessionID, String transType, Handler handler) {
		this.handler = handler;
        requestManager.sendRequest(40969, RequestFactory.buildQueryTransRequest(sessionID, transType), this);
    }
}
