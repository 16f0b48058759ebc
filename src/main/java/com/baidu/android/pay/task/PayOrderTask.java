/*
 * Places a payment order from session, token, order, amount, goods and URL details, sending
 * request 41001 with this task as the callback. onCacheSuccess parses the reply as a BaseResponse
 * and forwards it through notifyResult under extra_pay_result. onCacheFailed defers to
 * handleCacheFailed before falling back to error -57345.
 */
package com.baidu.android.pay.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.android.pay.cache.CacheRequest;
import com.baidu.android.pay.cache.exception.CacheException;
import com.baidu.android.pay.model.BaseResponse;
import com.baidu.android.pay.request.RequestFactory;
import com.baidu.android.pay.util.JsonUtil;

import org.json.JSONException;

/**
 * 支付下单任务
 */
public final class PayOrderTask extends BaseTask {

	public PayOrderTask(Context context) {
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
		BaseResponse obj = null;
		try {
			obj = (BaseResponse) JsonUtil.fromJson((String) response, BaseResponse.class);
		} catch (JSONException e1) {
			// The parse error is only printed. obj stays null, so the caller still gets the -57348
			// error with an empty message.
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
	 * 支付下单
	 *
	 * @param sessionID
	 * @param payToken
	 * @param eorderNo
	 * @param totalAmount
	 * @param goodsName
	 * @param payUrl
	 * @param virtualType
	 * @param virtualUrl
	 * @param businessType
	 */
    public final void payOrder(String sessionID, String payToken, String eorderNo, String totalAmount, String goodsName, String payUrl,
            String virtualType,
            String virtualUrl, String businessType, Handler handler) {
        // The handler is stored in the shared field before sending, so calling payOrder again on
        // this task replaces it.
        this.handler = handler;
        requestManager.sendRequest(41001, RequestFactory.buildPayOrderRequest(sessionID, payToken, eorderNo, totalAmount,
                goodsName, payUrl, virtualType, virtualUrl, businessType), this);
    }
}
