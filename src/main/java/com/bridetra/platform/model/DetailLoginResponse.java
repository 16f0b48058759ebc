package com.bridetra.platform.model;

/**
 * 自动登录的回复（tag 3）
 */
public class DetailLoginResponse extends AccountResponse {
}
