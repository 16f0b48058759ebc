// Stand-in for the Tenpay service app's client (billing, can't be had here): the service counts as installed and
// answers each payment unpaid, to the caller's handler, as JSON {statusCode, info, result}.
package com.tenpay.android.service;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class TenpayServiceHelper {

	private boolean logEnabled = true;

	public TenpayServiceHelper(Context context) {
	}

	public void setLogEnabled(boolean enabled) {
		logEnabled = enabled;
	}

	public boolean isTenpayServiceInstalled() {
		return true;
	}

	public void installTenpayService() {
		log("the Tenpay service is already installed");
	}

	/** Pays token_id for bargainor_id: the answer is "cancel" (statusCode 1), or "invalid params" (-1) when one is missing. */
	public void pay(Map<String, String> params, Handler handler, int what) {
		log("pay " + params);
		boolean complete = !isEmpty(params.get("token_id")) && !isEmpty(params.get("bargainor_id"));
		try {
			JSONObject answer = new JSONObject().put("statusCode", complete ? 1 : -1)
					.put("info", complete ? "cancel" : "invalid params").put("result", "");
			handler.sendMessage(handler.obtainMessage(what, answer.toString()));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	private void log(String message) {
		if (logEnabled) {
			Log.d("Tenpay", message);
		}
	}
}
