/*
 * Runs a card payment through the UnionPay plugin. showPayEntry either pays at once for a recharge
 * or shows the picker under pay type 29, capped at the server's quota. pay posts an order request
 * with this view as the listener. onSuccess passes the returned trade number through the base
 * class's handler, and handleMessage then starts UPPayAssistEx, or shows an error dialog when the
 * number is missing. onFailure maps server codes to dialogs, with a network retry that runs pay
 * again.
 */
package com.bridetra.platform.view.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Message;
import android.view.View;

import com.bridetra.platform.net.HttpClient;
import com.bridetra.platform.net.NetworkInfo;
import com.bridetra.platform.model.PayOrderResponse;
import com.bridetra.platform.model.BaseResponse2;
import com.bridetra.platform.request.RequestProvider;
import com.bridetra.platform.ui.helper.ClickThrottle;
import com.bridetra.platform.ui.helper.ConfigStore;
import com.bridetra.platform.ui.helper.DialogManager;
import com.bridetra.platform.ui.model.DrawConfig;
import com.bridetra.platform.util.PreferenceStore;
import com.bridetra.platform.util.ResourceUtil;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

public class UnionPayView extends PayBaseView {

    public UnionPayView(Activity activity) {
        super(activity);
    }

    public void showPayEntry(DrawConfig drawConfig) {
        if (isRecharge) {
            pay();
        } else {
            String payEntryName = activity.getString(ResourceUtil.getStringId(activity, "dk_deposit_card"));
            clickListener = new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (ClickThrottle.isRapidClick())
                        return;

                    pay();
                }
            };
            // 29 is also the pay type that pay sends with every order.
            showOptions(29, payEntryName, drawConfig.getAmountList());

            // The quota must be set before showPayDesc, which formats its text from the current
            // maximum.
            optionsPopup.setMaxAmount(drawConfig.getQuota());
            optionsPopup.showPayDesc(true);
        }
    }

    public void pay() {
        // While a payment is pending, no order is requested; only the lock notice is shown.
        if (hasPendingPayment()) {
            String title;
            if (isRecharge) {
                title = activity.getString(ResourceUtil.getStringId(activity, "dk_tip_payment_fail"));
            } else {
                title = activity.getString(ResourceUtil.getStringId(activity, "dk_dialog_string_next_title"));
            }
            payDialogs.showPaymentDialog(true, title,
                    activity.getString(ResourceUtil.getStringId(activity, "dk_tip_lock_pay_info")), null);

        } else {
            payDialogs.showProgress(activity.getString(ResourceUtil.getStringId(activity, "dk_tip_progress_pay_info")), false);
            if (isRecharge) {
                // A recharge sends its amount in both amount slots, with fixed flag "2" when a
                // token exists and "1" otherwise.
                if (hasToken()) {
                    requestOrder(activity, ConfigStore.getInstance().getOrderId(), amount, "2",
                            ConfigStore.getInstance().getDescription(), amount, String.valueOf(29),
                            activity.getString(ResourceUtil.getStringId(activity, "dk_kubi_recharge_desc")));

                } else {
                    requestOrder(activity, ConfigStore.getInstance().getOrderId(), amount, "1",
                            ConfigStore.getInstance().getDescription(), amount, String.valueOf(29),
                            activity.getString(ResourceUtil.getStringId(activity, "dk_kubi_recharge_desc")));
                }
            } else {
                // A non-recharge order sends "0" as amount and flag, and the picker's amount as
                // the selected amount.
                requestOrder(activity, ConfigStore.getInstance().getOrderId(), "0", "0",
                        ConfigStore.getInstance().getDescription(), String.valueOf(optionsPopup.getSelectedAmount()),
                        String.valueOf(29),
                        activity.getString(ResourceUtil.getStringId(activity, "dk_kubi_recharge_desc")));
            }
        }
    }

    public void requestOrder(Activity activity, String orderId, String amount, String fixedFlag, String payDesc,
            String selectedAmount, String payType, String productDesc) {
        // Empty strings fill two slots of the order JSON. The reply comes back, under request tag
        // 42, to onSuccess or onFailure of this view.
        String params = RequestProvider.getBuilderInstance().buildPayOrderExJson(orderId, fixedFlag, amount, payType,
                selectedAmount, "", "", payDesc, productDesc);
        HttpClient.getInstance().request("https://gamesdk.example/gamesdk/payOrderAndToken", 42, params,
                this);
    }

    @Override
    public void onFailure(int tag, int requestId, int code, String desc) {
        payDialogs.dismissProgress();
        String title;
        if (isRecharge) {
            title = activity.getString(ResourceUtil.getStringId(activity, "dk_tip_payment_fail"));
        } else {
            title = activity.getString(ResourceUtil.getStringId(activity, "dk_dialog_string_next_title"));
        }
        // These cases match the Baidu view's handling, except that 1088 and any unknown code show
        // the token-failure text instead of the server's desc.
        switch (code) {
            case 1001:
                if (!NetworkInfo.isAvailable()) {
                    String message = activity.getString(ResourceUtil.getStringId(activity, "dk_tip_payment_network_error"));
                    String btnText = isRecharge ? activity.getString(ResourceUtil.getStringId(activity, "dk_btn_string_repay"))
                            : activity.getString(ResourceUtil.getStringId(activity, "dk_dialog_string_next_left"));
                    payDialogs.showNetworkErrorDialog(title, message, btnText);
                    payDialogs.confirmAction = new DialogManager.ConfirmAction() {
                        @Override
                        public void onConfirm() {
                            pay();
                        }
                    };
                } else {
                    payDialogs.showPaymentDialog(false, title, desc, null);
                }
                break;

            case 504:
                String timeout = String.format(
                        activity.getString(ResourceUtil.getStringId(activity, "dk_tip_payment_network_time_out")), "");
                payDialogs.showPaymentDialog(false, title, timeout, null);
                break;

            case 1004:
                payDialogs.showSessionInvalidDialog();
                break;
            case 1088:
                payDialogs.showPaymentDialog(false, title,
                        activity.getString(ResourceUtil.getStringId(activity, "dk_tokenid_failed")), null);
                break;
            default:
                payDialogs.showPaymentDialog(false, title,
                        activity.getString(ResourceUtil.getStringId(activity, "dk_tokenid_failed")), null);
                break;
        }

    }

    @Override
    public void onSuccess(int tag, BaseResponse2 result, int requestId) {
        // The trade number goes through the handler so that starting the plugin happens in
        // handleMessage.
        PayOrderResponse payOrderResponse = (PayOrderResponse) result;
        String tn = payOrderResponse.getTradeNumber();
        Message msg = new Message();
        msg.obj = tn;
        this.handler.sendMessage(msg);

        // pay_state is set as soon as the trade number is queued, not when the plugin returns.
        PreferenceStore.getInstance(centerActivity).putString("pay_state", "1");
    }

    @Override
    public void onProgress(long received, long total, int requestId) {

    }

    @Override
    public void onError(HttpError error, int requestId) {
    }

    @Override
    public void handleMessage(Message msg) {
        // A null or empty trade number shows a fixed error dialog instead of starting the plugin.
        if (msg.obj == null || ((String) msg.obj).length() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("错误提示");
            builder.setMessage("网络连接失败,请重试!");
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            String tn = (String) msg.obj;
            UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tn, "00");
        }
        // The progress dialog opened by pay stays up through onSuccess and is closed here on both
        // branches.
        payDialogs.dismissProgress();
    }

}
