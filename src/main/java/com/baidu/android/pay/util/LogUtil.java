/*
 * Thin wrappers over android.util.Log; d and errord use the fixed tag, e takes its own tag and a
 * Throwable.
 */
package com.baidu.android.pay.util;

import android.util.Log;

/**
 * 钱包的日志
 */
public final class LogUtil {

	private static final String TAG = "BaiduWallet";

	private LogUtil() {
	}

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void errord(String msg) {
		Log.e(TAG, msg);
	}

	public static void e(String tag, String msg, Throwable t) {
		Log.e(tag, msg, t);
	}
}
