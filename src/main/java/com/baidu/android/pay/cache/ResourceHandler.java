/*
 * Turns the downloaded file at uri into a result; null means unreadable.
 */
package com.baidu.android.pay.cache;

import android.content.Context;
import android.net.Uri;

/**
 * 把取回到本地的应答读成结果（文本、图片...）
 */
public interface ResourceHandler {
	Object load(Context context, RequestConfig config, Uri uri);
}
