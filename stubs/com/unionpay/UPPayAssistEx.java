// Stand-in for the UnionPay plugin's entry (billing, can't be had here): starts the plugin's activity for a result
// with the trade number; the plugin stand-in answers unpaid.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public final class UPPayAssistEx {

	/** Request code the plugin's answer comes back with to the caller's onActivityResult. */
	public static final int REQUEST_CODE = 10;

	private UPPayAssistEx() {
	}

	/** mode "00" production, "01" test; returns 0 once the plugin is started. */
	public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider, String tn,
			String mode) {
		activity.startActivityForResult(new Intent(activity, payActivity).putExtra("tn", tn).putExtra("mode", mode),
				REQUEST_CODE);
		return 0;
	}
}
