/*
 * Assembles the JSON strings sent as request bodies. Every request method except buildErrorJson
 * and buildUserResultJson starts from buildBaseJson, which fills in device, network, app and
 * session fields. The method then adds a numeric "tag" stored as a string, adds its own keys, and
 * returns the serialized object. A key added later replaces a base key of the same name, which is
 * how several methods force "sessionid" to "" or to the current user's session id. Each method
 * catches JSONException (buildErrorJson catches any Exception) and returns null in that case, so
 * callers must handle a null body.
 */
package com.bridetra.platform.request;

import android.os.Build;

import com.bridetra.platform.Platform;
import com.bridetra.platform.net.NetworkInfo;
import com.bridetra.platform.session.UserInfo;
import com.bridetra.platform.util.AccountStore;
import com.bridetra.platform.util.DeviceInfo;
import com.bridetra.platform.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds JSON request bodies for API calls.
 */
public final class JsonRequestBuilder {

    /**
     * Receives the text of each caught exception; buildUserResultJson never writes to it and only
     * prints the stack trace.
     */
    private Logger logger = Logger.getLogger(JsonRequestBuilder.class.getName());
    /**
     * Holds the object made by the most recent buildBaseJson call. Each call replaces it with a
     * new JSONObject, and the builder method then adds its keys to that same object, so the field
     * keeps the last request's full contents until the next call.
     */
    private JSONObject params = null;

    /**
     * Creates a fresh object with the fields shared by all tagged requests, reading values from
     * NetworkInfo, Platform, DeviceInfo, AccountStore and Build at call time, so two calls can
     * differ if connectivity or the logged-in user changes between them.
     */
    private JSONObject buildBaseJson() throws JSONException {
        // NetworkInfo is constructed on every call, so "connecttype" reflects the connection at
        // the moment the body is built rather than a cached value.
        NetworkInfo networkInfo = new NetworkInfo();
        params = new JSONObject();
        String connectionType = networkInfo.getConnectType();
        String appId = Platform.getInstance().getAppId();
        String appKey = Platform.getInstance().getAppKey();
        String imei = DeviceInfo.getImei();
        // Fixed value "2.1.0" whatever the app or device.
        params.put("version", "2.1.0");
        params.put("ua", Build.MODEL);
        // Concatenates without a separator; for example, release "9" gives "android9".
        params.put("os", "android" + Build.VERSION.RELEASE);
        params.put("gameversion", AccountStore.getGameVersion());
        params.put("channel", Platform.getInstance().getChannel());
        params.put("connecttype", connectionType);
        params.put("imei", imei);
        params.put("appid", appId);
        params.put("appkey", appKey);
        // In the org.json shipped with Android, put with a null value removes the key, so
        // "app_secret" is absent from the output rather than present as null.
        params.put("app_secret", null);
        UserInfo user = Platform.getInstance().getUserManager().getCurrentUser();
        // With no logged-in user this writes an empty string. Methods that need the real id read
        // it again themselves, without this null check, and overwrite the value.
        params.put("sessionid", user == null ? "" : user.getSessionId());
        params.put("udid", DeviceInfo.getUdid());
        params.put("androidid", DeviceInfo.getAndroidId());
        params.put("ipaddress", AccountStore.getIpAddress());
        return params;
    }

    /**
     * 构造注册json
     */
    public String buildRegisterJson(String username, String password) {
        // Tag "50". "sessionid" is reset to "" after the base object is built, so a register
        // request never carries the current user's session even when one exists. On JSONException,
        // result stays null.
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            // The tag is stored as a string, e.g. "50" rather than the number 50, and every tagged
            // builder follows this pattern.
            json.put("tag", String.valueOf(50));
            json.put("username", username);
            json.put("password", password);
            json.put("sessionid", "");
            // toString runs only after every put has succeeded, so a failure never returns a
            // partially filled body; result stays null instead.
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /**
     * 构造百度登录json
     */
    public String buildBaiduLoginJson(String dkuserid, String password, int logintype,
            String bdvcodestring, String bdbdstoken, String bdtime, String verifycode) {
        // Tag "4" with the Baidu verification fields. logintype is an int, so it serializes as a
        // JSON number (2, not "2"), and "sessionid" is cleared to "" as in registration.
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(4));
            json.put("username", dkuserid);
            json.put("password", password);
            json.put("logintype", logintype);
            json.put("bdvcodestring", bdvcodestring);
            json.put("bdbdstoken", bdbdstoken);
            json.put("bdtime", bdtime);
            json.put("verifycode", verifycode);
            json.put("sessionid", "");
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /**
     * 构造设备登录json
     */
    public String buildDeviceLoginJson(String dkuserid, String password, int loginType,
            String pubkey, String sign, String signappkey,
            String platform, String phonetype, String mac91, String imsi91,
            String screenwidth, String screenheight, String imei91) {
        // Also tag "4", the same as buildBaiduLoginJson, but it adds device and signing fields
        // instead of the Baidu ones. It does not clear "sessionid", so the base value (the current
        // session or "") is sent.
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(4));
            json.put("username", dkuserid);
            json.put("password", password);
            json.put("logintype", loginType);

            json.put("pubkey", pubkey);
            json.put("sign", sign);
            json.put("signappkey", signappkey);
            json.put("platform", platform);
            json.put("phonetype", phonetype);
            json.put("mac91", mac91);
            json.put("imsi91", imsi91);
            json.put("screenwidth", screenwidth);
            json.put("screenheight", screenheight);
            json.put("imei91", imei91);

            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /**
     * Tag "27" with the account name; "sessionid" is cleared to "".
     */
    public String buildAccountNameJson(String accountname) {
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(27));
            json.put("accountname", accountname);
            json.put("sessionid", "");
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /**
     * Tag "3". Unlike most methods, the caller supplies "sessionid", which overrides the base
     * value; logintype goes out as a JSON number.
     */
    public String buildBaiduTokenJson(String dkuserid, String bduserid, int logintype,
            String sessionid, String baidu91token, String baidu91ramseckey) {
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(3));
            json.put("dkuserid", dkuserid);
            json.put("bduserid", bduserid);
            json.put("logintype", logintype);
            json.put("sessionid", sessionid);
            json.put("baidu91token", baidu91token);
            json.put("baidu91ramseckey", baidu91ramseckey);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    public String buildChangePasswordJson(String userid, String oldpwd, String newpwd) {
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(5));
            // Reads the session id straight from the current user with no null check, so calling
            // this with no logged-in user throws NullPointerException, which the JSONException
            // handler does not catch. Every method that sets "sessionid" this way has the same
            // precondition.
            json.put("sessionid", Platform.getInstance().getUserManager().getCurrentUser().getSessionId());
            json.put("userid", userid);
            json.put("oldpwd", oldpwd);
            json.put("newpwd", newpwd);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /**
     * Tag "21". Here logintype and isbinded are strings, so they serialize quoted, unlike the int
     * logintype of the login builders.
     */
    public String buildPhoneBindJson(String logintype, String bduserid, String dkuserid,
            String phonenumber, String verifycode, String baidu91code1,
            String baidu91code2, String isbinded, String baidu91token) {
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(21));
            json.put("logintype", logintype);
            json.put("bduserid", bduserid);
            json.put("dkuserid", dkuserid);
            json.put("phonenumber", phonenumber);
            json.put("verifycode", verifycode);

            json.put("baidu91code1", baidu91code1);
            json.put("baidu91code2", baidu91code2);
            json.put("isbinded", isbinded);
            json.put("baidu91token", baidu91token);

            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /**
     * Tag "23" with the code, login type and token; "sessionid" keeps the base value.
     */
    public String buildVerifyCodeJson(String verifycode, String logintype, String baidu91token) {
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(23));
            json.put("verifycode", verifycode);
            json.put("logintype", logintype);
            json.put("baidu91token", baidu91token);

            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /**
     * Tag "20". It carries the phone bind fields without the two user ids, verifycode and
     * baidu91code2.
     */
    public String buildBindCheckJson(String phonenumber, String logintype, String baidu91token,
            String baidu91code1, String isbinded) {
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(20));
            json.put("phonenumber", phonenumber);
            json.put("logintype", logintype);
            json.put("baidu91token", baidu91token);
            json.put("baidu91code1", baidu91code1);
            json.put("isbinded", isbinded);

            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    public String buildBaiduUserInfoJson(String dkuserid, String bduserid, String bduss,
            String bdptoken, String bdlogintype) {
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(45));
            // The dkuserid argument is written under the key "username", not "dkuserid".
            json.put("username", dkuserid);
            json.put("bduserid", bduserid);
            json.put("bduss", bduss);
            json.put("bdptoken", bdptoken);

            json.put("bdlogintype", bdlogintype);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /**
     * Sends only the base fields plus tag "53".
     */
    public String buildTag53Json() {
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(53));
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    public String buildTag22Json(String logintype, String baidu91token) {
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(22));
            json.put("logintype", logintype);
            json.put("baidu91token", baidu91token);

            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /**
     * Tag "47"; "identifytype" is fixed to the number 1. Unlike its neighbours, this handler logs
     * the exception but does not print the stack trace.
     */
    public String buildIdentifyJson(String identifyname, String identifynumber) {
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(47));
            json.put("identifyname", identifyname);
            json.put("identifynumber", identifynumber);
            json.put("identifytype", 1);

            result = json.toString();
        } catch (JSONException e) {
            logger.e(e.toString());
        }
        return result;
    }

    public String buildFixedPayJson(String isfixedflag, String amount, String ratio,
            String logintype, String baidu91token,
            String baidu91sessionid, String bduserid) {
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(31));
            json.put("isfixedflag", isfixedflag);
            json.put("amount", amount);
            json.put("ratio", ratio);
            // The platform session goes under "sessionid", while the caller's baidu91sessionid is
            // kept under its own key, so the two never overwrite each other.
            json.put("sessionid", Platform.getInstance().getUserManager().getCurrentUser().getSessionId());

            json.put("logintype", logintype);
            json.put("baidu91token", baidu91token);
            json.put("baidu91sessionid", baidu91sessionid);
            json.put("bduserid", bduserid);

            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /**
     * Base fields plus tag "52" only.
     */
    public String buildTag52Json() {
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(52));
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /**
     * Tag "32". "sessionid" comes from the current user, so a logged-in user is required. The card
     * number and password are written into the body exactly as given.
     */
    public String buildPayOrderJson(String orderid, String isfixedflag, String amount,
            String specifictype, String selectedamount, String cardnum,
            String password, String paydesc) {
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(32));
            json.put("orderid", orderid);
            json.put("isfixedflag", isfixedflag);
            json.put("amount", amount);
            json.put("specifictype", specifictype);
            json.put("selectedamount", selectedamount);
            json.put("cardnum", cardnum);
            json.put("password", password);
            json.put("paydesc", paydesc);
            json.put("sessionid", Platform.getInstance().getUserManager().getCurrentUser().getSessionId());
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /**
     * Same keys as buildPayOrderJson under tag "42", plus "duokudesc".
     */
    public String buildPayOrderExJson(String orderid, String isfixedflag, String amount,
            String specifictype, String selectedamount,
            String cardnum, String password, String paydesc, String duokudesc) {
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(42));
            json.put("orderid", orderid);
            json.put("isfixedflag", isfixedflag);
            json.put("amount", amount);
            json.put("specifictype", specifictype);
            json.put("selectedamount", selectedamount);
            json.put("cardnum", cardnum);
            json.put("password", password);
            json.put("paydesc", paydesc);
            json.put("sessionid", Platform.getInstance().getUserManager().getCurrentUser().getSessionId());
            json.put("duokudesc", duokudesc);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /**
     * Tag "30". All exchange values are strings, so an amount such as "100" serializes quoted
     * rather than as a number.
     */
    public String buildExchangeJson(String orderid, String exchangekubis, String exchangeratio,
            String paydesc, String specifictype, String baidu91token, String userid) {
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(30));
            json.put("orderid", orderid);
            json.put("exchangekubis", exchangekubis);
            json.put("exchangeratio", exchangeratio);
            json.put("paydesc", paydesc);
            json.put("sessionid", Platform.getInstance().getUserManager().getCurrentUser().getSessionId());
            json.put("specifictype", specifictype);
            json.put("userid", userid);
            json.put("baidu91token", baidu91token);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /**
     * Tag "34". The Baidu session id goes under "baidu91sessionid", while "sessionid" holds the
     * platform user's session.
     */
    public String buildBaiduSessionJson(String baidu91token, String baidu91sessionid) {
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(34));
            json.put("sessionid", Platform.getInstance().getUserManager().getCurrentUser().getSessionId());
            json.put("baidu91token", baidu91token);
            json.put("baidu91sessionid", baidu91sessionid);

            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /**
     * Base fields, tag "35" and the current session id only.
     */
    public String buildTag35Json() {
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(35));
            json.put("sessionid", Platform.getInstance().getUserManager().getCurrentUser().getSessionId());
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /**
     * Tag "36". All card fields, including cvv2 and the verify code, are copied as strings, and
     * "bankPayMoney" keeps its mixed-case key.
     */
    public String buildCardPayJson(String cardno, String validthru, String cvv2, String phone,
            String amount, String cp_order, String verify_code,
            String isfixedflag, String bankPayMoney, String paydesc) {
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(36));
            json.put("sessionid", Platform.getInstance().getUserManager().getCurrentUser().getSessionId());
            json.put("cardno", cardno);

            json.put("validthru", validthru);
            json.put("cvv2", cvv2);
            json.put("phone", phone);
            json.put("amount", amount);
            json.put("cp_order", cp_order);
            json.put("verify_code", verify_code);
            json.put("bankPayMoney", bankPayMoney);
            json.put("isfixedflag", isfixedflag);
            json.put("paydesc", paydesc);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /**
     * Tag "37" with the bind id and the current session.
     */
    public String buildBindIdJson(String bindid) {
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(37));
            json.put("sessionid", Platform.getInstance().getUserManager().getCurrentUser().getSessionId());
            json.put("bindid", bindid);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /**
     * Tag "38". It pays through an existing bind id and sends the bank name and card along with
     * the amounts.
     */
    public String buildBindPayJson(String bindid, String amount, String cp_order,
            String verify_code, String isfixedflag,
            String bank_name, String card, String bankPayMoney, String paydesc) {
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(38));
            json.put("sessionid", Platform.getInstance().getUserManager().getCurrentUser().getSessionId());
            json.put("bindid", bindid);
            json.put("amount", amount);
            json.put("cp_order", cp_order);

            json.put("verify_code", verify_code);
            json.put("isfixedflag", isfixedflag);
            json.put("paydesc", paydesc);
            json.put("bank_name", bank_name);
            json.put("card", card);
            json.put("bankPayMoney", bankPayMoney);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /**
     * Tag "311", a three-digit code like 312 and 701; String.valueOf(311) gives "311".
     */
    public String buildBindPhoneJson(String bindid, String phone, String card,
            String bank_name, String amount) {
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(311));
            json.put("sessionid", Platform.getInstance().getUserManager().getCurrentUser().getSessionId());
            json.put("bindid", bindid);
            json.put("phone", phone);

            json.put("card", card);
            json.put("bank_name", bank_name);

            json.put("amount", amount);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /**
     * Tag "312" with one order id and the current session.
     */
    public String buildOrderQueryJson(String orderid) {
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(312));
            json.put("sessionid", Platform.getInstance().getUserManager().getCurrentUser().getSessionId());
            json.put("orderid", orderid);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /**
     * Tag "60" with the current session only.
     */
    public String buildTag60Json() {
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(60));
            json.put("sessionid", Platform.getInstance().getUserManager().getCurrentUser().getSessionId());
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /*
     * send question info tag:61
     */
    public String buildQuestionJson(String key, String value, String phone, String loginType) {
        // The key argument becomes "type" and the value argument becomes "question"; "sessionid"
        // needs a logged-in user.
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(61));
            json.put("sessionid", Platform.getInstance().getUserManager().getCurrentUser().getSessionId());
            json.put("type", key);
            json.put("question", value);
            json.put("phone", phone);
            json.put("logintype", loginType);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /*
     * 向服务器发送统计数据 tag:104
     */
    public String buildStatisticsJson(String value) {
        String result = null;
        try {
            // Reads the user id before the base object is built. A null id is replaced with "", so
            // "userid" is always present, but a null current user throws here before buildBaseJson
            // runs.
            String userId = Platform.getInstance().getUserManager().getCurrentUser().getBdUserId();
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(104));
            json.put("sessionid", Platform.getInstance().getUserManager().getCurrentUser().getSessionId());
            json.put("statisticsid", value);
            json.put("userid", userId == null ? "" : userId);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /**
     * Base fields plus tag "100".
     */
    public String buildTag100Json() {
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(100));
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /*
     * 向服务器传送登录类型 tag:103
     */
    public String buildLoginTypeJson(int value, String baidu91token, String baidu91sessionid) {
        // Converts the int login type to a string, so 3 becomes "3" and, unlike in the login
        // builders, serializes quoted.
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(103));
            json.put("logintype", String.valueOf(value));
            json.put("baidu91token", baidu91token);
            json.put("baidu91sessionid", baidu91sessionid);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /**
     * tag:70
     *
     * @param postusername 用户名
     * @param logintype 登录类型
     * @param postbaidu91uid baidu91uid
     * @param postbaidu91token baidu91token
     */
    public String buildPostJson(String postappid, String postappkey, String postusername,
            String postuid, String postbduid, String posttoken,
            String logintype, String postbduss, String postbaidu91uid, String postbaidu91token) {
        // Tag "70". Each argument goes under a "post"-prefixed key, and the logintype argument is
        // written as "postlogintype".
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(70));
            json.put("postappid", postappid);
            json.put("postappkey", postappkey);
            json.put("postusername", postusername);
            json.put("postuid", postuid);
            json.put("posttoken", posttoken);

            json.put("postbduid", postbduid);
            json.put("postlogintype", logintype);

            json.put("postbduss", postbduss);
            json.put("postbaidu91uid", postbaidu91uid);

            json.put("postbaidu91token", postbaidu91token);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /**
     * tag:701
     */
    public String buildTag701Json(String pubkey, String sign, String signappkey,
            String platform, String phonetype, String mac91,
            String imsi91, String screenwidth, String screenheight,
            String imie91, String username, String ramseckey) {
        // Tag "701" carries the same device and signing keys as buildDeviceLoginJson, plus
        // username and ramseckey; the imie91 argument is written under the key "imei91".
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(701));
            json.put("pubkey", pubkey);
            json.put("sign", sign);
            json.put("signappkey", signappkey);
            json.put("platform", platform);
            json.put("phonetype", phonetype);
            json.put("mac91", mac91);
            json.put("imsi91", imsi91);
            json.put("screenwidth", screenwidth);
            json.put("screenheight", screenheight);
            json.put("imei91", imie91);

            json.put("username", username);
            json.put("ramseckey", ramseckey);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /**
     * Builds a standalone result object with no base fields and no tag; the state code is a JSON
     * number. It catches any Exception and returns null in that case.
     */
    public String buildErrorJson(int statecode, String message, String cp_order_id) {
        String result = null;
        try {
            JSONObject json = new JSONObject();
            json.put("state_code", statecode);
            json.put("message", message);
            json.put("cp_order_id", cp_order_id);
            result = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /**
     * Also standalone, with no base fields; on JSONException it prints the stack trace without
     * logging and returns null.
     */
    public String buildUserResultJson(int statecode, String userid,
            String username,
            String sidname) {
        String result = null;
        try {
            JSONObject json = new JSONObject();
            json.put("state_code", statecode);
            json.put("user_id", userid);
            json.put("user_name", username);
            json.put("user_sessionid", sidname);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Tag "16" with both user ids.
     */
    public String buildTag16Json(String bduserid, String dkuserid) {
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(16));
            json.put("bduserid", bduserid);
            json.put("dkuserid", dkuserid);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /**
     * Tag "15" with the message id and dkuserid.
     */
    public String buildTag15Json(String messageid, String dkuserid) {
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(15));
            json.put("dkuserid", dkuserid);
            json.put("messageid", messageid);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /**
     * Tag "12"; pageid and msgcount are passed through as strings alongside both user ids.
     */
    public String buildTag12Json(String pageid, String msgcount, String bduserid, String dkuserid) {
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(12));
            json.put("bduserid", bduserid);
            json.put("dkuserid", dkuserid);

            json.put("pageid", pageid);
            json.put("msgcount", msgcount);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /**
     * Tag "24"; the userid argument is written under "bduserid".
     */
    public String buildTag24Json(String userid, String bduss, String username) {
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(24));
            json.put("username", username);
            json.put("bduss", bduss);
            json.put("bduserid", userid);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }

    /**
     * Tag "25"; here userid is written under "dkuserid", and logintype is a string.
     */
    public String buildTag25Json(String userid, String logintype) {
        String result = null;
        try {
            JSONObject json = buildBaseJson();
            json.put("tag", String.valueOf(25));
            json.put("dkuserid", userid);
            json.put("logintype", logintype);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e(e.toString());
        }
        return result;
    }
}
