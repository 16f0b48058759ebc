/*
 * Reads and writes strings in a private preferences file; each getPreferencesManager call makes a
 * new wrapper over the same file.
 */
package com.baidu.android.pay.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 钱包保存在本地的设置
 */
public final class PreferencesManager {

	private final SharedPreferences preferences;

	private PreferencesManager(Context context) {
		preferences = context.getSharedPreferences("baidu_wallet", Context.MODE_PRIVATE);
	}

	public static PreferencesManager getPreferencesManager(Context context) {
		return new PreferencesManager(context);
	}

	public String getString(String key) {
		// A missing key returns an empty string rather than null.
		return preferences.getString(key, "");
	}

	public void putString(String key, String value) {
		// commit writes synchronously, blocking the caller until stored.
		preferences.edit().putString(key, value).commit();
	}
}
