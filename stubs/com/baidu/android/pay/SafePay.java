// Stand-in for the wallet's native cipher (a native library that can't be had here): AES/CBC with a key made once
// per process; getpw() names that key. The wallet server's stand-in runs in the same process and reads the
// encrypted fields (and encrypts its own) with the same instance.
package com.baidu.android.pay;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SafePay {
	private static SafePay instance;

	private final SecureRandom random = new SecureRandom();
	private final SecretKeySpec key;

	private SafePay() {
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		key = new SecretKeySpec(bytes, "AES");
	}

	public static synchronized SafePay getInstance() {
		if (instance == null) {
			instance = new SafePay();
		}
		return instance;
	}

	/** The key's name, sent as "key" beside the encrypted fields. */
	public String getpw() {
		return Integer.toHexString(Arrays.hashCode(key.getEncoded()));
	}

	/** Base64 of a random IV followed by the AES/CBC cipher text. */
	public String encrypt(String plain) {
		try {
			byte[] iv = new byte[16];
			random.nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
			byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
			byte[] out = Arrays.copyOf(iv, 16 + sealed.length);
			System.arraycopy(sealed, 0, out, 16, sealed.length);
			return Base64.getEncoder().encodeToString(out);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The plain text, or null when the text is missing or was not encrypted with this key. */
	public String decrypt(String sealed) {
		if (sealed == null || sealed.isEmpty()) {
			return null;
		}
		try {
			byte[] in = Base64.getDecoder().decode(sealed);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, 16));
			return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			return null;
		}
	}
}
