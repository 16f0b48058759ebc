package com.bridetra.platform.model;

/**
 * 注册的回复（tag 2、50）
 */
public class LoginResponse extends AccountResponse {
}
