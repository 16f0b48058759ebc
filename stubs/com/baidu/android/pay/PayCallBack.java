// Part of the stand-in for the wallet's cashier (see BaiduPay): the answer to BaiduPay.doPay.
package com.baidu.android.pay;

public interface PayCallBack {
	/** statusDesc: "statecode={N};order_no={...};notify={...}", N 0 paid, 1 paying, 2 cancelled, 3 failed. */
	void onPayResult(int statusCode, String statusDesc);

	/** Whether the cashier hides its loading dialog. */
	boolean isHideLoadingDialog();
}
