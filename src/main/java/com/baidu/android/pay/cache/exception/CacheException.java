/*
 * Failure with a numeric code: 1001 after network retries, an HTTP status, or 200 for an
 * unreadable response.
 */
package com.baidu.android.pay.cache.exception;

/**
 * 请求失败：网络错误（1001）、服务器的 HTTP 状态码，或读不出的应答
 */
public class CacheException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int errorCode;

	public CacheException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
