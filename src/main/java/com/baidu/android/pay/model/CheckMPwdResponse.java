/*
 * Adds no fields; carries only the inherited ret and msg.
 */
package com.baidu.android.pay.model;

/**
 * 校验手机快捷密码的应答
 */
public class CheckMPwdResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
}
