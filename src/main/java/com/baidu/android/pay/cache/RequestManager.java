/*
 * Hands each request to a shared thread pool; CacheRequest then reports back to the Listener on
 * the main thread.
 */
package com.baidu.android.pay.cache;

import android.content.Context;

import com.baidu.android.pay.cache.exception.CacheException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 发送请求：在后台线程取回应答，结果回到主线程的监听者
 */
public final class RequestManager {

	/** 请求的结果（主线程回调） */
	public interface Listener {
		void onCacheSuccess(int requestId, CacheRequest cacheRequest, Object response);

		void onCacheFailed(int requestId, CacheRequest cacheRequest, CacheException e);
	}

	/**
	 * One pool for all managers; threads are created on demand and reused when idle.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	private final Context context;

	public RequestManager(Context context) {
		// Keeps the application context so a request still running does not hold on to an
		// Activity.
		this.context = context.getApplicationContext();
	}

	public void sendRequest(int requestId, RequestConfig config, Listener listener) {
		EXECUTOR.execute(new CacheRequest(context, requestId, config, listener));
	}
}
