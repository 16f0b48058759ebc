/*
 * Hashes passwords as MD5 hex; handlePwd hashes again with the seed appended, giving md5(md5(pwd)
 * + seed).
 */
package com.baidu.android.pay.util;

import com.baidu.android.pay.util.codec.MD5;

import java.security.SecureRandom;

/**
 * 手机快捷密码的处理：密码只以摘要发送，handlePwd 用一次性的种子再做一次摘要
 */
public final class PasswordUtil {

	private static final SecureRandom RANDOM = new SecureRandom();

	private PasswordUtil() {
	}

	public static String getSeed() {
		// 64 random bits as up to 16 lowercase hex digits, with no leading zeros.
		return Long.toHexString(RANDOM.nextLong());
	}

	public static String handlePwdSimple(String pwd) {
		return MD5.md5Hex(pwd);
	}

	public static String handlePwd(String pwd, String seed) {
		return MD5.md5Hex(handlePwdSimple(pwd) + seed);
	}
}
