/*
 * SHA1withRSA signing and verification over the UTF-8 bytes of a string, with keys and signatures
 * passed as Base64 text.
 */
package com.bridetra.platform.pay;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * 支付宝订单的 RSA 签名（SHA1WithRSA）：私钥为 Base64 的 PKCS#8，公钥为 Base64 的 X.509
 */
public class RsaUtils {

	public static String sign(String content, String privateKey) {
		try {
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.decode(privateKey))));
			signature.update(content.getBytes("UTF-8"));
			return Base64.encode(signature.sign());
		} catch (Exception e) {
			// Any failure, such as a malformed key or an unsupported algorithm, returns null
			// instead of throwing.
			e.printStackTrace();
			return null;
		}
	}

	public static boolean verify(String content, String sign, String publicKey) {
		try {
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(publicKey))));
			signature.update(content.getBytes("UTF-8"));
			return signature.verify(Base64.decode(sign));
		} catch (Exception e) {
			// Any failure, including bad Base64 or a key of the wrong format, counts as a failed
			// check.
			e.printStackTrace();
			return false;
		}
	}
}
