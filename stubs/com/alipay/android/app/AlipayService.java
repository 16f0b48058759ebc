// Stand-in for the Alipay secure payment service on the device (billing, can't be had here): it reads the signed
// order and answers unpaid, as if the player closed the cashier: 6001 cancelled, or 4001 when the order lacks a field.
package com.alipay.android.app;

import android.content.Context;
import android.util.Log;

public final class AlipayService {

	private AlipayService() {
	}

	/** The answer for a signed order string (partner="..."&seller="..."&...&sign="..."&sign_type="RSA"). */
	public static String pay(Context context, String orderInfo) {
		Log.d("AlipayService", "pay " + orderInfo);
		for (String field : new String[] { "partner", "seller", "out_trade_no", "total_fee", "notify_url", "sign" }) {
			if (!orderInfo.matches("(.*&)?" + field + "=\"[^\"]+\".*")) {
				return "resultStatus={4001};memo={订单信息错误：" + field + "};result={}";
			}
		}
		return "resultStatus={6001};memo={用户取消支付};result={}";
	}
}
