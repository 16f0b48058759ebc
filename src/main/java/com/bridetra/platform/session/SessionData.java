package com.bridetra.platform.session;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录成功后保存的会话，供下次同步登录（tag 70，91账号为 tag 701）使用。
 * 保存时与读取时各用一套名称，每个值都按它在同步登录请求中的字段存放。
 */
public class SessionData {

    private final JSONObject values;

    public SessionData() {
        this(new JSONObject());
    }

    private SessionData(JSONObject values) {
        this.values = values;
    }

    /**
     * 从 toString() 的结果恢复会话
     */
    public static SessionData fromString(String saved) throws JSONException {
        return new SessionData(new JSONObject(saved));
    }

    @Override
    public String toString() {
        return values.toString();
    }

    private void put(String key, String value) {
        try {
            values.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String get(String key) {
        return values.isNull(key) ? null : values.optString(key);
    }

    public void setChannel(String channel) { put("postappid", channel); }
    public String getAccount() { return get("postappid"); }
    public void setPackageName(String packageName) { put("postappkey", packageName); }
    public String getPassword() { return get("postappkey"); }
    public void setRegion(String userName) { put("postusername", userName); }
    public String getUserName() { return get("postusername"); }
    public void setDeviceId(String dkUserId) { put("postuid", dkUserId); }
    public String getSavedUserName() { return get("postuid"); }
    public void setImei(String sessionId) { put("posttoken", sessionId); }
    public String getSavedPassword() { return get("posttoken"); }
    public void setVersion(String loginType) { put("logintype", loginType); }
    public String getLoginFlag() { return get("logintype"); }
    public void setExtra(String bdUserId) { put("postbduid", bdUserId); }
    public String getLastCpOrder() { return get("postbduid"); }
    public void setUid(String bduss) { put("postbduss", bduss); }
    public String getDeviceId() { return get("postbduss"); }
    public void setToken(String baidu91UserId) { put("postbaidu91uid", baidu91UserId); }
    public String getMacAddress() { return get("postbaidu91uid"); }
    public void setNickname(String baidu91Token) { put("postbaidu91token", baidu91Token); }
    public String getPhoneModel() { return get("postbaidu91token"); }
    public void setOpenId(String ramSecKey) { put("ramseckey", ramSecKey); }
    public String getAuthToken() { return get("ramseckey"); }
}
