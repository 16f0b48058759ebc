/*
 * Holds a saved login session as a JSON object whose keys are the field names the sync-login
 * request uses, and turns it to and from a string for storage. Each setter writes one key and the
 * matching getter reads it back, so toString followed by fromString restores every value.
 */
package com.bridetra.platform.session;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录成功后保存的会话，供下次同步登录（tag 70，91账号为 tag 701）使用。
 * 每个值都按它在同步登录请求中的字段存放。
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
        // Throws JSONException when saved is not valid JSON object text.
        return new SessionData(new JSONObject(saved));
    }

    @Override
    public String toString() {
        return values.toString();
    }

    /**
     * org.json removes the key when value is null, so setting null clears a field instead of
     * storing a null.
     */
    private void put(String key, String value) {
        try {
            values.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String get(String key) {
        // isNull covers both a missing key and JSON null, so unset fields read as null rather than
        // optString's empty default.
        return values.isNull(key) ? null : values.optString(key);
    }

    /**
     * Each key is tied to one setter and getter pair; changing a key string stops sessions saved
     * under the old key from being read.
     */
    public void setChannel(String channel) { put("postappid", channel); }
    public String getChannel() { return get("postappid"); }
    public void setPackageName(String packageName) { put("postappkey", packageName); }
    public String getPackageName() { return get("postappkey"); }
    public void setUserName(String userName) { put("postusername", userName); }
    public String getUserName() { return get("postusername"); }
    public void setDkUserId(String dkUserId) { put("postuid", dkUserId); }
    public String getDkUserId() { return get("postuid"); }
    public void setSessionId(String sessionId) { put("posttoken", sessionId); }
    public String getSessionId() { return get("posttoken"); }
    public void setLoginFlag(String loginType) { put("logintype", loginType); }
    public String getLoginFlag() { return get("logintype"); }
    public void setBdUserId(String bdUserId) { put("postbduid", bdUserId); }
    public String getBdUserId() { return get("postbduid"); }
    public void setBduss(String bduss) { put("postbduss", bduss); }
    public String getBduss() { return get("postbduss"); }
    public void setBaidu91UserId(String baidu91UserId) { put("postbaidu91uid", baidu91UserId); }
    public String getBaidu91UserId() { return get("postbaidu91uid"); }
    public void setBaidu91Token(String baidu91Token) { put("postbaidu91token", baidu91Token); }
    public String getBaidu91Token() { return get("postbaidu91token"); }
    public void setRamSecKey(String ramSecKey) { put("ramseckey", ramSecKey); }
    public String getRamSecKey() { return get("ramseckey"); }
}
