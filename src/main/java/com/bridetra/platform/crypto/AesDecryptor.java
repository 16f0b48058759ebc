/*
 * Decrypts Base64 AES/ECB text with a key fixed in the class; any failure prints the stack trace
 * and returns null.
 */
package com.bridetra.platform.crypto;

import com.bridetra.platform.pay.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 解开服务器加密下发的支付参数（支付宝的 partner、seller 和私钥）：AES/ECB/PKCS5Padding，密文为 Base64
 */
public class AesDecryptor {

	private static final String KEY = "BridetraPayInfo!";

	public String decrypt(String encrypted) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			// The 16-character KEY encodes to 16 UTF-8 bytes, giving AES-128.
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
			return new String(cipher.doFinal(Base64.decode(encrypted)), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
