// Stand-in for the UnionPay plugin's payment activity (billing, can't be had here): it answers at once, unpaid:
// pay_result "cancel" for a trade number (the player left the plugin), "fail" without one.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String tn = getIntent().getStringExtra("tn");
		setResult(RESULT_OK, new Intent().putExtra("pay_result", tn == null || tn.isEmpty() ? "fail" : "cancel"));
		finish();
	}
}
