/*
 * Nested response model; after parsing, phone_number and card_no still hold encrypted text until
 * decrypt() on User and EasyPay replaces them in place with the value SafePay returns.
 */
package com.baidu.android.pay.model;

import com.baidu.android.pay.SafePay;

import java.io.Serializable;

/**
 * 是否可以直接支付：用户信息与已绑定的快捷支付卡（敏感字段加密传输，decrypt() 解密）
 */
public class DirectPayContentResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content implements Serializable {
		private static final long serialVersionUID = 1L;
		public User user;
		public Pay pay;
	}

	public static class User implements Serializable {
		private static final long serialVersionUID = 1L;
		public String phone_number;

		/**
		 * Replaces the field in place; call once per parsed object.
		 */
		public void decrypt() {
			phone_number = SafePay.getInstance().decrypt(phone_number);
		}
	}

	public static class Pay implements Serializable {
		private static final long serialVersionUID = 1L;
		/** 快捷支付（已绑定的卡），没有时为 null */
		public EasyPay easypay;
	}

	public static class EasyPay implements Serializable {
		private static final long serialVersionUID = 1L;
		public String card_no;

		/**
		 * Same in-place replacement for card_no; check pay.easypay for null first.
		 */
		public void decrypt() {
			card_no = SafePay.getInstance().decrypt(card_no);
		}
	}
}
