/*
 * Fills config.params; called before every send attempt, including retries.
 */
package com.baidu.android.pay.cache;

import android.content.Context;

/**
 * 发送前填写请求参数
 */
public interface ParamsPreparer {
	void fillParams(Context context, RequestConfig config);
}
