/*
 * Runs one payment from order request to result. startPay stores the order values, checks that the
 * app is not blocked and the network is ready, shows a loading dialog and posts a pay-order
 * request with this object as the HTTP callback. onSuccess copies the merchant fields from the
 * PayOrderResponse and, on error code 0, calls startAlipayPay, which builds a quoted key=value
 * order string, signs it and passes it to AlipayClient together with messageHandler. The handler
 * receives the client's result as message 1, checks its signature and reports to
 * DKPaycenterActivity. Every dialog reads the activity field set by startPay, so startPay must run
 * before any callback.
 */
package com.bridetra.platform.pay;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridetra.platform.Platform;
import com.bridetra.platform.crypto.AesDecryptor;
import com.bridetra.platform.model.BaseResponse2;
import com.bridetra.platform.model.PayOrderResponse;
import com.bridetra.platform.net.HttpCallback;
import com.bridetra.platform.net.HttpClient;
import com.bridetra.platform.net.NetworkInfo;
import com.bridetra.platform.request.JsonRequestBuilder;
import com.bridetra.platform.request.RequestProvider;
import com.bridetra.platform.ui.DKPaycenterActivity;
import com.bridetra.platform.ui.helper.ConfigStore;
import com.bridetra.platform.ui.helper.DialogManager;
import com.bridetra.platform.ui.helper.OrientationHelper;
import com.bridetra.platform.util.AppInfoUtils;
import com.bridetra.platform.util.PreferenceStore;
import com.bridetra.platform.util.ResourceUtil;

import java.net.URLEncoder;

public class AlipayPayer implements HttpCallback {
    private static AlipayPayer instance = null;
    /**
     * outTradeNo through notifyUrl are all filled in by onSuccess from the order response;
     * partnerId, sellerId and rsaPrivateKey are kept as received and go through paramDecryptor
     * only when the order text is built or signed.
     */
    private String outTradeNo;
    private String totalFee;
    private String partnerId;
    private String sellerId; 
    private String alipayPublicKey;
    private String rsaPrivateKey;
    private String notifyUrl;
    private String payDesc;
    /**
     * Order values given to startPay, kept so the retry button in onFailure can call startPay
     * again with the same values.
     */
    private String amount;
    private String fixedFlag;
    private String selectedAmount;
    private String orderId;
    /**
     * Shown while the payment client runs; dismissPayingDialog sets it back to null, so a second
     * dismissal does nothing.
     */
    private ProgressDialog payingDialog;
    private Activity activity;
    private com.bridetra.platform.i.ProgressDialog loadingDialog;
    private String alipayPluginName;
    /**
     * Set by startPay when fixedFlag is "1" or "2"; it picks the failure dialog title and the left
     * button text in onFailure.
     */
    private boolean isRepayable = false;
    /**
     * Set by onSuccess when fixedFlag is "2"; buildOrderInfo reads it to choose between the
     * server's totalFee and the caller's selectedAmount.
     */
    private boolean isRecharge = false;
    /**
     * Receives the payment client's result; startAlipayPay registers it with message code 1, the
     * only code handled here.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                String response = (String) msg.obj;
                switch (msg.what) {
                case 1:
                    dismissPayingDialog();
                    try {
                        // Cuts the status out of text shaped like resultStatus={9000};memo={...}:
                        // the start skips the 14 characters of "resultStatus={", the end is the
                        // "};memo=" marker, giving "9000". Without that marker substring throws,
                        // the catch below prints it, and no result reaches the activity.
                        int index = response.indexOf("resultStatus=");
                        String strStatus = response.substring(index
                                + "resultStatus={".length(),
                                response.indexOf("};memo="));
                        
                        PayResultParser paymentResult = new PayResultParser(response);
                        // The code treats a checkSign result of 1 as a failed signature check
                        // against alipayPublicKey; that test comes first, so a "9000" status with
                        // a failed check still ends in the failure dialog.
                        if(paymentResult.checkSign(alipayPublicKey) == 1) {
                            // sign checking error
                            showRechargeResult(false);
                        } else if (strStatus.equals("9000")) {
                            // success
                            ((DKPaycenterActivity) activity).onPayResult(true, true);
                        } else {
                            // fail
                            ((DKPaycenterActivity) activity).onPayResult(false, true);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                }
                super.handleMessage(msg);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };
    /**
     * Decrypts the partner id, seller id and private key from the order response each time they
     * are used.
     */
    private AesDecryptor paramDecryptor;
    private AlipayPayer() {
        paramDecryptor = new AesDecryptor();
    }
    
    /**
     * Returns the stored instance when one is set, otherwise a new object; the order state lives
     * in whichever object startPay is called on, and that object is also the one registered for
     * the HTTP callbacks.
     */
    public static AlipayPayer getInstance(){
        if (instance != null)
            return instance;
        else
            return new AlipayPayer();
        
    }
    
    public void startPay(Activity context, String orderId, String amount, String fixedFlag, String payDesc, String selectedAmount) {
        this.orderId = orderId;
        this.amount = amount;
        activity = context;
        this.fixedFlag = fixedFlag;
        this.payDesc = payDesc;
        this.selectedAmount = selectedAmount;
        // fixedFlag must not be null here, or equals throws before any request is made.
        if (this.fixedFlag.equals("2") || this.fixedFlag.equals("1")) {
            isRepayable = true;
        } else {
            isRepayable = false;
        }
        
        AppInfoUtils appInfo = AppInfoUtils.getInstance();
        
        // When the app is blocked or the network check fails, startPay returns without showing the
        // loading dialog or sending a request.
        if ( !appInfo.isBlocked() ) {
            NetworkChecker networkChecker = new NetworkChecker(context);

            if ( networkChecker.isReady()) {
                showLoading(context.getString(ResourceUtil.getStringId(context,"dk_tip_progress_pay_info")));
                // The reply arrives in onSuccess or onFailure, both of which hide the loading
                // dialog shown just above.
                JsonRequestBuilder requestProvider = RequestProvider.getBuilderInstance();
                String postData = requestProvider.buildPayOrderJson(orderId,
                        fixedFlag, amount, String.valueOf(101), selectedAmount, "", "", payDesc);
                
                HttpClient httpClient = HttpClient.getInstance();
                
                httpClient.request(
                        "https://gamesdk.example/gamesdk/gameOrder",
                        32, postData, this);
            }
        }
    }
    
    private void startAlipayPay(Activity context) {
        // Without a partner id and a seller id from the response, nothing is sent and no dialog or
        // result is shown.
        if(isConfigValid()) {
            try {
                String orderInfo = buildOrderInfo();
                // The signature covers exactly the text from buildOrderInfo, and that text goes
                // out unchanged ahead of it; changing either part alone makes the two disagree.
                String sign = signContent(getSignType(), orderInfo);
                sign = URLEncoder.encode(sign);
                // Final shape: partner="..."&...&notify_url="..."&sign="<URL-encoded
                // signature>"&sign_type="RSA".
                final String finalOrderInfo = orderInfo + "&sign=" + "\"" + sign + "\"" + "&" + getSignType();
                AlipayClient client = new AlipayClient();
                
                // Code 1 tells the client which message to post to messageHandler; the paying
                // dialog appears only when pay returns true, and any earlier one is dismissed
                // first so just one is open.
                if(client.pay(finalOrderInfo, messageHandler, 1, context)) {
                    dismissPayingDialog();
                    payingDialog = PayUtils.createProgressDialog(context, null, context.getString(ResourceUtil.getStringId(context,"dk_payment_process_paying")), false, true);
                }
            } catch (Exception ex) {
                // Any exception while building, signing or launching ends in a short toast, and no
                // result goes to the activity.
                Toast.makeText(context, ResourceUtil.getStringId(context,"dk_alipay_remote_call_failed"), Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    /**
     * Errors from dismiss are printed and ignored so that result handling in messageHandler can
     * continue.
     */
    private void dismissPayingDialog()  {
        try {
            if(payingDialog != null) {
                payingDialog.dismiss();
                payingDialog = null;
            }   
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Only the two ids are checked; the keys and notify URL may still be empty.
     */
    private boolean isConfigValid() {
        if(partnerId != null && partnerId.length() > 0
                && sellerId != null && sellerId.length() > 0) {
            return true;
        }
        return false;
    }
    
    /**
     * Builds the unsigned order text as key="value" pairs joined by &, for example
     * partner="P"&seller="S"&out_trade_no="T"&subject="..."&body="..."&total_fee="6.00"&notify_url="U".
     * Only partner and seller are decrypted here; subject and body carry the same fixed text.
     */
    private String buildOrderInfo() {
        StringBuffer buf = new StringBuffer();
        buf.append("partner=").append("\"");
        buf.append(paramDecryptor.decrypt(partnerId));
        buf.append("\"");
        buf.append("&seller=").append("\"");
        buf.append(paramDecryptor.decrypt(sellerId));
        buf.append("\"");
        buf.append("&");
        buf.append("out_trade_no=").append("\"");
        buf.append(outTradeNo);
        buf.append("\"");
        buf.append("&subject=").append("\"");
        buf.append("酷币充值");
        buf.append("\"");
        buf.append("&body=").append("\"");
        buf.append("酷币充值");
        buf.append("\"");
        buf.append("&total_fee=").append("\"");
        // fixedFlag "2" takes the amount from the server's totalFee; any other flag uses the
        // selectedAmount given to startPay.
        if (isRecharge) {
            buf.append(totalFee);
        } else {
            buf.append(selectedAmount);
        }
        buf.append("\"");
        buf.append("&");
        buf.append("notify_url=").append("\"");
        buf.append(notifyUrl);
        buf.append("\"");
        
        return buf.toString();
    }
    
    /**
     * Signs content through RsaUtils with rsaPrivateKey after decrypting it.
     */
    String signContent(String algorithm, String content) {
        return RsaUtils.sign(content, paramDecryptor.decrypt(rsaPrivateKey));
    }

    /**
     * Written in the same quoted form as the order fields so it can be appended as is.
     */
    String getSignType() {
        return "sign_type=\"RSA\"";
    }
    
    /**
     * Each call creates a new dialog that cannot be cancelled; only the latest is kept for
     * hideLoading.
     */
    private void showLoading(String msg) {
        loadingDialog = new com.bridetra.platform.i.ProgressDialog(activity);
        loadingDialog.setCancelable(false);
        loadingDialog.showMessage(msg);
    }
    
    /**
     * Does nothing when no dialog was created or it is already hidden; the field keeps its
     * reference.
     */
    protected void hideLoading() {
        if ( loadingDialog != null && loadingDialog.isShowing() ) {
            loadingDialog.dismiss(); 
        }
    }

    /**
     * Status 1004 shows the session-invalid dialog and 504 the recharge-failure dialog; any other
     * code shows an error dialog whose content depends on network availability, with the repay
     * title when isRepayable is set.
     */
    @Override
    public void onFailure(int tag, int requestId, int statusCode, String message) {
        hideLoading();

        if (statusCode == 1004) {
            DialogManager.getInstance2().showSessionInvalidDialog();
        } else if(statusCode == 504) {
            showRechargeResult(false);
        } else {
            String title;
            if (isRepayable) {
                title = activity.getString(ResourceUtil.getStringId(activity,"dk_tip_payment_fail"));
            } else {
                title = activity.getString(ResourceUtil.getStringId(activity,"dk_dialog_string_next_title"));
            }
            
            if (!NetworkInfo.isAvailable()) {
                // With no network, the left button runs startPay again with the stored values and
                // the right one opens the Wi-Fi settings without closing this dialog.
                final Dialog dialog = createErrorDialog(title, activity.getString(ResourceUtil.getStringId(activity,"dk_tip_payment_network_error")));
                LinearLayout layTip = (LinearLayout) dialog.findViewById(ResourceUtil.getId(activity, "dk_layout_dialog_tip_title"));
                layTip.setVisibility(View.VISIBLE);
                Button btnLeft = (Button) dialog.findViewById(ResourceUtil.getId(activity, "dk_btn_dialog_back"));
                Button btnRight = (Button) dialog.findViewById(ResourceUtil.getId(activity,"dk_btn_dialog_cancel"));
                btnLeft.setText(isRepayable ? activity.getString(ResourceUtil.getStringId(activity,"dk_btn_string_repay")) :
                    activity.getString(ResourceUtil.getStringId(activity,"dk_dialog_string_next_left")));
                btnRight.setText(activity.getString(ResourceUtil.getStringId(activity,"dk_btn_string_check_network")));
                btnRight.setBackgroundResource(ResourceUtil.getDrawableId(activity,"dk_payment_btn_retry_selector"));
                btnRight.setTextColor(ResourceUtil.getColor(activity,"dk_color_333333"));
                btnRight.setVisibility(View.VISIBLE);

                btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        startPay(activity, orderId, amount, fixedFlag, payDesc, selectedAmount);
                    }
                });
                btnRight.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        activity.startActivity(intent);
                    }
                    
                });
                dialog.show();
            } else {
            
                // With a network, the dialog cannot be cancelled, so the left button is the only
                // way out; it closes the payment with false when the activity is a
                // DKPaycenterActivity.
                final Dialog dialog = createErrorDialog(title, activity.getString(ResourceUtil.getStringId(activity,"dk_tip_payment_other_error")));
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                LinearLayout layTip = (LinearLayout) dialog.findViewById(ResourceUtil.getId(activity,"dk_layout_dialog_tip_title"));
                layTip.setVisibility(View.VISIBLE);
                Button btnLeft = (Button) dialog.findViewById(ResourceUtil.getId(activity,"dk_btn_dialog_back"));
                btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (activity instanceof DKPaycenterActivity) {
                            ((DKPaycenterActivity) activity).closePayment(false);
                        }
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Copies every order field before looking at the error code and starts the payment only when
     * that code is 0; for any other code the loading dialog is hidden and nothing else is shown.
     */
    @Override
    public void onSuccess(int tag, BaseResponse2 baseResponse, int requestId) {
        hideLoading();
        int errCode = baseResponse.getErrorCode();
        PayOrderResponse orderResponse = (PayOrderResponse) baseResponse;
        outTradeNo = orderResponse.getTradeNumber();
        totalFee = orderResponse.getTotalFee();
        partnerId = orderResponse.getPartnerId();
        sellerId = orderResponse.getSellerId();
        alipayPublicKey =  orderResponse.getRsaAlipayPublic();
        rsaPrivateKey = orderResponse.getRsaPrivateKey();
        alipayPluginName = orderResponse.getAlipayPluginName();
        notifyUrl = orderResponse.getNotifyUrl();
        
        // isRecharge has to be set before startAlipayPay below, because buildOrderInfo reads it to
        // pick the amount.
        if (!fixedFlag.equals("2")) {
            isRecharge = false;
        } else {
            isRecharge = true;
        }
        
        if (errCode == 0) {
            startAlipayPay(activity);
            // Stores pay_state "1" in preferences after startAlipayPay returns.
            PreferenceStore.getInstance(activity).putString("pay_state","1");
        } 
        
    }


    @Override
    public void onError(HttpError error, int requestId) {
        
    }
    
    /**
     * Shows a result dialog that cannot be cancelled, using the layout for the current
     * orientation; in portrait the text is held to 80% of the screen width, e.g. 864 px on a 1080
     * px display. Its button dismisses the dialog, finishes the activity and then reports
     * isSuccess through onPayResult, so the activity must be a DKPaycenterActivity.
     */
    private void showRechargeResult(final boolean isSuccess) {
        final Dialog dialog = new Dialog(activity, ResourceUtil.getStyleId(activity,"payment_dialog_style"));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        if (!OrientationHelper.getInstance().isLandscape()) {
            dialog.setContentView(ResourceUtil.getLayoutId(activity,"dk_payment_layout_dialog"));
        } else if (OrientationHelper.getInstance().isLandscape()) {
            dialog.setContentView(ResourceUtil.getLayoutId(activity,"dk_payment_layout_dialog_landscape"));
        }

        TextView tvTip = (TextView) dialog.findViewById(ResourceUtil.getId(activity,"dk_tv_dialog_tip_info"));
        String message;
        if ( !isSuccess) {
            message = activity.getResources().getString(ResourceUtil.getStringId(activity,"dk_alipay_recharge_failure"));
        } else {
            // Success text is left-aligned; failure text keeps the layout's gravity.
            tvTip.setGravity(Gravity.LEFT);
            message = activity.getResources().getString(ResourceUtil.getStringId(activity,"dk_tip_recharge_already_submit"));
        }
        tvTip.setText(message);
        if (!OrientationHelper.getInstance().isLandscape()) {
            int width = (int) (activity.getWindowManager()
                    .getDefaultDisplay().getWidth() * 0.8);
            tvTip.setWidth(width);
        }

        Button btnLeft = (Button) dialog.findViewById(ResourceUtil.getId(activity,"dk_btn_dialog_back"));
        btnLeft.setText("返回游戏");
        btnLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
                ((DKPaycenterActivity) activity).onPayResult(isSuccess, true);
            }
        });
        dialog.show();
    }
    
    /**
     * Builds the dialog but does not show it; callers set up buttons and call show. Back press
     * still cancels it unless the caller turns that off, as the online branch of onFailure does.
     */
    protected Dialog createErrorDialog(String title, String message) {
        final Dialog dialog = new Dialog(activity, ResourceUtil.getStyleId(activity,"payment_dialog_style"));
        dialog.setCanceledOnTouchOutside(false);

        if (!OrientationHelper.getInstance().isLandscape()) {
            dialog.setContentView(ResourceUtil.getLayoutId(activity,"dk_payment_layout_dialog"));
        } else if (OrientationHelper.getInstance().isLandscape()) {
            dialog.setContentView(ResourceUtil.getLayoutId(activity,"dk_payment_layout_dialog_landscape"));
        }

        TextView tvTip = (TextView) dialog.findViewById(ResourceUtil.getId(activity,"dk_tv_dialog_tip_title"));
        TextView tvInfo = (TextView) dialog.findViewById(ResourceUtil.getId(activity,"dk_tv_dialog_tip_info"));
        tvTip.setText(title);
        tvInfo.setText(message);
        if (!OrientationHelper.getInstance().isLandscape()) {
            int width = (int) (activity.getWindowManager()
                    .getDefaultDisplay().getWidth() * 0.8);
            tvInfo.setWidth(width);
        }
        return dialog;
    }

    @Override
    public void onProgress(long received, long total, int requestId) {
        
    }
}
