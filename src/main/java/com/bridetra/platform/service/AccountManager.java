/*
 * Sends account requests to the server through the shared HttpClient and routes each asynchronous
 * reply back to the listener that started it. These cover login, registration, auto-login,
 * password changes, phone binding and verification codes. Each request method builds a JSON body
 * or takes one ready-made, gets a request id from HttpClient, and stores the listener under that
 * id; some methods also record a login type or mode. HttpClient then calls onSuccess or onFailure
 * with the numeric tag given at request time, and that tag picks both the handling and the result
 * type the listener sees. Login-style successes build a new currentUser, save it to the store,
 * write identity preferences and persist a SessionData before delivering the result.
 */
package com.bridetra.platform.service;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.bridetra.platform.Platform;
import com.bridetra.platform.device.DeviceInfo;
import com.bridetra.platform.db.StoreProvider;
import com.bridetra.platform.net.HttpCallback;
import com.bridetra.platform.net.HttpCallback.HttpError;
import com.bridetra.platform.net.HttpClient;
import com.bridetra.platform.model.AcceptTimeResponse;
import com.bridetra.platform.model.AccountResponse;
import com.bridetra.platform.model.AutoLoginResponse;
import com.bridetra.platform.model.BaseResponse2;
import com.bridetra.platform.model.BindResponse;
import com.bridetra.platform.model.CheckCodeResponse;
import com.bridetra.platform.model.VerifyPhoneResponse;
import com.bridetra.platform.model.DetailLoginResponse;
import com.bridetra.platform.model.ErrorOnlyResponse;
import com.bridetra.platform.model.FlagPhoneResponse;
import com.bridetra.platform.model.ForgetResponse;
import com.bridetra.platform.model.FullLoginResponse;
import com.bridetra.platform.model.LoginResponse;
import com.bridetra.platform.model.PasswordResponse;
import com.bridetra.platform.model.ProfileRefreshResponse;
import com.bridetra.platform.model.SendCodeResponse;
import com.bridetra.platform.request.RequestProvider;
import com.bridetra.platform.session.SessionData;
import com.bridetra.platform.session.UserInfo;
import com.bridetra.platform.util.AccountStore;
import com.bridetra.platform.util.Logger;
import com.bridetra.platform.util.PreferenceStore;

import java.sql.Date;

/**
 * Implements HttpCallback itself and passes this to every request, so all replies come back to the
 * same instance that holds the listener table.
 */
public class AccountManager implements HttpCallback, ServiceApi {

    Logger log = com.bridetra.platform.util.Logger.getLogger(AccountManager.class.getName());

    /**
     * Result-type codes passed to ServiceListener.onResult and onStatus so a listener can tell
     * which operation finished; they are distinct from the HTTP tags that onSuccess and onFailure
     * switch on.
     */
    private static int LOGIN_RESULT = 728;

    private static int LOGIN_BY_MSISDN = 723;

    private static int RESET_PASSWORD = 724;

    private static int AUTOLOGIN = 725;

    private static int SEND_CODE = 726;

    private static int MODIFY_PASSWORD = 727;

    private static int REFRESH_PROFILE = 705;

    private static int PLATFORM_LOGIN = 704;

    private static int PLATFORM_REGISTER = 702;

    private static int PLATFORM_BDLOGIN = 703;

    /**
     * Set by login and register; the tag 50 success branch reads this field rather than the
     * response, so it reflects whichever of those two calls ran last.
     */
    private String userName;

    private String password;

    private String token = "";

    private String secret = "";

    /**
     * Request id to listener; an entry lives from the request call until its result or error is
     * delivered, or until cancelAll clears the table.
     */
    private SparseArray<ServiceListener> callbacks = new SparseArray<ServiceListener>();

    /**
     * Login type or mode given by the caller of login, baiduToBridetraUser, fastPlay or syncLogin,
     * keyed by request id.
     */
    private SparseIntArray requestTypes = new SparseIntArray();

    /**
     * Null until the first login-style success; each such success replaces it with a new UserInfo
     * rather than updating the old one.
     */
    private UserInfo currentUser = null;

    /**
     * Overwritten by every request method with the id HttpClient returned; the reply handlers use
     * their own requestId parameter, which shadows this field.
     */
    private int requestId = 0;

    // Deliver an error result to appropriate callback.
    private void dispatchError(int requestId, int resultType, int code, String msg) {
        // A missing listener, for example after cancelAll cleared the table, drops the status
        // silently, but the cleanup below still runs.
        ServiceListener l = callbacks.get(requestId);
        if (l != null) {
            l.onStatus(resultType, code, msg);
        }
        // Removing both entries ends the request here, so a later reply for the same id finds no
        // listener.
        removeCallback(requestId);
        removeRequestType(requestId);
    }

    // Deliver operation result to it's callback.
    private void deliverResult(int requestId, int resultType, Object result) {
        // Only the callback entry is removed here; the request-type entry stays.
        ServiceListener l = callbacks.get(requestId);
        if (l != null) {
            l.onResult(resultType, result);
        }
        removeCallback(requestId);
    }

    @Override
    public void onSuccess(int tag, BaseResponse2 baseRes, int requestId) {

        // The tag is the second argument each request method gave HttpClient.request, for example
        // 45 from baiduToBridetraUser, 53 from fastPlay, 4 from login, 50 from register, 3 from
        // autoLogin, and 70 and 701 from the two syncLogin methods.
        if (tag == 45) {
            AccountResponse accountResponse = (AccountResponse)baseRes;
            currentUser = new UserInfo();
            currentUser.setBdUserId(accountResponse.getBdUserId());
            currentUser.setDkUserId(accountResponse.getDkUserId());
            currentUser.setSessionId(accountResponse.getSessionId());

            // User state 2 is set on every login-style success; this branch also fixes the login
            // type at 3 and later saves "3" as the session login flag.
            currentUser.setUserState(2);
            currentUser.setRegistType(accountResponse.getRegistType());
            currentUser.setPhoneNumber(accountResponse.getPhoneNumber());
            currentUser.setUserName(accountResponse.getUserName());
            currentUser.setRemainKuBi(accountResponse.getRemainKuBi());
            currentUser.setLoginType(3);
            // The accept time is parsed as epoch milliseconds into a java.sql.Date; a non-numeric
            // value throws NumberFormatException before the user or session is saved.
            Date lastLoginTime = new Date(Long.parseLong(accountResponse.getAcceptTime()));
            currentUser.setLastLoginTime(lastLoginTime);
            currentUser.setBaidu91SessionId(accountResponse.getBaidu91SessionId());
            currentUser.setBduss(accountResponse.getBduss());
            currentUser.setBdpToken(accountResponse.getBdpToken());

            StoreProvider.getStore().saveUser(currentUser);

            PreferenceStore pf = PreferenceStore.getInstance(Platform.getInstance().getContext());
            // Keys join a fixed prefix with the user id, so an id of "12345" gives
            // "identification12345", and each user's identity fields are stored apart.
            pf.putBoolean("identification" + accountResponse.getBdUserId(), accountResponse.getIdentification());
            pf.putString("identifyname" + accountResponse.getBdUserId(), accountResponse.getIdentifyName());
            pf.putString("identifynumber" + accountResponse.getBdUserId(), accountResponse.getIdentifyNumber());
            // The last three SessionData fields get empty strings here, because this branch reads
            // no values for them from the response.
            saveAccountInfo(accountResponse.getUserName(), accountResponse.getDkUserId(), accountResponse.getSessionId(),
                    String.valueOf(3), accountResponse.getBdUserId(), accountResponse.getBduss(),
                    "", "", "");

            deliverResult(requestId, 733, currentUser);
        } else if (tag == 53) {
            // fastPlay reply: unlike tag 45, the login type is taken from the response and the two
            // extra id and token fields are kept; only the ram key is left empty.
            AccountResponse accountResponse = (AccountResponse)baseRes;
            currentUser = new UserInfo();
            currentUser.setDkUserId(accountResponse.getDkUserId());
            currentUser.setBdUserId(accountResponse.getBdUserId());
            currentUser.setBduss(accountResponse.getBduss());
            currentUser.setBdpToken(accountResponse.getBdpToken());
            currentUser.setBaidu91UserId(accountResponse.getBaidu91UserId());
            currentUser.setBaidu91Token(accountResponse.getBaidu91Token());
            currentUser.setSessionId(accountResponse.getSessionId());

            currentUser.setUserState(2);
            currentUser.setUserName(accountResponse.getUserName());
            currentUser.setRegistType(accountResponse.getRegistType());
            currentUser.setLoginType(accountResponse.getLoginType());
            currentUser.setPhoneNumber(accountResponse.getPhoneNumber());
            currentUser.setRemainKuBi(accountResponse.getRemainKuBi());
            currentUser.setBaidu91SessionId(accountResponse.getBaidu91SessionId());
            Date lastLoginTime = new Date(Long.parseLong(accountResponse.getAcceptTime()));
            currentUser.setLastLoginTime(lastLoginTime);
            StoreProvider.getStore().saveUser(currentUser);

            PreferenceStore pf = PreferenceStore.getInstance(Platform.getInstance().getContext());
            pf.putBoolean("identification" + accountResponse.getBdUserId(), accountResponse.getIdentification());
            pf.putString("identifyname" + accountResponse.getBdUserId(), accountResponse.getIdentifyName());
            pf.putString("identifynumber" + accountResponse.getBdUserId(), accountResponse.getIdentifyNumber());
            saveAccountInfo(accountResponse.getUserName(), accountResponse.getDkUserId(), accountResponse.getSessionId(),
                    String.valueOf(accountResponse.getLoginType()), accountResponse.getBdUserId(), accountResponse.getBduss(),
                    accountResponse.getBaidu91UserId(), accountResponse.getBaidu91Token(), "");
            deliverResult(requestId, 325, currentUser);
        } else if (tag == 4) {
            // Login reply: the server can return HTTP success with a nonzero error code inside the
            // body, so that code is checked before any state changes.
            BindResponse bindResponse = (BindResponse)baseRes;
            if (bindResponse.getErrorCode() == 0) {
                currentUser = new UserInfo();
                currentUser.setBdUserId(bindResponse.getBdUserId());
                currentUser.setDkUserId(bindResponse.getDkUserId());
                currentUser.setRegistType(bindResponse.getRegistType());
                currentUser.setSessionId(bindResponse.getSessionId());
                currentUser.setUserName(bindResponse.getUserName());
                currentUser.setUserState(2);
                // This response carries the login type as a string, so it is parsed here; a
                // non-numeric value throws NumberFormatException.
                currentUser.setLoginType(Integer.parseInt(bindResponse.getLoginType()));
                currentUser.setPhoneNumber(bindResponse.getPhoneNumber());
                Date lastLoginTime = new Date(Long.parseLong(bindResponse.getAcceptTime()));
                currentUser.setLastLoginTime(lastLoginTime);
                currentUser.setRemainKuBi(bindResponse.getRemainKuBi());

                currentUser.setBaidu91SessionId(bindResponse.getBaidu91SessionId());
                currentUser.setBduss(bindResponse.getBduss());
                currentUser.setBdpToken(bindResponse.getBdpToken());
                currentUser.setBaidu91UserId(bindResponse.getBaidu91UserId());
                currentUser.setBaidu91Token(bindResponse.getBaidu91Token());
                currentUser.setBaidu91RamSecKey(bindResponse.getBaidu91RamSecKey());
                currentUser.setBaidu91SessionId(bindResponse.getBaidu91SessionId());
                PreferenceStore pf = PreferenceStore.getInstance(Platform.getInstance().getContext());
                pf.putBoolean("identification" + bindResponse.getBdUserId(), bindResponse.getIdentification());
                pf.putString("identifyname" + bindResponse.getBdUserId(), bindResponse.getIdentifyName());
                pf.putString("identifynumber" + bindResponse.getBdUserId(), bindResponse.getIdentifyNumber());
                StoreProvider.getStore().saveUser(currentUser);
            } else {
                // A body-level error goes through onFailure with tag 4, so the listener gets a
                // PLATFORM_LOGIN status and the request is cleared; the return skips saving the
                // session.
                onFailure(tag, requestId, bindResponse.getErrorCode(), bindResponse.getErrorString());
                return;
            }
            // Reached only when the error code was 0, since the else branch returned.
            saveAccountInfo(bindResponse.getUserName(), bindResponse.getDkUserId(), bindResponse.getSessionId(),
                    String.valueOf(bindResponse.getLoginType()), bindResponse.getBdUserId(),
                    bindResponse.getBduss(), bindResponse.getBaidu91UserId(), bindResponse.getBaidu91Token(), bindResponse.getBaidu91RamSecKey());
            deliverResult(requestId, PLATFORM_LOGIN, currentUser);

        } else if (tag == 50) {
            // Register reply: the single user id fills both id fields, and the name comes from the
            // userName field stored by register, not from the response.
            LoginResponse registerResponse = (LoginResponse)baseRes;
            currentUser = new UserInfo();
            currentUser.setBdUserId(registerResponse.getUserId());
            currentUser.setDkUserId(registerResponse.getUserId());
            currentUser.setUserName(userName);
            currentUser.setSessionId(registerResponse.getSessionId());
            currentUser.setUserState(2);
            currentUser.setRegistType(registerResponse.getRegistType());
            // A registered account is always recorded with login type 1, and the session gets "1"
            // as its login flag with the token fields left empty.
            currentUser.setLoginType(1);
            currentUser.setRemainKuBi(registerResponse.getRemainKuBi());
            currentUser.setAccounts(registerResponse.getAccounts());
            currentUser.setLastLoginTime(new Date(Long.parseLong(registerResponse.getAcceptTime())));
            StoreProvider.getStore().saveUser(currentUser);

            PreferenceStore pf = PreferenceStore.getInstance(Platform.getInstance().getContext());
            pf.putBoolean("identification" + registerResponse.getUserId(), registerResponse.getIdentification());
            pf.putString("identifyname" + registerResponse.getUserId(), registerResponse.getIdentifyName());
            pf.putString("identifynumber" + registerResponse.getUserId(), registerResponse.getIdentifyNumber());
            saveAccountInfo(userName, registerResponse.getUserId(), registerResponse.getSessionId(),
                    String.valueOf(1), registerResponse.getUserId(), "", "", "", "");
            deliverResult(requestId, 730, currentUser);
        } else if (tag == 27) {
            // The forgetPassword reply (tag 27) and the other branches down to tag 5 change no
            // state; each passes its response object to the listener unchanged under a fixed
            // result type.
            FlagPhoneResponse getPhoneResponse = (FlagPhoneResponse)baseRes;

            deliverResult(requestId, 715, getPhoneResponse);

        } else if (tag == 29) {
            AcceptTimeResponse phoneLoginResponse = (AcceptTimeResponse)baseRes;

            deliverResult(requestId, LOGIN_BY_MSISDN, phoneLoginResponse);

        } else if (tag == 8) {
            ForgetResponse resetPassword = (ForgetResponse)baseRes;
            deliverResult(requestId, RESET_PASSWORD, resetPassword);
        } else if (tag == 21) {

            // Tag 21 is the tag bindPhone sends with.
            AutoLoginResponse autoLoginResponse = (AutoLoginResponse)baseRes;
            deliverResult(requestId, AUTOLOGIN, autoLoginResponse);
        } else if (tag == 7) {
            PasswordResponse passwordResponse = (PasswordResponse)baseRes;
            deliverResult(requestId, MODIFY_PASSWORD, passwordResponse);

        } else if (tag == 22) {
            SendCodeResponse sendCodeResponse = (SendCodeResponse)baseRes;
            deliverResult(requestId, SEND_CODE, sendCodeResponse);

        } else if (tag == 5) {
            ProfileRefreshResponse refreshResponse = (ProfileRefreshResponse)baseRes;
            deliverResult(requestId, REFRESH_PROFILE, refreshResponse);
        } else if (tag == 3) {
            // autoLogin reply: this user gets no user name, login type or registration type, and
            // no SessionData is written on this path.
            DetailLoginResponse response = (DetailLoginResponse)baseRes;
            currentUser = new UserInfo();
            currentUser.setDkUserId(response.getDkUserId());
            currentUser.setBdUserId(response.getBdUserId());
            currentUser.setBduss(response.getBduss());
            currentUser.setPhoneNumber(response.getPhoneNumber());
            currentUser.setSessionId(response.getSessionId());
            currentUser.setUserState(2);
            currentUser.setPhoneNumber(response.getPhoneNumber());
            Date lastLoginTime = new Date(Long.parseLong(response.getAcceptTime()));
            currentUser.setLastLoginTime(lastLoginTime);
            currentUser.setRemainKuBi(response.getRemainKuBi());

            PreferenceStore pf = PreferenceStore.getInstance(Platform.getInstance().getContext());
            pf.putBoolean("identification" + response.getBdUserId(), response.getIdentification());
            pf.putString("identifyname" + response.getBdUserId(), response.getIdentifyName());
            pf.putString("identifynumber" + response.getBdUserId(), response.getIdentifyNumber());

            StoreProvider.getStore().saveUser(currentUser);

            // The last-user entry is read back from the user manager's current user, not from
            // currentUser, so it depends on what that manager considers current after the store
            // save above.
            UserInfo user = Platform.getInstance().getUserManager()
                    .getUser(Platform.getInstance().getUserManager().getCurrentUserId());
            AccountStore.saveLastUser(Platform.getInstance().getContext(), user.getBduss());
            // Unlike the other login branches, the listener receives the raw response rather than
            // the UserInfo.
            deliverResult(requestId, LOGIN_RESULT, response);
        } else if (tag == 101) {
            VerifyPhoneResponse verifyResponse = (VerifyPhoneResponse)baseRes;

            deliverResult(requestId, 731, verifyResponse);

        } else if (tag == 20) {
            ErrorOnlyResponse getVerifyCodeResponse = (ErrorOnlyResponse)baseRes;

            deliverResult(requestId, 735, getVerifyCodeResponse);

        } else if (tag == 23) {
            CheckCodeResponse checkCodeResponse = (CheckCodeResponse)baseRes;

            deliverResult(requestId, 732, checkCodeResponse);
        } else if (tag == 70 || tag == 701) {
            // syncLogin (70) and syncLogin91 (701) replies share this handling and both succeed as
            // PLATFORM_LOGIN, while their failures map to different result types in onFailure.
            FullLoginResponse response = (FullLoginResponse)baseRes;
            if (response.getErrorCode() == 0) {
                currentUser = new UserInfo();
                currentUser.setDkUserId(response.getDkUserId());
                currentUser.setBdUserId(response.getBdUserId());
                currentUser.setBduss(response.getBduss());
                currentUser.setBdpToken(response.getBdpToken());
                currentUser.setBaidu91UserId(response.getBaidu91UserId());
                currentUser.setBaidu91Token(response.getBaidu91Token());
                currentUser.setSessionId(response.getSessionId());
                currentUser.setRegistType(response.getRegistType());
                currentUser.setSessionId(response.getSessionId());
                currentUser.setUserName(response.getUserName());

                currentUser.setUserState(2);
                currentUser.setLoginType(response.getLoginType());
                currentUser.setPhoneNumber(response.getPhoneNumber());
                Date lastLoginTime = new Date(Long.parseLong(response.getAcceptTime()));
                currentUser.setLastLoginTime(lastLoginTime);

                currentUser.setRemainKuBi(response.getRemainKuBi());
                currentUser.setBaidu91SessionId(response.getBaidu91SessionId());

                currentUser.setBaidu91SessionId(response.getBaidu91SessionId());
                currentUser.setBaidu91RamSecKey(response.getBaidu91RamSecKey());

                PreferenceStore pf = PreferenceStore.getInstance(Platform.getInstance().getContext());
                pf.putBoolean("identification" + response.getBdUserId(), response.getIdentification());
                pf.putString("identifyname" + response.getBdUserId(), response.getIdentifyName());
                pf.putString("identifynumber" + response.getBdUserId(), response.getIdentifyNumber());

                // Here the last user is taken directly from the new currentUser, and that happens
                // before the store save.
                AccountStore.saveLastUser(Platform.getInstance().getContext(), currentUser.getBduss());

                StoreProvider.getStore().saveUser(currentUser);
            } else {
                // Same body-level error handling as tag 4: the reply is turned into a failure for
                // its own tag, and nothing is stored.
                onFailure(tag, requestId, response.getErrorCode(), response.getErrorString());
                return;
            }

            saveAccountInfo(response.getUserName(), response.getDkUserId(), response.getSessionId(),
                    String.valueOf(response.getLoginType()), response.getBdUserId(),
                    response.getBduss(), response.getBaidu91UserId(), response.getBaidu91Token(), response.getBaidu91RamSecKey());

            deliverResult(requestId, PLATFORM_LOGIN, currentUser);

        }
    }

    private void registerCallback(int requestId, ServiceListener listener) {
        // A put under an id that is already present replaces the earlier listener.
        callbacks.put(requestId, listener);
    }

    private void removeCallback(int requestId) {
        callbacks.remove(requestId);
    }

    private void putRequestType(int requestId, Integer requestType) {
        requestTypes.put(requestId, requestType);
    }

    private void removeRequestType(int requestId) {
        requestTypes.delete(requestId);
    }

    @Override
    public void onError(HttpError state, int requestId) {
    }

    @Override
    public void onProgress(long rcvSize, long allSize, int requestId) {
    }

    @Override
    public void onFailure(int tag, int requestId, int code, String message) {

        // Maps the request tag to the result type the listener sees; most tags use the same type
        // as their success path. A tag with no case, for example 53's neighbour 41 aside, falls to
        // default and leaves its listener registered.
        switch (tag) {
            case 1:
                dispatchError(requestId, PLATFORM_REGISTER, code, message);
                break;

            case 2:
                dispatchError(requestId, PLATFORM_BDLOGIN, code, message);
                break;

            case 3:
                // Cases 3, 45 and 53 pass the request id as the message text instead of the server
                // message, so request 17 reports the message "17".
                dispatchError(requestId, LOGIN_RESULT, code, requestId + "");
                break;

            case 4:
                dispatchError(requestId, PLATFORM_LOGIN, code, message);
                break;

            case 5:
                dispatchError(requestId, REFRESH_PROFILE, code, message);
                break;
            case 7:
                dispatchError(requestId, MODIFY_PASSWORD, code, message);
                break;

            case 8:
                dispatchError(requestId, RESET_PASSWORD, code, message);
                break;

            case 13:
                dispatchError(requestId, 710, code, message);
                break;

            case 20:
                dispatchError(requestId, 735, code, message);
                break;

            case 21:
                dispatchError(requestId, AUTOLOGIN, code, message);
                break;

            case 22:
                dispatchError(requestId, SEND_CODE, code, message);
                break;

            case 23:

                dispatchError(requestId, 732, code, message);
                break;

            case 27:
                dispatchError(requestId, 715, code, message);
                break;

            case 29:
                dispatchError(requestId, LOGIN_BY_MSISDN, code, message);
                break;

            case 45:

                dispatchError(requestId, 733, code, requestId + "");
                break;
            // Tag 70 fails as 734 and tag 701 as 750, though both succeed as PLATFORM_LOGIN.
            case 70:
                dispatchError(requestId, 734, code, message);
                break;

            case 41:

                dispatchError(requestId, 729, code, message);
                break;

            case 50:
                dispatchError(requestId, 730, code, message);
                break;

            case 53:
                dispatchError(requestId, 325, code, requestId + "");
                break;

            case 101:
                dispatchError(requestId, 731, code, message);
                break;

            case 701:
                dispatchError(requestId, 750, code, message);
                break;

            default:
                break;
        }
    }

    @Override
    public int autoLogin(ServiceListener listener, String dkUserId, String bdUserId, int loginType,
            String sessionId, String baidu91Token, String ramSecKey) {

        // Sent with tag 3; this is the only request method that returns the id, so the caller can
        // match or cancel the request.
        String postData = RequestProvider.getBuilderInstance().buildBaiduTokenJson(dkUserId, bdUserId, loginType,
                sessionId, baidu91Token, ramSecKey);

        requestId = HttpClient.getInstance().request("https://api.example/gamesdk/autoLogin", 3, postData,
                this);

        registerCallback(requestId, listener);

        return requestId;
    }

    @Override
    public void login(ServiceListener listener, String userName, String password, int loginType,
            String bdVcodeString, String bdBdsToken, String bdTime, String verifyCode) {
        // A default body is built first and replaced below when the login type is 2.
        String postData = RequestProvider.getBuilderInstance().buildBaiduLoginJson(userName, password, loginType,
                bdVcodeString, bdBdsToken, bdTime, verifyCode);
        if (loginType == 2) {

            // Login type 2 sends a device-bound body that adds a hex public key, encrypted device
            // values, SDK type, model, encoded MAC, IMSI and device id, and a fixed 480 by 800
            // screen size.
            postData = RequestProvider.getBuilderInstance().buildDeviceLoginJson(userName, password, loginType,
                    DeviceInfo.getPublicKeyHex(), DeviceInfo.encryptDeviceKey(),
                    DeviceInfo.encryptDes("C28454605B9312157C2F76F27A9BCA2349434E546A6E9C75"),
                    DeviceInfo.getSdkType(),
                    DeviceInfo.getDeviceModel(), DeviceInfo.getMacEncoded(Platform.getInstance().getContext()),
                    DeviceInfo.getImsiEncoded(Platform.getInstance().getContext()),
                    "480", "800", DeviceInfo.getDeviceIdEncoded(Platform.getInstance().getContext()));
        }

        // The credentials are kept before sending so that the tag 50 success branch can read the
        // user name later.
        this.userName = userName;
        this.password = password;
        requestId = HttpClient.getInstance().request("https://api.example/gamesdk/login", 4, postData, this);

        registerCallback(requestId, listener);
        // The login type is recorded per request id.
        putRequestType(requestId, Integer.valueOf(loginType));
    }

    @Override
    public void register(ServiceListener listener, String userName, String password) {

        // The fields are set first because the body below is built from them rather than from the
        // parameters.
        this.userName = userName;
        this.password = password;

        String postData = RequestProvider.getBuilderInstance().buildRegisterJson(this.userName, this.password);
        requestId = HttpClient.getInstance().request("https://api.example/gamesdk/registerWithoutUserId",
                50, postData, this);
        registerCallback(requestId, listener);

    }

    @Override
    public void baiduToBridetraUser(ServiceListener listener, String appKey, String body, int mode) {

        // The caller's body is sent unchanged under tag 45, and the mode is recorded against the
        // request id.
        requestId = HttpClient.getInstance().request("https://api.example/gamesdk/baiduToBridetraUser", 45,
                body, this);

        registerCallback(requestId, listener);
        putRequestType(requestId, Integer.valueOf(mode));
    }

    @Override
    public void fastPlay(ServiceListener listener, String body, int mode) {
        // Sent unchanged under tag 53; its success branch takes the login type from the response.
        requestId = HttpClient.getInstance().request("https://api.example/gamesdk/fastPlay", 53, body, this);

        registerCallback(requestId, listener);
        putRequestType(requestId, Integer.valueOf(mode));
    }

    @Override
    public void forgetPassword(ServiceListener listener, String accountName) {
        // Sent under tag 27; the reply comes back as result type 715.
        String postData = RequestProvider.getBuilderInstance().buildAccountNameJson(accountName);
        requestId = HttpClient.getInstance().request("https://api.example/gamesdk/forgetPassword", 27,
                postData, this);

        registerCallback(requestId, listener);
    }

    @Override
    public void getVerifyCode(String phoneNumber, String loginType, String baidu91Token,
            String baidu91Code1, String isBinded, ServiceListener listener) {

        // Sent under tag 20; the reply comes back as result type 735.
        String postData = RequestProvider.getBuilderInstance().buildBindCheckJson(phoneNumber, loginType, baidu91Token,
                baidu91Code1, isBinded);
        requestId = HttpClient.getInstance().request("https://api.example/gamesdk/getVerifyCode", 20,
                postData, this);
        registerCallback(requestId, listener);
    }

    @Override
    public void modifyPassword(String userId, String oldPassword, String newPassword,
            ServiceListener listener) {

        // Sent under tag 7; the reply comes back as MODIFY_PASSWORD.
        String postData = RequestProvider.getBuilderInstance().buildChangePasswordJson(userId, oldPassword,
                newPassword);
        requestId = HttpClient.getInstance().request("https://api.example/gamesdk/modifyPassword", 7,
                postData, this);
        registerCallback(requestId, listener);
    }

    @Override
    public void sendCodeOldPhone(String loginType, String baidu91Token, ServiceListener listener) {

        // Sent under tag 22; the reply comes back as SEND_CODE.
        String postData = RequestProvider.getBuilderInstance().buildTag22Json(loginType, baidu91Token);
        requestId = HttpClient.getInstance().request("https://api.example/gamesdk/sendCodeOldPhone", 22,
                postData, this);
        registerCallback(requestId, listener);
    }

    @Override
    public void bindPhone(String body, ServiceListener listener) {

        // Sent unchanged under tag 21, which onSuccess and onFailure report as AUTOLOGIN.
        requestId = HttpClient.getInstance().request("https://api.example/gamesdk/bindPhoneNew", 21,
                body, this);
        registerCallback(requestId, listener);
    }

    @Override
    public void checkOldPhoneCode(String verifyCode, String loginType, String baidu91Token,
            ServiceListener listener) {
        // Sent under tag 23; the reply comes back as result type 732.
        String postData = RequestProvider.getBuilderInstance().buildVerifyCodeJson(verifyCode, loginType,
                baidu91Token);
        requestId = HttpClient.getInstance().request("https://api.example/gamesdk/checkOldPhoneCode", 23,
                postData, this);
        registerCallback(requestId, listener);
    }

    @Override
    public void syncLogin(String channel, String packageName, String userName,
            String dkUserId, String sessionId, String loginType, String bdUserId,
            String bduss, String baidu91UserId, String baidu91Token, ServiceListener listener) {

        // The body is built once with the given login type and rebuilt below only for type "0".
        String postData = RequestProvider.getBuilderInstance().buildPostJson(channel, packageName, userName,
                dkUserId, bdUserId, sessionId, loginType, bduss, baidu91UserId, baidu91Token);

        // A login type of "0" (ignoring surrounding spaces) is sent as "3"; any other value is
        // sent as given.
        if (loginType.trim().equals("0")) {
            postData = RequestProvider.getBuilderInstance().buildPostJson(channel, packageName, userName,
                    dkUserId, bdUserId, sessionId, "3", bduss, baidu91UserId, baidu91Token);

        }

        requestId = HttpClient.getInstance().request("https://api.example/gamesdk/syncLogin", 70, postData,
                this);
        registerCallback(requestId, listener);
        // Integer.valueOf parses the untrimmed loginType, so it must be a plain decimal string,
        // and "0" is recorded as 0, not the 3 that was sent.
        putRequestType(requestId, Integer.valueOf(loginType));
    }

    @Override
    public void syncLogin91(String pubKey, String sign, String signAppKey,
            String platform,
            String phoneType, String mac, String imsi, String screenWidth, String screenHeight,
            String imei, String userName, String ramSecKey, ServiceListener listener) {

        String postData = RequestProvider.getBuilderInstance().buildTag701Json(pubKey, sign, signAppKey,
                platform, phoneType, mac, imsi, screenWidth, screenHeight, imei, userName,
                ramSecKey);

        // Sent under tag 701; success is handled together with tag 70.
        requestId = HttpClient.getInstance().request("https://api.example/gamesdk/syncLogin91", 701,
                postData, this);
        registerCallback(requestId, listener);
    }

    @Override
    public void saveUser(UserInfo userInfo) {
        // Stores the user without touching currentUser or the session record.
        StoreProvider.getStore().saveUser(userInfo);
    }

    private void saveAccountInfo(String userName, String dkUserId, String sessionId,
            String loginType,
            String bdUserId, String bduss, String baidu91UserId, String baidu91Token, String ramSecKey) {
        // Channel and package name come from Platform, so one SessionData records both the app
        // context and the account; the login type is stored as the login flag string.
        SessionData data = new SessionData();
        String channel = Platform.getInstance().getChannel();
        String pkgName = Platform.getInstance().getPackageName();
        data.setChannel(channel);
        data.setPackageName(pkgName);
        data.setSessionId(sessionId);
        data.setDkUserId(dkUserId);
        data.setUserName(userName);
        data.setLoginFlag(loginType);
        data.setBdUserId(bdUserId);
        data.setBduss(bduss);
        data.setBaidu91UserId(baidu91UserId);
        data.setBaidu91Token(baidu91Token);
        data.setRamSecKey(ramSecKey);
        AccountStore.saveSession(data);
    }

    @Override
    public void cancelAll() {
        // The table is created at declaration, so the null check only matters if it is later set
        // to null.
        if (callbacks == null) {
            return;
        }

        if (callbacks.size() == 0) {
            return;
        }

        // Each pending id is cancelled at HttpClient before the table is cleared; cancelled
        // requests get no callback, and requestTypes entries are left as they are.
        int len = callbacks.size();
        for (int i = 0; i < len; i++) {
            int q = callbacks.keyAt(i);
            HttpClient.getInstance().cancel(q);
        }
        callbacks.clear();
    }
}
