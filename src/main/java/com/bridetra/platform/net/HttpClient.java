/*
 * Sends a string body as a UTF-8 JSON POST on a background thread and hands the reply to
 * RequestDispatcher, whose parsed response or error is delivered on the main thread. request
 * assigns an id, records the task in running and queues it. execute does the I/O through post,
 * then posts a Runnable to the main looper that delivers only if the id is still in running, so a
 * cancel from any thread suppresses the callbacks. server and timeout are static settings, read
 * when a request is built and when it connects.
 */
package com.bridetra.platform.net;

import android.os.Handler;
import android.os.Looper;

import com.bridetra.platform.model.BaseResponse2;
import com.bridetra.platform.request.RequestDispatcher;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 平台的请求：在后台线程把请求体（JSON字符串，UTF-8）POST 到服务器，应答按请求的 tag 由 RequestDispatcher
 * 解析，结果回到主线程的 HttpCallback。
 */
public final class HttpClient {

    /**
     * Codes reported through onFailure alongside the server's own error codes: I/O failure, socket
     * timeout, and a reply the dispatcher cannot parse as JSON.
     */
    private static final int NETWORK_ERROR = 1001;
    private static final int TIMEOUT = 504;
    private static final int PARSE_ERROR = 1017;

    /**
     * Cached pool: each request takes an idle thread or a new one, so requests run concurrently
     * with no queue bound.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private static HttpClient instance;
    private static String server;
    /**
     * Used for both the connect timeout and the read timeout, so connecting and each read may each
     * wait this long; it is read per connection, so setTimeout affects only connections opened
     * afterwards.
     */
    private static int timeout = 20000;

    private final AtomicInteger lastId = new AtomicInteger();
    /**
     * Requests not yet delivered or cancelled, keyed by id; concurrent because request and cancel
     * may run on any thread while delivery removes entries on the main thread.
     */
    private final Map<Integer, Future<?>> running = new ConcurrentHashMap<Integer, Future<?>>();

    private HttpClient() {
    }

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /**
     * 所有平台地址的协议和主机（含端口）改为 baseUrl，如 http://127.0.0.1:8080；为 null 时按原地址发送
     */
    public static void setServer(String baseUrl) {
        server = baseUrl;
    }

    /**
     * 连接和读取应答的超时（毫秒），超时回调 504
     */
    public static void setTimeout(int millis) {
        timeout = millis;
    }

    /**
     * 发送请求，返回请求id（cancel 用）
     */
    public int request(String url, final int tag, final String body, final HttpCallback callback) {
        final int requestId = lastId.incrementAndGet();
        final String target = server == null ? url : server + url.replaceFirst("^\\w+://[^/]*", "");
        FutureTask<Void> task = new FutureTask<Void>(new Runnable() {
            @Override
            public void run() {
                execute(requestId, target, tag, body, callback);
            }
        }, null);
        // Registered before the task is queued, so the delivery check always finds it unless
        // cancel removed it.
        running.put(requestId, task);
        EXECUTOR.execute(task);
        return requestId;
    }

    /**
     * 取消请求，其结果不再回调
     */
    public void cancel(int requestId) {
        Future<?> task = running.remove(requestId);
        if (task != null) {
            task.cancel(true);
        }
    }

    private void execute(final int requestId, String url, final int tag, String body, final HttpCallback callback) {
        BaseResponse2 response = null;
        HttpCallback.HttpError error = null;
        int length = 0;
        try {
            String reply = post(url, body);
            length = reply.length();
            response = RequestDispatcher.dispatch(tag, reply);
        } catch (SocketTimeoutException e) {
            error = new HttpCallback.HttpError(TIMEOUT, e.toString());
        } catch (IOException e) {
            error = new HttpCallback.HttpError(NETWORK_ERROR, e.toString());
        } catch (JSONException e) {
            error = new HttpCallback.HttpError(PARSE_ERROR, e.toString());
        }
        final BaseResponse2 result = response;
        final HttpCallback.HttpError failure = error;
        final long received = length;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A missing id means cancel ran first; the result is dropped and no callback
                // fires.
                if (running.remove(requestId) == null) {
                    return;
                }
                // A failure calls onError and then onFailure with the same code and message;
                // onProgress is skipped.
                if (failure != null) {
                    callback.onError(failure, requestId);
                    callback.onFailure(tag, requestId, failure.getCode(), failure.getMessage());
                    return;
                }
                // Reports the reply's character count as both received and total, once, before the
                // outcome.
                callback.onProgress(received, received, requestId);
                // A parsed reply with a nonzero error code goes to onFailure with the server's
                // code and text; only 0 counts as success.
                if (result.getErrorCode() != 0) {
                    callback.onFailure(tag, requestId, result.getErrorCode(), result.getErrorString());
                } else {
                    callback.onSuccess(tag, result, requestId);
                }
            }
        });
    }

    private static String post(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
            // HttpURLConnection throws an IOException here for 4xx and 5xx statuses, which execute
            // reports as 1001.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1;) {
                reply.write(buffer, 0, n);
            }
            in.close();
            return reply.toString("UTF-8");
        } finally {
            // Runs on every path, including when a write or read throws.
            connection.disconnect();
        }
    }
}
