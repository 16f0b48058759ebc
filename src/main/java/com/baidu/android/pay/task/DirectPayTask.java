/*
 * Asks whether a business type and token can be paid directly, logs the raw reply, parses it,
 * decrypts its user and easypay sections and passes the result on. requestDirectPay stores the
 * handler and sends request 41217 with this task as the callback. onCacheSuccess and onCacheFailed
 * then report through notifyResult or notifyError.
 */
package com.baidu.android.pay.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.android.pay.cache.CacheRequest;
import com.baidu.android.pay.cache.exception.CacheException;
import com.baidu.android.pay.model.DirectPayContentResponse;
import com.baidu.android.pay.request.RequestFactory;
import com.baidu.android.pay.util.JsonUtil;
import com.baidu.android.pay.util.LogUtil;

import org.json.JSONException;

/**
 * 直接支付任务
 */
public final class DirectPayTask extends BaseTask {

	public DirectPayTask(Context context) {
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
		// 分段打印，每段最多2000个字符
		String text = (String) response;
		// For a 4500-character reply the loop logs [0,2000), [2000,4000) and [4000,4500), which is
		// three calls. An empty reply logs nothing.
		for (int start = 0; start < text.length(); start += 2000) {
			LogUtil.d("onCacheSuccess. response = "
					+ text.substring(start, start + 2000 < text.length() ? start + 2000 : text.length()));
		}
		DirectPayContentResponse obj = null;
		try {
			obj = (DirectPayContentResponse) JsonUtil.fromJson((String) response, DirectPayContentResponse.class);
		} catch (JSONException e1) {
		}
		if (obj != null) {
			Bundle b = new Bundle();
			// Decryption happens before the object goes into the Bundle, so the receiver gets the
			// decrypted fields. Each nested part is null-checked, and a missing one is skipped
			// rather than causing a failure.
			if(obj.content != null) {
				if (obj.content.user != null) {
					obj.content.user.decrypt();
				}
				if (obj.content.pay != null && obj.content.pay.easypay != null) {
					obj.content.pay.easypay.decrypt();
				}
			}
			b.putSerializable("extra_pay_result", obj);
			notifyResult(requestId, b);
		} else {
			notifyError(-57348, requestId, "");
		}
	}

	/**
	 * 查询是否直接支付
	 *
	 * @param businessType
	 * @param token
	 * @param handler
	 */
	public final void requestDirectPay(String businessType, String token, Handler handler) {
		this.handler = handler;
        requestManager.sendRequest(41217, RequestFactory.buildDirectPayRequest(businessType, token), this);
    }
}
