package com.baidu.android.pay.cache;

/**
 * 请求的资源类型
 */
public enum ResType {
	/** 接口数据（文本） */
	api,
	/** 图片 */
	image
}
