/*
 * Runs a credit-card payment screen: it fetches the user's bound cards, then shows either a list
 * of bound cards or a form for typing card details, and sends the payment through one of two
 * request methods. When a pay reply asks for an SMS code, a dialog collects it while a 60-second
 * resend countdown ticks on a shared Handler. When a reply carries a query id, a Timer polls the
 * order status every 5 seconds, and this class's own onSuccess and onFailure handle those poll
 * replies. The two parameter maps keep each payment's values so the code dialog and network
 * retries can resend them unchanged.
 */
package com.bridetra.platform.view.payment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridetra.platform.adapter.CreditCardBindAdapter;
import com.bridetra.platform.adapter.CreditCardDialogAdapter;
import com.bridetra.platform.net.HttpCallback;
import com.bridetra.platform.net.HttpCallback.HttpError;
import com.bridetra.platform.net.HttpClient;
import com.bridetra.platform.net.NetworkInfo;
import com.bridetra.platform.model.BankCardListResponse;
import com.bridetra.platform.model.BaseResponse2;
import com.bridetra.platform.model.BindIdResponse;
import com.bridetra.platform.model.BindVerifyResponse;
import com.bridetra.platform.model.PayVerifyCodeResponse;
import com.bridetra.platform.request.RequestProvider;
import com.bridetra.platform.ui.helper.ClickThrottle;
import com.bridetra.platform.ui.helper.ConfigStore;
import com.bridetra.platform.ui.helper.DialogManager;
import com.bridetra.platform.ui.helper.DialogManager.CancelAction;
import com.bridetra.platform.ui.helper.DialogManager.ConfirmAction;
import com.bridetra.platform.ui.helper.OrientationHelper;
import com.bridetra.platform.ui.helper.StringValidator;
import com.bridetra.platform.ui.model.ContactInfo;
import com.bridetra.platform.ui.model.DrawConfig;
import com.bridetra.platform.util.PreferenceStore;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class CreditPayView extends PayBaseView {

	/**
	 * Filled from the bound-card reply. Both list adapters are built on this same list, so
	 * removing an entry here changes both lists once each adapter is notified.
	 */
	private ArrayList<ContactInfo> bankCards;
	/**
	 * Created only when the bound-card list is shown. It stays null until then, which is why
	 * cancelTasks checks it before removing callbacks.
	 */
	private BindCountdown bindCountdown;
	/**
	 * Set only when a status poll succeeds.
	 */
	public boolean paySucceeded;

	private Button bankManageButton;
	private Button bindSendButton;
	private Button inputSendButton;
	private EditText bindMessageEdit;
	private EditText inputMessageEdit;
	private TextView customerNumberView;
	private LinearLayout supportBankLayout;
	private TextView bankSupportView;
	private TextView dialogTipView;
	private TextView codeTipView;
	private InputCountdown inputCountdown;

	private CreditCardBindAdapter bindCardAdapter;
	private CreditCardDialogAdapter dialogAdapter;

	private ListView bindListView;
	private ListView dialogListView;

	/**
	 * Reset to 0 before each pay request and raised by every PollTask run before its query.
	 * onFailure acts only when it equals 7.
	 */
	private int pollCount = 0;
	/**
	 * Holds the errorType of the last pay-request failure. The pay buttons set it back to 0 before
	 * reopening the code dialog.
	 */
	private int errorCode = 0;
	/**
	 * Index into bankCards of the highlighted card. payWithBoundCard and the resend button read
	 * the card at this index.
	 */
	private int selectedIndex = 0;
	/**
	 * Card index at the moment the bind-mode code dialog opened. payClickListener compares it with
	 * selectedIndex to see whether the user has since picked another card.
	 */
	private int lastSelectedIndex = 0;

	/**
	 * Query id from the last pay reply, sent by every status poll.
	 */
	private String queryToken = null;
	/**
	 * Set from the tag of the card the user taps in the management dialog. unbindCard sends it and
	 * removeBindCard matches card ids against it, so it must be set before either runs.
	 */
	private String selectedBindId = null;

	/**
	 * The Timer and its task are created lazily by the pay callbacks. Every path that ends polling
	 * cancels and nulls both, because a cancelled TimerTask cannot be scheduled again.
	 */
	private Timer pollTimer;
	private PollTask pollTask;

	/**
	 * Values for the current bound-card payment. They are written by payWithBoundCard and read by
	 * the code dialog, the resend button and the retry path.
	 */
	private HashMap<String, String> bindPayParams;
	/**
	 * Values for the current typed-card payment. They are written by InputPayClickListener before
	 * any request, and the code dialog and retries rely on that.
	 */
	private HashMap<String, String> inputPayParams;

	/**
	 * Decides whether showBindCards shows the list or falls through to the input form, and which
	 * mode the management dialog opens in.
	 */
	private boolean hasBankCards = true;
	/**
	 * True while the typed-card code countdown is meant to run. InputCountdown stops and restores
	 * the button on its next tick once this turns false.
	 */
	private boolean inputCodeSending = false;
	/**
	 * Same role as inputCodeSending, for the bound-card countdown.
	 */
	private boolean bindCodeCounting = false;
	/**
	 * A countdown may start only while its available flag is true. The countdown end and the
	 * failure callbacks clear it, and the pay or resend paths set it again.
	 */
	private boolean bindCodeAvailable = true;
	private boolean inputCodeAvailable = true;
	/**
	 * Guards against posting a second countdown chain while one is already ticking. Two chains
	 * would make the count drop twice per second.
	 */
	private boolean inputSendStarted = false;
	private boolean bindSendStarted = false;
	/**
	 * Becomes true once the code dialog has opened in bind mode. From then on a card tap records
	 * the previous index.
	 */
	private boolean bindSelecting = false;

	public CreditPayView(Activity activity) {
		super(activity);
		paySucceeded = false;
	}

	/**
	 * When not recharging, an amount picker comes first and its confirm button only queries cards
	 * once the amount passes validation. When recharging, the amount is already known, so the card
	 * query starts at once.
	 */
	public void startPay(final DrawConfig payConfig) {
		if (!isRecharge) {
			final String title = activity.getString(ResourceUtil.getStringId(activity, "dk_credit_key_card"));
			clickListener = new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Taps that come too close together are dropped, so one amount confirmation
					// sends one card query.
					if (ClickThrottle.isRapidClick()) {
						return;
					}

					if (optionsPopup.validateAmount()) {
						queryBindCards();
					}
				}
			};

			showOptions(30, title, payConfig.getAmountList());
			optionsPopup.setMaxAmount(payConfig.getQuota());
			optionsPopup.showOtherAmount(true);
			optionsPopup.showPayDesc(true);
			optionsPopup.showSupportBank(true, showCreditTipListener);

			return;
		}

		queryBindCards();
	}

	/**
	 * Stops the poll Timer, closes the loading dialog and drops any queued countdown ticks. It
	 * should run when the screen goes away, or the Timer thread keeps sending status queries.
	 */
	public void cancelTasks() {
		if (pollTask != null) {
			pollTask.cancel();
			pollTask = null;
		}

		if (pollTimer != null) {
			pollTimer.cancel();
			pollTimer = null;
		}

		// The dialog is nulled only when it was showing, so a hidden dialog reference is kept.
		if ((loadingDialog != null) && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}

		if (handler != null) {
			if (bindCountdown != null) {
				// Only the queued ticks are removed. The counting and available flags keep their
				// values.
				handler.removeCallbacks(bindCountdown);
			}

			if (inputCountdown != null) {
				handler.removeCallbacks(inputCountdown);
			}
		}
	}

	@Override
	public void onError(HttpError error, int requestId) {
		// do nothing
	}

	@Override
	public void onProgress(long received, long total, int requestId) {
		// do nothing
	}

	@Override
	public void onFailure(int tag, int requestId, int errorType,
			String message) {
		// only the seventh status poll gives up and reports the failure
		if (this.pollCount == 7) {
			dismissLoading();
			
			if (pollTask != null) {
				pollTask.cancel();
				pollTask = null;
			}

			if (pollTimer != null) {
				pollTimer.cancel();
				pollTimer = null;
			}

			DialogManager.getInstance2().showPaymentDialog(true, null, message,
					null);
		}
	}

	/**
	 * Receives replies from queryPayStatus only, because this object is passed as the callback
	 * there alone. Any successful poll ends polling, reports success and saves "pay_state" as "1"
	 * in preferences.
	 */
	@Override
	public void onSuccess(int tag, BaseResponse2 response, int requestId) {
		dismissLoading();
		
		if (pollTask != null) {
			pollTask.cancel();
			pollTask = null;
		}

		if (pollTimer != null) {
			pollTimer.cancel();
			pollTimer = null;
		}

		notifyPayResult(true, true);
		paySucceeded = true;
		PreferenceStore.getInstance(centerActivity).putString("pay_state", "1");
	}

	@Override
	public void handleMessage(Message msg) {
		// do nothing
	}

	/**
	 * Opens the card-management dialog as a card list when cards exist, or as the empty tip
	 * otherwise.
	 */
	private OnClickListener toggleBindDialogListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (hasBankCards) {
				showBindDialog(true);
			} else {
				showBindDialog(false);
			}
		}
	};

	private OnClickListener showCreditTipListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showCreditInfoDialog();
		}
	};

	/**
	 * The current content view is handed to the back stack before the container is cleared.
	 * showCreditInput only adds views, so it needs an empty container.
	 */
	private OnClickListener switchToInputListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			backStack.recycle(container.getChildAt(0));

			container.removeAllViews();

			showCreditInput();
		}
	};

	/**
	 * Stores the tapped position as the selection. It then marks as selected the one card whose
	 * id, read as an integer, equals the tapped view's id, and clears the mark on every other
	 * card.
	 */
	private OnItemClickListener cardSelectListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,
				long id) {
			// Before any bind-mode code dialog has opened, lastSelectedIndex is left alone. Both
			// then stay at the index set by showBindCards.
			if (bindSelecting) {
				lastSelectedIndex = selectedIndex;
			}
			
			selectedIndex = pos;

			for (int i = 0; i < bankCards.size(); i++) {
				ContactInfo contact = bankCards.get(i);

				// Integer.valueOf throws NumberFormatException for an id that is not a decimal
				// integer.
				if (view.getId() == Integer.valueOf(bankCards.get(i).getId())) {
					contact.setSelected(true);
				} else {
					contact.setSelected(false);
				}
			}

			bindCardAdapter.notifyDataSetChanged();
		}
	};

	/**
	 * Chooses between reopening the code dialog and sending a new pay request. Example: the dialog
	 * opened for card 0, was closed, and pay is tapped again within 60 seconds. bindSelecting is
	 * true, both indices are 0 and bindCodeCounting is true, so the dialog reopens and the running
	 * countdown carries on, because bindSendStarted blocks a new post.
	 */
	private OnClickListener payClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// With no cards there is nothing to pay with, and the bound-card path would fail when
			// it reads bankCards at selectedIndex.
			if ((bankCards == null) || (bankCards.size() == 0)) {
				return;
			}

			if (ClickThrottle.isRapidClick()) {
				return;
			}

			if (bindSelecting && (lastSelectedIndex == selectedIndex)) {
				if (!bindCodeCounting) {
					payWithBoundCard();
				} else {
					// Both branches reopen the dialog. The second first sets the stored failure
					// type back to 0.
					if (CreditPayView.this.errorCode == 0) {
						showMobileDialog(true);
					} else {
						CreditPayView.this.errorCode = 0;
						showMobileDialog(true);
					}
				}
			} else if (bindSelecting && (lastSelectedIndex != selectedIndex)) {
				// If the user switched cards, a countdown started for the old card is stopped so
				// it cannot carry over, and a fresh request is sent for the new card.
				if (bindCodeAvailable) {
					bindCodeCounting = false;
					bindCodeAvailable = false;
					handler.removeCallbacks(bindCountdown);
				}

				payWithBoundCard();
			} else if (!bindSelecting) {
				if (bindCodeAvailable) {
					bindCodeCounting = false;
					bindCodeAvailable = false;
					handler.removeCallbacks(bindCountdown);
				}

				payWithBoundCard();
			}
		}
	};

	/**
	 * The current view is recycled first, so the container holds only the view built here. The
	 * bind layout is tagged "credit_bind", and removeBindCard later looks it up by that tag in the
	 * back stack.
	 */
	private void showBindCards() {
		backStack.recycle(container.getChildAt(0));

		container.removeAllViews();

		if (hasBankCards) {
			bindCountdown = new BindCountdown();

			int rid = OrientationHelper
					.getInstance()
					.getLayoutResource(activity,
							"dk_payment_credit_bind_portrait",
							"dk_payment_credit_bind_landscape");
			contentView = activity.getLayoutInflater().inflate(rid, null);

			contentView.setTag("credit_bind");
			bindListView = (ListView) contentView.findViewById(ResourceUtil.getId(
					activity, "dk_list_view_bind_credit"));

			RelativeLayout otherCardLayout = (RelativeLayout) contentView
					.findViewById(ResourceUtil.getId(activity,
							"dk_layout_other_credit_card"));
			Button payButton = (Button) contentView.findViewById(ResourceUtil
					.getId(activity, "dk_btn_credit_card_pay"));

			otherCardLayout.setOnClickListener(switchToInputListener);
			payButton.setOnClickListener(payClickListener);

			// The first card starts preselected and both indices go back to 0, so payClickListener
			// sees no card change until the user taps another.
			if ((bankCards != null) && (bankCards.size() != 0)) {
				ContactInfo card = bankCards.get(0);

				card.setSelected(true);
				selectedIndex = 0;
				lastSelectedIndex = 0;
			}

			// Multiple choice mode is set here, but the highlight actually comes from each card's
			// selected flag, which cardSelectListener keeps to one card.
			bindListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			bindListView.setOnItemClickListener(cardSelectListener);
			bindCardAdapter = new CreditCardBindAdapter(activity, bankCards);
			bindListView.setAdapter(bindCardAdapter);

			LayoutParams params = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);

			// With fewer than 3 cards the list wraps its content. With 3 or more it keeps the
			// height from the layout.
			if (bankCards.size() < 3) {
				bindListView.setLayoutParams(params);
			}

			container.addView(contentView);
		} else {
			showCreditInput();
		}

		// Must run after contentView is set by either branch, because it looks up its views inside
		// that view.
		showBankInfo();
	}

	/**
	 * Fills the header shared by both layouts: title, amount, service number and the links to the
	 * bank-support and management dialogs.
	 */
	private void showBankInfo() {
		int tipId = ResourceUtil.getStringId(activity,
				"dk_tip_current_charge_title");
		int amountId = ResourceUtil.getStringId(
				activity, "dk_tip_current_amount");

		bankSupportView = (TextView) contentView.findViewById(ResourceUtil.getId(
				activity, "dk_text_view_support_bank"));
		customerNumberView = (TextView) contentView
				.findViewById(ResourceUtil.getId(activity, "tv_customer_number"));
		supportBankLayout = (LinearLayout) contentView
				.findViewById(ResourceUtil.getId(activity, "dk_layout_support_bank"));
		bankManageButton = (Button) contentView.findViewById(ResourceUtil.getId(
				activity, "dk_btn_bank_manage"));

		TextView customerNumberTextView = (TextView) contentView
				.findViewById(ResourceUtil.getId(activity, "tv_customer_number"));
		TextView currentAmountTip = (TextView) contentView
				.findViewById(ResourceUtil.getId(activity, "dk_tv_tip_select_title"));
		TextView rechargeSubject = (TextView) contentView
				.findViewById(ResourceUtil.getId(activity, "dk_tv_tip_select_content"));

		// Recharge shows the current-amount title. A normal purchase shows the charge title.
		currentAmountTip.setText(isRecharge ? amountId : tipId);
		// Picks the amount text and adds a unit suffix. Recharge with a token shows the token,
		// recharge without one shows amount, and a purchase shows the amount picked in the popup.
		// Example: recharge where hasToken() is true and token is "12" gives "12" followed by the
		// suffix.
		rechargeSubject.setText(isRecharge ? (hasToken() ? new StringBuilder(
				String.valueOf(token)).append("元").toString()
				: new StringBuilder(String.valueOf(amount)).append("元")
						.toString())
				: new StringBuilder(String.valueOf(optionsPopup
						.getSelectedAmount())).append("元").toString());

		String serviceTip = activity
				.getString(ResourceUtil.getStringId(activity,
						"dk_customer_service_title"));
		String servicePhoneNumber = PreferenceStore.getInstance(activity).getString(
				"servicephonenum");

		// Only an empty stored number is swapped for the resource default. Any other stored value
		// is shown as it is.
		if ("".equals(servicePhoneNumber)) {
			servicePhoneNumber = activity.getString(ResourceUtil.getStringId(activity,
					"dk_customer_service_number"));
		}

		// The number is wrapped in a font tag so Html.fromHtml draws it in the link color after
		// the plain title.
		customerNumberHtml = new StringBuilder(serviceTip)
				.append("<Html><font color = '#0066cc'>")
				.append(servicePhoneNumber).append("</font><Html>").toString();
		customerNumberTextView.setText(Html.fromHtml(customerNumberHtml));
		customerNumberTextView.setOnClickListener(serviceClickListener);
		customerNumberView.setOnClickListener(serviceClickListener);
		bankSupportView.setOnClickListener(showCreditTipListener);
		supportBankLayout.setOnClickListener(showCreditTipListener);
		bankManageButton.setOnClickListener(toggleBindDialogListener);
	}

	/**
	 * Builds the card-entry form tagged "credit_input" and creates a fresh InputCountdown for it.
	 * Every caller in this class empties the container first, because this method only adds the
	 * view.
	 */
	private void showCreditInput() {
		inputCountdown = new InputCountdown();

		int rid = OrientationHelper
				.getInstance()
				.getLayoutResource(activity,
						"dk_payment_credit_input_portrait",
						"dk_payment_credit_input_landscape");
		contentView = activity.getLayoutInflater().inflate(rid, null);

		contentView.setTag("credit_input");

		EditText creditNumberView = (EditText) contentView
				.findViewById(ResourceUtil.getId(activity,
						"dk_et_credit_number"));
		EditText creditPhoneView = (EditText) contentView
				.findViewById(ResourceUtil.getId(activity,
						"dk_et_credit_phone"));
		EditText creditDateView = (EditText) contentView
				.findViewById(ResourceUtil.getId(activity,
						"dk_et_credit_date"));
		EditText creditCvvView = (EditText) contentView
				.findViewById(ResourceUtil.getId(activity,
						"dk_et_credit_code"));
		Button payButton = (Button) contentView.findViewById(ResourceUtil.getId(
				activity, "dk_btn_intput_credit_pay"));

		// Each of the four fields accepts only the digits 0 to 9. Returning TYPE_CLASS_PHONE
		// brings up the numeric phone keypad.
		creditNumberView.setKeyListener(new NumberKeyListener() {

			@Override
			protected char[] getAcceptedChars() {
				return new char[] { '9', '8', '7', '6', '5', '4', '3', '2',
						'1', '0' };
			}

			@Override
			public int getInputType() {
				return InputType.TYPE_CLASS_PHONE;
			}
		});

		creditPhoneView.setKeyListener(new NumberKeyListener() {

			@Override
			protected char[] getAcceptedChars() {
				return new char[] { '9', '8', '7', '6', '5', '4', '3', '2',
						'1', '0' };
			}

			@Override
			public int getInputType() {
				return InputType.TYPE_CLASS_PHONE;
			}
		});

		creditDateView.setKeyListener(new NumberKeyListener() {

			@Override
			protected char[] getAcceptedChars() {
				return new char[] { '9', '8', '7', '6', '5', '4', '3', '2',
						'1', '0' };
			}

			@Override
			public int getInputType() {
				return InputType.TYPE_CLASS_PHONE;
			}
		});

		creditCvvView.setKeyListener(new NumberKeyListener() {

			@Override
			protected char[] getAcceptedChars() {
				return new char[] { '9', '8', '7', '6', '5', '4', '3', '2',
						'1', '0' };
			}

			@Override
			public int getInputType() {
				return InputType.TYPE_CLASS_PHONE;
			}
		});

		// The listener keeps the four fields, so it reads their current text at tap time.
		payButton.setOnClickListener(new InputPayClickListener(creditNumberView, 
				creditPhoneView, creditDateView, creditCvvView));

		container.addView(contentView);
		
		showBankInfo();
	}

	/**
	 * Shows the loading dialog, which BindCardsCallback dismisses on success or failure before it
	 * shows the list or an error.
	 */
	private void queryBindCards() {
		String loadingTip = activity.getString(ResourceUtil.getStringId(
				activity, "dk_tip_progress_pay_info"));
		showLoading(loadingTip, false);

		String requestBody = RequestProvider.getBuilderInstance().buildTag35Json();

		HttpClient.getInstance().request("https://gamesdk.example/gamesdk/getYibaoBindCard", 35,
				requestBody, new BindCardsCallback());
	}

	/**
	 * pollCount goes back to 0 so a new payment gets a full set of polls before onFailure gives
	 * up. The order number, fixedFlag and description come from outside this method. The reply
	 * goes to YibaoPayCallback.
	 */
	private void payByYibao(String cardNo, String validDate, String cvv2,
			String phone, String price, String verifyCode, String payRmb) {
		pollCount = 0;
		
		String requestBody = RequestProvider
				.getBuilderInstance()
				.buildCardPayJson(cardNo, validDate, cvv2, phone, price, orderNumber, verifyCode,
						fixedFlag, payRmb,
						ConfigStore.getInstance().getDescription());

		HttpClient.getInstance().request("https://gamesdk.example/gamesdk/payByYibao", 36,
				requestBody, new YibaoPayCallback());
	}

	/**
	 * Same as payByYibao, but it sends the bound card's id, bank name and last digits instead of
	 * card details. The reply goes to BindPayCallback.
	 */
	private void payByYibaoBindCard(String bindId, String price,
			String verifyCode, String bankName, String lastNumber,
			String payRmb) {
		pollCount = 0;

		String requestBody = RequestProvider
				.getBuilderInstance()
				.buildBindPayJson(bindId, price, orderNumber, verifyCode, fixedFlag, bankName,
						lastNumber, payRmb,
						ConfigStore.getInstance().getDescription());

		HttpClient.getInstance().request("https://gamesdk.example/gamesdk/payByYibaoBindCard",
				38, requestBody, new BindPayCallback());
	}

	/**
	 * Sends selectedBindId, so the management dialog must have set it. UnbindCallback dismisses
	 * the loading dialog this shows.
	 */
	private void unbindCard() {
		String loadingTip = activity.getString(ResourceUtil.getStringId(
				activity, "dk_tip_progress_pay_info"));
		showLoading(loadingTip, false);

		String requestBody = RequestProvider.getBuilderInstance().buildBindIdJson(
				selectedBindId);

		HttpClient.getInstance().request("https://gamesdk.example/gamesdk/unbindYiBaoCard",
				37, requestBody, new UnbindCallback());
	}

	/**
	 * Bind mode passes the card id with an empty phone, and input mode passes an empty id with the
	 * typed phone. VerifyCodeCallback stores the returned code in the map for that mode.
	 */
	private void requestVerifyCode(boolean isBindCard, String bindId,
			String bindPhone, String lastNumber, String bankName,
			String amount) {

		String requestBody = RequestProvider
				.getBuilderInstance()
				.buildBindPhoneJson(bindId, bindPhone, lastNumber, bankName, amount);

		HttpClient.getInstance().request("https://gamesdk.example/gamesdk/getPayVerifyCode", 311,
				requestBody, new VerifyCodeCallback(isBindCard));
	}

	/**
	 * Called on the Timer's background thread by PollTask, with this object as the callback.
	 */
	private void queryPayStatus() {
		String requestBody = RequestProvider.getBuilderInstance().buildOrderQueryJson(
				queryToken);

		HttpClient.getInstance().request("https://gamesdk.example/gamesdk/qypd", 312,
				requestBody, this);
	}

	/**
	 * The counting flag is always set, but the runnable is posted only when a countdown may start
	 * and none is running. new Handler() binds to the calling thread's Looper, so the first caller
	 * decides which thread runs the ticks.
	 */
	private void startBindCountdown() {
		bindCodeCounting = true;

		if (bindCodeAvailable && !bindSendStarted) {
			bindSendButton.setEnabled(false);
			bindSendStarted = true;

			if (handler == null) {
				handler = new Handler();
			}

			// The first tick shows 60, and each later tick, one second apart, shows one less.
			bindCountdown.setCountdown(60);
			handler.post(bindCountdown);
		}
	}

	/**
	 * Same rules as startBindCountdown, using the typed-card flags, button and runnable.
	 */
	private void startInputCountdown() {
		inputCodeSending = true;

		if (inputCodeAvailable && !inputSendStarted) {
			inputSendButton.setEnabled(false);
			inputSendStarted = true;

			if (handler == null) {
				handler = new Handler();
			}

			inputCountdown.setCountdown(60);
			handler.post(inputCountdown);
		}
	}

	/**
	 * Builds and sends a bound-card payment for the card at selectedIndex. Recharge uses amount as
	 * the price and the token, or "0", as payRmb. A purchase uses the popup amount with payRmb
	 * "0". Example: recharge, no token, amount "30" gives price "30" and payRmb "0".
	 */
	private void payWithBoundCard() {
		String bindId = bankCards.get(selectedIndex).getId();
		String lastNumber = bankCards.get(selectedIndex).getCardLast();
		String bankName = bankCards.get(selectedIndex).getCardName();
		String price = "";
		String payRmb = "";

		if (isRecharge) {
			if (hasToken()) {
				price = amount;
				payRmb = token;
			} else {
				price = amount;
				payRmb = "0";
			}
		} else {
			payRmb = "0";
			price = new StringBuilder(String.valueOf(optionsPopup
					.getSelectedAmount())).toString();
		}

		if (bindPayParams == null) {
			bindPayParams = new HashMap<String, String>();
		}

		// The verify code starts empty. The code dialog, the code callbacks and the retry path all
		// read these same entries later.
		bindPayParams.put("strBindId", bindId);
		bindPayParams.put("strPayAmount", price);
		bindPayParams.put("strVerifyCode", "");
		bindPayParams.put("strBankName", bankName);
		bindPayParams.put("strLastNumber", lastNumber);
		bindPayParams.put("strBankPayMoney", payRmb);

		// While an earlier payment is still pending, a lock notice is shown and nothing is sent.
		if (hasPendingPayment()) {
			String alertTitle = isRecharge ? activity.getString(ResourceUtil.getStringId(
					activity, "dk_tip_payment_fail")) : activity.getString(ResourceUtil.getStringId(
					activity, "dk_dialog_string_next_title"));

			payDialogs.showPaymentDialog(true, alertTitle,
					activity.getString(ResourceUtil.getStringId(activity, "dk_tip_lock_pay_info")),
					null);
		} else {
			// Re-arms the countdown flags so a code dialog opened by this request can start a new
			// 60-second count.
			bindCodeAvailable = true;
			bindSendStarted = false;

			String loadingMessage = activity.getString(ResourceUtil.getStringId(
					activity, "dk_tip_progress_pay_info"));
			showLoading(loadingMessage, false);
			payByYibaoBindCard(bindId, price, "", bankName, lastNumber, payRmb);
		}
	}

	/**
	 * Removes the first card whose id equals selectedBindId, reselects the first remaining card,
	 * and refreshes both lists. dialogAdapter exists here, because selectedBindId can only be set
	 * through that adapter's click listener.
	 */
	private void removeBindCard() {
		if (bankCards != null) {
			for (int i = 0; i < bankCards.size(); i++) {
				ContactInfo card = bankCards.get(i);
				String id = card.getId();

				// selectedBindId must not be null, or equals throws.
				if (selectedBindId.equals(id)) {
					bankCards.remove(i);
					break;
				}
			}

			if ((bankCards != null) && (bankCards.size() != 0)) {
				ContactInfo card = bankCards.get(0);

				card.setSelected(true);
				selectedIndex = 0;
				lastSelectedIndex = 0;
			}

			bindCardAdapter.notifyDataSetChanged();
			dialogAdapter.notifyDataSetChanged();

			LayoutParams params = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);

			// The bind list wraps with fewer than 3 cards and the dialog list with fewer than 2,
			// matching the sizes used when each list was first built.
			if (this.bankCards.size() < 3) {
				this.bindListView.setLayoutParams(params);
			}

			if (this.bankCards.size() < 2) {
				this.dialogListView.setLayoutParams(params);
			}

			// After the last card goes, the management dialog switches to its empty tip and the
			// screen leaves the card list.
			if (bankCards.size() == 0) {
				hasBankCards = false;

				dialogTipView.setVisibility(View.VISIBLE);
				bindListView.setVisibility(View.GONE);
				dialogListView.setVisibility(View.GONE);

				// If the back stack still holds the card-list view, obtain() is called on it.
				// Otherwise the container is cleared and the input form is built.
				View backView = backStack.findByTag("credit_bind");
				if (backView != null) {
					backStack.obtain();
				} else {
					container.removeAllViews();

					showCreditInput();
				}
			}
		}
	}

	/**
	 * Restores the normal background on each field passed. validateCreditInput passes null for the
	 * field it is about to mark, so that field keeps its error background.
	 */
	private void resetEditBackgrounds(EditText number, EditText phone, EditText date, EditText code) {
		if (number != null) {
			number.setBackgroundResource(ResourceUtil.getDrawableId(activity,
					"dk_payment_edittext_selector"));
		}

		if (phone != null) {
			phone.setBackgroundResource(ResourceUtil.getDrawableId(activity,
					"dk_payment_edittext_selector"));
		}

		if (date != null) {
			date.setBackgroundResource(ResourceUtil.getDrawableId(activity,
					"dk_payment_edittext_selector"));
		}

		if (code != null) {
			code.setBackgroundResource(ResourceUtil.getDrawableId(activity,
					"dk_payment_edittext_selector"));
		}
	}

	/**
	 * Checks the fields in a fixed order and stops at the first problem: number empty, number
	 * length 13 to 19, phone empty, phone length 11, phone pattern, date empty, CVV empty, date
	 * length 4, CVV length 3. Example: a 4-digit date with an empty CVV reports the CVV, because
	 * CVV emptiness comes before the date length check.
	 */
	private boolean validateCreditInput(EditText numberEdit,EditText phoneEdit, EditText dateEdit, EditText codeEdit) {
		boolean valid = false;
		String number = numberEdit.getText().toString().trim();
		String phone = phoneEdit.getText().toString().trim();
		String date = dateEdit.getText().toString().trim();
		String code = codeEdit.getText().toString().trim();

		if ("".equals(number)) {
			numberEdit.requestFocus();

			resetEditBackgrounds(null, phoneEdit, dateEdit, codeEdit);

			numberEdit.setBackgroundResource(ResourceUtil.getDrawableId(activity,
					"dk_editview_pay_wrong"));

			String message = activity.getString(ResourceUtil.getStringId(activity, 
					"dk_toast_input_credit_number"));

			ToastUtil.show(activity, message);
		} else if ((number.length() < 13) || (number.length() > 19)) {
			numberEdit.requestFocus();

			resetEditBackgrounds(null, phoneEdit, dateEdit, codeEdit);

			numberEdit.setBackgroundResource(ResourceUtil.getDrawableId(activity,
					"dk_editview_pay_wrong"));

			String message = activity.getString(ResourceUtil.getStringId(activity, 
					"dk_toast_error_credit_number"));

			ToastUtil.show(activity, message);
		} else if ("".equals(phone)) {
			phoneEdit.requestFocus();

			resetEditBackgrounds(numberEdit, null, dateEdit, codeEdit);

			phoneEdit.setBackgroundResource(ResourceUtil.getDrawableId(activity,
					"dk_editview_pay_wrong"));

			String message = activity.getString(ResourceUtil.getStringId(activity, 
					"dk_toast_input_credit_phone"));

			ToastUtil.show(activity, message);
		} else if (phone.length() != 11) {
			phoneEdit.requestFocus();

			resetEditBackgrounds(numberEdit, null, dateEdit, codeEdit);

			phoneEdit.setBackgroundResource(ResourceUtil.getDrawableId(activity,
					"dk_editview_pay_wrong"));

			String message = activity.getString(ResourceUtil.getStringId(activity, 
					"dk_toast_error_credit_phone_length"));

			ToastUtil.show(activity, message);
		} else if (StringValidator.isNotPhoneNumber(phone)) {
			phoneEdit.requestFocus();

			resetEditBackgrounds(numberEdit, null, dateEdit, codeEdit);

			phoneEdit.setBackgroundResource(ResourceUtil.getDrawableId(activity,
					"dk_editview_pay_wrong"));

			String message = activity.getString(ResourceUtil.getStringId(activity, 
					"dk_phonenum_rule_error"));

			ToastUtil.show(activity, message);
		} else if ("".equals(date)) {
			dateEdit.requestFocus();

			resetEditBackgrounds(numberEdit, phoneEdit, null, codeEdit);

			dateEdit.setBackgroundResource(ResourceUtil.getDrawableId(activity,
					"dk_editview_pay_wrong"));

			String message = activity.getString(ResourceUtil.getStringId(activity, 
					"dk_toast_input_credit_date"));

			ToastUtil.show(activity, message);
		} else if ("".equals(code)) {
			codeEdit.requestFocus();

			resetEditBackgrounds(numberEdit, phoneEdit, dateEdit, null);

			codeEdit.setBackgroundResource(ResourceUtil.getDrawableId(activity,
					"dk_editview_pay_wrong"));

			String message = activity.getString(ResourceUtil.getStringId(activity, 
					"dk_toast_input_credit_code"));

			ToastUtil.show(activity, message);
		} else if (date.length() != 4) {
			dateEdit.requestFocus();

			resetEditBackgrounds(numberEdit, phoneEdit, null, codeEdit);

			dateEdit.setBackgroundResource(ResourceUtil.getDrawableId(activity,
					"dk_editview_pay_wrong"));

			String message = activity.getString(ResourceUtil.getStringId(activity, 
					"dk_toast_error_credit_date"));

			ToastUtil.show(activity, message);
		} else if (code.length() != 3) {
			codeEdit.requestFocus();

			resetEditBackgrounds(numberEdit, phoneEdit, dateEdit, null);

			codeEdit.setBackgroundResource(ResourceUtil.getDrawableId(activity,
					"dk_editview_pay_wrong"));

			String message = activity.getString(ResourceUtil.getStringId(activity, 
					"dk_toast_error_credit_code"));

			ToastUtil.show(activity, message);
		} else {
			valid = true;
		}

		return valid;
	}

	/**
	 * Reads whichever code field the dialog shows. An empty entry shows the tip and marks the
	 * field. Otherwise the typed code replaces any code the server sent. The map must already
	 * exist, and both pay paths create it before the dialog can open.
	 */
	private boolean validateVerifyCode(boolean bindEdit) {
		boolean success = false;
		String code = bindEdit ? bindMessageEdit.getText().toString().trim() :
				inputMessageEdit.getText().toString().trim();
		HashMap<String, String> payments = bindEdit ? bindPayParams : this.inputPayParams;

		if ("".equals(code)) {
			codeTipView.setVisibility(View.VISIBLE);
			codeTipView.setText(ResourceUtil.getStringId(activity,
					"dk_tip_input_message"));
			
			if (bindEdit) {
				bindMessageEdit.setBackgroundResource(ResourceUtil.getDrawableId(activity,
						"dk_editview_pay_wrong"));
				bindMessageEdit.requestFocus();
			} else {
				inputMessageEdit.setBackgroundResource(ResourceUtil.getDrawableId(activity,
						"dk_editview_pay_wrong"));
				inputMessageEdit.requestFocus();
			}
		} else {
			payments.put("strVerifyCode", code);
			success = true;
		}

		return success;
	}

	/**
	 * The parameter hides the field of the same name. Each call makes a new dialog and points
	 * dialogTipView and dialogListView at it, so removeBindCard updates the dialog opened most
	 * recently.
	 */
	private void showBindDialog(boolean hasBankCards) {
		Dialog dialog = new Dialog(activity,
				ResourceUtil.getStyleId(activity, "payment_dialog_style"));
		
		if (!OrientationHelper.getInstance().isLandscape()) {
			dialog.setContentView(ResourceUtil.getLayoutId(activity,
					"dk_layout_dialog_bind_portrait"));
		} else if (OrientationHelper.getInstance().isLandscape()) {
			dialog.setContentView(ResourceUtil.getLayoutId(activity,
					"dk_layout_dialog_bind_landscape"));
		}

		dialogTipView = (TextView) dialog.findViewById(ResourceUtil.getId(activity,
				"dk_dialog_tv_tip_content"));
		Button cancelButton = (Button) dialog.findViewById(ResourceUtil.getId(
				activity, "dk_dialog_btn_cancel"));
		ImageView closeImageView = (ImageView) dialog.findViewById(ResourceUtil
				.getId(activity, "dk_dialog_iv_close"));
		dialogListView = (ListView) dialog.findViewById(ResourceUtil.getId(activity,
				"dk_dialog_list_view_bind_credit"));

		// A new adapter is built only when cards exist. Otherwise dialogAdapter keeps whatever
		// value it already had.
		if (hasBankCards && (bankCards != null) && (bankCards.size() != 0)) {
			dialogAdapter = new CreditCardDialogAdapter(activity, bankCards);
			dialogListView.setAdapter(dialogAdapter);

			LayoutParams params = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);

			if (bankCards.size() < 2) {
				dialogListView.setLayoutParams(params);
			}
		}

		if (!OrientationHelper.getInstance().isLandscape()) {
			WindowManager windowManager = activity.getWindowManager();
			Display display = windowManager.getDefaultDisplay();

			// In portrait the tip takes 80% of the display width. For example, 720 px gives 576.
			dialogTipView.setWidth((int) (display.getWidth() * 0.8));
		}

		closeImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		cancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		if (dialogAdapter != null) {
			dialogAdapter.clickListener = new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Each card row's tag holds its bind id, which unbindCard then sends.
					CreditPayView.this.selectedBindId = v.getTag().toString();

					showUnbindConfirm();
				}
			};
		}

		if (hasBankCards) {
			dialogTipView.setVisibility(View.GONE);
			dialogListView.setVisibility(View.VISIBLE);
		} else {
			dialogTipView.setVisibility(View.VISIBLE);
			dialogListView.setVisibility(View.GONE);
		}

		dialog.show();
	}

	/**
	 * Asks for confirmation before unbinding. The confirm button closes the dialog and then sends
	 * the unbind request for selectedBindId.
	 */
	private void showUnbindConfirm() {
		String title = activity.getString(ResourceUtil.getStringId(
				activity, "dk_tip"));
		String message = activity
				.getString(ResourceUtil.getStringId(activity,
						"dk_text_credit_card_bind_content"));
		final Dialog dialog = createPaymentDialog(title, message, 0.75d);

		dialog.findViewById(
				ResourceUtil.getId(activity, "dk_layout_dialog_tip_title"))
				.setVisibility(View.VISIBLE);

		Button confirmButton = (Button) dialog.findViewById(ResourceUtil.getId(
				activity, "dk_btn_dialog_back"));
		Button cancelButton = (Button) dialog.findViewById(ResourceUtil.getId(
				activity, "dk_btn_dialog_cancel"));

		confirmButton.setText(activity.getString(ResourceUtil.getStringId(
				activity, "dk_confirm")));

		// The shared dialog may come with its cancel button hidden, so it is shown again here.
		if (cancelButton.getVisibility() == View.GONE) {
			cancelButton.setVisibility(View.VISIBLE);
		}

		cancelButton
				.setTextColor(ResourceUtil.getColor(
						activity, "dk_color_333333"));
		confirmButton.setTextColor(ResourceUtil.getColor(
				activity, "dk_color_333333"));
		cancelButton.setBackgroundResource(ResourceUtil.getDrawableId(activity,
				"dk_payment_btn_retry_selector"));
		confirmButton.setBackgroundResource(ResourceUtil.getDrawableId(activity,
				"dk_payment_btn_retry_selector"));

		if (!OrientationHelper.getInstance().isLandscape()) {
			TextView contentTextView = (TextView) dialog.findViewById(ResourceUtil
					.getId(activity, "dk_tv_dialog_tip_info"));
			contentTextView.setGravity(Gravity.LEFT);
		}

		confirmButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				unbindCard();
			}
		});

		cancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Shows the supported-bank info. It closes on a tap outside, on the close icon, or on its
	 * content layout.
	 */
	private void showCreditInfoDialog() {
		Dialog dialog = new Dialog(activity,
				ResourceUtil.getStyleId(activity, "payment_dialog_style"));

		dialog.setCanceledOnTouchOutside(true);
		
		if (!OrientationHelper.getInstance().isLandscape()) {
			dialog.setContentView(ResourceUtil.getLayoutId(activity,
					"dk_layout_dialog_credit_portrait"));
		} else if (OrientationHelper.getInstance().isLandscape()) {
			dialog.setContentView(ResourceUtil.getLayoutId(activity,
					"dk_layout_dialog_credit_landscape"));
		}

		ImageView closeImageView = (ImageView) dialog.findViewById(ResourceUtil
				.getId(activity, "dk_dialog_iv_close"));
		TextView contentTextView = (TextView) dialog.findViewById(ResourceUtil
				.getId(activity, "dk_tv_dialog_content"));
		LinearLayout layout = (LinearLayout) dialog.findViewById(ResourceUtil
				.getId(activity, "dk_layout_dialog_support_bank"));
		
		if (!OrientationHelper.getInstance().isLandscape()) {
			WindowManager windowManager = activity.getWindowManager();
			Display display = windowManager.getDefaultDisplay();

			contentTextView.setWidth((int) (display.getWidth() * 0.8));
		}

		closeImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Code-entry dialog shared by both payment paths. bindEdit decides which code field and send
	 * button are shown, and which map and pay method are used. The field references are pointed at
	 * this dialog's views, so the countdown runnables and callbacks update the newest dialog.
	 */
	private void showMobileDialog(final boolean bindEdit) {
		final Dialog dialog = new Dialog(activity,
				ResourceUtil
						.getStyleId(activity, "payment_dialog_style"));

		if (!OrientationHelper.getInstance().isLandscape()) {
			dialog.setContentView(ResourceUtil.getLayoutId(activity,
					"dk_layout_dialog_mobile_portrait"));
		} else if (OrientationHelper.getInstance().isLandscape()) {
			dialog.setContentView(ResourceUtil.getLayoutId(activity,
					"dk_layout_dialog_mobile_landscape"));
		}

		Button payButton = (Button) dialog.findViewById(ResourceUtil.getId(
				activity, "dk_dialog_btn_pay"));
		Button cancelButton = (Button) dialog.findViewById(ResourceUtil.getId(
				activity, "dk_dialog_btn_cancel"));
		ImageView closeImageView = (ImageView) dialog.findViewById(ResourceUtil
				.getId(activity, "dk_dialog_iv_close"));
		bindMessageEdit = (EditText) dialog.findViewById(ResourceUtil
				.getId(activity, "dk_et_bind_mobile_message"));
		inputMessageEdit = (EditText) dialog.findViewById(ResourceUtil
				.getId(activity, "dk_et_bind_input_message"));
		bindSendButton = (Button) dialog.findViewById(ResourceUtil.getId(activity,
				"dk_dialog_btn_bind_message"));
		inputSendButton = (Button) dialog.findViewById(ResourceUtil.getId(activity,
				"dk_dialog_btn_input_message"));
		codeTipView = (TextView) dialog.findViewById(ResourceUtil.getId(activity,
				"dk_dialog_tv_tip_code"));

		if (bindEdit) {
			// Records the card this dialog is for. payClickListener compares it with later
			// selections.
			lastSelectedIndex = selectedIndex;
			bindSelecting = true;

			bindSendButton.setVisibility(View.VISIBLE);
			inputSendButton.setVisibility(View.GONE);
			bindMessageEdit.setVisibility(View.VISIBLE);
			inputMessageEdit.setVisibility(View.GONE);

			if (bindCodeAvailable) {
				startBindCountdown();
			}
		} else {
			bindSendButton.setVisibility(View.GONE);
			inputSendButton.setVisibility(View.VISIBLE);
			bindMessageEdit.setVisibility(View.GONE);
			inputMessageEdit.setVisibility(View.VISIBLE);

			if (inputCodeAvailable) {
				startInputCountdown();
			}
		}

		// The send button is disabled and shows the plain getting text at once. The first
		// countdown tick then adds the seconds.
		if (bindCodeAvailable && bindEdit) {
			bindSendButton.setEnabled(false);
			bindSendButton.setTextColor(ResourceUtil.getColor(activity,
					"dk_color_9c9c9c"));
			bindSendButton.setText(ResourceUtil.getStringId(activity,
					"dk_dialog_string_geting"));
		}

		if (inputCodeAvailable && !bindEdit) {
			inputSendButton.setEnabled(false);
			inputSendButton.setTextColor(ResourceUtil.getColor(activity,
					"dk_color_9c9c9c"));
			inputSendButton.setText(ResourceUtil.getStringId(activity,
					"dk_dialog_string_geting"));
		}

		if (!OrientationHelper.getInstance().isLandscape()) {
			WindowManager windowManager = activity.getWindowManager();
			Display display = windowManager.getDefaultDisplay();

			codeTipView.setWidth((int) (display.getWidth() * 0.8));
		}

		closeImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		cancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Resend: clears the old code and re-arms the flags, so startBindCountdown posts a new
		// 60-second chain. It then requests a code for the card at selectedIndex, using the bank
		// name, last digits and amount saved in bindPayParams.
		bindSendButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (bindEdit) {
					bindMessageEdit.setText(null);
					codeTipView.setVisibility(View.INVISIBLE);

					bindCodeAvailable = true;
					bindSendStarted = false;
					startBindCountdown();

					ContactInfo card = bankCards.get(selectedIndex);
					String bindId = card.getId();

					requestVerifyCode(bindEdit, bindId, "",
							CreditPayView.this.bindPayParams.get("strLastNumber"),
							CreditPayView.this.bindPayParams.get("strBankName"),
							CreditPayView.this.bindPayParams.get("strPayAmount"));
				}
			}
		});

		// Resend for the typed card: it re-arms the countdown and requests a new code with the
		// phone, last digits and amount from inputPayParams.
		inputSendButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!bindEdit) {
					inputMessageEdit.setText(null);
					codeTipView.setVisibility(View.INVISIBLE);

					inputCodeAvailable = true;
					inputSendStarted = false;
					startInputCountdown();

					requestVerifyCode(bindEdit, "",
							CreditPayView.this.inputPayParams.get("strBindPhone"),
							CreditPayView.this.inputPayParams.get("strLastNumber"),
							CreditPayView.this.inputPayParams.get("strBankName"),
							CreditPayView.this.inputPayParams.get("strPayAmount"));
				}
			}
		});

		payButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The check runs first, so in input mode it also runs in the second condition. It
				// only writes the map and the tip, so running it again gives the same result. The
				// pay request then sends the code the user typed.
				if (validateVerifyCode(bindEdit) && bindEdit) {
					codeTipView.setVisibility(View.INVISIBLE);
					bindMessageEdit.setBackgroundResource(ResourceUtil.getDrawableId(activity,
							"dk_payment_edittext_selector"));

					dialog.dismiss();

					showLoading(activity.getString(ResourceUtil.getStringId(
							activity, "dk_tip_progress_pay_info")), false);
					payByYibaoBindCard(CreditPayView.this.bindPayParams.get("strBindId"),
							CreditPayView.this.bindPayParams.get("strPayAmount"),
							CreditPayView.this.bindPayParams.get("strVerifyCode"),
							CreditPayView.this.bindPayParams.get("strBankName"),
							CreditPayView.this.bindPayParams.get("strLastNumber"),
							CreditPayView.this.bindPayParams.get("strBankPayMoney"));
				} else if (CreditPayView.this.validateVerifyCode(bindEdit) && !bindEdit) {
					codeTipView.setVisibility(View.INVISIBLE);
					inputMessageEdit.setBackgroundResource(ResourceUtil.getDrawableId(activity,
							"dk_payment_edittext_selector"));

					dialog.dismiss();
					showLoading(activity.getString(ResourceUtil.getStringId(
							activity, "dk_tip_progress_pay_info")), false);
					payByYibao(CreditPayView.this.inputPayParams.get("strCardNum"),
							CreditPayView.this.inputPayParams.get("strCardValidDate"),
							CreditPayView.this.inputPayParams.get("strCardCvv2"),
							CreditPayView.this.inputPayParams.get("strBindPhone"),
							CreditPayView.this.inputPayParams.get("strPayAmount"),
							CreditPayView.this.inputPayParams.get("strVerifyCode"),
							CreditPayView.this.inputPayParams.get("strBankPayMoney"));
				}
			}
		});

		dialog.show();
	}

	/**
	 * Each tick, while counting is on and seconds remain, shows the getting text with the number,
	 * lowers it and reposts after 1000 ms. At 0 it clears its flags, resets to 60 and turns the
	 * button into an enabled reget link. When the counting flag is cleared from outside, the next
	 * tick restores the button at once.
	 */
	private class BindCountdown implements Runnable {

		private int countdownSeconds = 60;

		public void setCountdown(int seconds) {
			countdownSeconds = seconds;
		}

		@Override
		public void run() {
			if (bindCodeCounting) {
				if (countdownSeconds > 0) {
					String message = activity.getString(ResourceUtil.getStringId(
							activity, "dk_dialog_string_geting"));
					StringBuilder builder = new StringBuilder(message);

					builder.append("(").append(countdownSeconds).append(")");

					bindSendButton.setText(builder.toString());
					countdownSeconds--;
					bindSendButton.setTextColor(ResourceUtil.getColor(
							activity, "dk_color_9c9c9c"));

					handler.postDelayed(this, 1000);
				} else {
					bindCodeCounting = false;
					bindCodeAvailable = false;
					// Resetting here means a later post without setCountdown still starts from 60.
					countdownSeconds = 60;

					bindSendButton.setEnabled(true);
					bindSendButton.setText(ResourceUtil.getStringId(activity,
							"dk_dialog_string_reget"));
					bindSendButton.setTextColor(Color.parseColor(activity
							.getString(ResourceUtil.getColorId(
									activity, "dk_color_0066cc"))));
					// Drops any tick still queued, so the chain stops here.
					handler.removeCallbacks(bindCountdown);
				}
			} else {
				bindSendButton.setEnabled(true);
				bindSendButton.setText(ResourceUtil.getStringId(activity,
						"dk_dialog_string_reget"));
				bindSendButton.setTextColor(Color.parseColor(activity
						.getString(ResourceUtil.getColorId(
								activity, "dk_color_0066cc"))));
				bindCodeAvailable = false;
				handler.removeCallbacks(bindCountdown);
				countdownSeconds = 60;
			}
		}
	}

	/**
	 * Same tick logic as BindCountdown, driven by inputCodeSending and updating the typed-card
	 * send button.
	 */
	private class InputCountdown implements Runnable {

		private int countdownSeconds = 60;

		public void setCountdown(int seconds) {
			countdownSeconds = seconds;
		}

		@Override
		public void run() {
			if (inputCodeSending) {
				if (countdownSeconds > 0) {
					String message = activity.getString(ResourceUtil.getStringId(
							activity, "dk_dialog_string_geting"));
					StringBuilder builder = new StringBuilder(message);

					builder.append("(").append(countdownSeconds).append(")");
					inputSendButton.setText(builder.toString());
					countdownSeconds--;
					inputSendButton.setTextColor(ResourceUtil.getColor(
							activity, "dk_color_9c9c9c"));

					handler.postDelayed(this, 1000);
				} else {
					inputCodeSending = false;
					inputCodeAvailable = false;
					countdownSeconds = 60;
					inputSendButton.setEnabled(true);
					inputSendButton.setText(ResourceUtil.getStringId(activity,
							"dk_dialog_string_reget"));
					inputSendButton.setTextColor(Color.parseColor(activity
							.getString(ResourceUtil.getColorId(
									activity, "dk_color_0066cc"))));
					handler.removeCallbacks(inputCountdown);
				}
			} else {
				inputSendButton.setEnabled(true);
				inputSendButton.setText(ResourceUtil.getStringId(activity,
						"dk_dialog_string_reget"));
				inputSendButton.setTextColor(Color.parseColor(activity
						.getString(ResourceUtil.getColorId(
								activity, "dk_color_0066cc"))));
				inputCodeAvailable = false;
				handler.removeCallbacks(inputCountdown);
				countdownSeconds = 60;
			}
		}
	}

	/**
	 * Handles the reply to the bound-card query.
	 */
	private class BindCardsCallback implements HttpCallback {

		@Override
		public void onError(HttpError error, int requestId) {
			// do nothing
		}

		@Override
		public void onProgress(long received, long total, int requestId) {
			// do nothing
		}

		@Override
		public void onSuccess(int tag, BaseResponse2 response, int requestId) {
			BankCardListResponse cardsResponse = (BankCardListResponse) response;

			// A null or empty list sets hasBankCards to false, and showBindCards then opens the
			// input form instead.
			bankCards = (ArrayList<ContactInfo>) cardsResponse.getCardList();

			if ((bankCards == null) || (bankCards.size() == 0)) {
				hasBankCards = false;
			} else {
				hasBankCards = true;
			}

			showBindCards();
			dismissLoading();
		}

		/**
		 * The title depends on recharge or purchase. Type 504 shows the timeout text, 1004 the
		 * session dialog, and other types the server message. For 1001 with no network, the
		 * dialog's confirm retries the card query.
		 */
		@Override
		public void onFailure(int tag, int requestId,
				int errorType, String message) {
			dismissLoading();

			String title = isRecharge ? activity.getString(ResourceUtil.getStringId(activity, 
					"dk_tip_payment_fail")) : activity.getString(ResourceUtil.getStringId(activity, 
					"dk_dialog_string_next_title"));

			switch (errorType) {
			case 504:
				String format = activity.getString(ResourceUtil.getStringId(
						activity, "dk_tip_payment_network_time_out"));
				String timeout = String.format(format, "");

				DialogManager.getInstance2().showPaymentDialog(false, title,
						timeout, null);
				break;

			case 1001:
				if (!NetworkInfo.isAvailable()) {
					String networkMessage = activity.getString(ResourceUtil
							.getStringId(activity, "dk_tip_payment_network_error"));
					String btnLabel = isRecharge ? activity.getString(ResourceUtil
							.getStringId(activity, "dk_btn_string_repay")) : activity
							.getString(ResourceUtil.getStringId(
									activity, "dk_dialog_string_next_left"));

					DialogManager.getInstance2().showNetworkErrorDialog(title,
							networkMessage, btnLabel);
					// confirmAction is a single field on the shared DialogManager, so the last
					// error handler to set it decides what confirm does.
					DialogManager.getInstance2().confirmAction = new ConfirmAction() {

						@Override
						public void onConfirm() {
							queryBindCards();
						}
					};
				} else {
					DialogManager.getInstance2().showPaymentDialog(false,
							title, message, null);
				}
				break;

			case 1004:
				DialogManager.getInstance2().showSessionInvalidDialog();
				break;

			default:
				DialogManager.getInstance2().showPaymentDialog(false, title,
						message, null);
				break;
			}
		}
	}

	/**
	 * Handles the reply to a typed-card payment.
	 */
	private class YibaoPayCallback implements HttpCallback {

		@Override
		public void onError(HttpError error, int requestId) {
			// do nothing
		}

		@Override
		public void onProgress(long received, long total, int requestId) {
			// do nothing
		}

		@Override
		public void onSuccess(int tag, BaseResponse2 response, int requestId) {
			BindVerifyResponse verifyResponse = (BindVerifyResponse) response;

			// The server asked for a code, so the loading dialog closes and the code dialog opens
			// in input mode. The code from the reply is stored first, and a code typed by the user
			// later replaces it.
			if (verifyResponse.isVerifyCodeRequired()) {
				dismissLoading();

				CreditPayView.this.inputPayParams.put("strVerifyCode",
						verifyResponse.getVerifyCode());

				showMobileDialog(false);

				return;
			}

			queryToken = verifyResponse.getQueryId();

			if ((queryToken != null)
					&& !"".equals(queryToken)) {
				if (pollTimer == null) {
					pollTimer = new Timer();
				}

				if (pollTask == null) {
					pollTask = new PollTask();
				}

				// The first poll runs at once and the rest every 5000 ms. The loading dialog stays
				// until a poll result closes it. A TimerTask can be scheduled only once, which is
				// why the task is nulled whenever polling ends.
				pollTimer.scheduleAtFixedRate(pollTask, 0, 5000);
			} else {
				// Without a query id there is nothing to poll, so the payment is reported as
				// failed.
				dismissLoading();
				notifyPayResult(false, true);
			}
		}

		@Override
		public void onFailure(int tag, int requestId,
				int errorType, String message) {
			CreditPayView.this.errorCode = errorType;

			dismissLoading();

			// Turns off the typed-card countdown so its next tick re-enables the send button.
			if (CreditPayView.this.inputCodeAvailable) {
				CreditPayView.this.inputCodeSending = false;
				CreditPayView.this.inputCodeAvailable = false;
			}

			String title = activity
					.getString(ResourceUtil.getStringId(activity,
							"dk_tip_payment_fail"));

			switch (errorType) {
			case 504:
				String format = activity
						.getString(ResourceUtil.getStringId(activity,
								"dk_tip_payment_network_time_out"));
				String networkTimeout = String.format(format, "");

				DialogManager.getInstance2().showPaymentDialog(false, title,
						networkTimeout, null);
				break;

			case 1001:
				if (!NetworkInfo.isAvailable()) {
					String networkMessage = activity
							.getString(ResourceUtil.getStringId(activity,
									"dk_tip_payment_network_error"));
					String retryText = activity.getString(ResourceUtil.getStringId(
							activity, "dk_btn_string_repay"));
					DialogManager.getInstance2().showNetworkErrorDialog(title,
							networkMessage, retryText);
					DialogManager.getInstance2().confirmAction = new ConfirmAction() {

						@Override
						public void onConfirm() {
							// The retry repeats the pending-payment check, then resends
							// inputPayParams as stored, including any verify code.
							if (hasPendingPayment()) {
								String alertTitle = isRecharge ? activity.getString(ResourceUtil.getStringId(activity, 
												"dk_tip_payment_fail")) : activity.getString(ResourceUtil
												.getStringId(activity, "dk_dialog_string_next_title"));

								payDialogs.showPaymentDialog(true, alertTitle,
										activity.getString(ResourceUtil.getStringId(
												activity, "dk_tip_lock_pay_info")),
										null);
							} else {
								String loadingMessage = activity.getString(ResourceUtil.getStringId(
										activity, "dk_tip_progress_pay_info"));
								showLoading(loadingMessage, false);
								CreditPayView.this.payByYibao(CreditPayView.this.inputPayParams.get("strCardNum"),
										CreditPayView.this.inputPayParams.get("strCardValidDate"),
										CreditPayView.this.inputPayParams.get("strCardCvv2"),
										CreditPayView.this.inputPayParams.get("strBindPhone"),
										CreditPayView.this.inputPayParams.get("strPayAmount"),
										CreditPayView.this.inputPayParams.get("strVerifyCode"),
										CreditPayView.this.inputPayParams.get("strBankPayMoney"));
							}
						}
					};
				} else {
					DialogManager.getInstance2().showPaymentDialog(false,
							title, message, null);
				}
				break;

			case 1004:
				DialogManager.getInstance2().showSessionInvalidDialog();
				break;

			default:
				DialogManager.getInstance2().showPaymentDialog(false, title,
						message, null);
				break;
			}
		}
	}

	/**
	 * Handles the reply to a code request. bindMode chooses which parameter map receives the code
	 * and which countdown a retry restarts.
	 */
	private class VerifyCodeCallback implements HttpCallback {

		private boolean bindMode = false;

		public VerifyCodeCallback(boolean mode) {
			bindMode = mode;
		}

		@Override
		public void onError(HttpError error, int requestId) {
			// do nothing
		}

		@Override
		public void onProgress(long received, long total, int requestId) {
			// do nothing
		}

		@Override
		public void onSuccess(int tag, BaseResponse2 response, int requestId) {
			PayVerifyCodeResponse codeResponse = (PayVerifyCodeResponse) response;

			if (bindMode) {
				CreditPayView.this.bindPayParams.put("strVerifyCode",
						codeResponse.getVerifyCode());
			} else {
				CreditPayView.this.inputPayParams.put("strVerifyCode",
						codeResponse.getVerifyCode());
			}

			// The code-sent tip is shown only when the dialog's tip view exists and the reply
			// holds a code.
			if ((codeTipView != null) && (codeResponse.getVerifyCode() != null)) {
				codeTipView.setVisibility(View.VISIBLE);
				codeTipView.setText(ResourceUtil.getStringId(activity,
						"dk_dialog_string_message"));
			}
		}

		@Override
		public void onFailure(int tag, int requestId,
				int errorType, String message) {
			// A failed code request stops both countdowns, so the next tick of each re-enables its
			// send button.
			if (CreditPayView.this.bindCodeAvailable) {
				CreditPayView.this.bindCodeCounting = false;
				CreditPayView.this.bindCodeAvailable = false;
			}

			if (CreditPayView.this.inputCodeAvailable) {
				CreditPayView.this.inputCodeSending = false;
				CreditPayView.this.inputCodeAvailable = false;
			}

			String failTitle = activity.getString(ResourceUtil
					.getStringId(activity, "dk_dialog_string_get_fail"));

			switch (errorType) {
			case 504:
				String format = activity
						.getString(ResourceUtil.getStringId(activity,
								"dk_tip_payment_network_time_out"));
				String networkTimeout = String.format(format, "");

				DialogManager.getInstance2().showPaymentDialog(false,
						failTitle, networkTimeout, null);
				break;

			case 1001:
				if (!NetworkInfo.isAvailable()) {
					String networkMessage = activity
							.getString(ResourceUtil.getStringId(activity,
									"dk_tip_payment_network_error"));
					String btnLabel = activity.getString(ResourceUtil.getStringId(
							activity, "dk_dialog_string_reget"));
					DialogManager.getInstance2().showNetworkErrorDialog(failTitle,
							networkMessage, btnLabel);
					DialogManager.getInstance2().confirmAction = new ConfirmAction() {

						@Override
						public void onConfirm() {
							if (bindMode) {
								CreditPayView.this.bindCodeAvailable = true;
								CreditPayView.this.bindSendStarted = false;

								bindMessageEdit.setText(null);
								codeTipView.setVisibility(View.INVISIBLE);
								
								// startBindCountdown already sets 60 before it posts. The second
								// setCountdown(60) runs before the posted tick does, so the count
								// still starts at 60.
								startBindCountdown();
								bindCountdown.setCountdown(60);

								// Retries with the bind id saved in the map, unlike the resend
								// button, which reads the card at selectedIndex.
								requestVerifyCode(bindMode, 
										bindPayParams.get("strBindId"), "",
										bindPayParams.get("strLastNumber"), 
										bindPayParams.get("strBankName"),
										bindPayParams.get("strPayAmount"));
							} else {
								CreditPayView.this.inputCodeAvailable = true;
								CreditPayView.this.inputSendStarted = false;

								inputMessageEdit.setText(null);
								codeTipView.setVisibility(View.INVISIBLE);
								startInputCountdown();
								inputCountdown.setCountdown(60);

								requestVerifyCode(bindMode, "",
										inputPayParams.get("strBindPhone"),
										inputPayParams.get("strLastNumber"),
										inputPayParams.get("strBankName"),
										inputPayParams.get("strPayAmount"));
							}
						}
					};
				} else {
					DialogManager.getInstance2().showPaymentDialog(false,
							failTitle, message, null);
				}
				break;

			case 1004:
				DialogManager.getInstance2().showSessionInvalidDialog();
				break;

			default:
				DialogManager.getInstance2().showPaymentDialog(false,
						failTitle, message, null);
				break;
			}
		}
	}

	/**
	 * Bound-card version of YibaoPayCallback. A code request opens the code dialog in bind mode, a
	 * query id starts polling, and a failure stops the bound-card countdown.
	 */
	private class BindPayCallback implements HttpCallback {

		@Override
		public void onError(HttpError error, int requestId) {
			// do nothing
		}

		@Override
		public void onProgress(long received, long total, int requestId) {
			// do nothing
		}

		@Override
		public void onSuccess(int tag, BaseResponse2 response, int requestId) {
			BindVerifyResponse verifyResponse = (BindVerifyResponse) response;

			if (verifyResponse.isVerifyCodeRequired()) {
				dismissLoading();

				CreditPayView.this.bindPayParams.put("strVerifyCode",
						verifyResponse.getVerifyCode());

				showMobileDialog(true);
				
				return;
			}

			queryToken = verifyResponse.getQueryId();

			if ((queryToken != null)
					&& !"".equals(queryToken)) {
				if (pollTimer == null) {
					pollTimer = new Timer();
				}

				if (pollTask == null) {
					pollTask = new PollTask();
				}

				pollTimer.scheduleAtFixedRate(pollTask, 0, 5000);
			} else {
				dismissLoading();
				
				notifyPayResult(false, true);
			}
		}

		@Override
		public void onFailure(int tag, int requestId,
				int errorType, String message) {
			CreditPayView.this.errorCode = errorType;
			dismissLoading();
			
			if (CreditPayView.this.bindCodeAvailable) {
				CreditPayView.this.bindCodeCounting = false;
				CreditPayView.this.bindCodeAvailable = false;
			}

			String title = activity
					.getString(ResourceUtil.getStringId(activity,
							"dk_tip_payment_fail"));

			switch (errorType) {
			case 504:
				String format = activity
						.getString(ResourceUtil.getStringId(activity,
								"dk_tip_payment_network_time_out"));
				String networkTimeout = String.format(format, "");

				DialogManager.getInstance2().showPaymentDialog(false, title,
						networkTimeout, null);
				break;

			case 1001:
				if (!NetworkInfo.isAvailable()) {
					String networkMessage = activity
							.getString(ResourceUtil.getStringId(activity,
									"dk_tip_payment_network_error"));
					String btnText = activity.getString(ResourceUtil.getStringId(
							activity, "dk_btn_string_repay"));
					DialogManager.getInstance2().showNetworkErrorDialog(title,
							networkMessage, btnText);
					DialogManager.getInstance2().confirmAction = new ConfirmAction() {

						@Override
						public void onConfirm() {
							// Before resending the saved bound-card values, the retry checks again
							// that no earlier payment is pending.
							if (hasPendingPayment()) {
								String failTitle = isRecharge ? activity.getString(ResourceUtil.getStringId(activity, 
												"dk_tip_payment_fail")) : activity.getString(ResourceUtil
												.getStringId(activity, "dk_dialog_string_next_title"));

								payDialogs.showPaymentDialog(true, failTitle,
										activity.getString(ResourceUtil.getStringId(activity, 
												"dk_tip_lock_pay_info")),
										null);
							} else {
								String loadingMessage = activity.getString(ResourceUtil.getStringId(
										activity, "dk_tip_progress_pay_info"));
								showLoading(loadingMessage, false);
								CreditPayView.this.payByYibaoBindCard(CreditPayView.this.bindPayParams.get("strBindId"),
										CreditPayView.this.bindPayParams.get("strPayAmount"),
										CreditPayView.this.bindPayParams.get("strVerifyCode"),
										CreditPayView.this.bindPayParams.get("strBankName"),
										CreditPayView.this.bindPayParams.get("strLastNumber"),
										CreditPayView.this.bindPayParams.get("strBankPayMoney"));
							}
						}
					};
				} else {
					DialogManager.getInstance2().showPaymentDialog(false,
							title, message, null);
				}
				break;

			case 1004:
				DialogManager.getInstance2().showSessionInvalidDialog();
				break;

			default:
				DialogManager.getInstance2().showPaymentDialog(false, title,
						message, null);
				break;
			}
		}
	}

	/**
	 * Handles the reply to an unbind request.
	 */
	private class UnbindCallback implements HttpCallback {

		@Override
		public void onError(HttpError error, int requestId) {
			// do nothing
		}

		@Override
		public void onProgress(long received, long total, int requestId) {
			// do nothing
		}

		@Override
		public void onSuccess(int tag, BaseResponse2 response, int requestId) {
			BindIdResponse bindIdResponse = (BindIdResponse) response;
			dismissLoading();

			// The card is removed from the list only when the reply returns a bind id. Otherwise
			// the dialog is simply closed with no message.
			if (bindIdResponse.getBindId() != null) {
				removeBindCard();

				String message = activity.getString(ResourceUtil.getStringId(
						activity, "dk_tip_credit_unbind_success"));

				ToastUtil.show(activity, message);
			}
		}

		@Override
		public void onFailure(int tag, int requestId,
				int errorType, String message) {
			dismissLoading();

			String failTitle = activity.getString(ResourceUtil.getStringId(
					activity, "dk_dialog_string_fail_title"));
			String btnLeft = activity.getString(ResourceUtil.getStringId(activity,
					"dk_dialog_string_fail_left"));

			switch (errorType) {
			case 504:
				String format = activity
						.getString(ResourceUtil.getStringId(activity,
								"dk_tip_payment_network_time_out"));
				String timeout = String.format(format, "");

				DialogManager.getInstance2().showPaymentDialog(false, failTitle,
						timeout, null);
				break;

			case 1001:
				if (!NetworkInfo.isAvailable()) {
					String alertMessage = activity
							.getString(ResourceUtil.getStringId(activity,
									"dk_tip_payment_network_error"));
					String retryText = activity.getString(ResourceUtil.getStringId(activity,
							"dk_dialog_string_fail_left"));
					DialogManager.getInstance2().showNetworkErrorDialog(failTitle,
							alertMessage, retryText);
					DialogManager.getInstance2().confirmAction = new ConfirmAction() {

						@Override
						public void onConfirm() {
							unbindCard();
						}
					};
				} else {
					// The dialog can be cancelled, and its cancel action closes it and sends the
					// unbind request again.
					final Dialog dialog = DialogManager.getInstance2().showPaymentDialog(false, null, message, btnLeft);

					dialog.setCancelable(true);
					DialogManager.getInstance2().cancelAction = new CancelAction() {

						@Override
						public void onCancel() {
							dialog.dismiss();
							unbindCard();
						}
					};
				}
				break;

			case 1004:
				DialogManager.getInstance2().showSessionInvalidDialog();
				break;

			default:
				final Dialog dialog = DialogManager.getInstance2().showPaymentDialog(false, null, message, btnLeft);
				dialog.setCancelable(true);

				DialogManager.getInstance2().cancelAction = new CancelAction() {

					@Override
					public void onCancel() {
						dialog.dismiss();
						unbindCard();
					}
				};
				break;
			}
		}
	}

	/**
	 * Handles the pay button on the card-entry form. Validation runs before the tap throttle, so
	 * error marks appear even on rapid taps. While a typed-card countdown is running, it reopens
	 * the code dialog instead of sending a new request.
	 */
	private class InputPayClickListener implements OnClickListener {

		private EditText creditNumberEdit;
		private EditText phoneEdit;
		private EditText dateEdit;
		private EditText codeEdit;

		public InputPayClickListener(EditText number,EditText phone, EditText date, EditText  code) {
			this.creditNumberEdit = number;
			this.phoneEdit = phone;
			this.dateEdit = date;
			this.codeEdit = code;
		}

		@Override
		public void onClick(View v) {
			if (validateCreditInput(creditNumberEdit, phoneEdit, dateEdit, this.codeEdit)) {
				resetEditBackgrounds(creditNumberEdit, phoneEdit, dateEdit, codeEdit);

				if (ClickThrottle.isRapidClick()) {
					return;
				}

				if (!inputCodeSending) {
					String payAmount = "";
					String payRmb = "";
					String number = creditNumberEdit.getText().toString().trim();
					String date = dateEdit.getText().toString().trim();
					String code = codeEdit.getText().toString().trim();
					String phone = phoneEdit.getText().toString().trim();
					// Validation guarantees at least 13 digits, so this is safe. For example,
					// "1234567812345678" gives "5678".
					String cardId = number.substring(number.length() - 4);

					if (isRecharge) {
						if (hasToken()) {
							payAmount = amount;
							payRmb = token;
						} else {
							payAmount = amount;
							payRmb = "0";
						}
					} else {
						payRmb = "0";
						payAmount = new StringBuilder(String.valueOf(
								optionsPopup.getSelectedAmount())).toString();
					}

					if (inputPayParams == null) {
						inputPayParams = new HashMap<String, String>();
					}

					inputPayParams.put("strCardNum", number);
					inputPayParams.put("strCardValidDate", date);
					inputPayParams.put("strCardCvv2", code);
					inputPayParams.put("strBindPhone", phone);
					inputPayParams.put("strPayAmount", payAmount);
					inputPayParams.put("strVerifyCode", "");
					// The bank name is sent empty for typed cards. Only the last four digits
					// identify the card in a code request.
					inputPayParams.put("strBankName", "");
					inputPayParams.put("strLastNumber", cardId);
					inputPayParams.put("strBankPayMoney", payRmb);

					if (hasPendingPayment()) {
						String failTitle = isRecharge ? activity.getString(ResourceUtil.getStringId(activity, 
										"dk_tip_payment_fail")) : activity.getString(ResourceUtil.getStringId(activity, 
										"dk_dialog_string_next_title"));

						payDialogs.showPaymentDialog(true, failTitle,
								activity.getString(ResourceUtil.getStringId(
												activity, "dk_tip_lock_pay_info")),
								null);
					} else {
						// Re-arms the typed-card countdown flags so a code dialog opened by this
						// request can start a fresh count.
						inputCodeAvailable = true;
						inputSendStarted = false;

						String loadingMessage = activity.getString(ResourceUtil.getStringId(
								activity, "dk_tip_progress_pay_info"));
						showLoading(loadingMessage, false);
						payByYibao(number, date, code, phone, payAmount, "", payRmb);
					}
				} else {
					if (errorCode == 0) {
						showMobileDialog(false);
					} else {
						errorCode = 0;
						showMobileDialog(false);
					}
				}
			}

		}
	}

	/**
	 * Runs on the Timer's thread. It raises the counter before querying, so the first query is
	 * counted as 1 and the seventh is the one onFailure acts on.
	 */
	private class PollTask extends TimerTask {

		@Override
		public void run() {
			pollCount++;
			queryPayStatus();
		}
	}
}
