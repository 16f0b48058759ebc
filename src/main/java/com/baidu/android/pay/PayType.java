/*
 * Serializable holder of an integer payment type and two string parameters whose meaning varies
 * with that type; callers read them through the getters or the public fields directly.
 */
package com.baidu.android.pay;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类保存支付类型，需要根据支付类型传递对应的参数。
 * 
 */
public class PayType implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * 支付方式
	 */
	public int type;
	/**
	 * 保存的信息
	 */
	public String parameter1;
	/**
	 * 保存的信息
	 */
	public String parameter2;
	
	public PayType(int type, String parameter1, String parameter2) {
		super();
		this.type = type;
		this.parameter1 = parameter1;
		this.parameter2 = parameter2;
	} 
	
	public String getParameter1() {
		return parameter1;
	}

	public String getParameter2() {
		return parameter2;
	}
	
	public int getType() {
		return type;
	}
	@Override
	public String toString(){
		// Renders the three fields as JSON text; org.json drops a key whose value is null, and a
		// put failure is only printed, so the pairs added before it are still returned.
		JSONObject data = new JSONObject();
		try {
			data.put("type", type);
			data.put("parameter1", parameter1);
			data.put("parameter2", parameter2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data.toString();
	}
}
