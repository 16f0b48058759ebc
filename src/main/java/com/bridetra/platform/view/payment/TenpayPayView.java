/*
 * Pays through TenpayServiceHelper. startPay checks the global PaymentGuard and makes sure the
 * service app is installed. It stops if an earlier payment is still marked pending; otherwise it
 * shows progress and posts an order-and-token request. onSuccess passes the response's trade
 * number and bargainor id to the helper with the shared handler and marks the payment pending in
 * preferences. The helper's result arrives in handleMessage as a JSON string and is reported to
 * the pay center. For non-recharge payments an amount picker comes first, and its pay button calls
 * startPay.
 */
package com.bridetra.platform.view.payment;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.bridetra.platform.model.BaseResponse2;
import com.bridetra.platform.model.PayOrderResponse;
import com.bridetra.platform.net.HttpCallback;
import com.bridetra.platform.net.HttpClient;
import com.bridetra.platform.net.NetworkInfo;
import com.bridetra.platform.request.RequestProvider;
import com.bridetra.platform.ui.helper.ClickThrottle;
import com.bridetra.platform.ui.helper.ConfigStore;
import com.bridetra.platform.ui.helper.DialogManager;
import com.bridetra.platform.ui.model.DrawConfig;
import com.bridetra.platform.util.PaymentGuard;
import com.bridetra.platform.util.PreferenceStore;
import com.bridetra.platform.util.ResourceUtil;
import com.tenpay.android.service.TenpayServiceHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TenpayPayView extends PayBaseView {
	/**
	 * Created in startPay and used in onSuccess, so a response must only arrive after startPay has
	 * created it.
	 */
	private TenpayServiceHelper tenpayHelper = null;

	public TenpayPayView(Activity activity) {
		super(activity);
	}

	/**
	 * The picker offers drawType's amount list. A recharge skips the picker and pays right away.
	 */
	public void showPayEntry(DrawConfig drawType) {
		if (isRecharge) {
			startPay();
		} else {
			String payTitle = activity
					.getString(ResourceUtil.getStringId(activity,
							"dk_ten_card"));
			// Assigned before showOptions because showOptions attaches clickListener to the
			// picker's pay button.
			clickListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// 防止快速多次单击
					if (ClickThrottle.isRapidClick()) {
						return;
					}

					if (optionsPopup.validateAmount()) {
						startPay();
					}
				}
			};
			showOptions(102, payTitle, drawType.getAmountList());
		}
	}

	public void startPay() {
		// Returns silently while the guard reports busy; no dialog is shown.
		if (PaymentGuard.getInstance().isBusy()) {
			return;
		}
		tenpayHelper = new TenpayServiceHelper(activity);
		tenpayHelper.setLogEnabled(false);
		// When the service is missing, only installation starts; no order is sent, so the user has
		// to start the payment again.
		if (!tenpayHelper.isTenpayServiceInstalled()) {
			tenpayHelper.installTenpayService();
		} else {
			// A payment still marked pending blocks new orders; the lock dialog's title depends on
			// recharge mode.
			if (hasPendingPayment()) {
				String title = "";
				if (isRecharge) {
					title = activity
							.getString(ResourceUtil.getStringId(activity,
									"dk_tip_payment_fail"));
				} else {
					title = activity.getString(ResourceUtil.getStringId(
							activity, "dk_dialog_string_next_title"));
				}
				payDialogs.showPaymentDialog(
						true,
						title,
						activity.getString(ResourceUtil.getStringId(activity,
								"dk_tip_lock_pay_info")), null);
				return;
			}

			// onFailure or handleMessage dismisses this progress dialog.
			payDialogs.showProgress(activity.getString(ResourceUtil
					.getStringId(activity, "dk_tip_progress_pay_info")),
					false);
			// Recharge sends fixedFlag "2" with a token or "1" without one, and uses amount as the
			// selected amount too. Otherwise amount and flag are "0" and the picker's choice is
			// sent, so a selection of 50 becomes "50".
			if (isRecharge) {
				if (hasToken()) {
					submitTokenOrder(activity, ConfigStore.getInstance()
							.getOrderId(), amount, "2", ConfigStore.getInstance()
							.getDescription(), amount, String.valueOf(102), activity
							.getString(ResourceUtil.getStringId(activity,
									"dk_kubi_recharge_desc")));
				} else {
					submitTokenOrder(activity, ConfigStore.getInstance()
							.getOrderId(), amount, "1", ConfigStore.getInstance()
							.getDescription(), amount, String.valueOf(102), activity
							.getString(ResourceUtil.getStringId(activity,
									"dk_kubi_recharge_desc")));
				}
			} else {
				submitTokenOrder(activity, ConfigStore.getInstance().getOrderId(),
						"0", "0", ConfigStore.getInstance().getDescription(),
						String.valueOf(optionsPopup.getSelectedAmount()),
						String.valueOf(102), activity.getString(ResourceUtil
								.getStringId(activity, "dk_kubi_recharge_desc")));
			}
		}
	}

	/**
	 * Works like submitOrder but uses buildPayOrderExJson, which also takes a product description,
	 * and posts to the order-and-token endpoint.
	 */
	public void submitTokenOrder(Activity ctx, String orderId, String amount,
			String fixedFlag, String payDesc, String selectedAmount, String payType,
			String productDesc) {
		String request = RequestProvider.getBuilderInstance().buildPayOrderExJson(orderId,
				fixedFlag, amount, payType, selectedAmount, "", "", payDesc, productDesc);
		HttpClient.getInstance().request("https://gamesdk.example/gamesdk/payOrderAndToken", 42, request,
				this);
	}

	@Override
	public void onError(HttpCallback.HttpError error, int requestId) {
		
	}

	@Override
	public void onProgress(long received, long total, int requestId) {
		
	}

	@Override
	public void onFailure(int tag, int requestId, int errorCode,
			String desc) {
		// The progress dialog is dismissed first so the error dialog below replaces it.
		payDialogs.dismissProgress();
		String title = "";
		if (isRecharge) {
			title = activity.getString(ResourceUtil.getStringId(activity,
					"dk_tip_payment_fail"));
		} else {
			title = activity.getString(ResourceUtil.getStringId(activity,
					"dk_dialog_string_next_title"));
		}
		// For code 1001, an offline device gets a network-error dialog whose confirm reruns
		// startPay, and an online one sees the server's desc. Code 1004 shows the session dialog
		// and 504 the timeout text. Code 1088 and all other codes show the token failure text.
		switch (errorCode) {
		case 1001:
			if (!NetworkInfo.isAvailable()) {
				String msg = activity.getString(ResourceUtil.getStringId(activity,
						"dk_tip_payment_network_error"));
				String leftButton = "";
				if (isRecharge) {
					leftButton = activity.getString(ResourceUtil.getStringId(
							activity, "dk_btn_string_repay"));
				} else {
					leftButton = activity.getString(ResourceUtil.getStringId(
							activity, "dk_dialog_string_next_left"));
				}
				payDialogs.showNetworkErrorDialog(title, msg, leftButton);
				// This is set on the shared DialogManager after the dialog is shown, and it
				// replaces any earlier confirm action.
				payDialogs.confirmAction = new DialogManager.ConfirmAction() {
					@Override
					public void onConfirm() {
						startPay();
					}
				};
			} else {
				payDialogs.showPaymentDialog(false, title, desc, null);
			}
			break;
		case 1004:
			payDialogs.showSessionInvalidDialog();
			break;
		case 504:
			String msg = String.format(activity.getString(ResourceUtil.getStringId(
					activity, "dk_tip_payment_network_time_out")), "");
			payDialogs.showPaymentDialog(false, title, msg, null);
			break;
		case 1088:
			payDialogs.showPaymentDialog(false, title, activity
					.getString(ResourceUtil.getStringId(activity,
					"dk_tokenid_failed")), null);
			break;
		default:
			payDialogs.showPaymentDialog(false, title, activity.getString(ResourceUtil
					.getStringId(activity, "dk_tokenid_failed")), null);
			break;
		}
	}

	@Override
	public void onSuccess(int tag, BaseResponse2 jsonResponse,
			int requestId) {
		// Assumes the response is a PayOrderResponse; any other type throws ClassCastException.
		PayOrderResponse r = (PayOrderResponse) jsonResponse;
		String tokenId = r.getTradeNumber();
		String bargainorId = r.getBargainorId();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("token_id", tokenId);
		map.put("caller", "com.bridetra.platform.ui.DKPaycenterActivity");
		map.put("bargainor_id", bargainorId);
		// The helper reports back through handler, which the base constructor routes to
		// handleMessage below.
		tenpayHelper.pay(map, handler, 0);
		// Marking the payment pending makes hasPendingPayment block the next startPay.
		PreferenceStore.getInstance(centerActivity).putString("pay_state", "1");
	}
	
	@Override
	public void handleMessage(final Message msg){
		payDialogs.dismissProgress();
		// The helper's message object is read as a JSON string.
		String content = (String) msg.obj;
		JSONObject jsonObject;
		String info = null;
		try {
			jsonObject = new JSONObject(content);
			if (null != jsonObject) {
				// These values are discarded, but statusCode must be present for info to be read.
				// A missing statusCode leaves info null, while a missing result is only hit after
				// info is set.
				jsonObject.getInt("statusCode");
				info = jsonObject.getString("info");
				jsonObject.getString("result");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Only an exact "success" counts. A parse failure or null info reports failure, and the
		// second argument is true in both cases.
		if ("success".equals(info)) {
			notifyPayResult(true,true);
		} else {
			notifyPayResult(false,true);
		}
	}
}
