/*
 * Queries card information for a card number and bank code, and reports either the parsed result
 * or an error. requestCardInfo stores the caller's handler and sends request 41218 with this task
 * as the callback. The cache layer then calls onCacheSuccess or onCacheFailed, which turn the JSON
 * reply or the exception into notifyResult or notifyError.
 */
package com.baidu.android.pay.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.android.pay.cache.CacheRequest;
import com.baidu.android.pay.cache.exception.CacheException;
import com.baidu.android.pay.model.GetCardInfoResponse;
import com.baidu.android.pay.request.RequestFactory;
import com.baidu.android.pay.util.JsonUtil;

import org.json.JSONException;

/**
 * 获取卡信息任务
 */
public final class CardInfoTask extends BaseTask {

	public CardInfoTask(Context context) {
		super(context);
	}

	@Override
    public final void onCacheFailed(int requestId, CacheRequest cacheRequest, CacheException e) {
        // A failure goes to handleCacheFailed first. Only when that returns false is the generic
        // -57345 error sent, carrying the exception's error code and message.
        if (!handleCacheFailed(requestId, e)) {
            notifyError(-57345, requestId, e.getErrorCode(), e.getLocalizedMessage());
        }
    }

	@Override
	public final void onCacheSuccess(int requestId, CacheRequest cacheRequest, Object response) {
		GetCardInfoResponse obj = null;
		try {
			// A JSONException is swallowed and leaves obj null, which falls through to the -57348
			// error with an empty message.
			obj = (GetCardInfoResponse) JsonUtil.fromJson((String) response, GetCardInfoResponse.class);
		} catch (JSONException e1) {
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
	 * 获取卡信息
	 *
	 * @param random
	 * @param token
	 * @param cardNO 卡号
	 * @param bank 银行Code
	 * @param handler
	 */
	public final void requestCardInfo(String random, String token, String cardNO, String bank, Handler handler) {
		this.handler = handler;
        requestManager.sendRequest(41218, RequestFactory.buildCardInfoQueryRequest(random, token, cardNO, bank), this);
    }

}
