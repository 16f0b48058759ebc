/*
 * Sends mobile shortcut password requests: verify (40993), check (40994) and pay (40995). Each
 * request method stores the caller's handler and sends with this task as the callback.
 * onCacheSuccess picks the response class from the request id, so a check reply is parsed as
 * CheckMPwdResponse and the others as BaseResponse. Every parsed reply goes out through
 * notifyResult under extra_pay_result, and parse or cache failures go out through notifyError.
 */
package com.baidu.android.pay.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.android.pay.cache.CacheRequest;
import com.baidu.android.pay.cache.exception.CacheException;
import com.baidu.android.pay.model.BaseResponse;
import com.baidu.android.pay.model.CheckMPwdResponse;
import com.baidu.android.pay.request.RequestFactory;
import com.baidu.android.pay.util.JsonUtil;

import org.json.JSONException;

/**
 * 手机快捷密码服务
 */
public final class MobilePwdTask extends BaseTask {

	public MobilePwdTask(Context context) {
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
            // An id outside these three leaves obj null, as does a swallowed JSONException, and
            // both cases end in the -57348 error.
            if (requestId == 40993 || requestId == 40995) {
                obj = (BaseResponse) JsonUtil.fromJson((String) response, BaseResponse.class);
            } else if (requestId == 40994) {
                obj = (CheckMPwdResponse) JsonUtil.fromJson((String) response, CheckMPwdResponse.class);
            }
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

	public final void requestVerify(String mobilePwd, String keyNo, String seed, Handler handler) {
		// The handler field is shared by all three request methods, so starting another request on
		// the same task replaces the handler the earlier one set.
		this.handler = handler;
        requestManager.sendRequest(40993, RequestFactory.buildMobilePasswordVerifyRequest(mobilePwd, keyNo, seed), this);
    }

	public final void requestCheckMPwd(String mobilePwd, String keyNo, String seed, Handler handler) {
		this.handler = handler;
        requestManager.sendRequest(40994, RequestFactory.buildMobilePasswordCheckRequest(mobilePwd, keyNo, seed), this);
    }

	public final void requestPay(String mobilePwd, String keyNo, String seed, String orderNo, String totalAmount, Handler handler) {
		this.handler = handler;
        requestManager.sendRequest(40995, RequestFactory.buildMobilePasswordPayRequest(mobilePwd, keyNo, seed, orderNo, totalAmount), this);
	}
}
