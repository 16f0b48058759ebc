/*
 * Pulls the signed result field out of an Alipay reply and checks its RSA signature with RsaUtils.
 */
package com.bridetra.platform.pay;

/**
 * 支付宝返回的结果 resultStatus={..};memo={..};result={..}：result 为支付宝签名的支付信息，
 * 形如 ...&sign_type="RSA"&sign="..."
 */
public class PayResultParser {

	private final String result;

	public PayResultParser(String response) {
		int start = response.indexOf("result={") + "result={".length();
		// Keeps the text after result={ up to the last }, e.g.
		// ...;result={a=1&sign_type="RSA"&sign="xyz"} yields a=1&sign_type="RSA"&sign="xyz".
		result = response.substring(start, response.lastIndexOf("}"));
	}

	/**
	 * 用支付宝的公钥验 result 的签名：签名正确为 2，不符（或没有签名）为 1
	 */
	public int checkSign(String publicKey) {
		int signType = result.indexOf("&sign_type=");
		int sign = result.indexOf("&sign=\"");
		if (signType < 0 || sign < 0) {
			return 1;
		}
		String signValue = result.substring(sign + "&sign=\"".length(), result.lastIndexOf("\""));
		// The signed content is the text before &sign_type, here a=1, and the signature is the
		// text between &sign=" and the final quote, here xyz.
		return RsaUtils.verify(result.substring(0, signType), signValue, publicKey) ? 2 : 1;
	}
}
