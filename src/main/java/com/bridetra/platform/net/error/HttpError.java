package com.bridetra.platform.net.error;

/**
 * 请求没有得到服务器应答的原因：1001 网络错误，504 超时，1017 应答无法解析
 */
public class HttpError {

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
