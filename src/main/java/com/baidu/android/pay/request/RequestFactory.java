/*
 * Builds RequestConfig descriptions for the wallet, cashdesk and card endpoints the payment client
 * calls; each builder picks a base URL, fills a NameValuePair list and sets method, signing, retry
 * count and sometimes common parameters and an expiry. Card numbers, validity dates, CVV2,
 * identity codes and phone numbers pass through encryptSensitiveField, which consults the shared
 * sensitiveFieldNames list and SafePay's encrypt. Password requests pair PasswordUtil's seeded
 * hashing with SafePay encryption of the seed. Many POST builders funnel through buildPostRequest,
 * and base URLs are read when each builder runs, except for the three URL constants fixed at class
 * load.
 */
package com.baidu.android.pay.request;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.pay.SafePay;
import com.baidu.android.pay.cache.ResMethod;
import com.baidu.android.pay.cache.ResType;
import com.baidu.android.pay.cache.RequestConfig;
import com.baidu.android.pay.util.Account;
import com.baidu.android.pay.util.LogUtil;
import com.baidu.android.pay.util.PasswordUtil;
import com.baidu.android.pay.util.codec.MD5;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * URL factory
 * 
 */
public final class RequestFactory {
	/** the wwww root url */
    public static String wwwBaseUrl = "https://www.wallet.example";

    /** the pay server base url */
    public static String secureBaseUrl = "https://www.wallet.example";

    /** passport server base url */
    public static String passportBaseUrl = "https://passport.wallet.example/passport/";

    /**
     * Fixed once during class initialisation from the wwwBaseUrl value at that moment; reassigning
     * wwwBaseUrl later changes builders that concatenate it at call time but not this constant or
     * its two siblings.
     */
    public static final String userInfoUrl;

    public static final String cardUnbindUrl;

    public static final String sendSmsUrl;

    /**
     * Exact field names that encryptSensitiveField encrypts; the list is public and mutable, so
     * adding a name here changes the output of every builder that passes that name.
     */
    public static ArrayList<String> sensitiveFieldNames;

    static {
        // Runs after the field initialisers declared above it, so wwwBaseUrl already holds its
        // declared value when the three URLs are concatenated.
        sensitiveFieldNames = new ArrayList<String>();
        userInfoUrl = wwwBaseUrl + "/_u/wireless/user_info/";
        cardUnbindUrl = wwwBaseUrl + "/_u/wireless/card_unbind/";
        sendSmsUrl = wwwBaseUrl + "/_u/wireless/send_sms/";
        sensitiveFieldNames.add("card_no");
        sensitiveFieldNames.add("valid_date");
        sensitiveFieldNames.add("cvv2");
        sensitiveFieldNames.add("identity_code");
        sensitiveFieldNames.add("phone_number");
    }

    public RequestFactory() {
    }

    /**
     * Prepended only to image paths lacking an http or https scheme; while it stays empty, a
     * relative path such as /img/a.png is requested unchanged.
     */
    static String urlPrefix = "";

    /**
     * 图片资源的请求
     * 
     * @param imgurl
     * @return
     */
    public static RequestConfig buildImageRequest(String imgurl) {
        // startsWith is called on imgurl directly, so a null argument throws here.
        if (!(imgurl.startsWith("http://") || imgurl.startsWith("https://")))
            imgurl = urlPrefix + imgurl;

        RequestConfig res = new RequestConfig(ResType.image, imgurl);
        res.method = ResMethod.get;
        res.needSign = false;
        res.addCommonParams = true;
        // Images get no retries, unlike the API builders, which use 2.
        res.retryCount = 0;

        return res;
    }

    public static RequestConfig buildPayRequest(String query, String node_from) {
        // Default direct-pay path; node_from picks the transfer or reservable path, and any other
        // value, null included, keeps the default because equals is called on the literal.
        String urlTail = "/api/0/pay/0/wireless/0/direct/0";
        if ("pay_from_zhuanzhang".equals(node_from))
            urlTail = "/api/0/pay/0/wireless/0/transfer2card/0";
        else if ("pay_from_huafei".equals(node_from))
            urlTail = "/api/0/pay/0/wireless/0/reservable/0";
        // The query is appended verbatim after a question mark with no escaping here, so query a=1
        // yields a URL ending in /direct/0?a=1.
        RequestConfig res = new RequestConfig(ResType.api,
                secureBaseUrl + urlTail + "?" + query);
        res.method = ResMethod.get;
        res.needSign = true;

        res.retryCount = 2;
        LogUtil.errord("setEncode encode=1");
        // No other builder here sets encodeType, or sets needSign to true; the log line above
        // records the encoding choice.
        res.encodeType = 1;
        return res;
    }

    public static RequestConfig buildCardInfoRequest(String requestType,
            String cardNo, String cardNoBind, String isTransfer) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("request_type", requestType));
        // An empty or null card number drops the card_no pair entirely, while card_no_bind goes
        // out unencrypted when present and request_type and is_transfer are always added.
        if (!TextUtils.isEmpty(cardNo))
            list.add(new BasicNameValuePair("card_no", encryptSensitiveField(
                    "card_no", cardNo)));
        if (!TextUtils.isEmpty(cardNoBind))
            list.add(new BasicNameValuePair("card_no_bind", cardNoBind));
        list.add(new BasicNameValuePair("is_transfer", isTransfer));
        RequestConfig res = new RequestConfig(ResType.api,
                wwwBaseUrl + "/_u/wireless/card_info/");
        res.params = list;
        res.method = ResMethod.post;
        res.needSign = false;
        res.retryCount = 2;
        return res;
    }

    /**
     * The caller's list is sent as given; nothing here passes its values through
     * encryptSensitiveField.
     */
    public static RequestConfig buildCardCheckRequest(List<NameValuePair> list) {
        RequestConfig res = new RequestConfig(ResType.api,
                wwwBaseUrl + "/_u/wireless/card_check/");
        res.params = list;
        res.method = ResMethod.post;
        res.needSign = false;
        res.retryCount = 2;
        return res;
    }

    public static RequestConfig buildCardUnbindRequest(String cardNo,
            String phoneNumber, String vcode, String mobilePassword) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("card_no", encryptSensitiveField(
                "card_no", cardNo)));
        // SMS verification takes precedence and needs both phone and code non-empty; otherwise the
        // mobile password is used, and with neither the method returns null instead of a request,
        // which callers have to check.
        if ((!TextUtils.isEmpty(phoneNumber)) && (!TextUtils.isEmpty(vcode))) {
            list.add(new BasicNameValuePair("phone_number",
                    encryptSensitiveField("phone_number", phoneNumber)));
            list.add(new BasicNameValuePair("vcode", vcode));
        } else if (!TextUtils.isEmpty(mobilePassword)) {
            // A fresh seed salts the password hash, and that same seed is sent alongside it,
            // encrypted by SafePay.
            String seed = PasswordUtil.getSeed();
            String mobilePass = PasswordUtil.handlePwd(mobilePassword, seed);
            String encryptedSeed = SafePay.getInstance().encrypt(seed);
            list.add(new BasicNameValuePair("mobile_pass", mobilePass));
            list.add(new BasicNameValuePair("seed", encryptedSeed));
        } else {
            return null;
        }
        RequestConfig res = new RequestConfig(ResType.api, cardUnbindUrl);
        res.method = ResMethod.post;
        res.params = list;
        res.retryCount = 2;
        // Unlike most builders, common parameters are switched off for this request.
        res.addCommonParams = false;
        res.needSign = false;
        // The expiry is 86400000 ms, that is 24 hours, and the value setExpireTime returns is what
        // this method returns.
        return res.setExpireTime(86400000L);
    }

    public static RequestConfig buildSendSmsRequest(Context mContext,
            String phoneNumber, String cardNo) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("phone_number", encryptSensitiveField(
                "phone_number", phoneNumber)));
        list.add(new BasicNameValuePair("card_no", encryptSensitiveField(
                "card_no", cardNo)));
        list.add(new BasicNameValuePair("request_type", "1"));
        // The token is read from the Account instance for this context when the request is built,
        // not when it is sent.
        list.add(new BasicNameValuePair("token", Account.getInstance(mContext)
                .getBfbToken()));
        RequestConfig res = new RequestConfig(ResType.api, sendSmsUrl);
        res.method = ResMethod.post;
        res.params = list;
        res.retryCount = 2;
        res.addCommonParams = false;
        res.needSign = false;
        return res.setExpireTime(86400000L);
    }

    /**
     * The caller's pairs go out unmodified, with the same POST, no-sign, retry-2 settings that
     * buildPostRequest applies.
     */
    public static RequestConfig buildWirelessPayRequest(List<NameValuePair> list) {
        RequestConfig res = new RequestConfig(ResType.api,
                secureBaseUrl + "/_u/cashdesk/wireless_pay");
        res.method = ResMethod.post;
        res.params = list;
        res.retryCount = 2;
        res.needSign = false;
        return res;
    }

    public static RequestConfig buildCommonChargeRequest(List<NameValuePair> list) {
        // Path sits under /android on the secure base; parameters are sent unmodified.
        RequestConfig res = new RequestConfig(
                ResType.api,
                secureBaseUrl + "/android/0/pay/0/common_charge/0");
        res.params = list;
        res.method = ResMethod.post;
        res.retryCount = 2;
        res.needSign = false;
        return res;
    }

    public static RequestConfig buildTransferToCardRequest(List<NameValuePair> list) {
        // Same path as buildPayRequest's pay_from_zhuanzhang case, but as a POST carrying the list
        // rather than a GET with a query string.
        RequestConfig res = new RequestConfig(
                ResType.api,
                secureBaseUrl + "/api/0/pay/0/wireless/0/transfer2card/0");
        res.method = ResMethod.post;
        res.params = list;
        res.retryCount = 2;
        res.needSign = false;
        return res;
    }

    public static RequestConfig buildEasypayTransStateRequest(String orderNo,
            String bankNo) {
        // A null bank number becomes an empty string so the bank_no pair and the signed text
        // agree; orderNo has no guard, and string concatenation would put the text null into the
        // signature.
        if (bankNo == null)
            bankNo = "";
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("name", "get_easypay_trans_state_android"));
        list.add(new BasicNameValuePair("order_no", orderNo));
        list.add(new BasicNameValuePair("bank_no", bankNo));
        // The signed text lists order_no, name and bank_no in a fixed order that differs from the
        // pair list, then the key segment, and its MD5 hex digest becomes sign; for order 42 and a
        // null bank it begins order_no=42&name=get_easypay_trans_state_android&bank_no=&key=.
        // Changing any value or that order changes the digest.
        list.add(new BasicNameValuePair("sign", MD5.md5Hex("order_no=" + orderNo
                + "&name=get_easypay_trans_state_android&bank_no=" + bankNo + "&key=YOUR_SIGN_KEY")));
        RequestConfig res = new RequestConfig(ResType.api,
                wwwBaseUrl + "/mc/0/wireless_interface/0");
        res.method = ResMethod.get;
        res.params = list;
        res.retryCount = 2;
        // needSign stays false; the sign pair built above is the only signature this request
        // carries.
        res.needSign = false;
        return res;
    }

    public static RequestConfig buildCardBindRequest(String cardNo,
            String trueName, String identityCode, String phoneNumber,
            String vcode, String mobilePwd, String mobilePwdConfirm,
            String validDate, String cvv2, String channelNo) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("card_no", encryptSensitiveField(
                "card_no", cardNo)));
        list.add(new BasicNameValuePair("true_name", trueName));
        list.add(new BasicNameValuePair("identity_type", "1"));
        list.add(new BasicNameValuePair("identity_code", encryptSensitiveField(
                "identity_code", identityCode)));
        list.add(new BasicNameValuePair("phone_number", encryptSensitiveField(
                "phone_number", phoneNumber)));
        list.add(new BasicNameValuePair("vcode", vcode));
        // Password fields are added only when both entries are non-empty; mobilePwdConfirm is used
        // only in this check, as all three values below derive from mobilePwd.
        if ((!TextUtils.isEmpty(mobilePwd))
                && (!TextUtils.isEmpty(mobilePwdConfirm))) {
            // mobile_pass receives the simple form of the password encrypted by SafePay,
            // mobile_pass_confirm the seeded hash, and seed the encrypted seed used for that hash.
            String simplePwd = PasswordUtil.handlePwdSimple(mobilePwd);
            String seed = PasswordUtil.getSeed();
            String pwdHash = PasswordUtil.handlePwd(mobilePwd, seed);
            String encryptedSimplePwd = SafePay.getInstance().encrypt(simplePwd);
            list.add(new BasicNameValuePair("mobile_pass",
                    encryptedSimplePwd));
            list.add(new BasicNameValuePair("mobile_pass_confirm", pwdHash));
            String encryptedSeed = SafePay.getInstance().encrypt(seed);
            list.add(new BasicNameValuePair("seed", encryptedSeed));
        }
        // Sensitive fields are always added; an empty validity date or CVV2 becomes an empty
        // string rather than being left out.
        list.add(new BasicNameValuePair("valid_date", encryptSensitiveField(
                "valid_date", validDate)));
        list.add(new BasicNameValuePair("cvv2", encryptSensitiveField("cvv2",
                cvv2)));
        if (!TextUtils.isEmpty(channelNo))
            list.add(new BasicNameValuePair("channel_no", channelNo));
        RequestConfig res = new RequestConfig(ResType.api,
                wwwBaseUrl + "/_u/wireless/card_bind");
        res.method = ResMethod.post;
        res.params = list;
        res.retryCount = 2;
        res.needSign = false;
        return res;
    }

    public static RequestConfig buildResetPassRequest(String cardNo,
            String trueName, String identityNo, String phoneNo, String vcode,
            String mobilePwd, String validDate, String cvv2, String channelNo) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("card_no", encryptSensitiveField(
                "card_no", cardNo)));
        // card_no_bind is always sent as an empty string for a reset.
        list.add(new BasicNameValuePair("card_no_bind", ""));
        list.add(new BasicNameValuePair("true_name", trueName));
        list.add(new BasicNameValuePair("identity_type", "1"));
        list.add(new BasicNameValuePair("identity_code", encryptSensitiveField(
                "identity_code", identityNo)));
        list.add(new BasicNameValuePair("phone_number", encryptSensitiveField(
                "phone_number", phoneNo)));
        list.add(new BasicNameValuePair("vcode", vcode));
        // The password triple is built the same way as in buildCardBindRequest, but here without
        // any emptiness check.
        String simplePwd = PasswordUtil.handlePwdSimple(mobilePwd);
        String seed = PasswordUtil.getSeed();
        String pwdHash = PasswordUtil.handlePwd(mobilePwd, seed);
        String encryptedSimplePwd = SafePay.getInstance().encrypt(simplePwd);
        list.add(new BasicNameValuePair("mobile_pass", encryptedSimplePwd));
        list.add(new BasicNameValuePair("mobile_pass_confirm", pwdHash));
        String encryptedSeed = SafePay.getInstance().encrypt(seed);
        list.add(new BasicNameValuePair("seed", encryptedSeed));
        list.add(new BasicNameValuePair("valid_date", encryptSensitiveField(
                "valid_date", validDate)));
        list.add(new BasicNameValuePair("cvv2", encryptSensitiveField("cvv2",
                cvv2)));
        if (!TextUtils.isEmpty(channelNo))
            list.add(new BasicNameValuePair("channel_no", channelNo));
        RequestConfig res = new RequestConfig(ResType.api,
                wwwBaseUrl + "/_u/wireless/reset_pass");
        res.method = ResMethod.post;
        res.params = list;
        res.retryCount = 2;
        res.needSign = false;
        return res;
    }

    public static RequestConfig buildMobilePasswordVerifyRequest(
            String mobilePwd, String keyNo, String seed) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        // Password, key and seed go out exactly as passed; none of them passes through
        // PasswordUtil or encryptSensitiveField here.
        list.add(new BasicNameValuePair("mobile_pwd", mobilePwd));
        list.add(new BasicNameValuePair("key", keyNo));
        list.add(new BasicNameValuePair("seed", seed));
        RequestConfig res = new RequestConfig(
                ResType.api,
                wwwBaseUrl + "/_u/wireless/mobile_password_verify");
        res.params = list;
        res.method = ResMethod.post;
        res.needSign = false;
        res.retryCount = 2;
        return res;
    }

    public static RequestConfig buildVerifySmsRequest(String phoneNumber,
            String vcode, String orderNo, String spNo, String totalAmount) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("phone_number", encryptSensitiveField(
                "phone_number", phoneNumber)));
        list.add(new BasicNameValuePair("vcode", vcode));
        // Order, merchant and amount pairs are added only with a non-empty order number;
        // bind_without_pay is sent as 1 in both cases.
        if (!TextUtils.isEmpty(orderNo)) {
            list.add(new BasicNameValuePair("order_no", orderNo));
            list.add(new BasicNameValuePair("sp_no", spNo));
            list.add(new BasicNameValuePair("total_amount", totalAmount));
        }
        list.add(new BasicNameValuePair("bind_without_pay", "1"));
        RequestConfig res = new RequestConfig(ResType.api,
                wwwBaseUrl + "/_u/wireless/verify_sms");
        res.params = list;
        res.method = ResMethod.post;
        res.needSign = false;
        res.retryCount = 2;
        return res;
    }

    public static RequestConfig buildMobilePasswordCheckRequest(
            String mobilePwd, String keyNo, String seed) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("mobile_pwd", mobilePwd));
        list.add(new BasicNameValuePair("key", keyNo));
        list.add(new BasicNameValuePair("seed", seed));
        // Same three parameters as the verify builder above, sent to a different endpoint.
        RequestConfig res = new RequestConfig(ResType.api, wwwBaseUrl + "/_u/wireless/mobile_password_check");
        res.params = list;
        res.method = ResMethod.post;
        res.needSign = false;
        res.retryCount = 2;
        return res;
    }

    public static RequestConfig buildMobilePasswordModifyRequest(
            String newPwd, String newPwdConfirm, String keyNo,
            String seed, String sessKey) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("new_mobile_pwd", newPwd));
        list.add(new BasicNameValuePair("confirm_new_mobile_pwd", newPwdConfirm));
        // The key number is sent under key_no here, whereas the verify, check and password-pay
        // builders send it under key.
        list.add(new BasicNameValuePair("key_no", keyNo));
        list.add(new BasicNameValuePair("seed", seed));
        list.add(new BasicNameValuePair("sess_key", sessKey));
        RequestConfig res = new RequestConfig(ResType.api,
                wwwBaseUrl + "/_u/wireless/mobile_password_modify");
        res.params = list;
        res.method = ResMethod.post;
        res.needSign = false;
        res.retryCount = 2;
        return res;
    }

    public static RequestConfig buildDirectPayRequest(String businessType, String token) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("business_type", businessType));
        list.add(new BasicNameValuePair("token", token));
        // Delegates to buildPostRequest, which applies the POST, no-sign, retry-2 settings shared
        // by the builders from here on.
        return buildPostRequest(secureBaseUrl + "/_u/cashdesk/direct_pay", list);
    }

    public static RequestConfig buildCardInfoQueryRequest(String random,
            String token, String cardNo, String bankNo) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("random", random));
        list.add(new BasicNameValuePair("token", token));
        // Unlike buildCardInfoRequest, card_no is always present, sent as an empty string when
        // cardNo is empty.
        list.add(new BasicNameValuePair("card_no", encryptSensitiveField(
                "card_no", cardNo)));
        list.add(new BasicNameValuePair("bank_no", bankNo));
        return buildPostRequest(wwwBaseUrl + "/_u/wireless/card_info/", list);
    }

    public static RequestConfig buildMobilePasswordPayRequest(
            String mobilePwd, String keyNo, String seed, String orderNo,
            String totalAmount) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("mobile_pwd", mobilePwd));
        list.add(new BasicNameValuePair("key", keyNo));
        list.add(new BasicNameValuePair("seed", seed));
        list.add(new BasicNameValuePair("order_no", orderNo));
        list.add(new BasicNameValuePair("total_amount", totalAmount));
        return buildPostRequest(secureBaseUrl + "/_u/cashdesk/mobile_password_pay", list);
    }

    public static RequestConfig buildPayConfirmRequest(String sessionId,
            String payToken, String orderNo, String totalAmount, String goodsName) {
        return buildPostRequest(secureBaseUrl + "/_u/cashdesk/pay_confirm",
                orderParams(sessionId, payToken, orderNo, totalAmount, goodsName));
    }

    public static RequestConfig buildPayOrderRequest(String sessionId,
            String payToken, String orderNo, String totalAmount, String goodsName,
            String payUrl, String virtualType, String virtualUrl, String businessType) {
        // orderParams returns a new mutable list, so the four extra pairs can be appended after
        // its five.
        List<NameValuePair> list = orderParams(sessionId, payToken, orderNo, totalAmount, goodsName);
        list.add(new BasicNameValuePair("pay_url", payUrl));
        list.add(new BasicNameValuePair("virtual_type", virtualType));
        list.add(new BasicNameValuePair("virtual_url", virtualUrl));
        list.add(new BasicNameValuePair("business_type", businessType));
        return buildPostRequest(secureBaseUrl + "/_u/cashdesk/pay_order", list);
    }

    public static RequestConfig buildPwdNotifyRequest(String sessionId,
            String payToken, String errorCode, String orderNo) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("session_id", sessionId));
        list.add(new BasicNameValuePair("pay_token", payToken));
        list.add(new BasicNameValuePair("error_code", errorCode));
        list.add(new BasicNameValuePair("order_no", orderNo));
        return buildPostRequest(secureBaseUrl + "/_u/cashdesk/pwd_notify", list);
    }

    public static RequestConfig buildQueryTransRequest(String sessionId,
            String transType) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("session_id", sessionId));
        list.add(new BasicNameValuePair("trans_type", transType));
        return buildPostRequest(secureBaseUrl + "/_u/cashdesk/query_trans", list);
    }

    public static RequestConfig buildUserQueryRequest(Context mContext,
            String sessionId, String source) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("session_id", sessionId));
        list.add(new BasicNameValuePair("source", source));
        list.add(new BasicNameValuePair("token", Account.getInstance(mContext)
                .getBfbToken()));
        // Built from wwwBaseUrl at call time, so it equals userInfoUrl only while the base URL is
        // unchanged since class load.
        return buildPostRequest(wwwBaseUrl + "/_u/wireless/user_info/", list);
    }

    /**
     * Shared by the confirm and order builders; the pairs keep the order session_id, pay_token,
     * order_no, total_amount, goods_name.
     */
    private static List<NameValuePair> orderParams(String sessionId, String payToken,
            String orderNo, String totalAmount, String goodsName) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("session_id", sessionId));
        list.add(new BasicNameValuePair("pay_token", payToken));
        list.add(new BasicNameValuePair("order_no", orderNo));
        list.add(new BasicNameValuePair("total_amount", totalAmount));
        list.add(new BasicNameValuePair("goods_name", goodsName));
        return list;
    }

    /**
     * addCommonParams is not touched here, so RequestConfig's own default applies.
     */
    private static RequestConfig buildPostRequest(String url, List<NameValuePair> list) {
        RequestConfig res = new RequestConfig(ResType.api, url);
        res.params = list;
        res.method = ResMethod.post;
        res.needSign = false;
        res.retryCount = 2;
        return res;
    }

    /** Encrypts the value if the field is sensitive; an empty sensitive value becomes "". */
    public static String encryptSensitiveField(String fieldName, String value) {
        // Lookup uses String equality, so names must match exactly. For a listed field an empty or
        // null value gives an empty string and anything else SafePay's ciphertext; an unlisted
        // field such as vcode comes back untouched, null included.
        if (sensitiveFieldNames.contains(fieldName)) {
            if (!TextUtils.isEmpty(value))
                value = SafePay.getInstance().encrypt(value);
            else
                value = "";
        }
        return value;
    }
}
