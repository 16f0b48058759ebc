/*
 * Callback contract for HttpClient requests, each identified by its tag and request id. A failure
 * with no server reply produces onError and then onFailure, so a handler that implements both sees
 * the same failure twice. onProgress reports the amount received against the total.
 */
package com.bridetra.platform.net;

import com.bridetra.platform.model.BaseResponse2;

/**
 * HttpClient 请求的结果，在主线程回调
 */
public interface HttpCallback {

    /**
     * 请求没有得到服务器应答的原因：1001 网络错误，504 超时，1017 应答无法解析
     */
    class HttpError {

        /**
         * Final and set once in the constructor, so an error never changes after it is created.
         */
        private final int code;
        private final String message;

        public HttpError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * 服务器应答 errorcode 为 0
     */
    void onSuccess(int tag, BaseResponse2 response, int requestId);

    /**
     * 失败：code 为服务器的 errorcode，或 1001 网络错误、504 超时、1017 应答无法解析
     */
    void onFailure(int tag, int requestId, int code, String message);

    void onProgress(long received, long total, int requestId);

    /**
     * 没有得到服务器应答，随后还会回调 onFailure
     */
    void onError(HttpError error, int requestId);
}
