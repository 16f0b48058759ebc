/*
 * Process-wide holder of the current login token and wallet token, kept only in memory.
 */
package com.baidu.android.pay.util;

import android.content.Context;

/**
 * 当前用户：登录凭证（类型 0 为 BDUSS，1 为 access_token）与钱包的 token
 */
public final class Account {

	private static Account instance;

	/**
	 * -1 until setToken is called.
	 */
	private int tokenType = -1;
	private String tokenValue;
	private String bfbToken;

	private Account() {
	}

	/**
	 * The context is not used; synchronized stops two threads from making two instances.
	 */
	public static synchronized Account getInstance(Context context) {
		if (instance == null) {
			instance = new Account();
		}
		return instance;
	}

	/** 接入方登录后给的凭证 */
	public void setToken(int tokenType, String tokenValue) {
		// Type and value are replaced together.
		this.tokenType = tokenType;
		this.tokenValue = tokenValue;
	}

	public void setBfbToken(String bfbToken) {
		this.bfbToken = bfbToken;
	}

	public int getTokenType() {
		return tokenType;
	}

	public String getTokenValue() {
		return tokenValue;
	}

	public String getBfbToken() {
		return bfbToken;
	}
}
