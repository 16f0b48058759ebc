/*
 * Holds the shared state and helpers for payment screens shown inside a DKPaycenterActivity.
 * Subclasses get order, amount and token data through setters, show dialogs and loading
 * indicators, and post order requests through HttpClient with themselves as the HttpCallback. The
 * constructor wraps a Handler whose messages are forwarded to the subclass's handleMessage, which
 * is where asynchronous payment results arrive. Results leave through notifyPayResult to the
 * pay-center activity. An OtherPayView amount picker is created lazily by showOptions and reused
 * afterwards, and getPopupSelection reads its choice.
 */
package com.bridetra.platform.view.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridetra.platform.net.HttpCallback;
import com.bridetra.platform.net.HttpClient;
import com.bridetra.platform.request.RequestProvider;
import com.bridetra.platform.ui.DKPaycenterActivity;
import com.bridetra.platform.ui.helper.DialogManager;
import com.bridetra.platform.ui.helper.OrientationHelper;
import com.bridetra.platform.ui.helper.ViewRecycler;
import com.bridetra.platform.util.DeviceInfo;
import com.bridetra.platform.util.Logger;
import com.bridetra.platform.util.PreferenceStore;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.i.ProgressDialog;

import java.util.List;

public abstract class PayBaseView implements HttpCallback {
	protected Activity activity;
	protected ViewRecycler backStack;
	protected LayoutInflater inflater;
	protected LinearLayout container;
	protected View contentView;
	protected String currencyName;
	protected String orderNumber;
	protected String exchangeRatio;
	/**
	 * Defaults to true; subclasses branch on it, paying directly when true and showing the amount
	 * picker first when false.
	 */
	protected boolean isRecharge = true;
	protected String payDesc;
	protected String amount;
	protected String fixedFlag;
	protected String cardNumber;
	protected String token;
	protected String balance;
	protected String customerNumberHtml;
	protected int payTimeout = 99999;
	protected Handler handler;
	protected DialogInterface.OnKeyListener keyListener;
	protected DialogInterface.OnCancelListener cancelListener;
	/**
	 * The same object as activity, cast in the constructor, so every PayBaseView must be built
	 * with a DKPaycenterActivity.
	 */
	protected DKPaycenterActivity centerActivity;
    //支付回调
    public abstract void handleMessage(Message msg);

	/**
	 * Assigned inside the Runnable posted by showLoading and cleared by dismissLoading.
	 */
	protected ProgressDialog loadingDialog;
	protected DialogManager payDialogs;
	/**
	 * Null until the first showOptions call, so getPopupSelection returns -1 and any direct use of
	 * it fails before then.
	 */
	protected OtherPayView optionsPopup;
	/**
	 * Attached to the picker's pay button only when showOptions runs, so it must be assigned
	 * before that call.
	 */
	protected View.OnClickListener clickListener;

	public void setBackStack(ViewRecycler backStack) {
		this.backStack = backStack;
	}

	public void setInflater(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	public void setContainer(LinearLayout container) {
		this.container = container;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public void setExchangeRatio(String exchangeRatio) {
		this.exchangeRatio = exchangeRatio;
	}

	public void setRecharge(boolean isRecharge) {
		this.isRecharge = isRecharge;
	}

	public void setPayDesc(String payDesc) {
		this.payDesc = payDesc;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setFixedFlag(String fixedFlag) {
		this.fixedFlag = fixedFlag;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setCustomerNumberHtml(String customerNumberHtml) {
		this.customerNumberHtml = customerNumberHtml;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	/**
	 * Both null and an empty string count as no token.
	 */
	public boolean hasToken() {
		return token != null && !"".equals(token);
	}

	/**
	 * True only when the stored "pay_state" is exactly "1"; TenpayPayView writes that value after
	 * handing a payment to its service.
	 */
	public boolean hasPendingPayment() {
		return centerActivity != null
				&& "1".equals(PreferenceStore.getInstance(centerActivity).getString("pay_state"));
	}
	
	public int getPopupSelection() {
		if (optionsPopup != null) {
			return optionsPopup.getSelectedAmount();
		}
		return -1;
	}

	/**
	 * Throws ClassCastException if the activity is not a DKPaycenterActivity.
	 */
	public PayBaseView(Activity activity) {
		this.activity = activity;
		// DialogManager is a shared instance; pointing it at this activity means the view
		// constructed most recently decides where its dialogs appear.
		payDialogs = DialogManager.getInstance2();
		centerActivity = (DKPaycenterActivity) activity;
		DialogManager.getInstance2().setActivity(activity);
		// A Handler built without a Looper argument binds to the constructing thread's Looper, so
		// construct the view on a thread that has one, normally the UI thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				PayBaseView.this.handleMessage(msg);
			}
		};
		cancelListener = new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		};
	}

	protected View.OnClickListener serviceClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Only an empty stored number falls back to the dial number from the string resources.
			String custom = PreferenceStore.getInstance(activity).getString("servicephonenum");
			if ("".equals(custom)) {
				custom = activity.getString(ResourceUtil.getStringId(activity,
						"dk_custom_service_dialnum"));
			}
			DeviceInfo.dial(activity, custom);
		}
	};

	/**
	 * Picks the portrait or landscape dialog layout from OrientationHelper and fills the title and
	 * message. In portrait, the message width is the display width times widthRatio, for example
	 * 1080 × 0.8 = 864 px.
	 */
	protected Dialog createPaymentDialog(String title, String message,
			double widthRatio) {
		Dialog dialog;
		dialog = new Dialog(activity, ResourceUtil.getStyleId(activity,
				"payment_dialog_style"));
		// Touches outside the dialog do not close it.
		dialog.setCanceledOnTouchOutside(false);
		if (!OrientationHelper.getInstance().isLandscape()) {
			dialog.setContentView(ResourceUtil.getLayoutId(activity,
					"dk_payment_layout_dialog"));
		} else if(OrientationHelper.getInstance().isLandscape()){
			dialog.setContentView(ResourceUtil.getLayoutId(activity,
					"dk_payment_layout_dialog_landscape"));
		}
		
		TextView titleView = (TextView) dialog.findViewById(ResourceUtil.getId(
				activity, "dk_tv_dialog_tip_title"));
		
		TextView contentView = (TextView) dialog.findViewById(ResourceUtil.getId(
				activity, "dk_tv_dialog_tip_info"));
		// Only null selects the default tip title; an empty string is shown as it is.
		if (title == null) {
			titleView.setText(ResourceUtil.getStringId(activity,
					"dk_tip"));
		} else {
			titleView.setText(title);
		}
		contentView.setText(message);
		// In landscape the message keeps the width set by the landscape layout.
		if(!OrientationHelper.getInstance().isLandscape()){
			contentView.setWidth((int) (activity.getWindowManager()
					.getDefaultDisplay().getWidth() * widthRatio));
		}
		return dialog;
	}

	/**
	 * Posts the work to handler, so callers on other threads can use it. The dialog takes whatever
	 * keyListener and cancelListener hold at the moment the Runnable runs.
	 */
	protected void showLoading(final String string, final boolean cancelable) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				try {
					loadingDialog = new ProgressDialog(activity);
					loadingDialog.setCancelable(cancelable);
					loadingDialog.setOnKeyListener(keyListener);
					loadingDialog.setOnCancelListener(cancelListener);
					loadingDialog.showMessage(string);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Runs on the caller's thread instead of through handler, so it only dismisses a dialog whose
	 * posted creation has already run.
	 */
	protected void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			// Clearing the field means the next showLoading builds a fresh dialog.
			loadingDialog = null;
		}
	}

	/**
	 * Each call reconfigures and rebuilds the same popup with the current field values, so later
	 * changes to contentView or customerNumberHtml take effect on the next call.
	 */
	protected void showOptions(int type, String title, List<String> tags) {
		if (optionsPopup == null) {
			optionsPopup = new OtherPayView(activity);
		}
		optionsPopup.setRootView(contentView);
		optionsPopup.setBackStack(backStack);
		optionsPopup.setInflater(inflater);
		optionsPopup.setContainer(container);
		optionsPopup.setOtherPayTitle(title);
		optionsPopup.setPayType(type);
		optionsPopup.setCustomerNumberHtml(customerNumberHtml);
		optionsPopup.setAmountOptions(tags);
		optionsPopup.buildView();
		if (clickListener != null) {
			optionsPopup.getPayButton().setOnClickListener(clickListener);
		}
	}
	
	//提交订单
	public void submitOrder(Activity ctx, String orderId, String amount,
			String fixedFlag, String payDesc, String selectedAmount, String payType) {
		// The two empty strings fill request fields this screen does not use. The response comes
		// back through this object's HttpCallback methods.
		String request = RequestProvider.getBuilderInstance().buildPayOrderJson(orderId, fixedFlag,
				amount, payType, selectedAmount, "", "", payDesc);
		Logger.getLogger("DKPayBaseView").d(request);
		HttpClient.getInstance().request("https://gamesdk.example/gamesdk/gameOrder", 32, request, this);
	}

	//支付结果回调
	protected void notifyPayResult(boolean successed, boolean dismiss) {
		// The field is typed DKPaycenterActivity, so this check only excludes null.
		if(centerActivity instanceof DKPaycenterActivity){
			centerActivity.onPayResult(successed,dismiss);
		}
	}
}
