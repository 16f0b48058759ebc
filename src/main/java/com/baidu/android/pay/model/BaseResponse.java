package com.baidu.android.pay.model;

import java.io.Serializable;

/**
 * 钱包服务器的应答：ret 为 0 时成功，否则 msg 说明原因
 */
public class BaseResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	public int ret;
	public String msg;
}
