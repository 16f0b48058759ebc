/*
 * Runs the Alipay service call on a new thread and sends its result string to handler as the obj
 * of a message with code what.
 */
package com.bridetra.platform.pay;

import android.app.Activity;
import android.os.Handler;

import com.alipay.android.app.AlipayService;

/**
 * 把签好名的订单交给支付宝的安全支付服务；服务的结果（resultStatus={..};memo={..};result={..}）以 what 发给 handler
 */
public class AlipayClient {

	public boolean pay(final String orderInfo, final Handler handler, final int what, final Activity activity) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = AlipayService.pay(activity, orderInfo);
				handler.sendMessage(handler.obtainMessage(what, result));
			}
		}).start();
		// Returns true at once; the outcome arrives only through handler.
		return true;
	}
}
