package com.bridetra.platform.model;

/**
 * 同步登录的回复（tag 70、701）
 */
public class FullLoginResponse extends AccountResponse {
}
