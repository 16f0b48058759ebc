/*
 * Builds the name/value list sent with a request. fillParams keeps any existing config.params and
 * appends config.originalParams. When config.requestTimes is above zero it also appends a common
 * set: fixed fields, device identifiers, a user agent, encrypted account tokens, a compression
 * flag and an optional signature. Each helper produces one value. Identifier helpers fall back to
 * empty strings, or to a generated identifier stored in preferences so that a device keeps the
 * same one. Order matters because the signature is computed last, over every entry already in the
 * list.
 */
package com.baidu.android.pay.cache.fetch;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.baidu.android.pay.SafePay;
import com.baidu.android.pay.cache.ParamsPreparer;
import com.baidu.android.pay.cache.RequestConfig;
import com.baidu.android.pay.util.Account;
import com.baidu.android.pay.util.PreferencesManager;
import com.baidu.android.pay.util.codec.MD5;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class RequestParamsBuilder implements ParamsPreparer {

    /**
     * fill request config params
     * 
     * @param context 运行环境
     * @param config 请求配置信息
     */
    @Override
    public final void fillParams(final Context context, final RequestConfig config) {
        // general params prepared
        if (config.params == null) {
            // A list already set on config is kept and appended to, so calling fillParams twice on
            // one config adds originalParams and the common fields twice.
            config.params = new ArrayList<NameValuePair>();
        }
        // original params
        if (config.originalParams != null) {
            config.params.addAll(config.originalParams);
        }
        // common params only when request times is over 0
        if (config.requestTimes > 0) {
            // With requestTimes of zero or below, only the caller's own params are sent, without
            // identifiers or a signature.
            addCommonParams(context, config, config.params);
        }
    }

    /**
     * set common parameters
     */
    private static void addCommonParams(final Context context, final RequestConfig config,
            final List<NameValuePair> params) {

        /* add default params */
        params.add(new BasicNameValuePair("api_key", "1"));
        params.add(new BasicNameValuePair("from", "JT"));
        params.add(new BasicNameValuePair("fromat", "JSON"));

        /* add encode */
        if ((config != null) && (config.encodeType == 1)) {
            // encodeType 1 selects gbk; any other value, or a null config, selects utf-8.
            params.add(new BasicNameValuePair("_ie", "gbk"));
        } else {
            params.add(new BasicNameValuePair("_ie", "utf-8"));
        }

        /* add imei */
        final String imei = getImei(context);
        params.add(new BasicNameValuePair("imei", imei));

        /* add imsi */
        String imsi = null;
        // A null or empty IMSI, or a missing telephony service, is sent as an empty string, so the
        // imsi field is still added.
        TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            imsi = tm.getSubscriberId();
        }
        if (TextUtils.isEmpty(imsi)) {
            imsi = "";
        }
        params.add(new BasicNameValuePair("imsi", imsi));

        /* add mac */
        final String mac = getMacAddress(context);
        params.add(new BasicNameValuePair("mac", mac));

        /* add user agent */
        final String ua = getUserAgent(context);
        params.add(new BasicNameValuePair("ua", ua));

        /* add atbc: encrypted user token list */
        String tokenList = "";
        // With tokenType 0, token value v and a non-empty bfb token t, the list is
        // BDUSS=v;token=t. With a tokenType other than 0 or 1, only ;token=t remains. With
        // neither, the list is empty.
        StringBuffer tokenBuffer = new StringBuffer();

        Account account = Account.getInstance(context);
        // add baidu user token_type=0
        if (0 == account.getTokenType()) {
            tokenBuffer.append("BDUSS=" + account.getTokenValue());
        } else if (1 == account.getTokenType()) {
            tokenBuffer.append("access_token=" + account.getTokenValue());
        }
        if (!TextUtils.isEmpty(Account.getInstance(context).getBfbToken())) {
            tokenBuffer.append(";token=" + Account.getInstance(context).getBfbToken());
        }

        tokenList = tokenBuffer.toString();

        // with a token, atbc is the encrypted token list and the key is added
        if (!TextUtils.isEmpty(tokenList)) {
            String key = SafePay.getInstance().getpw();
            boolean hasKey = false;
            // The key entry is added at most once; a key already supplied in originalParams keeps
            // its value and this one is not added.
            Iterator<NameValuePair> paramIter = params.iterator();
            while (paramIter.hasNext()) {
                if ("key".equals(paramIter.next().getName())) {
                    hasKey = true;
                    break;
                }
            }

            // add the key only if params do not contain it yet
            if (hasKey == false) {
                params.add(new BasicNameValuePair("key", key));
            }

            // atbc carries the token list in the form returned by SafePay.encrypt. With no tokens,
            // an empty atbc is sent and no key is added.
            String strToEncode = SafePay.getInstance().encrypt(tokenList);
            params.add(new BasicNameValuePair("atbc", strToEncode));
        } else {
            params.add(new BasicNameValuePair("atbc", ""));
        }

        /* add need compress */
        if ((config != null) && (config.needCompress)) {
            params.add(new BasicNameValuePair("needCompress", "1"));
        } else {
            params.add(new BasicNameValuePair("needCompress", "0"));
        }

        /* add sign */
        if ((config != null) && (config.needSign)) {
            // The sign must be added last. It covers every entry already in params, including key
            // and atbc but not itself, so anything appended after it would be unsigned.
            final String sign = buildSign(params);
            params.add(new BasicNameValuePair("sign", sign));
        }
    }

    /**
     * get user agent
     */
    private static String getUserAgent(final Context context) {
        // Version name and code stay empty strings if the package lookup throws before they are
        // set.
        String version = "";
        String buildVersion = "";
        try {
            PackageManager manager = context.getPackageManager();
            if (manager != null) {
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                if (info != null) {
                    version = info.versionName;
                    buildVersion = String.valueOf(info.versionCode);
                }
            }
        } catch (Exception e) {
            if (version == null) {
                version = "";
            }
        }
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        StringBuilder deviceBuilder = new StringBuilder();

        // Model and device are joined with '-', and then spaces and underscores become '-', so the
        // '_' separators in the agent string stay unambiguous; model "Model X" and device "dev_1"
        // give Model-X-dev-1.
        deviceBuilder.append(Build.MODEL);
        deviceBuilder.append('-');
        deviceBuilder.append(Build.DEVICE);
        // replace whitespace,_ with -
        String device = deviceBuilder.toString()
                .replace(' ', '-')
                .replace('_', '-');

        // After the fixed prefix, the fields are width, height, device, SDK, release, version name
        // and version code, separated by '_'. For a 1080x1920 screen, SDK 19, release 4.4 and
        // version 2.1 with code 21, the tail reads lbs_1080_1920_Model-X-dev-1_19_4.4_2.1_21.
        StringBuilder ua = new StringBuilder();
        ua.append("BaiduWallet");
        ua.append('-');
        ua.append("1.0.0.0");
        ua.append('-');
        ua.append("Android");
        ua.append('-');
        ua.append("lbs");
        ua.append('_');
        ua.append(String.valueOf(display.widthPixels));
        ua.append('_');
        ua.append(String.valueOf(display.heightPixels));
        ua.append('_');
        ua.append(device);
        ua.append('_');
        ua.append(Build.VERSION.SDK);
        ua.append('_');
        ua.append(Build.VERSION.RELEASE);
        ua.append('_');
        ua.append(version);
        ua.append('_');
        ua.append(buildVersion);
        return ua.toString();
    }

    /**
     * get mac address
     */
    private static String getMacAddress(final Context context) {
        // Any exception, including the one thrown when getConnectionInfo returns null, is
        // swallowed and leaves the empty default.
        String mac = "";
        try {
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiMgr != null) {
                WifiInfo info = wifiMgr.getConnectionInfo();
                mac = info.getMacAddress();
            }
        } catch (Exception e) {
        }
        return mac;
    }

    /**
     * build sign
     */
    private static String buildSign(final List<NameValuePair> params) {
        // Each entry becomes name=value; values are not URL-encoded before hashing.
        List<String> para = new ArrayList<String>();
        for (final NameValuePair np : params) {
            para.add(np.getName() + "=" + np.getValue());
        }
        return signParams(para);
    }

    /**
     * sort request params and sign them
     */
    private static String signParams(final List<String> params) {
        // Sorting with StringComparator makes the hash independent of insertion order: entries b=2
        // and a=1 hash the text a=1&b=2&key=.
        Collections.sort(params, new StringComparator());
        StringBuffer paramBuffer = new StringBuffer();
        for (String param : params) {
            paramBuffer.append(param);
            paramBuffer.append("&");
        }
        paramBuffer.append("key=");
        // The one-argument URLEncoder.encode uses the platform default encoding.
        return URLEncoder.encode(MD5.md5Hex(paramBuffer.toString()));
    }

    /**
     * get imei
     */
    private static String getImei(final Context context) {
        String imei = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            imei = tm.getDeviceId();
            // A null device ID, or one shorter than two characters, is replaced by a generated ID.
            if (imei == null || imei.length() < 2) {
                imei = generateImei(context);
                return imei;
            }

            // The loop stops at the first character that differs from the first one, so i reaches
            // length only when the ID is one repeated character, such as 000000000000000; such an
            // ID is also replaced.
            int length = imei.length();
            char firstChar = imei.charAt(0);
            int i = 1;
            while (i < length) {
                if (firstChar != imei.charAt(i)) {
                    break;
                }
                i++;
            }
            if (i >= length) {
                imei = generateImei(context);
            }
        } else {
            // if no phone ,generate imei
            imei = generateImei(context);
        }

        return imei;
    }

    /**
     * generate imei
     */
    private static final String generateImei(final Context context) {
        // A previously generated ID stored under imei in preferences is reused, so the value stays
        // stable across calls and restarts.
        String imei = PreferencesManager.getPreferencesManager(context).getString("imei");

        if (TextUtils.isEmpty(imei)) {
            StringBuffer stringBuilder = new StringBuffer();
            stringBuilder.append("BAIDU");
            long currentTime = System.currentTimeMillis();
            // For a clock of 1000000000000 ms the hex is E8D4A51000. Its last six characters, read
            // backwards, give 00015A, which is appended after the five-letter prefix.
            String timeHexStr = Long.toHexString(currentTime).toUpperCase();
            int strLenth = timeHexStr.length();
            Random random = new Random(currentTime);
            // Hex shorter than seven characters is padded with random digits, so that six
            // characters can be taken from the end.
            if (strLenth < 7) {
                while (strLenth < 7) {
                    // (nextInt(10) | '0') yields '0' to '9', because '0' has its low four bits
                    // clear.
                    timeHexStr += (char) ((random.nextInt(10)) | '0');
                    strLenth++;
                }
                random = null;
            }
            int strLenthSub = timeHexStr.length() - 1;
            for (int i = strLenthSub; i >= strLenthSub - 5; i--) {
                stringBuilder.append(timeHexStr.charAt(i));
            }
            String generated = stringBuilder.toString();
            strLenth = generated.length();
            // Random digits, from a generator seeded with the same clock value, fill the result to
            // 15 characters; the 11 characters of the example get four more.
            while (strLenth < 15) {
                generated += (char) ((random.nextInt(10)) | '0');
                strLenth++;
            }
            // Storing the ID makes later calls return the same value.
            PreferencesManager.getPreferencesManager(context)
                    .putString("imei", generated);

            return generated;
        }

        return imei;
    }

}
