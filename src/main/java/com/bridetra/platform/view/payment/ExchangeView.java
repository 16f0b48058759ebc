/*
 * Lets the user turn an account balance into in-game currency at the rate in exchangeRatio, then
 * sends the exchange to the server and shows the result in dialogs. startPayment picks the path. A
 * pending payment gets a lock dialog. Recharge mode gets a confirmation dialog. Otherwise an
 * amount-entry view is inflated into the host container. Both the dialog and the view end in
 * requestExchange, whose ExchangeCallback dismisses the loading indicator and then calls
 * showSuccessDialog or handleError. State is shared through inherited fields such as amount,
 * balance, exchangeRatio, isRecharge and currencyName, and amount must be set before a request
 * because the callbacks and the retry button read it back.
 */
package com.bridetra.platform.view.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridetra.platform.Platform;
import com.bridetra.platform.model.BaseResponse2;
import com.bridetra.platform.net.HttpCallback;
import com.bridetra.platform.net.HttpClient;
import com.bridetra.platform.net.NetworkInfo;
import com.bridetra.platform.request.RequestProvider;
import com.bridetra.platform.ui.helper.ClickThrottle;
import com.bridetra.platform.ui.helper.DialogManager;
import com.bridetra.platform.ui.helper.OrientationHelper;
import com.bridetra.platform.ui.helper.StringValidator;
import com.bridetra.platform.ui.model.DrawConfig;
import com.bridetra.platform.session.UserInfo;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.PreferenceStore;
import com.bridetra.platform.util.ToastUtil;
import com.bridetra.platform.util.AccountStore;

public class ExchangeView extends PayBaseView {
    /**
     * These widgets are assigned only in showExchangeView, so in recharge mode they are never set.
     */
    private EditText amountInput;
    private Button exchangeButton;
    /**
     * Host layout whose child at index 0 is hidden and replaced by the exchange view inserted at
     * index 1.
     */
    private LinearLayout viewContainer;
    private TextView rateText;
    private TextView goldCountText;
    private TextView tipText;

    /**
     * Handles the response of requestExchange. It reads the inherited amount field when the
     * response arrives, not the value that was sent, so amount must stay unchanged while a request
     * is in flight.
     */
    private class ExchangeCallback implements HttpCallback {

        @Override
        public void onSuccess(int tag, BaseResponse2 resp, int requestId) {
            // The loading indicator shown in requestExchange is dismissed before any result dialog
            // is shown.
            dismissLoading();
            // 支付成功
            showSuccessDialog(amount);

        }

        @Override
        public void onError(HttpCallback.HttpError error, int requestId) {
            // no-op

        }

        @Override
        public void onFailure(int tag, int requestId,
                int errorCode, final String desc) {
            dismissLoading();
            // The error code selects the kind of dialog, and desc is the server text shown in the
            // default case.
            handleError(errorCode, amount, desc);
        }

        @Override
        public void onProgress(long received, long total, int requestId) {
            // no-op
        }
    }

    public ExchangeView(Activity activity, LinearLayout viewContainer) {
        super(activity);
        this.viewContainer = viewContainer;
    }

    /**
     * A pending payment blocks both paths. With none pending, recharge mode shows the confirmation
     * dialog and exchange mode shows the inline entry view.
     */
    public void startPayment(DrawConfig drawConfig) {
        if (hasPendingPayment()) {
            // The dialog title depends on the mode, but the message is the same lock notice in
            // both cases.
            String title = isRecharge ? activity
                    .getString(ResourceUtil.getStringId(activity, "dk_tip_payment_fail"))
                    : activity
                            .getString(ResourceUtil.getStringId(activity, "dk_dialog_string_next_title"));
            payDialogs.showPaymentDialog(true, title,
                    activity.getString(ResourceUtil.getStringId(activity, "dk_tip_lock_pay_info")), null);
        } else {
            if (isRecharge) {
                showExchangeDialog();
            } else {
                showExchangeView();
            }
        }
    }
    
    /**
     * 显示兑换view
     */
    private void showExchangeView() {
        // Hides the existing first child so the inflated exchange view, added at index 1 at the
        // end of this method, takes its place on screen.
        viewContainer.getChildAt(0).setVisibility(View.GONE);
        LinearLayout convertView = null;
        int layoutId = OrientationHelper.getInstance().getLayoutResource(
                activity, "dk_layout_91_exchange_nofix_portrait",
                "dk_layout_91_exchange_nofix_landscape");
        convertView = (LinearLayout) inflater.inflate(layoutId, null);
        convertView.setVisibility(View.VISIBLE);
        exchangeButton = (Button) convertView.findViewById(ResourceUtil.getId(
                activity, "dk_btn_91_exchange"));
        amountInput = (EditText) convertView.findViewById(ResourceUtil.getId(
                activity, "dk_et_91gold_coin_amount"));
        goldCountText = (TextView) convertView.findViewById(ResourceUtil.getId(
                activity, ""));
        rateText = (TextView) convertView.findViewById(ResourceUtil.getId(activity,
                ""));
        tipText = (TextView) convertView.findViewById(ResourceUtil.getId(activity,
                ""));
        
        // balance is parsed as a double and exchangeRatio as an int, and either throws
        // NumberFormatException if it is not numeric. For example, balance "12.5" with ratio "10"
        // gives max = round(125.0) = 125.
        double maxPrice = Double.parseDouble(balance);
        long max = Math.round(maxPrice * Integer.valueOf(exchangeRatio).intValue());
        String goldCountStr = String.format(
                activity.getString(ResourceUtil.getStringId(activity,
                        "dk_tip_exchange_amount_most")),
                max + "");
        
        String rateStr = String.format(
                activity.getString(ResourceUtil.getStringId(activity, "dk_tip_exchange_91_rate")), exchangeRatio);
        // A closing parenthesis is appended after the currency name to finish the formatted rate
        // text.
        rateText.setText(rateStr + currencyName + ")");
        goldCountText.setText(StringValidator.trimTrailingZeros(goldCountStr)
                + currencyName);
        
        // 添加输入监听
        amountInput.addTextChangedListener(new AmountTextWatcher(amountInput,
                maxPrice));
        // 使用电话键盘类型，只接受数字
        amountInput.setKeyListener(new NumberKeyListener() {

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }

            @Override
            protected char[] getAcceptedChars() {
                return "0123456789".toCharArray();
            }

        });

        // 添加按钮事件监听
        exchangeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so that one tap cannot start two exchange
                // requests.
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                // The trimmed text is stored in the inherited amount field before validation,
                // because ExchangeCallback and the retry button read that field later.
                amount = amountInput.getText().toString().trim();
                if (validateAmount(amount)) {
                    requestExchange(amount);
                } else {
                    // On invalid input the field gets focus and an error background. Nothing here
                    // restores the normal background.
                    amountInput.requestFocus();
                    amountInput.setBackgroundResource(ResourceUtil.getDrawableId(activity,
                            "dk_editview_pay_wrong"));
                }
            }
        });

        viewContainer.addView(convertView, 1);
    }

    /**
     * The checks run in order: empty, not numeric or decimal, not positive, more than the balance.
     * Only the first failing check shows a toast. For example, balance "5" and amount "7" pass the
     * first three checks and fail the fourth, which returns false.
     */
    private boolean validateAmount(String amount) {
        boolean flag = false;
        String goldCoin = activity.getString(ResourceUtil.getStringId(activity, ""));
        if ("".equals(amount)) {
            String tipStr = String.format(
                    activity.getString(ResourceUtil.getStringId(activity,
                            "dk_tip_exchange_gold_amount")), goldCoin);
            ToastUtil.show(activity, tipStr);
        } else if (!StringValidator.isNumeric(amount)
                && !StringValidator.isDecimal(amount)) {
            String tipStr = String.format(
                    activity.getString(ResourceUtil.getStringId(activity,
                            "dk_tip_exchange_gold_number")), goldCoin);
            ToastUtil.show(activity, tipStr);
        } else if (Double.valueOf(amount) <= 0) {
            // Reached for values such as "0" or "0.0", which parse but are not positive. Parsing
            // here relies on the format check above having passed.
            String tipStr = String.format(
                    activity.getString(ResourceUtil.getStringId(activity,
                            "dk_tip_exchange_gold_number")), goldCoin);
            ToastUtil.show(activity, tipStr);
        } else if ((Double.valueOf(balance)) < Double.valueOf(amount)) {
            // The amount is compared with balance in the same units, before any conversion by
            // exchangeRatio.
            String tipStr =   activity.getString(ResourceUtil.getStringId(activity,
                    "dk_tip_exchange_91_no_enough"));
            ToastUtil.show(activity, tipStr);
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 展示成功的Dialog
     * 
     * @param coinValue
     */
    private void showSuccessDialog(String coinValue) {
        // The success text takes the pay or exchange button label, chosen by isRecharge, as its
        // format argument.
        String tipStr = String.format(activity.getString(ResourceUtil.getStringId(
                activity, "dk_tip_exchange_gold_success")),
                isRecharge ? (activity.getString(ResourceUtil.getStringId(activity,
                        "dk_btn_string_pay"))) : (activity.getString(ResourceUtil
                        .getStringId(activity, "dk_btn_string_exchange"))));
        // The shown gold is the balance amount times the ratio, rounded. For example, "2.5" with
        // ratio "10" gives 25.
        long gold = Math.round(Double.parseDouble(coinValue)
                * Integer.valueOf(exchangeRatio).intValue());
        String orange = "<font color = \"#ff3300\">";
        String sub_str = "<Html>" + orange + gold + currencyName + "</font></Html>";
        String message = tipStr + sub_str + "！";
        // The dialog is built with tipStr as its message, and then its text view is overwritten
        // with the HTML version that adds the orange gold amount.
        final Dialog successDialog = createPaymentDialog(null, tipStr, 0.8);
        // The dialog cannot be cancelled by back or by an outside touch, so its button is the only
        // way out, and that button closes the payment with true.
        successDialog.setCancelable(false);
        successDialog.setCanceledOnTouchOutside(false);
        TextView tipTextView = (TextView) successDialog
                .findViewById(ResourceUtil.getId(
                        activity, ""));
        tipTextView.setText(Html.fromHtml(message));
        Button button = (Button) successDialog.findViewById(ResourceUtil
                .getId(activity,
                        "dk_btn_dialog_back"));
        button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                successDialog.dismiss();
                centerActivity.closePayment(true);
            }
        });
        successDialog.show();
        // Records a pay_state of "1" in preferences once the success dialog is shown.
        PreferenceStore.getInstance(centerActivity).putString("pay_state", "1");
    }

    private void handleError(int errorCode, final String coinValue, String desc) {
        // Code 1004 shows the session-invalid dialog. Code 1001 shows a retry dialog or a generic
        // error depending on connectivity. Code 504 shows a timeout tip. Any other code shows the
        // server's desc text.
        switch (errorCode) {
        case 1004:
            DialogManager.getInstance2().showSessionInvalidDialog();
            break;
        case 1001:
            String tipStr;
            if (isRecharge) {
                tipStr = activity.getString(ResourceUtil
                        .getStringId(activity, "dk_tip_payment_fail"));
            } else {
                tipStr = activity.getString(ResourceUtil.getStringId(
                        activity, "dk_tip_exchange_fail"));
            }
            // With no network, a two-button dialog lets the user resend the same request or open
            // the Wi-Fi settings.
            if (!NetworkInfo.isAvailable()) {
                final Dialog dialog = createPaymentDialog(tipStr,
                        activity.getString(ResourceUtil.getStringId(activity,
                                "dk_tip_payment_network_error")), 0.8);
                LinearLayout layout1 = (LinearLayout) dialog
                        .findViewById(ResourceUtil.getId(activity,
                                "dk_layout_dialog_tip_title"));
                layout1.setVisibility(View.VISIBLE);

                Button button = (Button) dialog.findViewById(ResourceUtil.getId(
                        activity, "dk_btn_dialog_back"));
                Button button1 = (Button) dialog.findViewById(ResourceUtil.getId(
                        activity, "dk_btn_dialog_cancel"));
                button.setText(activity.getString(ResourceUtil.getStringId(activity,
                        "dk_btn_string_repay")));
                button1.setText(activity.getString(ResourceUtil.getStringId(activity,
                        "dk_btn_string_check_network")));
                button1.setBackgroundResource(ResourceUtil.getDrawableId(activity,
                        "dk_payment_btn_retry_selector"));
                button1.setTextColor(ResourceUtil.getColor(activity,
                        "dk_color_333333"));
                button1.setVisibility(View.VISIBLE);
                button.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The retry resends the current amount field, which is the value stored
                        // before the failed request.
                        requestExchange(amount);
                    }
                });
                button1.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Any exception from startActivity, such as no activity handling the Wi-Fi
                        // settings intent, is caught and printed, and the dialog stays open.
                        try {
                            Intent intent = new Intent(
                                    Settings.ACTION_WIFI_SETTINGS);
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                dialog.show();
            } else {
                String tipStr1;
                if (isRecharge) {
                    tipStr1 = activity.getString(ResourceUtil.getStringId(
                            activity, "dk_tip_payment_fail"));
                } else {
                    tipStr1 = activity.getString(ResourceUtil.getStringId(
                            activity, "dk_tip_exchange_fail"));
                }
                // With the network up, a 1001 error gets a generic failure tip whose button closes
                // the payment.
                showTipDialog(tipStr1, activity.getString(ResourceUtil.getStringId(
                        activity, "dk_tip_payment_other_error")));
            }
            break;
        case 504:
            String tipStr2;
            if (isRecharge) {
                tipStr2 = activity.getString(ResourceUtil
                        .getStringId(activity, "dk_tip_payment_fail"));
            } else {
                tipStr2 = activity.getString(ResourceUtil.getStringId(
                        activity, "dk_tip_exchange_fail"));
            }
            // The timeout message is formatted with the back button's label as its argument.
            String timeoutMessage = String.format(
                    activity.getString(ResourceUtil.getStringId(activity,
                            "dk_tip_payment_network_time_out")),
                    activity.getString(ResourceUtil.getStringId(activity,
                            "dk_btn_string_back")));
            showTipDialog(tipStr2, timeoutMessage);
            break;
        default:
            // This is the only branch that shows the server's desc string to the user.
            payDialogs.showPaymentDialog(false, activity.getString(ResourceUtil.getStringId(activity,
                    isRecharge ? "dk_tip_payment_fail" : "dk_tip_exchange_fail")), desc, null);
            break;
        }
    }

    /**
     * Shows a title and message with a single button. The dialog cannot be cancelled otherwise,
     * and its button dismisses it and closes the payment with true.
     */
    private void showTipDialog(String title, String message) {
        final Dialog tipDialog = createPaymentDialog(title, message, 0.8);
        tipDialog.setCancelable(false);
        tipDialog.setCanceledOnTouchOutside(false);
        LinearLayout layout = (LinearLayout) tipDialog
                .findViewById(ResourceUtil.getId(activity,
                        "dk_layout_dialog_tip_title"));
        layout.setVisibility(View.VISIBLE);
        Button button = (Button) tipDialog.findViewById(ResourceUtil.getId(
                activity, "dk_btn_dialog_back"));
        button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
                centerActivity.closePayment(true);
            }
        });
        tipDialog.show();
    }

    /**
     * Clamps typed values to the limit given at construction, which is the balance in
     * showExchangeView.
     */
    private class AmountTextWatcher implements TextWatcher {

        private EditText input = null;
        private double maximum = 0;

        public AmountTextWatcher(EditText amountInput, double max) {
            input = amountInput;
            maximum = max;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Rounding and widening back tests whether maximum is a whole number. A whole 12.0 is
            // written as "12", while 12.5 stays "12.5".
            long long_maximum = Math.round(maximum);
            double double_maximum = (double) long_maximum;
            if (s.toString().equals("")) {
            } else if (maximum < 1
                    && Double.valueOf(s.toString()).doubleValue() != 0) {
                // Sets any non-zero entry to maximum when maximum is below 1, so with maximum 0.5,
                // typing "3" gives "0.5". The listener is removed around setText so that this
                // change does not call afterTextChanged again.
                input.removeTextChangedListener(this);
                input.setText(String.valueOf(maximum));
                input.setSelection(input.getText().length());
                input.addTextChangedListener(this);
            } else if ((Double.valueOf(s.toString())) > maximum) {
                // In this branch the listener stays attached, so setText calls afterTextChanged
                // again, and that second call takes the equal-to-maximum branch. For example, with
                // maximum 20 and input "25", the text becomes "20" and then is set to "20" once
                // more with the listener detached.
                if (double_maximum == maximum) {
                    input.setText(String.valueOf(long_maximum));
                } else {
                    input.setText(String.valueOf(maximum));
                }
                input.setSelection(input.getText().length());
            } else if (Double.valueOf(s.toString()).doubleValue() == maximum) {
                // When the value already equals maximum, the text is rewritten in its canonical
                // form, such as "20.0" to "20", with the listener detached to stop the loop.
                input.removeTextChangedListener(this);
                if (double_maximum == maximum) {
                    input.setText(String.valueOf(long_maximum));
                } else {
                    input.setText(String.valueOf(maximum));
                }
                input.setSelection(input.getText().length());
                input.addTextChangedListener(this);
            } else if (Double.valueOf(s.toString()) < 1) {
                // Values below 1 when maximum is at least 1, such as "0", are replaced by
                // String.valueOf(maximum). For example, 20.0 gives "20.0", and the re-entry from
                // that setText then rewrites it as "20".
                input.setText(String.valueOf(maximum));
            }
        }

    }

    /**
     * 展示91虚拟币兑换确认对话框
     */
    private void showExchangeDialog() {
        // AccountStore is initialised with the activity before the dialog is built.
        AccountStore.init(activity);
        int style = ResourceUtil.getStyleId(activity, "payment_dialog_style");
        final Dialog convertDialog = new Dialog(activity, style);
        if (!OrientationHelper.getInstance().isLandscape()) {
            convertDialog.setContentView(ResourceUtil.getLayoutId(
                    activity, ""));
        } else {
            if (OrientationHelper.getInstance().isLandscape()) {
                convertDialog.setContentView(ResourceUtil.getLayoutId(
                        activity, "dk_91payment_dialog_landscape"));
            }
        }
        TextView showPresentCount = (TextView) convertDialog
                .findViewById(ResourceUtil.getId(activity,
                        "dk_91pay_present_count"));
        TextView showConsumCount = (TextView) convertDialog
                .findViewById(ResourceUtil.getId(activity,
                        "dk_91pay_order_count"));
        TextView dk_91pay_balance_tip = (TextView) convertDialog
        .findViewById(ResourceUtil.getId(activity,
                ""));
        Button mBtnOK = (Button) convertDialog.findViewById(ResourceUtil.getId(
                activity, ""));
        // The amount to confirm is the inherited token when hasToken() is true, and otherwise the
        // current amount field.
        final String coinValue = hasToken() ? token : amount;
        // When the balance is below the requested value, the shortfall tip is shown and the OK
        // button is hidden, so no request can be sent from this dialog.
        if ((Double.valueOf(balance)) < Double.valueOf(coinValue))
        {
            dk_91pay_balance_tip.setVisibility(View.VISIBLE);
            mBtnOK.setVisibility(View.GONE);
        } else {
            dk_91pay_balance_tip.setVisibility(View.GONE);
            
            mBtnOK.setVisibility(View.VISIBLE);
            mBtnOK.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The confirmed value is copied into amount so that the success dialog and the
                    // retry button use it.
                    amount = coinValue;
                    requestExchange(amount);
                    convertDialog.dismiss();
                }
            });
        }
        // Both counts are shown as raw strings, without conversion by exchangeRatio.
        showPresentCount.setText(balance);
        showConsumCount.setText(coinValue + "");
        convertDialog.show();
    }

    /**
     * 兑换请求
     * 
     * @param coinValue
     */
    private void requestExchange(String coinValue) {
        // 进度条
        showLoading(
                activity.getString(ResourceUtil.getStringId(activity,
                        "dk_tip_progress_pay_info")), false);
        // Identifiers come from the current user in the platform's user manager.
        UserInfo userInfo = Platform.getInstance().getUserManager().getUser(Platform.getInstance()
                .getUserManager().getCurrentUserId());
        String uid = userInfo.getBaidu91Token();
        // This local holds the value of getDkUserId and hides the inherited token field inside
        // this method.
        String token = userInfo.getDkUserId();
        String rechargeProductType = "";
        // The product type sent is "3" when hasToken() is true and "2" otherwise.
        if (hasToken()) 
            rechargeProductType = "3";
        else 
            rechargeProductType = "2";
        // The JSON body carries the order number, the coin value, the ratio, the payment
        // description, the product type and both user identifiers.
        String params = RequestProvider.getBuilderInstance().buildExchangeJson(
                orderNumber, coinValue, exchangeRatio, payDesc,
                rechargeProductType, uid, token);
        HttpClient httpClient = HttpClient.getInstance();
        // The response goes to a new ExchangeCallback, not to the empty callback methods of this
        // class below.
        httpClient.request("https://api.example/gamesdk/kubiToGameMoney",
                30, params, new ExchangeCallback());
    }

    @Override
    public void handleMessage(Message msg) {
        
    }

    /**
     * These callbacks on the view itself do nothing, because exchange responses are routed through
     * ExchangeCallback.
     */
    @Override
    public void onSuccess(int tag, BaseResponse2 resp, int requestId) {
        
    }

    @Override
    public void onFailure(int tag, int requestId, int errorCode, String desc) {
        
    }

    @Override
    public void onError(HttpCallback.HttpError error, int requestId) {
        
    }

    @Override
    public void onProgress(long received, long total, int requestId) {
        
    }

}
