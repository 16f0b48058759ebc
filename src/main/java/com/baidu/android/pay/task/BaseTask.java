/*
 * Base for request tasks: subclasses send through requestManager and, as its Listener, turn
 * results into Messages for handler. Nothing is delivered while handler is null.
 */
package com.baidu.android.pay.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.android.pay.cache.RequestManager;
import com.baidu.android.pay.cache.exception.CacheException;

/**
 * 异步任务的基类：通过 requestManager 发送请求，结果以 Message 发给调用者的 Handler。
 * 结果：what 为请求号，data 为结果；错误：what 为错误类型，arg1 为请求号，arg2 为错误码，obj 为错误信息。
 */
public abstract class BaseTask implements RequestManager.Listener {

	/**
	 * May be null; both notify methods then drop the result.
	 */
	protected Handler handler;
	protected RequestManager requestManager;

	public BaseTask(Context context) {
		requestManager = new RequestManager(context);
	}

	/**
	 * 统一处理的失败
	 *
	 * @return 已处理时返回 true；基类没有统一处理的错误
	 */
	protected boolean handleCacheFailed(int requestId, CacheException e) {
		// Subclasses may override; returning true marks the error as handled.
		return false;
	}

	protected void notifyResult(int requestId, Bundle data) {
		if (handler != null) {
			// obtainMessage takes a pooled message; the data is attached before sending.
			Message msg = handler.obtainMessage(requestId);
			msg.setData(data);
			handler.sendMessage(msg);
		}
	}

	protected void notifyError(int what, int requestId, String msg) {
		// The error code defaults to 0.
		notifyError(what, requestId, 0, msg);
	}

	protected void notifyError(int what, int requestId, int errorCode, String msg) {
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(what, requestId, errorCode, msg));
		}
	}
}
