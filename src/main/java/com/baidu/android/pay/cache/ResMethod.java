/*
 * get puts parameters in the URL query; post sends a form body.
 */
package com.baidu.android.pay.cache;

/**
 * 请求方法
 */
public enum ResMethod {
	get, post
}
