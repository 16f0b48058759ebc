/*
 * Runs a payment through the BaiduPay SDK as one of the PayBaseView entries. showPayEntry either
 * pays at once for a recharge or shows the amount picker under pay type 107, and then initialises
 * the SDK with the sp key and the screen orientation. pay submits an order through the base class.
 * onSuccess copies the returned app info into fields, joins them into a query string and hands it
 * to startBaiduPay, whose SDK callback turns the status text into a notifyPayResult call.
 * onFailure maps server error codes to dialogs, and its network-error dialog retries by calling
 * pay again.
 */
package com.bridetra.platform.view.payment;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.baidu.android.pay.BaiduPay;
import com.baidu.android.pay.InitCallBack;
import com.baidu.android.pay.PayCallBack;
import com.bridetra.platform.Platform;
import com.bridetra.platform.model.BaseResponse2;
import com.bridetra.platform.model.PayOrderResponse;
import com.bridetra.platform.net.NetworkInfo;
import com.bridetra.platform.session.UserInfo;
import com.bridetra.platform.ui.helper.ClickThrottle;
import com.bridetra.platform.ui.helper.ConfigStore;
import com.bridetra.platform.ui.helper.DialogManager;
import com.bridetra.platform.ui.model.AppInfo;
import com.bridetra.platform.ui.model.DrawConfig;
import com.bridetra.platform.util.Logger;
import com.bridetra.platform.util.PayResultUtil;
import com.bridetra.platform.util.PreferenceStore;
import com.bridetra.platform.util.ResourceUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the fields of the latest order response; each onSuccess overwrites every one of them
 * before the order string is built, so nothing carries over from an earlier order.
 */
public class BaiduPayView extends PayBaseView {

    /**
     * Login type of the current user, read again on each startBaiduPay call; only the value 3
     * selects the token branch.
     */
    private int userType;

    /**
     * Current user record, looked up fresh in startBaiduPay from the user manager's current id.
     */
    private UserInfo tokenInfo;

    /**
     * Set from the order response in onSuccess and passed to the SDK init as the "sp" setting, so
     * it is null until an order has succeeded.
     */
    private String spKey;

    /**
     * The fields from here down to expectedTotal, except amountText, are copied from AppInfo in
     * onSuccess; all of them except expectedTotal are written into the order string.
     */
    private String totalAmount;

    private String signMethod;

    private String spNo;

    private String goodsDesc;

    private String transportAmount;

    private String goodsChannelSp;

    private String extra;

    private String inputCharset;

    private String goodsChannel;

    private String goodsName;

    private String orderNo;

    private String version;

    private String currency;

    private String returnUrl;

    private String sign;

    private String goodsUrl;

    private String orderCreateTime;

    private String payTypeCode;

    private String serviceCode;

    private String unitAmount;

    /**
     * Text form of the picker's amount, written by pay just before a non-recharge order is
     * submitted.
     */
    private String amountText;

    private String unitCount;

    /**
     * Total the SDK result is checked against in handlePayResult, through
     * PayResultUtil.checkResult.
     */
    private String expectedTotal;

    public BaiduPayView(Activity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(int tag, BaseResponse2 result, int requestId) {
        // Closes the progress dialog that pay opened, before the SDK takes over the screen.
        payDialogs.dismissProgress();

        // The result is cast without a check, so this listener expects only order responses.
        PayOrderResponse payOrderResponse = (PayOrderResponse) result;
        AppInfo appInfo = payOrderResponse.getAppInfo();

        this.totalAmount = appInfo.getTotalAmount();
        this.signMethod = appInfo.getSignMethod();
        this.spNo = appInfo.getSpNo();
        this.goodsDesc = appInfo.getGoodsDesc();
        this.transportAmount = appInfo.getTransportAmount();
        this.goodsChannelSp = appInfo.getGoodsChannelSp();
        this.extra = appInfo.getExtra();
        this.inputCharset = appInfo.getInputCharset();
        this.goodsChannel = appInfo.getGoodsChannel();
        this.goodsName = appInfo.getGoodsName();
        this.orderNo = appInfo.getOrderNo();
        this.version = appInfo.getVersion();
        this.currency = appInfo.getCurrency();
        this.returnUrl = appInfo.getReturnUrl();
        this.sign = appInfo.getSign();
        this.goodsUrl = appInfo.getGoodsUrl();
        this.spKey = appInfo.getSpKey();
        this.orderCreateTime = appInfo.getOrderCreateTime();
        this.payTypeCode = appInfo.getPayTypeCode();
        this.serviceCode = appInfo.getServiceCode();
        this.unitAmount = appInfo.getUnitAmount();
        this.unitCount = appInfo.getUnitCount();
        this.expectedTotal = appInfo.getExpectedTotal();

        try {
            // Keys follow one fixed order and are joined with & and =, with sign placed after
            // version. Only goods_desc and goods_name are URL-encoded, in GBK; every other value
            // goes in raw. If either of those two is null or cannot be encoded, the catch below
            // skips startBaiduPay entirely.
            StringBuffer orderRes = new StringBuffer("currency=").append(currency).append("&extra=").append(extra)
                    .append("&goods_desc=").append(URLEncoder.encode(goodsDesc, "GBK")).append("&goods_name=")
                    .append(URLEncoder.encode(goodsName, "GBK")).append("&goods_url=").append(goodsUrl)
                    .append("&input_charset=").append(inputCharset).append("&order_create_time=")
                    .append(orderCreateTime).append("&order_no=").append(orderNo).append("&pay_type=")
                    .append(payTypeCode).append("&return_url=").append(returnUrl).append("&service_code=")
                    .append(serviceCode).append("&sign_method=").append(signMethod).append("&sp_no=").append(spNo)
                    .append("&total_amount=").append(totalAmount).append("&transport_amount=").append(transportAmount)
                    .append("&unit_amount=").append(unitAmount).append("&unit_count=").append(unitCount)
                    .append("&version=").append(version).append("&sign=").append(sign).append("&goods_channel=")
                    .append(goodsChannel).append("&goods_channel_sp=").append(goodsChannelSp);

            // The log line runs only after doPay has returned.
            startBaiduPay(orderRes.toString());
            Logger.getLogger(getClass().getName()).e("DKBaiPayView--------" + orderRes.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sits outside the try, so pay_state becomes "1" even when the order string failed and the
        // SDK was never started.
        PreferenceStore.getInstance(centerActivity).putString("pay_state", "1");
    }

    private void startBaiduPay(String baiduOrder) {
        // These entries travel to doPay next to the order string.
        Map<String, String> extraInfo = new HashMap<String, String>();
        // The current account must exist; getLoginType would throw on a missing user.
        tokenInfo = Platform.getInstance().getUserManager()
                .getUser(Platform.getInstance().getUserManager().getCurrentUserId());
        userType = tokenInfo.getLoginType();
        // Only user type 3 passes a token to the SDK, taken from getBduss() and sent with userType
        // "0". Every other type sends empty strings.
        if (userType == 3) {
            String tokenValue = tokenInfo.getBduss();
            extraInfo.put("userType", "0");
            extraInfo.put("tokenValue", tokenValue);
        } else {
            extraInfo.put("userType", "");
            extraInfo.put("tokenValue", "");
        }
        // The type entry is always sent empty.
        extraInfo.put("type", "");

        // doPay gets the platform context, not the activity, and reports back only through
        // onPayResult.
        BaiduPay.getInstance().doPay(Platform.getInstance().getContext(), baiduOrder, new PayCallBack() {
            @Override
            public void onPayResult(int statusCode, String statusDesc) {
                handlePayResult(statusCode, statusDesc);
            }

            @Override
            public boolean isHideLoadingDialog() {
                return false;
            }
        }, extraInfo);
    }

    private void handlePayResult(int statusCode, String statusDesc) {
        try {
            // statusCode is not consulted; the state is cut from the text between "statecode={"
            // and "};order_no=". For example, "statecode={2};order_no=..." starts the cut 11
            // characters after "statecode=", past the brace, and yields "2". If the end marker is
            // missing, indexOf gives -1, substring throws, and the catch reports a failure.
            String statecode = statusDesc
                    .substring(statusDesc.indexOf("statecode=") + "statecode={".length(),
                            statusDesc.indexOf("};order_no="));
            // State 0 is the only state that checks the amount: checkResult must return 2 for a
            // success report, and any other value reports a failure.
            if ("0".equals(statecode)) {
                int payFlag = PayResultUtil.checkResult(statusDesc, expectedTotal);
                if (2 == payFlag)
                    notifyPayResult(true, true);
                else
                    notifyPayResult(false, true);
            } else if ("1".equals(statecode)) {
                // State 1 is the only call made with false as the second argument. States 2 to 4
                // report the same failure as a rejected check, and any other state makes no report
                // at all.
                notifyPayResult(true, false);
            } else if ("2".equals(statecode)) {
                notifyPayResult(false, true);
            } else if ("3".equals(statecode)) {
                notifyPayResult(false, true);
            } else if ("4".equals(statecode)) {
                notifyPayResult(false, true);
            }
        } catch (Exception e) {
            // Any parsing or checking exception is reported as a failed payment.
            notifyPayResult(false, true);
        }
    }

    /**
     * This view sends no handler messages, so there is nothing to handle here.
     */
    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * Download progress and transport errors are ignored by this view; the user hears of problems
     * only through onFailure.
     */
    @Override
    public void onProgress(long received, long total, int requestId) {

    }

    @Override
    public void onError(HttpError error, int requestId) {

    }

    @Override
    public void onFailure(int tag, int requestId, int code, String desc) {
        payDialogs.dismissProgress();
        // The title depends only on whether this is a recharge; the same rule is used by pay's
        // locked-payment notice.
        String title;
        if (isRecharge) {
            title = activity.getString(ResourceUtil.getStringId(activity, "dk_tip_payment_fail"));
        } else {
            title = activity.getString(ResourceUtil.getStringId(activity, "dk_dialog_string_next_title"));
        }

        // A 1001 with no network offers a retry. A 1001 while online, or any code not listed,
        // shows the server's desc. A 504 fills the timeout text with an empty argument, and a 1004
        // shows the session dialog.
        switch (code) {
            case 1001:
                if (!NetworkInfo.isAvailable()) {
                    String message = activity.getString(ResourceUtil.getStringId(activity, "dk_tip_payment_network_error"));
                    String btnText = isRecharge ? activity.getString(ResourceUtil.getStringId(activity, "dk_btn_string_repay"))
                            : activity.getString(ResourceUtil.getStringId(activity, "dk_dialog_string_next_left"));
                    payDialogs.showNetworkErrorDialog(title, message, btnText);
                    // The retry goes back into pay, which checks again for a pending payment
                    // before it submits anything.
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

            default:
                payDialogs.showPaymentDialog(false, title, desc, null);
                break;
        }
    }

    public void showPayEntry(DrawConfig drawConfig) {
        // A recharge skips the picker and pays at once. Otherwise the button first passes the
        // click throttle and validateAmount, and only then calls pay.
        if (isRecharge) {
            pay();
        } else {
            String payEntryName = activity.getString(ResourceUtil.getStringId(activity, "dk_baifu_card"));
            clickListener = new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (ClickThrottle.isRapidClick())
                        return;
                    if (!optionsPopup.validateAmount())
                        return;

                    pay();
                }
            };
            // 107 is also the pay type that pay sends with the order.
            showOptions(107, payEntryName, drawConfig.getAmountList());
        }

        // The SDK is initialised on both paths; on the recharge path this runs only after pay has
        // already been called.
        initBaiduPay();
    }

    private void initBaiduPay() {
        Map<String, String> setting = new HashMap<String, String>();
        // Only the sp entry carries a value: whatever spKey the last onSuccess stored, or null if
        // no order has succeeded yet.
        setting.put("appid", "");
        setting.put("appKey", "");
        setting.put("sp", spKey);
        setting.put("channel", "");

        // The init callback ignores its success flag, so nothing waits on init finishing.
        BaiduPay.getInstance().init(Platform.getInstance().getContext(), setting, new InitCallBack() {

            @Override
            public void onComplete(boolean isSuccess) {

            }
        });
        // Orientation 0 is passed for landscape and 1 for portrait.
        if (Platform.getInstance().isLandscape()) {
            BaiduPay.getInstance().setOrientation(Platform.getInstance().getContext(), 0);
        } else {
            BaiduPay.getInstance().setOrientation(Platform.getInstance().getContext(), 1);
        }
    }

    public void pay() {
        // While a payment is pending, no order is sent; only the lock notice is shown.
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
                String tokenFlag;
                // Recharge sends token flag 2 when a token exists, else 1; the order's amount goes
                // as both amounts, as the other callers pass it.
                if (hasToken()) {
                    tokenFlag = "2";
                } else {
                    tokenFlag = "1";
                }
                submitOrder(activity, orderNumber, new StringBuilder().append(amount).toString(), tokenFlag,
                        ConfigStore.getInstance().getDescription(), new StringBuilder().append(amount).toString(),
                        "107");
            } else {
                // A non-recharge order sends "0" as both amount and token flag. The picker's
                // amount goes in the slot where a recharge passes its amount a second time, and is
                // also kept in amountText.
                amountText = new StringBuilder().append(optionsPopup.getSelectedAmount()).toString();
                submitOrder(activity, orderNumber, "0", "0", ConfigStore.getInstance().getDescription(), amountText,
                        "107");
            }
        }
    }
}
