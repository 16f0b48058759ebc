/*
 * Mutable settings for one request; CacheRequest reads url, method and encodeType, and rewrites
 * params, originalParams and requestTimes while sending.
 */
package com.baidu.android.pay.cache;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 一个请求的配置：地址、方法、参数以及发送时的选项
 */
public class RequestConfig {
	public final String url;
	public ResType resType;
	/**
	 * GET by default; only post sends the parameters as a form body.
	 */
	public ResMethod method = ResMethod.get;
	/** 发送的参数（由 ParamsPreparer 填写） */
	public List<NameValuePair> params;
	/** 调用者给的参数 */
	public List<? extends NameValuePair> originalParams;
	/** 已发送的次数 */
	public int requestTimes;
	/** 失败（网络错误）后重试的次数 */
	public int retryCount;
	/** 1: 参数用 gbk 编码，否则 utf-8 */
	public int encodeType;
	public boolean needCompress;
	public boolean needSign;
	public boolean addCommonParams = true;
	public long expireTime;

	public RequestConfig(ResType type, String url) {
		this.resType = type;
		this.url = url;
	}

	/**
	 * Returns this so it can be chained after the constructor.
	 */
	public RequestConfig setExpireTime(long expireTime) {
		this.expireTime = expireTime;
		return this;
	}
}
