// Stand-in for the wallet's cashier (billing, can't be had here). doPay takes the player's login token for the
// wallet's requests, places the order with the wallet's server through the wallet's own PayOrderTask, and answers
// unpaid: statecode 2 (the player left the cashier), or 3 when the wallet refused the order.
package com.baidu.android.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pay.model.BaseResponse;
import com.baidu.android.pay.task.PayOrderTask;
import com.baidu.android.pay.util.Account;

import java.util.HashMap;
import java.util.Map;

public final class BaiduPay {
	private static BaiduPay instance;

	private BaiduPay() {
	}

	public static synchronized BaiduPay getInstance() {
		if (instance == null) {
			instance = new BaiduPay();
		}
		return instance;
	}

	/** setting: appid, appKey, sp (the merchant), channel; the cashier is ready at once. */
	public void init(Context context, Map<String, String> setting, InitCallBack callBack) {
		Log.d("BaiduPay", "init " + setting);
		callBack.onComplete(true);
	}

	/** 0 landscape, 1 portrait. */
	public void setOrientation(Context context, int orientation) {
		Log.d("BaiduPay", "orientation " + orientation);
	}

	/** order: the signed query string (order_no, total_amount in fen, goods_name, ...); extras: userType "0" with tokenValue = BDUSS. */
	public void doPay(Context context, String order, final PayCallBack callBack, Map<String, String> extras) {
		if ("0".equals(extras.get("userType")) && !TextUtils.isEmpty(extras.get("tokenValue"))) {
			Account.getInstance(context).setToken(0, extras.get("tokenValue"));
		}
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : order.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		final String orderNo = fields.get("order_no");
		Handler answer = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				BaseResponse placed = msg.what < 0 ? null : (BaseResponse) msg.getData().getSerializable("extra_pay_result");
				int state = placed != null && placed.ret == 0 ? 2 : 3;
				callBack.onPayResult(state, "statecode={" + state + "};order_no={" + orderNo + "};notify={}");
			}
		};
		new PayOrderTask(context).payOrder(orderNo, "", orderNo, fields.get("total_amount"), fields.get("goods_name"), "",
				"0", "", "1", answer);
	}
}
