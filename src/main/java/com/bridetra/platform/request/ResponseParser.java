/*
 * Turns raw JSON reply strings into typed response objects, one public method per reply shape,
 * with nothing shared between calls. Each method builds a fresh JSONObject, reads errorcode with
 * getInt and, in all but parseAppUpdate, copies errormsg before anything else. Payload keys are
 * read only when errorcode is 0, and the methods that have no such branch return just the error
 * pair in their own result class. Keys read with get, getInt, getString or getBoolean are
 * mandatory: a missing one throws JSONException out of the method, so a caller never receives a
 * half-filled success object, while keys guarded by isNull or read with opt methods are optional.
 * Several methods repeat the same loop that turns a tips array into AccountRecord name and url
 * pairs.
 */
package com.bridetra.platform.request;

import com.bridetra.platform.entry.DkNewAppVersionInfo;
import com.bridetra.platform.model.AccountRecord;
import com.bridetra.platform.model.AccountRecordResponse;
import com.bridetra.platform.model.AcceptResponse;
import com.bridetra.platform.model.AcceptTimeResponse;
import com.bridetra.platform.model.ActivityHint;
import com.bridetra.platform.model.AccountResponse;
import com.bridetra.platform.model.AutoLoginResponse;
import com.bridetra.platform.model.BankCardListResponse;
import com.bridetra.platform.model.BaseResponse2;
import com.bridetra.platform.model.BasicLoginResponse;
import com.bridetra.platform.model.BindIdResponse;
import com.bridetra.platform.model.BindResponse;
import com.bridetra.platform.model.BindVerifyResponse;
import com.bridetra.platform.model.ChargeHistoryItem;
import com.bridetra.platform.model.CheckCodeResponse;
import com.bridetra.platform.model.CloseSessionResponse;
import com.bridetra.platform.model.VerifyPhoneResponse;
import com.bridetra.platform.model.DetailLoginResponse;
import com.bridetra.platform.model.ErrorOnlyResponse;
import com.bridetra.platform.model.ErrorStatusResponse;
import com.bridetra.platform.model.FlagPhoneResponse;
import com.bridetra.platform.model.ForgetResponse;
import com.bridetra.platform.model.FullLoginResponse;
import com.bridetra.platform.model.KubiBalanceResponse;
import com.bridetra.platform.model.KubiFlagResponse;
import com.bridetra.platform.model.KubiQueryResponse;
import com.bridetra.platform.model.LoginResponse;
import com.bridetra.platform.model.PasswordResponse;
import com.bridetra.platform.model.PayMethod;
import com.bridetra.platform.model.PayMethodListResponse;
import com.bridetra.platform.model.PayOrderResponse;
import com.bridetra.platform.model.PrizeListResponse;
import com.bridetra.platform.model.UnbindResponse;
import com.bridetra.platform.model.ProfileDraft;
import com.bridetra.platform.model.ProfileRefreshResponse;
import com.bridetra.platform.model.StatisticsResponse;
import com.bridetra.platform.model.QuestionResponse;
import com.bridetra.platform.model.RemainKubiResponse;
import com.bridetra.platform.model.SendCodeResponse;
import com.bridetra.platform.model.PayVerifyCodeResponse;
import com.bridetra.platform.model.UserInfoResponse;
import com.bridetra.platform.model.SmsChannelResponse;
import com.bridetra.platform.ui.model.AppInfo;
import com.bridetra.platform.ui.model.AppSummary;
import com.bridetra.platform.ui.model.ArticleItem;
import com.bridetra.platform.ui.model.ArticleListResponse;
import com.bridetra.platform.ui.model.CategoryGroup;
import com.bridetra.platform.ui.model.ContactInfo;
import com.bridetra.platform.ui.model.ContactProfile;
import com.bridetra.platform.ui.model.KeyValuePair;
import com.bridetra.platform.ui.model.PagedListResponse;
import com.bridetra.platform.ui.model.TextEntry;
import com.bridetra.platform.util.Constants;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, so each call works only on its own argument and calls can be made in any order;
 * every method either returns a new response object or throws, leaving nothing behind from a
 * failed parse.
 */
public final class ResponseParser {

    /**
     * Reads a session reply: on errorcode 0 it stores accept_time, userid and sessionid, all three
     * mandatory. A reply such as {"errorcode":3,"errormsg":"x"} yields a BasicLoginResponse with
     * only code 3 and that message set, since the success keys are never looked at.
     */
    public BaseResponse2 parseSessionResponse(String raw) throws JSONException {
        BasicLoginResponse response = new BasicLoginResponse();
        // The JSONObject constructor throws JSONException when raw is not the text of a JSON
        // object, for example a top-level array or truncated text.
        JSONObject json = new JSONObject(raw);

        // getInt also accepts a numeric string such as "0" and converts it; a missing key or a
        // non-numeric value throws, so the error code is mandatory even in failure replies.
        int errorCode = json.getInt("errorcode");
        // Because errormsg is read with getString, a reply carrying only errorcode fails here
        // instead of producing a response without a message.
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        // The success keys are read only under code 0; for any other code the payload setters are
        // never called and the response carries only the error pair, so callers must test the code
        // before using session data.
        if (errorCode == 0) {
            String acceptTime = json.getString("accept_time");
            String userId = json.getString("userid");
            String sessionId = json.getString("sessionid");
            response.setAccepTime(acceptTime);
            response.setUserId(userId);
            response.setSessionId(sessionId);
        }
        return response;
    }

    /**
     * Builds a LoginResponse from a login reply. The records list is created before parsing, so a
     * success reply without tips still passes an empty list to setTips, while an error reply never
     * reaches setTips at all.
     */
    public BaseResponse2 parseLoginInfo(String raw) throws JSONException {
        LoginResponse response = new LoginResponse();
        ArrayList<AccountRecord> records = new ArrayList<AccountRecord>();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        if (errorCode == 0) {
            String acceptTime = json.getString("accept_time");
            // registtype is read as an int, so a non-numeric value throws even though the ids next
            // to it are plain strings.
            int registType = json.getInt("registtype");
            String sessionId = json.getString("sessionid");
            String userId = json.getString("userid");

            // isNull is true both for an absent key and for an explicit JSON null, so the balance
            // is optional and setCurrentKubi is skipped in either case rather than being handed
            // null.
            if (!json.isNull("currentkubinum")) {
                String kubiBalance = json.getString("currentkubinum");
                response.setCurrentKubi(kubiBalance);
            }

            if (!json.isNull("tips")) {
                // The cast requires tips to be a JSON array; any other non-null value fails with
                // ClassCastException, which is not a JSONException and is not declared by the
                // method.
                JSONArray tipsArray = (JSONArray) json.get("tips");
                for (int i = 0; i < tipsArray.length(); i++) {
                    // Each element must be an object carrying both name and url; one malformed
                    // element aborts the whole parse, so a partial tips list is never returned.
                    JSONObject tipJson = (JSONObject) tipsArray.get(i);
                    AccountRecord tip = new AccountRecord();
                    String tipName = tipJson.getString("name");
                    String tipUrl = tipJson.getString("url");
                    tip.setName(tipName);
                    tip.setUrl(tipUrl);
                    records.add(tip);
                }
            }

            // getBoolean accepts a JSON boolean or the strings true and false in any letter case,
            // and throws on anything else. The three identification keys are mandatory even though
            // tips and balance are optional.
            boolean identification = json.getBoolean("identification");
            String identifyName = json.getString("identifyname");
            String identifyNumber = json.getString("identifynumber");
            response.setIdentification(identification);
            response.setIdentifyName(identifyName);
            response.setIdentifyNumber(identifyNumber);
            response.setAccepTime(acceptTime);
            response.setRegistType(registType);
            response.setSessionId(sessionId);
            response.setUserId(userId);
            response.setTips(records);
        }
        return response;
    }

    /**
     * Fills a DetailLoginResponse from an account reply that adds the dkuserid and bduserid ids to
     * the login fields; phone, balance and tips are optional and every other key is mandatory.
     */
    public BaseResponse2 parseAccountInfo(String raw) throws JSONException {
        DetailLoginResponse response = new DetailLoginResponse();
        ArrayList<AccountRecord> records = new ArrayList<AccountRecord>();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        if (errorCode == 0) {
            String acceptTime = json.getString("accept_time");
            String sessionId = json.getString("sessionid");

            if (!json.isNull("currentkubinum")) {
                String kubiBalance = json.getString("currentkubinum");
                response.setCurrentKubi(kubiBalance);
            }

            // This guarded setPhone is followed by a second one below that stores the same value
            // or null, so the final phone is the key's string when present and null when the key
            // is absent or JSON null.
            if (!json.isNull("phonenumber")) {
                String phoneNumber = json.getString("phonenumber");
                response.setPhone(phoneNumber);
            }

            if (!json.isNull("tips")) {
                JSONArray tipsArray = (JSONArray) json.get("tips");
                for (int i = 0; i < tipsArray.length(); i++) {
                    JSONObject tipJson = (JSONObject) tipsArray.get(i);
                    AccountRecord tip = new AccountRecord();
                    String tipName = tipJson.getString("name");
                    String tipUrl = tipJson.getString("url");
                    tip.setName(tipName);
                    tip.setUrl(tipUrl);
                    records.add(tip);
                }
            }

            boolean identification = json.getBoolean("identification");
            String identifyName = json.getString("identifyname");
            String identifyNumber = json.getString("identifynumber");
            response.setIdentification(identification);
            response.setIdentifyName(identifyName);
            response.setIdentifyNumber(identifyNumber);
            response.setAccepTime(acceptTime);
            response.setSessionId(sessionId);
            response.setTips(records);
            
            // These ids are read after the tips loop, so a malformed tip throws before a missing
            // dkuserid would be noticed; either way the method throws and no response is returned.
            String dkUserId = json.getString("dkuserid");
            String bdUserId = json.getString("bduserid");
            int registType = json.getInt("registtype");
            // The conditional turns an absent or JSON-null phonenumber into null instead of
            // throwing, so this parser accepts a reply without a phone.
            String phone = json.isNull("phonenumber") ? null : json.getString("phonenumber");
            response.setDkUserId(dkUserId);
            response.setBdUserId(bdUserId);
            response.setRegistType(registType);
            response.setPhone(phone);
        }
        return response;
    }

    /**
     * Builds a BindResponse from the widest profile reply: twenty mandatory keys plus an optional
     * balance, optional tips and two opt-read session keys. Unlike most parsers here it stores the
     * message through setErrorMessage, so callers of this type read the message under that name.
     */
    public BaseResponse2 parseProfileInfo(String raw) throws JSONException {
        BindResponse response = new BindResponse();
        ArrayList<AccountRecord> records = new ArrayList<AccountRecord>();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorMessage(errorMessage);

        if (errorCode == 0) {
            String acceptTime = json.getString("accept_time");
            String userId = json.getString("userid");
            String username = json.getString("username");
            int registType = json.getInt("registtype");
            String sessionId = json.getString("sessionid");
            // Every getString in this block is also a presence check: the whole success branch
            // throws if any one of these keys is missing, including ones a caller may never read.
            String verifyIconUrl = json.getString("verifyiconurl");
            String bdVcodeString = json.getString("bdvcodestring");
            String bdBdsToken = json.getString("bdbdstoken");
            String bdTime = json.getString("bdtime");
            // phonenumber is mandatory here, unlike in parseAccountInfo where an absent phone
            // becomes null.
            String phone = json.getString("phonenumber");
            boolean identification = json.getBoolean("identification");
            String identifyName = json.getString("identifyname");
            String identifyNumber = json.getString("identifynumber");
            String bduserid = json.getString("bduserid");
            String dkuserid = json.getString("dkuserid");
            String bduss = json.getString("bduss");
            String bdptoken = json.getString("bdptoken");
            String baidu91userid = json.getString("baidu91userid");
            String baidu91token = json.getString("baidu91token");
            // logintype is kept as a string here, whereas parseFullAccount and parseFullLogin read
            // the same key with getInt.
            String logintype = json.getString("logintype");
            // optString returns a default string instead of throwing when the key is absent, so
            // these two session values are, with the guarded balance and tips, the only optional
            // parts of this reply.
            String bdSession = json.optString("baidu91sessionid");
            String bdAesKey = json.optString("baidu91ramseckey");
            if (!json.isNull("currentkubinum")) {
                String kubiBalance = json.getString("currentkubinum");
                response.setCurrentKubi(kubiBalance);
            }

            if (!json.isNull("tips")) {
                JSONArray tipsArray = (JSONArray) json.get("tips");
                for (int i = 0; i < tipsArray.length(); i++) {
                    JSONObject tipJson = (JSONObject) tipsArray.get(i);
                    AccountRecord tip = new AccountRecord();
                    String tipName = tipJson.getString("name");
                    String tipUrl = tipJson.getString("url");
                    tip.setName(tipName);
                    tip.setUrl(tipUrl);
                    records.add(tip);
                }
            }

            response.setAccepTime(acceptTime);
            response.setUserId(userId);
            response.setUsername(username);
            response.setRegistType(registType);
            response.setSessionId(sessionId);
            response.setVerifyIconUrl(verifyIconUrl);
            response.setBdVcodeString(bdVcodeString);
            response.setBdBdsToken(bdBdsToken);
            response.setBdTime(bdTime);
            response.setPhone(phone);
            response.setTips(records);
            response.setIdentification(identification);
            response.setIdentifyName(identifyName);
            response.setIdentifyNumber(identifyNumber);
            response.setBdUserId(bduserid);
            response.setDkUserId(dkuserid);
            response.setBduss(bduss);
            response.setBdpToken(bdptoken);
            response.setBaidu91UserId(baidu91userid);
            response.setBaidu91Token(baidu91token);
            response.setLoginType(logintype);
            response.setBaidu91SessionId(bdSession);
            response.setBaidu91RamSecKey(bdAesKey);
        }
        return response;
    }

    /**
     * Reads a phone flag reply; on success the int flag and the phonenumber string are both
     * mandatory.
     */
    public BaseResponse2 parseFlagPhone(String raw) throws JSONException {
        FlagPhoneResponse response = new FlagPhoneResponse();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        if (errorCode == 0) {
            String acceptTime = json.getString("accept_time");
            int flag = json.getInt("flag");
            String phoneNumber = json.getString("phonenumber");
            response.setAccepTime(acceptTime);
            response.setFlag(flag);
            response.setPhone(phoneNumber);
        }
        return response;
    }

    /**
     * Parses the smallest success shape, the error pair plus accept_time; parseBindAccept,
     * parseAcceptOnly, parseBindVerify, parseSimpleAccept and parseSimpleStatus read exactly the
     * same keys and differ only in the response class they return.
     */
    public BaseResponse2 parseAcceptTime(String raw) throws JSONException {
        AcceptTimeResponse response = new AcceptTimeResponse();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        if (errorCode == 0) {
            String acceptTime = json.getString("accept_time");
            response.setAccepTime(acceptTime);
        }
        return response;
    }

    /**
     * Reads a kubi flag reply; on success the int flag and the kubi string are mandatory, and kubi
     * is kept as text with no numeric parsing.
     */
    public BaseResponse2 parseKubiFlag(String raw) throws JSONException {
        KubiFlagResponse response = new KubiFlagResponse();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        if (errorCode == 0) {
            String acceptTime = json.getString("accept_time");
            int flag = json.getInt("flag");
            String kubi = json.getString("kubi");
            response.setAccepTime(acceptTime);
            response.setFlag(flag);
            response.setKubi(kubi);
        }
        return response;
    }

    /**
     * Reads the same keys as parseAcceptTime but returns a ProfileRefreshResponse instead.
     */
    public BaseResponse2 parseBindAccept(String raw) throws JSONException {
        ProfileRefreshResponse response = new ProfileRefreshResponse();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        if (errorCode == 0) {
            String acceptTime = json.getString("accept_time");
            response.setAccepTime(acceptTime);
        }
        return response;
    }

    /**
     * Reads a reply that returns a verification code; on success verifycode and phonenumber are
     * mandatory and both are stored as strings in a ForgetResponse.
     */
    public BaseResponse2 parseSendVerifyCode(String raw) throws JSONException {
        ForgetResponse response = new ForgetResponse();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        if (errorCode == 0) {
            String acceptTime = json.getString("accept_time");
            String verifyCode = json.getString("verifycode");
            String phoneNumber = json.getString("phonenumber");
            response.setAccepTime(acceptTime);
            response.setVerifyCode(verifyCode);
            response.setPhone(phoneNumber);
        }
        return response;
    }

    /**
     * Copies only the error pair into a CheckCodeResponse; there is no success branch, so extra
     * keys in a code-0 reply are ignored and never checked.
     */
    public BaseResponse2 parseErrorOnly(String raw) throws JSONException {
        CheckCodeResponse response = new CheckCodeResponse();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        return response;
    }

    /**
     * Reads the same verifycode and phonenumber keys as parseSendVerifyCode but returns a
     * VerifyPhoneResponse.
     */
    public BaseResponse2 parseVerifyWithPhone(String raw) throws JSONException {
        VerifyPhoneResponse response = new VerifyPhoneResponse();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        if (errorCode == 0) {
            String acceptTime = json.getString("accept_time");
            String verifyCode = json.getString("verifycode");
            String phoneNumber = json.getString("phonenumber");
            response.setAccepTime(acceptTime);
            response.setVerifyCode(verifyCode);
            response.setPhone(phoneNumber);
        }
        return response;
    }

    /**
     * Returns an AutoLoginResponse holding the error pair and, on code 0, the mandatory
     * accept_time.
     */
    public BaseResponse2 parseAcceptOnly(String raw) throws JSONException {
        AutoLoginResponse response = new AutoLoginResponse();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        if (errorCode == 0) {
            String acceptTime = json.getString("accept_time");
            response.setAccepTime(acceptTime);
        }
        return response;
    }

    /**
     * Returns a SendCodeResponse; only accept_time is read on success.
     */
    public BaseResponse2 parseBindVerify(String raw) throws JSONException {
        SendCodeResponse response = new SendCodeResponse();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        if (errorCode == 0) {
            String acceptTime = json.getString("accept_time");
            response.setAccepTime(acceptTime);
        }
        return response;
    }

    /**
     * Returns a PasswordResponse with the error pair and, on success, accept_time.
     */
    public BaseResponse2 parseSimpleAccept(String raw) throws JSONException {
        PasswordResponse response = new PasswordResponse();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        if (errorCode == 0) {
            String acceptTime = json.getString("accept_time");
            response.setAccepTime(acceptTime);
        }
        return response;
    }

    /**
     * Fills an AccountResponse from an account reply with ten mandatory keys followed by an
     * optional balance and optional tips.
     */
    public BaseResponse2 parseAccountRecord(String raw) throws JSONException {
        AccountResponse response = new AccountResponse();
        ArrayList<AccountRecord> records = new ArrayList<AccountRecord>();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        if (errorCode == 0) {
            String acceptTime = json.getString("accept_time");
            String sessionId = json.getString("sessionid");
            // verifyiconurl, bdvcodestring, bdbdstoken and bdtime are read with getString, so each
            // must be present in a success reply or the method throws before any tip is parsed.
            String verifyIconUrl = json.getString("verifyiconurl");
            String bdVcodeString = json.getString("bdvcodestring");
            String bdBdsToken = json.getString("bdbdstoken");
            String bdTime = json.getString("bdtime");
            // registtype must be numeric, and phonenumber is mandatory in this reply shape.
            int registType = json.getInt("registtype");
            String phone = json.getString("phonenumber");
            String userId = json.getString("userid");
            String username = json.getString("username");

            if (!json.isNull("currentkubinum")) {
                String kubiBalance = json.getString("currentkubinum");
                response.setCurrentKubi(kubiBalance);
            }

            if (!json.isNull("tips")) {
                JSONArray tipsArray = (JSONArray) json.get("tips");
                for (int i = 0; i < tipsArray.length(); i++) {
                    JSONObject tipJson = (JSONObject) tipsArray.get(i);
                    AccountRecord tip = new AccountRecord();
                    String tipName = tipJson.getString("name");
                    String tipUrl = tipJson.getString("url");
                    tip.setName(tipName);
                    tip.setUrl(tipUrl);
                    records.add(tip);
                }
            }

            response.setAccepTime(acceptTime);
            response.setSessionId(sessionId);
            response.setVerifyIconUrl(verifyIconUrl);
            response.setRegistType(registType);
            response.setPhone(phone);
            response.setUserId(userId);
            response.setUsername(username);
            response.setTips(records);
        }
        return response;
    }

    /**
     * Reads an update reply into DkNewAppVersionInfo. It is the only parser here that never reads
     * errormsg, so a reply carrying just errorcode is accepted; on code 0 updatetype, apkurl,
     * apkversion, apksize and description are all mandatory.
     */
    public BaseResponse2 parseAppUpdate(String raw) throws JSONException {
        DkNewAppVersionInfo response = new DkNewAppVersionInfo();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        response.setErrorCode(errorCode);

        if (errorCode == 0) {
            // updatetype is the only numeric field; apkversion and apksize stay strings, so no
            // version comparison or size arithmetic happens here.
            int updateType = json.getInt("updatetype");
            String apkUrl = json.getString("apkurl");
            String apkVersion = json.getString("apkversion");
            String apkSize = json.getString("apksize");
            String description = json.getString("description");
            response.setType(updateType);
            response.setApk_url(apkUrl);
            response.setApk_version(apkVersion);
            response.setApk_size(apkSize);
            response.setDescription(description);
        }
        return response;
    }

    /**
     * Fills an AccountRecordResponse; compared with parseLoginInfo it also requires phonenumber,
     * username and an int logintype, while balance and tips stay optional.
     */
    public BaseResponse2 parseFullAccount(String raw) throws JSONException {
        AccountRecordResponse response = new AccountRecordResponse();
        ArrayList<AccountRecord> records = new ArrayList<AccountRecord>();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorString(errorMessage);
        response.setErrorCode(errorCode);

        if (errorCode == 0) {
            String acceptTime = json.getString("accept_time");
            String sessionId = json.getString("sessionid");
            String userId = json.getString("userid");
            String phone = json.getString("phonenumber");
            String username = json.getString("username");
            int registType = json.getInt("registtype");
            // logintype is parsed as an int, so a value like "2" works but "web" throws;
            // parseProfileInfo and parseSmsChannels read the same key as a string.
            int loginType = json.getInt("logintype");

            if (!json.isNull("currentkubinum")) {
                String kubiBalance = json.getString("currentkubinum");
                response.setCurrentKubi(kubiBalance);
            }

            if (!json.isNull("tips")) {
                JSONArray tipsArray = (JSONArray) json.get("tips");
                for (int i = 0; i < tipsArray.length(); i++) {
                    JSONObject tipJson = (JSONObject) tipsArray.get(i);
                    AccountRecord tip = new AccountRecord();
                    String tipName = tipJson.getString("name");
                    String tipUrl = tipJson.getString("url");
                    tip.setName(tipName);
                    tip.setUrl(tipUrl);
                    records.add(tip);
                }
            }

            boolean identification = json.getBoolean("identification");
            String identifyName = json.getString("identifyname");
            String identifyNumber = json.getString("identifynumber");
            response.setIdentification(identification);
            response.setIdentifyName(identifyName);
            response.setIdentifyNumber(identifyNumber);
            response.setSessionId(sessionId);
            response.setUserId(userId);
            response.setUsername(username);
            response.setPhone(phone);
            response.setLoginType(loginType);
            response.setRegistType(registType);
            response.setAccepTime(acceptTime);
            response.setTips(records);
        }
        return response;
    }

    /**
     * Produces a bare BaseResponse2 through an empty anonymous subclass, carrying only errorcode
     * and errormsg; no payload is read whatever the code.
     */
    public BaseResponse2 parseBaseError(String raw) throws JSONException {
        BaseResponse2 response = new BaseResponse2() {
        };
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        return response;
    }

    /**
     * Builds a PayMethodListResponse: an optional activity hint, mandatory balance and pricing
     * strings, prize and winner lists, and one PayMethod per element of the paymethod array. Each
     * entry's numeric specifictype chooses its category and channel name, and the reply's
     * lastpaymethod marks which entries were used last.
     */
    public BaseResponse2 parsePayMethods(String raw) throws JSONException {
        PayMethodListResponse response = new PayMethodListResponse();
        ArrayList<String> channels = new ArrayList<String>();
        // The channel names come from Constants and are looked up by the raw specific type number,
        // so the list must have an entry at every index from 1 to 17; index 0 is never read by
        // this method.
        Collections.addAll(channels, Constants.PAY_ARRAY_CHARGE_GAME_CARD);
        ArrayList<PayMethod> methods = new ArrayList<PayMethod>();
        // A fresh ActivityHint is made up front and either filled from activityhint or replaced by
        // null below, so callers see null rather than an empty hint when the reply has none.
        ActivityHint activityHint = new ActivityHint();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        if (errorCode == 0) {
            // optJSONObject yields null when activityhint is absent, JSON null or not an object,
            // so all three cases end with a null hint; a present object must carry all four
            // activity keys or the parse throws.
            JSONObject hintJson = json.optJSONObject("activityhint");
            if (hintJson == null || "".equals(hintJson)) {
                activityHint = null;
            } else {
                String hintTitle = hintJson.getString("activitytitle");
                String hintContent = hintJson.getString("activitycontent");
                String hintSummary = hintJson.getString("activitycontenttitle");
                String hintUrl = hintJson.getString("activitycontenturl");
                activityHint.setTitle(hintTitle);
                activityHint.setContent(hintContent);
                activityHint.setContentTitle(hintSummary);
                activityHint.setUrl(hintUrl);
            }
            // These nine strings are all mandatory; currentkubinum is required here even though
            // several account parsers treat it as optional.
            String acceptTime = json.getString("accept_time");
            String currentKubi = json.getString("currentkubinum");
            // newkubinum, exchangeratio and needmoney stay strings; no rate or amount arithmetic
            // is done in this parser.
            String newKubi = json.getString("newkubinum");
            String exchangeRatio = json.getString("exchangeratio");
            String gameBiName = json.getString("gamebiname");
            String needMoney = json.getString("needmoney");
            // lastpaymethod is compared below against each entry's specifictype text, so it must
            // use the same text form, for example "101" rather than "0101".
            String lastPayMethod = json.getString("lastpaymethod");
            String noticeInfo = json.getString("noticeinfo");
            String current91Num = json.getString("current91num");
            response.setAccepTime(acceptTime);
            response.setCurrentKubi(currentKubi);
            response.setNewKubi(newKubi);
            response.setExchangeRatio(exchangeRatio);
            response.setGameBiName(gameBiName);
            response.setNeedMoney(needMoney);
            response.setLastPayMethod(lastPayMethod);
            response.setNoticeInfo(noticeInfo);
            response.setCurrent91Num(current91Num);
            response.setActivityHint(activityHint);

            ArrayList<String> prizes = new ArrayList<String>();
            ArrayList<String> winnerAccounts = new ArrayList<String>();
            // haveactivity, rechargeforprize and winPrizeAmount are mandatory even when there is
            // no activity hint; the camel-case key winPrizeAmount must be matched exactly as
            // written.
            boolean haveActivity = json.getBoolean("haveactivity");
            int rechargeForPrize = json.getInt("rechargeforprize");
            // prize and winneruser must both be present arrays; each element is read with
            // getString, so the lists keep the server's order and text.
            for (int i = 0; i < json.getJSONArray("prize").length(); ++i) {
                prizes.add(json.getJSONArray("prize").getString(i));
            }
            response.setPrizes(prizes);
            for (int i = 0; i < json.getJSONArray("winneruser").length(); ++i) {
                winnerAccounts.add(json.getJSONArray("winneruser").getString(i));
            }
            response.setWinners(winnerAccounts);
            int winPrizeAmount = json.getInt("winPrizeAmount");
            response.setHaveActivity(haveActivity);
            response.setRechargeForPrize(rechargeForPrize);
            response.setWinPrizeAmount(winPrizeAmount);

            // paymethod is mandatory and must be an array of objects; an empty array gives an
            // empty methods list rather than null.
            JSONArray methodArray = (JSONArray) json.get("paymethod");
            for (int i = 0; i < methodArray.length(); i++) {
                JSONObject methodJson = (JSONObject) methodArray.get(i);
                PayMethod method = new PayMethod();
                // specifictype, type and seq are all read before any branching, so each is
                // mandatory for every method entry.
                String specificType = methodJson.getString("specifictype");
                String type = methodJson.getString("type");
                String seq = methodJson.getString("seq");
                // Integer.valueOf throws NumberFormatException on text such as "abc" or " 5", an
                // unchecked exception outside the declared JSONException. Example: "5" becomes 5,
                // which falls in the 4 to 17 range below and takes channels.get(5) as its channel
                // name.
                int specificTypeInt = Integer.valueOf(specificType);
                // Card types index the channel name list; the other types map to fixed labels
                if (specificTypeInt >= 1 && specificTypeInt <= 3) {
                    // Types 1, 2 and 3 share this category label and pick their channel name by
                    // index, so type 2 reads channels.get(2).
                    method.setCategory("充值卡");
                    method
                            .setChannelName(channels.get(specificTypeInt));
                } else if (specificTypeInt >= 4 && specificTypeInt <= 17) {
                    // Types 4 through 17 share a second category; 17 is the highest index read,
                    // which is why the channel list needs at least 18 entries.
                    method.setCategory("游戏卡");
                    method
                            .setChannelName(channels.get(specificTypeInt));
                } else if (specificTypeInt == 28) {
                    // From here each branch sets category and channel name to the same fixed
                    // label. A type matching none of the branches, such as 18 or 0, still becomes
                    // a PayMethod, but with category and channel name left unset.
                    method.setCategory("M09");
                    method.setChannelName("M09");
                } else if (specificTypeInt == 29) {
                    // Types 29 and 106 map to the same label pair, so category and channel name
                    // alone cannot tell them apart; the specific type stored at the end still
                    // does.
                    method.setCategory("银行卡");
                    method.setChannelName("银行卡");
                } else if (specificTypeInt == 30) {
                    method.setCategory("一键支付");
                    method.setChannelName("一键支付");
                } else if (specificTypeInt == 102) {
                    method.setCategory("财富通");
                    method.setChannelName("财富通");
                } else if (specificTypeInt == 103) {
                    method.setCategory("酷币");
                    method.setChannelName("酷币");
                } else if (specificTypeInt == 106) {
                    method.setCategory("银行卡");
                    method.setChannelName("银行卡");
                } else if (specificTypeInt == 101) {
                    method.setCategory("支付宝");
                    method.setChannelName("支付宝");
                } else if (specificTypeInt == 37) {
                    method.setCategory("91豆");
                    method.setChannelName("91豆");
                } else if (specificTypeInt == 107) {
                    method.setCategory("百度钱包");
                    method.setChannelName("百度钱包");
                }
                // The comparison is on raw strings, not parsed ints: with lastpaymethod "29" every
                // entry whose specifictype text is exactly "29" is marked, and all others are
                // explicitly set to false.
                if (lastPayMethod.equals(specificType)) {
                    method.setLastUsed(true);
                } else {
                    method.setLastUsed(false);
                }

                // inputlen is optional; when present its elements are collected as strings, and
                // when absent setInputLengths is never called for this entry.
                if (!methodJson.isNull("inputlen")) {
                    ArrayList<String> inputLens = new ArrayList<String>();
                    JSONArray inputArray = (JSONArray) methodJson.get("inputlen");
                    for (int j = 0; j < inputArray.length(); j++) {
                        String inputLen = inputArray.getString(j);
                        inputLens.add(inputLen);
                    }
                    method.setInputLengths(inputLens);
                }

                // The key is spelled avaliableamount in the reply and must be matched exactly;
                // like inputlen it is optional and its values stay strings.
                if (!methodJson.isNull("avaliableamount")) {
                    ArrayList<String> avaliableAmounts = new ArrayList<String>();
                    JSONArray availableArray = (JSONArray) methodJson.get("avaliableamount");
                    for (int j = 0; j < availableArray.length(); j++) {
                        String availableAmount = availableArray.getString(j);
                        avaliableAmounts.add(availableAmount);
                    }
                    method.setAvailableAmounts(avaliableAmounts);
                }

                // quota is optional, but when present it must be numeric for getInt.
                if (!methodJson.isNull("quota")) {
                    int quota = methodJson.getInt("quota");
                    method.setQuota(quota);
                }

                // A missing type has already thrown above, so this check only skips setType when
                // the reply sends an empty value.
                if (type != null && !"".equals(type)) {
                    method.setType(type);
                }

                // seq is stored only when its value is not JSON null.
                if (!methodJson.isNull("seq")) {
                    method.setSeq(seq);
                }

                // The specific type is kept in its original string form, the same text that the
                // lastpaymethod comparison above used.
                method.setSpecificType(specificType);
                methods.add(method);
            }
            // setPayMethods runs only after the whole array is walked, so a failure in any single
            // entry discards the entire response.
            response.setPayMethods(methods);
        }
        return response;
    }

    /**
     * Fills a UserInfoResponse; here currentkubinum is mandatory and unguarded and loginstate is
     * an extra mandatory string, while tips stay optional and become an empty list on success.
     */
    public BaseResponse2 parseUserInfo(String raw) throws JSONException {
        UserInfoResponse response = new UserInfoResponse();
        ArrayList<AccountRecord> records = new ArrayList<AccountRecord>();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        if (errorCode == 0) {
            String acceptTime = json.getString("accept_time");
            String userId = json.getString("userid");
            String phone = json.getString("phonenumber");
            int registType = json.getInt("registtype");
            String sessionId = json.getString("sessionid");
            String username = json.getString("username");
            String currentKubi = json.getString("currentkubinum");
            String loginState = json.getString("loginstate");

            if (!json.isNull("tips")) {
                JSONArray tipsArray = (JSONArray) json.get("tips");
                for (int i = 0; i < tipsArray.length(); i++) {
                    JSONObject tipJson = (JSONObject) tipsArray.get(i);
                    AccountRecord tip = new AccountRecord();
                    String tipName = tipJson.getString("name");
                    String tipUrl = tipJson.getString("url");
                    tip.setName(tipName);
                    tip.setUrl(tipUrl);
                    records.add(tip);
                }
            }

            boolean identification = json.getBoolean("identification");
            String identifyName = json.getString("identifyname");
            String identifyNumber = json.getString("identifynumber");
            response.setIdentification(identification);
            response.setIdentifyName(identifyName);
            response.setIdentifyNumber(identifyNumber);
            response.setAccepTime(acceptTime);
            response.setUserId(userId);
            response.setPhone(phone);
            response.setRegistType(registType);
            response.setSessionId(sessionId);
            response.setCurrentKubi(currentKubi);
            response.setUsername(username);
            response.setLoginState(loginState);
            response.setTips(records);
        }
        return response;
    }

    /**
     * Reads an order reply. Five top-level strings and specifictype are mandatory for every
     * channel; the payinfo object is read only for types 107, 28 and 101, and each of those
     * expects a different set of keys inside it.
     */
    public BaseResponse2 parsePayOrder(String raw) throws JSONException {
        PayOrderResponse response = new PayOrderResponse();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        if (errorCode == 0) {
            String acceptTime = json.getString("accept_time");
            String bridetraOrderId = json.getString("duokuorderid");
            String remainMoney = json.getString("remainmoney");
            String mo9PrivateKey = json.getString("mo9_private_key");
            String mo9NotifyUrl = json.getString("mo9_notify_url");
            // specifictype is stored as text at the end, but the branches below parse it to an
            // int, so a non-numeric value throws NumberFormatException; comparing the int literal
            // with the Integer unboxes it, so the test is by value.
            String specificType = json.getString("specifictype");
            // The layout of "payinfo" depends on the payment channel
            if (107 == Integer.valueOf(specificType)) {
                // For 107 the nested values go into a separate AppInfo object stored through
                // setPayInfo, rather than onto the response itself as in the other two branches;
                // all twenty-three nested keys are mandatory.
                AppInfo appInfo = new AppInfo();
                JSONObject payInfo = json.getJSONObject("payinfo");
                appInfo.setTotalAmount(payInfo.getString("total_amount"));
                appInfo.setSignMethod(payInfo.getString("sign_method"));
                appInfo.setSpNo(payInfo.getString("sp_no"));
                appInfo.setTransportAmount(payInfo.getString("transport_amount"));
                appInfo.setGoodsDesc(payInfo.getString("goods_desc"));
                appInfo.setGoodsChannelSp(payInfo.getString("goods_channel_sp"));
                appInfo.setExtra(payInfo.getString("extra"));
                appInfo.setGoodsChannel(payInfo.getString("goods_channel"));
                appInfo.setInputCharset(payInfo.getString("input_charset"));
                appInfo.setGoodsName(payInfo.getString("goods_name"));
                appInfo.setOrderNo(payInfo.getString("order_no"));
                appInfo.setVersion(payInfo.getString("version"));
                appInfo.setCurrency(payInfo.getString("currency"));
                appInfo.setReturnUrl(payInfo.getString("return_url"));
                appInfo.setSign(payInfo.getString("sign"));
                appInfo.setGoodsUrl(payInfo.getString("goods_url"));
                // The setter names do not follow the keys here: partnerid goes to setSpKey,
                // pay_type to setPayTypeCode and, below, key to setExpectedTotal, so renaming
                // either side must keep these pairings.
                appInfo.setSpKey(payInfo.getString("partnerid"));
                appInfo.setOrderCreateTime(payInfo.getString("order_create_time"));
                appInfo.setPayTypeCode(payInfo.getString("pay_type"));
                appInfo.setServiceCode(payInfo.getString("service_code"));
                appInfo.setUnitAmount(payInfo.getString("unit_amount"));
                appInfo.setUnitCount(payInfo.getString("unit_count"));
                appInfo.setExpectedTotal(payInfo.getString("key"));
                response.setPayInfo(appInfo);
            } else if (28 == Integer.valueOf(specificType)) {
                // For type 28 nine nested strings are copied straight onto the response; the
                // nested remainmoney and the two nested private key and notify url entries go to
                // the PayInfo-prefixed setters, so the top-level values of the same names are kept
                // alongside them.
                JSONObject payInfo = json.getJSONObject("payinfo");
                String payUri = payInfo.getString("pay_uri");
                String payEmail = payInfo.getString("pay_email");
                String appId = payInfo.getString("app_id");
                String version = payInfo.getString("version");
                String payerIc = payInfo.getString("payer_ic");
                String remainMoney2 = payInfo.getString("remainmoney");
                String currency = payInfo.getString("currency");
                String mo9PrivateKey2 = payInfo.getString("mo9_private_key");
                String mo9NotifyUrl2 = payInfo.getString("mo9_notify_url");
                response.setPayUri(payUri);
                response.setPayEmail(payEmail);
                response.setAppId(appId);
                response.setVersion(version);
                response.setPayerIc(payerIc);
                response.setPayInfoRemainMoney(remainMoney2);
                response.setCurrency(currency);
                response.setPayInfoMo9PrivateKey(mo9PrivateKey2);
                response.setPayInfoMo9NotifyUrl(mo9NotifyUrl2);
            } else if (101 == Integer.valueOf(specificType)) {
                // For type 101 six nested strings, among them both RSA key texts and the notify
                // url, are copied onto the response; other types never touch payinfo, so for them
                // it may be missing.
                JSONObject payInfo = json.getJSONObject("payinfo");
                String partner = payInfo.getString("partner");
                String seller = payInfo.getString("seller");
                String rsaPrivate = payInfo.getString("rsa_private");
                String rsaPublic = payInfo.getString("rsa_alipay_public");
                String aliaName = payInfo.getString("alipay_plugin_name");
                String serverNotify = payInfo.getString("server_notify_url");
                response.setPartner(partner);
                response.setSeller(seller);
                response.setRsaPrivate(rsaPrivate);
                response.setRsaAlipayPublic(rsaPublic);
                response.setAlipayPluginName(aliaName);
                response.setServerNotifyUrl(serverNotify);
            }
            // These common fields are set after the branch, so they are present whichever channel
            // was chosen, and for types outside the three branches they are the only success data.
            response.setAccepTime(acceptTime);
            response.setBridetraOrderId(bridetraOrderId);
            response.setRemainMoney(remainMoney);
            response.setMo9PrivateKey(mo9PrivateKey);
            response.setMo9NotifyUrl(mo9NotifyUrl);
            response.setSpecificType(specificType);
        }
        return response;
    }

    /**
     * Reuses PayOrderResponse for a token reply: tokenid is stored through setBridetraOrderId, so
     * callers read the token from the order id property, ten_bargainor_id is the only other
     * success key, and accept_time is not read.
     */
    public BaseResponse2 parseTokenInfo(String raw) throws JSONException {
        PayOrderResponse response = new PayOrderResponse();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        if (errorCode == 0) {
            String tokenId = json.getString("tokenid");
            String tenBargainorId = json.getString("ten_bargainor_id");
            response.setTenBargainorId(tenBargainorId);
            response.setBridetraOrderId(tokenId);
        }
        return response;
    }

    /**
     * Returns a KubiBalanceResponse whose only success field is the mandatory currentkubinum
     * string; accept_time is not read.
     */
    public BaseResponse2 parseKubiBalance(String raw) throws JSONException {
        KubiBalanceResponse response = new KubiBalanceResponse();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        if (errorCode == 0) {
            String currentKubi = json.getString("currentkubinum");
            response.setCurrentKubi(currentKubi);
        }
        return response;
    }

    /**
     * Builds a RemainKubiResponse with remaintype, currentnum, kubibalance, gamebiname and a
     * charge history list; the chargehistory key must exist, though its value may be JSON null.
     */
    public BaseResponse2 parseChargeHistory(String raw) throws JSONException {
        RemainKubiResponse response = new RemainKubiResponse();
        ArrayList<ChargeHistoryItem> history = new ArrayList<ChargeHistoryItem>();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        if (errorCode == 0) {
            String remainType = json.getString("remaintype");
            String currentNum = json.getString("currentnum");
            response.setRemainType(remainType);
            response.setCurrentNum(currentNum);

            String kubiBalance = json.getString("kubibalance");
            String gameBiName = json.getString("gamebiname");
            response.setKubiBalance(kubiBalance);
            response.setGameBiName(gameBiName);

            // get throws when chargehistory is absent, so the key is mandatory even though its
            // value may be null.
            Object chargeHistory = json.get("chargehistory");
            // JSON null comes back as JSONObject.NULL, whose toString is "null", so that case
            // lands in this empty branch and the history stays empty; a string value "null" is
            // handled the same way.
            if (chargeHistory == null || "null".equals(chargeHistory.toString())) {
            } else {
                // Any other value must be an array of objects; each item needs all six string
                // keys, and one bad item discards the whole response.
                JSONArray historyArray = (JSONArray) chargeHistory;
                for (int i = 0; i < historyArray.length(); i++) {
                    JSONObject item = (JSONObject) historyArray.get(i);
                    ChargeHistoryItem historyItem = new ChargeHistoryItem();
                    String date = item.getString("date");
                    String time = item.getString("time");
                    String specificType = item.getString("specifictype");
                    String amount = item.getString("amount");
                    String cpOrderId = item.getString("cporderid");
                    String state = item.getString("state");
                    historyItem.setDate(date);
                    historyItem.setTime(time);
                    historyItem.setSpecificType(specificType);
                    historyItem.setAmount(amount);
                    historyItem.setCpOrderId(cpOrderId);
                    historyItem.setState(state);
                    history.add(historyItem);
                }
            }
            // The list is set even when empty, so on success callers get an empty history rather
            // than an unset one.
            response.setChargeHistory(history);
        }
        return response;
    }

    /**
     * Fills a BankCardListResponse, storing each card as a ContactInfo; cardlist is a mandatory
     * array and every card needs all six keys.
     */
    public BaseResponse2 parseCardList(String raw) throws JSONException {
        BankCardListResponse response = new BankCardListResponse();
        ArrayList<ContactInfo> cards = new ArrayList<ContactInfo>();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);
        if (errorCode == 0) {
            String acceptTime = json.getString("accept_time");
            response.setAccepTime(acceptTime);
            JSONArray cardsArray = (JSONArray) json.get("cardlist");
            for (int i = 0; i < cardsArray.length(); ++i) {
                JSONObject cardJson = (JSONObject) cardsArray.get(i);
                ContactInfo card = new ContactInfo();
                // Each card field is a mandatory string and is stored exactly as given, with no
                // joining of card_top and card_last.
                String bindid = cardJson.getString("bindid");
                String cardLast = cardJson.getString("card_last");
                String cardName = cardJson.getString("card_name");
                String cardTop = cardJson.getString("card_top");
                String expire = cardJson.getString("expire");
                String phone = cardJson.getString("phone");
                // The bindid key is stored through setId, the only card field whose setter name
                // differs from its key.
                card.setId(bindid);
                card.setCardLast(cardLast);
                card.setCardName(cardName);
                card.setCardTop(cardTop);
                card.setExpire(expire);
                card.setPhone(phone);
                cards.add(card);
            }
            response.setCards(cards);
        }
        return response;
    }

    /**
     * Reads a verify reply where only accept_time is mandatory: verify_code and orderid default to
     * null and need_verify to false when absent or JSON null.
     */
    public BaseResponse2 parseVerifyResponse(String raw) throws JSONException {
        String verify_code = null;
        BindVerifyResponse response = new BindVerifyResponse();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);
        if (errorCode == 0) {
            boolean needVerify = false;
            String acceptTime = json.getString("accept_time");
            // The empty branch leaves verify_code null; only a present, non-null value is copied.
            if (json.isNull("verify_code")) {
            } else {
                verify_code = json.getString("verify_code");
            }
            // When present, need_verify must be a boolean or a true or false string, otherwise
            // getBoolean throws.
            if (!json.isNull("need_verify")) {
                needVerify = json.getBoolean("need_verify");
            }
            String orderid = null;
            if (!json.isNull("orderid")) {
                orderid = json.getString("orderid");
            }
            response.setVerifyCode(verify_code);
            response.setNeedVerify(needVerify);
            response.setOrderId(orderid);
            response.setAccepTime(acceptTime);
        }
        return response;
    }

    /**
     * Returns a BindIdResponse; accept_time is mandatory while bindid is optional and becomes null
     * when absent or JSON null.
     */
    public BaseResponse2 parseBindId(String raw) throws JSONException {
        BindIdResponse response = new BindIdResponse();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        if (errorCode == 0) {
            String acceptTime = json.getString("accept_time");
            response.setAccepTime(acceptTime);
            String cardId = null;
            if (!json.isNull("bindid")) {
                cardId = json.getString("bindid");
            }
            response.setBindId(cardId);
        }
        return response;
    }

    /**
     * Reads the same optional verify_code, need_verify and orderid as parseVerifyResponse with the
     * same defaults of null, false and null, plus a mandatory accept_time.
     */
    public BaseResponse2 parseVerifyOrder(String raw) throws JSONException {
        String orderId = null;
        BindVerifyResponse response = new BindVerifyResponse();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        if (errorCode == 0) {
            String verifyCode = null;
            if (!json.isNull("verify_code")) {
                verifyCode = json.getString("verify_code");
            }
            boolean needVerify = false;
            if (!json.isNull("need_verify")) {
                needVerify = json.getBoolean("need_verify");
            }
            if (!json.isNull("orderid")) {
                orderId = json.getString("orderid");
            }
            String acceptTime = json.getString("accept_time");
            response.setVerifyCode(verifyCode);
            response.setOrderId(orderId);
            response.setNeedVerify(needVerify);
            response.setAccepTime(acceptTime);
        }
        return response;
    }

    /**
     * Returns a PayVerifyCodeResponse where, unlike the two verify parsers before it, verify_code
     * is mandatory on success.
     */
    public BaseResponse2 parseSubmitStatus(String raw) throws JSONException {
        PayVerifyCodeResponse response = new PayVerifyCodeResponse();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        if (errorCode == 0) {
            String acceptTime = json.getString("accept_time");
            String verifyCode = json.getString("verify_code");
            response.setAccepTime(acceptTime);
            response.setVerifyCode(verifyCode);
        }
        return response;
    }

    /**
     * Returns an AcceptResponse with the error pair and, on code 0, accept_time.
     */
    public BaseResponse2 parseSimpleStatus(String raw) throws JSONException {
        AcceptResponse response = new AcceptResponse();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        if (errorCode == 0) {
            String acceptTime = json.getString("accept_time");
            response.setAccepTime(acceptTime);
        }
        return response;
    }

    /**
     * Returns a KubiQueryResponse; remaintype and currentnum are the same keys parseChargeHistory
     * reads, while the balance here comes from currentkubinum rather than kubibalance, and all
     * three are mandatory.
     */
    public BaseResponse2 parseKubiQuery(String raw) throws JSONException {
        KubiQueryResponse response = new KubiQueryResponse();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        if (errorCode == 0) {
            String kubiBalance = json.getString("currentkubinum");
            response.setCurrentKubi(kubiBalance);

            String remainType = json.getString("remaintype");
            String currentNum = json.getString("currentnum");
            response.setRemainType(remainType);
            response.setCurrentNum(currentNum);
        }
        return response;
    }

    /**
     * Reads SMS channel settings: logintype, accept_time, smsmsgformat and servicephonenum are
     * plain strings, and smschannelnum is a string whose content is parsed as a second JSON
     * object.
     */
    public BaseResponse2 parseSmsChannels(String raw) throws JSONException {
        SmsChannelResponse response = new SmsChannelResponse();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        if (errorCode == 0) {
            String logintype = json.getString("logintype");
            String acceptTime = json.getString("accept_time");
            String smsmsgformat = json.getString("smsmsgformat");
            String servicephonenum = json.getString("servicephonenum");
            String smschannelnum = json.getString("smschannelnum");
            // "smschannelnum" holds a nested JSON object encoded as a string
            JSONObject channel = new JSONObject(smschannelnum);
            // The inner object must carry keys "1" to "4" and strategy; a missing one, or text
            // that is not a JSON object, throws JSONException. For example
            // {"1":"a","2":"b","3":"c","4":"d","strategy":"s"} yields channels a to d and strategy
            // s.
            String one = channel.getString("1");
            String two = channel.getString("2");
            String three = channel.getString("3");
            String four = channel.getString("4");
            String strategy = channel.getString("strategy");
            response.setLoginType(logintype);
            response.setAccepTime(acceptTime);
            response.setSmsMsgFormat(smsmsgformat);
            response.setServicePhoneNum(servicephonenum);
            response.setChannel1(one);
            response.setChannel2(two);
            response.setChannel3(three);
            response.setChannel4(four);
            response.setStrategy(strategy);
        }
        return response;
    }

    /**
     * Fills an AccountResponse with account ids and session tokens. The balance is applied twice,
     * once through the guarded setter and once from a local passed near the end, so the final
     * value is the string when present and null when absent or JSON null.
     */
    public BaseResponse2 parseAccountDetail(String raw) throws JSONException {
        AccountResponse response = new AccountResponse();
        ArrayList<AccountRecord> records = new ArrayList<AccountRecord>();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);
        if (errorCode == 0) {
            String acceptTime = json.getString("accept_time");
            String sessionId = json.getString("sessionid");
            int registType = json.getInt("registtype");
            String phone = json.getString("phonenumber");
            String userId = json.getString("userid");
            String username = json.getString("username");
            String currentKubi = json.isNull("currentkubinum") ? null : json.getString("currentkubinum");

            if (!json.isNull("currentkubinum")) {
                response.setCurrentKubi(json.getString("currentkubinum"));
            }
            if (!json.isNull("tips")) {
                JSONArray tipsArray = (JSONArray) json.get("tips");
                for (int i = 0; i < tipsArray.length(); i++) {
                    JSONObject tipJson = (JSONObject) tipsArray.get(i);
                    AccountRecord tip = new AccountRecord();
                    String tipName = tipJson.getString("name");
                    String tipUrl = tipJson.getString("url");
                    tip.setName(tipName);
                    tip.setUrl(tipUrl);
                    records.add(tip);
                }
            }

            // bduserid, dkuserid, bduss and bdptoken are mandatory here, whereas
            // parseAccountRecord, which fills the same AccountResponse type, does not read them.
            String bduserid = json.getString("bduserid");
            String dkuserid = json.getString("dkuserid");
            String bduss = json.getString("bduss");
            String bdptoken = json.getString("bdptoken");

            boolean identification = json.getBoolean("identification");
            String identifyName = json.getString("identifyname");
            String identifyNumber = json.getString("identifynumber");
            response.setIdentification(identification);
            response.setIdentifyName(identifyName);
            response.setIdentifyNumber(identifyNumber);

            response.setBdUserId(bduserid);
            response.setDkUserId(dkuserid);
            response.setAccepTime(acceptTime);
            response.setSessionId(sessionId);
            response.setRegistType(registType);
            response.setPhone(phone);
            response.setUserId(userId);
            response.setCurrentKubi(currentKubi);
            response.setUsername(username);
            response.setTips(records);
            response.setBduss(bduss);
            response.setBdpToken(bdptoken);
        }
        return response;
    }

    /**
     * Another AccountResponse parser, for a reply that also carries two further id and token keys
     * and where tips remain optional; every other key read here is mandatory.
     */
    public BaseResponse2 parseAccountDetailAlt(String raw) throws JSONException {
        AccountResponse response = new AccountResponse();
        ArrayList<AccountRecord> records = new ArrayList<AccountRecord>();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        if (errorCode == 0) {
            String acceptTime = json.getString("accept_time");
            String sessionId = json.getString("sessionid");

            if (!json.isNull("tips")) {
                JSONArray tipsArray = (JSONArray) json.get("tips");
                for (int i = 0; i < tipsArray.length(); i++) {
                    JSONObject tipJson = (JSONObject) tipsArray.get(i);
                    AccountRecord tip = new AccountRecord();
                    String tipName = tipJson.getString("name");
                    String tipUrl = tipJson.getString("url");
                    tip.setName(tipName);
                    tip.setUrl(tipUrl);
                    records.add(tip);
                }
            }

            // currentkubinum has no isNull guard here, so unlike parseAccountDetail this reply
            // must include a balance.
            String kubiBalance = json.getString("currentkubinum");
            response.setCurrentKubi(kubiBalance);

            int registType = json.getInt("registtype");
            String phoneNumber = json.getString("phonenumber");
            response.setRegistType(registType);
            response.setPhone(phoneNumber);

            boolean identification = json.getBoolean("identification");
            String identifyName = json.getString("identifyname");
            String identifyNumber = json.getString("identifynumber");
            response.setIdentification(identification);
            response.setIdentifyName(identifyName);
            response.setIdentifyNumber(identifyNumber);
            // The login type is a constant 0 in this parser whatever the reply holds, since no
            // logintype key is read.
            response.setLoginType(0);

            String bduserid = json.getString("bduserid");
            String dkuserid = json.getString("dkuserid");
            String bduss = json.getString("bduss");
            String bdptoken = json.getString("bdptoken");

            String baidu91userid = json.getString("baidu91userid");
            String baidu91token = json.getString("baidu91token");

            String username = json.getString("username");
            response.setBdUserId(bduserid);
            response.setDkUserId(dkuserid);

            response.setAccepTime(acceptTime);
            response.setSessionId(sessionId);
            response.setTips(records);

            response.setBduss(bduss);
            response.setBdpToken(bdptoken);

            response.setBaidu91UserId(baidu91userid);
            response.setBaidu91Token(baidu91token);

            response.setUsername(username);
        }
        return response;
    }

    /**
     * Returns a PrizeListResponse; on success accept_time and the prize array are mandatory.
     */
    public BaseResponse2 parsePrizeList(String raw) throws JSONException {
        PrizeListResponse response = new PrizeListResponse();
        ArrayList<String> prizes = new ArrayList<String>();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        if (errorCode == 0) {
            String acceptTime = json.getString("accept_time");
            response.setAccepTime(acceptTime);

            // The cast needs prize to be an array, and a non-array value raises ClassCastException
            // instead of JSONException; each element is kept as a string in array order.
            JSONArray prizeArray = (JSONArray) json.get("prize");
            for (int i = 0; i < prizeArray.length(); ++i) {
                    String prize = prizeArray.getString(i);
                    prizes.add(prize);
            }
            response.setPrizes(prizes);
        }
        return response;
    }

    /**
     * Fills a FullLoginResponse. currentkubinum is first read with getString, so it must be
     * present, and the phone comes from optString, so a reply without phonenumber still parses.
     */
    public BaseResponse2 parseFullLogin(String raw) throws JSONException {
        FullLoginResponse response = new FullLoginResponse();
        ArrayList<AccountRecord> records = new ArrayList<AccountRecord>();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        if (errorCode == 0) {
            String acceptTime = json.getString("accept_time");
            String username = json.getString("username");
            String currentKubi = json.getString("currentkubinum");
            int registType = json.getInt("registtype");
            int loginType = json.getInt("logintype");
            // optString gives a default instead of throwing, so the phone stored here is never
            // null, unlike parseAccountInfo where a missing phone becomes null.
            String bindPhone = json.optString("phonenumber");
            boolean identification = json.getBoolean("identification");
            String identifyName = json.getString("identifyname");
            String identifyNumber = json.getString("identifynumber");
            response.setIdentification(identification);
            response.setIdentifyName(identifyName);
            response.setIdentifyNumber(identifyNumber);

            String dkUserId = json.getString("dkuserid");
            String bdUserId = json.getString("bduserid");
            String bduss = json.getString("bduss");
            String bdptoken = json.getString("bdptoken");
            String baidu91UserId = json.getString("baidu91userid");
            String baidu91Token = json.getString("baidu91token");
            String sessionId = json.getString("sessionid");
            int logintype = json.getInt("logintype");
            String baidu91sessionId = json.optString("baidu91sessionid");
            String baidu91ramseckey = json.optString("baidu91ramseckey");

            response.setDkUserId(dkUserId);
            response.setBdUserId(bdUserId);
            response.setBduss(bduss);
            response.setBdpToken(bdptoken);
            response.setBaidu91UserId(baidu91UserId);
            response.setBaidu91Token(baidu91Token);
            response.setSessionId(sessionId);
            response.setLoginType(logintype);
            response.setBaidu91SessionId(baidu91sessionId);
            response.setBaidu91RamSecKey(baidu91ramseckey);

            response.setAccepTime(acceptTime);
            response.setUsername(username);
            response.setCurrentKubi(currentKubi);
            response.setRegistType(registType);
            response.setLoginType(loginType);
            response.setPhone(bindPhone);

            if (!json.isNull("currentkubinum")) {
                String kubiBalance = json.getString("currentkubinum");
                response.setCurrentKubi(kubiBalance);
            }

            // setTips is called only inside this block, so a reply without tips leaves the tips
            // field unset rather than holding the empty list the other login parsers store.
            if (!json.isNull("tips")) {
                JSONArray tipsArray = (JSONArray) json.get("tips");
                for (int i = 0; i < tipsArray.length(); i++) {
                    JSONObject tipJson = (JSONObject) tipsArray.get(i);
                    AccountRecord tip = new AccountRecord();
                    String tipName = tipJson.getString("name");
                    String tipUrl = tipJson.getString("url");
                    tip.setName(tipName);
                    tip.setUrl(tipUrl);
                    records.add(tip);
                }
                response.setTips(records);
            }
        }
        return response;
    }

    /**
     * Builds a QuestionResponse from three mandatory arrays: question groups, submit_question
     * entries and my_question entries. All three lists are stored only after every array has
     * parsed, so a failure in the last array still loses the first two.
     */
    public BaseResponse2 parseQuestions(String raw) throws JSONException {
        QuestionResponse response = new QuestionResponse();
        ArrayList<CategoryGroup> categoryGroups = new ArrayList<CategoryGroup>();
        ArrayList<TextEntry> frequentlyAsks = new ArrayList<TextEntry>();
        ArrayList<AppSummary> myQuestions = new ArrayList<AppSummary>();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        if (errorCode == 0) {
            String acceptTime = json.getString("accept_time");
            response.setAccepTime(acceptTime);

            // question is fetched with get and cast, so it must be a present array; each group
            // object needs typename and content.
            JSONArray questionArray = (JSONArray) json.get("question");
            for (int i = 0; i < questionArray.length(); ++i) {
                CategoryGroup categoryGroup = new CategoryGroup();
                ArrayList<KeyValuePair> items = new ArrayList<KeyValuePair>();
                JSONObject item = (JSONObject) questionArray.get(i);
                String typename = item.getString("typename");

                // Each group's content must be an array of objects with key and value; an empty
                // content array gives a group with an empty item list.
                JSONArray contentArray = (JSONArray) item.get("content");
                for (int j = 0; j < contentArray.length(); j++) {
                    KeyValuePair pair = new KeyValuePair();
                    JSONObject contentItem = (JSONObject) contentArray.get(j);
                    String key = contentItem.getString("key");
                    String value = contentItem.getString("value");
                    pair.setKey(key);
                    pair.setValue(value);
                    items.add(pair);
                }
                categoryGroup.setName(typename);
                categoryGroup.setItems(items);
                categoryGroups.add(categoryGroup);
            }

            // submit_question entries need type and typename and become TextEntry objects in array
            // order.
            JSONArray faqArray = (JSONArray) json.get("submit_question");
            for (int i = 0; i < faqArray.length(); i++) {
                TextEntry frequentlyAsk = new TextEntry();
                JSONObject item = (JSONObject) faqArray.get(i);
                String questionType = item.getString("type");
                String typename = item.getString("typename");
                frequentlyAsk.setType(questionType);
                frequentlyAsk.setTypeName(typename);
                frequentlyAsks.add(frequentlyAsk);
            }

            JSONArray myArray = (JSONArray) json.get("my_question");
            for (int i = 0; i < myArray.length(); i++) {
                AppSummary myQuestion = new AppSummary();
                JSONObject item = (JSONObject) myArray.get(i);
                // content, submit_time, state and reply are all mandatory per entry and are kept
                // as plain strings in an AppSummary.
                String title = item.getString("content");
                String submitTime = item.getString("submit_time");
                String state = item.getString("state");
                String reply = item.getString("reply");
                myQuestion.setContent(title);
                myQuestion.setSubmitTime(submitTime);
                myQuestion.setState(state);
                myQuestion.setReply(reply);
                myQuestions.add(myQuestion);
            }

            response.setQuestions(categoryGroups);
            response.setSubmitQuestions(frequentlyAsks);
            response.setMyQuestions(myQuestions);
        }
        return response;
    }

    /**
     * Returns an ErrorStatusResponse holding only the error pair; parseErrorOnly, parseBaseError,
     * parseBaseStatus, parseOnlyStatus, parseStatusCheck, parseCloseSession and parseUnbind do the
     * same with other result classes.
     */
    public BaseResponse2 parseStatusOnly(String raw) throws JSONException {
        ErrorStatusResponse response = new ErrorStatusResponse();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        return response;
    }

    /**
     * Returns a StatisticsResponse with the error pair only; no key beyond errorcode and errormsg
     * is read.
     */
    public BaseResponse2 parseBaseStatus(String raw) throws JSONException {
        StatisticsResponse response = new StatisticsResponse();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        return response;
    }

    /**
     * Returns a ProfileDraft carrying just the error pair.
     */
    public BaseResponse2 parseOnlyStatus(String raw) throws JSONException {
        ProfileDraft response = new ProfileDraft();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        return response;
    }

    /**
     * Declared to return ArticleListResponse rather than BaseResponse2; on success pageid and the
     * messages array are mandatory, and each message needs seven string keys, with messagetitle
     * and messagesource stored through setTitle and setSource.
     */
    public ArticleListResponse parseMessages(String raw) throws JSONException {
        ArticleListResponse response = new ArticleListResponse();
        ArrayList<ArticleItem> messages = new ArrayList<ArticleItem>();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        if (errorCode == 0) {
            String pageId = json.getString("pageid");
            response.setPageId(pageId);

            // messages is a mandatory key that must hold an array; an empty array yields an empty
            // item list.
            JSONArray infoArray = json.getJSONArray("messages");
            if (infoArray != null) {
                for (int i = 0; i < infoArray.length(); i++) {
                    ArticleItem articleInfo = new ArticleItem();
                    JSONObject item = (JSONObject) infoArray.get(i);
                    String messageid = item.getString("messageid");
                    String content = item.getString("content");
                    // read is kept as a string, not converted to a boolean, so callers compare its
                    // text.
                    String read = item.getString("read");
                    String messageTitle = item.getString("messagetitle");
                    String messageSource = item.getString("messagesource");
                    String time = item.getString("time");
                    String overview = item.getString("overview");
                    articleInfo.setMessageId(messageid);
                    articleInfo.setContent(content);
                    articleInfo.setRead(read);
                    articleInfo.setTitle(messageTitle);
                    articleInfo.setSource(messageSource);
                    articleInfo.setTime(time);
                    articleInfo.setOverview(overview);
                    messages.add(articleInfo);
                }
            } else {
                messages = null;
            }
            response.setItems(messages);
        }
        return response;
    }

    /**
     * Declared to return PagedListResponse; it reads three mandatory hint strings and two
     * mandatory gift arrays, turning each gift object into a ContactProfile with the same six
     * string keys.
     */
    public PagedListResponse parseGiftList(String raw) throws JSONException {
        PagedListResponse response = new PagedListResponse();
        ArrayList<ContactProfile> currentGifts = new ArrayList<ContactProfile>();
        ArrayList<ContactProfile> pastGifts = new ArrayList<ContactProfile>();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        if (errorCode == 0) {
            String buttonHint = json.getString("buttonhint");
            response.setButtonHint(buttonHint);
            String tipHint = json.getString("tiphint");
            response.setTipHint(tipHint);
            String assistantUrl = json.getString("assistanturl");
            response.setAssistantUrl(assistantUrl);

            // Both arrays are fetched before either is walked, so a reply missing giftspast fails
            // before any present gift is parsed.
            JSONArray currentGiftArray = json.getJSONArray("giftspresent");
            JSONArray pastGiftArray = json.getJSONArray("giftspast");
            if (currentGiftArray != null) {
                for (int i = 0; i < currentGiftArray.length(); i++) {
                    ContactProfile gift = new ContactProfile();
                    JSONObject item = (JSONObject) currentGiftArray.get(i);
                    String giftid = item.getString("giftid");
                    String giftname = item.getString("giftname");
                    String giftcontent = item.getString("giftcontent");
                    String giftleft = item.getString("giftleft");
                    String abortdate = item.getString("abortdate");
                    // ispast is kept as text; which list a gift lands in depends only on the array
                    // it came from, not on this value.
                    String ispast = item.getString("ispast");
                    gift.setGiftId(giftid);
                    gift.setGiftName(giftname);
                    gift.setGiftContent(giftcontent);
                    gift.setGiftLeft(giftleft);
                    gift.setAbortDate(abortdate);
                    gift.setIsPast(ispast);
                    currentGifts.add(gift);
                }
            } else {
                currentGifts = null;
            }
            response.setCurrentGifts(currentGifts);

            if (pastGiftArray != null) {
                for (int i = 0; i < pastGiftArray.length(); i++) {
                    ContactProfile gift = new ContactProfile();
                    JSONObject item = (JSONObject) pastGiftArray.get(i);
                    String giftid = item.getString("giftid");
                    String giftname = item.getString("giftname");
                    String giftcontent = item.getString("giftcontent");
                    String giftleft = item.getString("giftleft");
                    String abortdate = item.getString("abortdate");
                    String ispast = item.getString("ispast");
                    gift.setGiftId(giftid);
                    gift.setGiftName(giftname);
                    gift.setGiftContent(giftcontent);
                    gift.setGiftLeft(giftleft);
                    gift.setAbortDate(abortdate);
                    gift.setIsPast(ispast);
                    pastGifts.add(gift);
                }
            } else {
                pastGifts = null;
            }
            response.setPastGifts(pastGifts);
        }
        return response;
    }

    /**
     * Returns an ErrorOnlyResponse with just the error pair.
     */
    public BaseResponse2 parseStatusCheck(String raw) throws JSONException {
        ErrorOnlyResponse response = new ErrorOnlyResponse();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        return response;
    }

    /**
     * Returns a CloseSessionResponse; nothing beyond the error pair is read, even on code 0.
     */
    public BaseResponse2 parseCloseSession(String raw) throws JSONException {
        CloseSessionResponse response = new CloseSessionResponse();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        return response;
    }

    /**
     * Returns an UnbindResponse with the error pair only, ignoring any success payload.
     */
    public BaseResponse2 parseUnbind(String raw) throws JSONException {
        UnbindResponse response = new UnbindResponse();
        JSONObject json = new JSONObject(raw);

        int errorCode = json.getInt("errorcode");
        String errorMessage = json.getString("errormsg");
        response.setErrorCode(errorCode);
        response.setErrorString(errorMessage);

        return response;
    }
}
