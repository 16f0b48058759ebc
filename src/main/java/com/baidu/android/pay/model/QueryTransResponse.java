/*
 * Order number plus an int pay state read from the response.
 */
package com.baidu.android.pay.model;

/**
 * 交易查询：订单号与支付状态（0 未支付，1 已支付）
 */
public class QueryTransResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public String order_no;
	public int pay_state;
}
