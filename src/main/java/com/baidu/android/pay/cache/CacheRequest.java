/*
 * Runs one request on a worker thread: fetch fills the parameters and downloads the response into
 * a temp file in the app cache directory, then HANDLER turns that file into a result object. The
 * file is deleted once loaded. The outcome, success or CacheException, is posted to the main
 * looper, so the listener runs on the UI thread. The shared RequestConfig is written during the
 * run (params, originalParams, requestTimes), so sending one config twice at once would have both
 * runs write those fields.
 */
package com.baidu.android.pay.cache;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.android.pay.cache.exception.CacheException;
import com.baidu.android.pay.cache.fetch.RequestParamsBuilder;
import com.baidu.android.pay.cache.fetch.ResourceLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.http.NameValuePair;

/**
 * 一次请求：填写参数（公共参数、签名），通过 HTTP 取回应答存到缓存目录，交给 ResourceLoader 读出结果
 */
public final class CacheRequest implements Runnable {

	/**
	 * Shared by every request; called before each attempt, including retries.
	 */
	private static final ParamsPreparer PREPARER = new RequestParamsBuilder();
	private static final ResourceHandler HANDLER = new ResourceLoader();

	private final Context context;
	private final int requestId;
	private final RequestConfig config;
	private final RequestManager.Listener listener;

	CacheRequest(Context context, int requestId, RequestConfig config, RequestManager.Listener listener) {
		this.context = context;
		this.requestId = requestId;
		this.config = config;
		this.listener = listener;
	}

	@Override
	public void run() {
		Object result = null;
		CacheException error = null;
		try {
			File file = fetch();
			// A null result is reported below with code 200, because the HTTP status was already
			// OK when the body turned out unreadable.
			result = HANDLER.load(context, config, Uri.fromFile(file));
			// The temp file is removed right after load returns, so the handler has to finish
			// reading it inside load.
			file.delete();
			if (result == null) {
				error = new CacheException(HttpURLConnection.HTTP_OK, "unreadable response");
			}
		} catch (CacheException e) {
			error = e;
		}
		final Object response = result;
		final CacheException failure = error;
		// Both outcomes go through the main looper, so listener callbacks never run on the
		// executor thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (failure != null) {
					listener.onCacheFailed(requestId, CacheRequest.this, failure);
				} else {
					listener.onCacheSuccess(requestId, CacheRequest.this, response);
				}
			}
		});
	}

	/** 发送请求，网络错误时重试 retryCount 次；每次重新填写参数 */
	private File fetch() throws CacheException {
		// Saved on the first run only, so a retried or resent config still holds the caller's list
		// after params is cleared below.
		if (config.originalParams == null) {
			config.originalParams = config.params;
		}
		IOException last = null;
		// retryCount + 1 attempts in all: with retryCount 2 the loop tries three times and
		// requestTimes grows by three. Only IOException is retried; a CacheException for a bad
		// status leaves at once.
		for (int i = 0; i <= config.retryCount; i++) {
			config.params = null;
			config.requestTimes++;
			PREPARER.fillParams(context, config);
			try {
				return download();
			} catch (IOException e) {
				last = e;
			}
		}
		// Reached only after every attempt failed; code 1001 with the last IOException's text.
		throw new CacheException(1001, String.valueOf(last));
	}

	private File download() throws IOException, CacheException {
		// encodeType 1 selects GBK for both URL-encoding and the POST body; any other value uses
		// UTF-8.
		String charset = config.encodeType == 1 ? "GBK" : "UTF-8";
		StringBuilder query = new StringBuilder();
		for (NameValuePair pair : config.params) {
			if (query.length() > 0) {
				query.append('&');
			}
			// A null value is sent as empty, so name a with value null gives "a=".
			String value = pair.getValue() == null ? "" : pair.getValue();
			query.append(URLEncoder.encode(pair.getName(), charset)).append('=').append(URLEncoder.encode(value, charset));
		}
		String url = config.url;
		if (config.method != ResMethod.post && query.length() > 0) {
			url += (url.indexOf('?') < 0 ? '?' : '&') + query.toString();
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		try {
			if (config.method == ResMethod.post) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
				OutputStream out = conn.getOutputStream();
				out.write(query.toString().getBytes(charset));
				out.close();
			}
			int status = conn.getResponseCode();
			// Any status other than 200 fails without retry, carrying the status code and message.
			if (status != HttpURLConnection.HTTP_OK) {
				throw new CacheException(status, conn.getResponseMessage());
			}
			// A null suffix makes the file name end in ".tmp".
			File file = File.createTempFile("res", null, context.getCacheDir());
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			return file;
		} finally {
			// Runs on success and failure alike, after the body is copied or an error is thrown.
			conn.disconnect();
		}
	}
}
