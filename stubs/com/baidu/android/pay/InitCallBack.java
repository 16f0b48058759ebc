// Part of the stand-in for the wallet's cashier (see BaiduPay): the answer to BaiduPay.init.
package com.baidu.android.pay;

public interface InitCallBack {
	void onComplete(boolean isSuccess);
}
