/*
 * Alipay payment entry that works on PayBaseView's inherited state, such as isRecharge, amount,
 * optionsPopup and payDialogs. In recharge mode showPayEntry pays straight away. Otherwise it
 * stores a throttled click listener in clickListener, shows the amount options and sets their
 * maximum to the config quota, so pay runs only after the popup accepts the amount. While a
 * payment is pending, pay shows a lock dialog; otherwise it passes ConfigStore's order id and
 * description, plus the amount, to AlipayPayer. The five callback overrides do nothing.
 */
package com.bridetra.platform.view.payment;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.bridetra.platform.model.BaseResponse2;
import com.bridetra.platform.net.HttpCallback;
import com.bridetra.platform.pay.AlipayPayer;
import com.bridetra.platform.ui.helper.ClickThrottle;
import com.bridetra.platform.ui.helper.ConfigStore;
import com.bridetra.platform.ui.model.DrawConfig;
import com.bridetra.platform.util.ResourceUtil;

public class AlipayPayView extends PayBaseView {

    public AlipayPayView(Activity activity) {
        super(activity);
    }

    public void showPayEntry(DrawConfig drawConfig) {
        if (isRecharge) {
            pay();
        } else {
            String text = activity
                    .getString(ResourceUtil.getStringId(activity, "dk_pay_card"));
            clickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A rapid repeat tap returns here, so a double tap starts at most one
                    // validation and payment.
                    if (ClickThrottle.isRapidClick()) {
                        return;
                    }
                    if (optionsPopup.validateAmount()) {
                        pay();
                    }
                }

            };
            showOptions(101, text, drawConfig.getAmountList());
            optionsPopup.setMaxAmount(drawConfig.getQuota());
        }
    }

    public void pay() {
        if (hasPendingPayment()) {
            // The title is the payment-failed text in recharge mode and the next-step text
            // otherwise; the body is always the lock tip.
            String title = isRecharge ? activity
                    .getString(ResourceUtil.getStringId(activity, "dk_tip_payment_fail"))
                    : activity
                            .getString(ResourceUtil.getStringId(activity,
                                    "dk_dialog_string_next_title"));
            payDialogs.showPaymentDialog(
                    true,
                    title,
                    activity.getString(ResourceUtil.getStringId(activity,
                            "dk_tip_lock_pay_info")), null);
        } else {
            if (isRecharge) {
                // Recharge sends amount both as the amount and as the selected amount, with an
                // empty fixed flag.
                submitPayment(
                        activity,
                        amount,
                        "",
                        ConfigStore.getInstance()
                                .getDescription(), amount);
            } else {
                // Otherwise the amount is empty and the popup's selection is turned into a string,
                // so 30 becomes "30".
                submitPayment(
                        activity,
                        "",
                        "",
                        ConfigStore.getInstance()
                                .getDescription(), optionsPopup.getSelectedAmount()
                                + "");
            }
        }
    }

    // 支付宝支付
    private void submitPayment(Activity activity, String amount,
            String fixedFlag, String payDesc, String selectedAmount) {
        AlipayPayer.getInstance().startPay(
                activity,
                ConfigStore.getInstance().getOrderId(), amount,
                fixedFlag, payDesc, selectedAmount);
    }

    @Override
    public void onFailure(int tag, int requestId, int errorCode, String desc) {
        
    }

    @Override
    public void onSuccess(int tag, BaseResponse2 resp, int requestId) {
        
    }

    @Override
    public void onError(HttpCallback.HttpError error, int requestId) {
        
    }

    @Override
    public void onProgress(long received, long total, int requestId) {
        
    }

    @Override
    public void handleMessage(Message msg) {
        
    }
}
