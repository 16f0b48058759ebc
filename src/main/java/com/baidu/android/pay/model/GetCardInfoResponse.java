/*
 * Card type and bank number are held as strings, not ints.
 */
package com.baidu.android.pay.model;

/**
 * 卡信息：卡类型（1 借记卡，2 信用卡）与银行
 */
public class GetCardInfoResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public String card_type;
	public String bank_no;
}
