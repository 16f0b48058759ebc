/*
 * Guards order submission: isReady is true when NetworkInfo reports a connection, otherwise it
 * shows the network-error toast and returns false.
 */
package com.bridetra.platform.pay;

import android.app.Activity;

import com.bridetra.platform.net.NetworkInfo;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.ToastUtil;

/**
 * 下单前检查网络：没有联网时提示并返回 false
 */
public class NetworkChecker {

	private final Activity activity;

	public NetworkChecker(Activity activity) {
		this.activity = activity;
	}

	public boolean isReady() {
		if (NetworkInfo.isAvailable()) {
			return true;
		}
		// The tip text is looked up by resource name at runtime.
		ToastUtil.show(activity, activity.getString(ResourceUtil.getStringId(activity,
				"dk_tip_payment_network_error")));
		return false;
	}
}
