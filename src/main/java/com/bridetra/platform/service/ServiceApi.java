package com.bridetra.platform.service;

import com.bridetra.platform.session.UserInfo;

/**
 * 账号服务：登录、注册、密码与手机绑定的请求，结果交给 ServiceListener
 */
public interface ServiceApi {

    /** 自动登录（tag 3） */
    int autoLogin(ServiceListener listener, String dkUserId, String bdUserId, int loginType,
            String sessionId, String baidu91Token, String ramSecKey);

    /** 账号密码登录（tag 4），loginType 为 2 时为设备登录 */
    void login(ServiceListener listener, String userName, String password, int loginType,
            String bdVcodeString, String bdBdsToken, String bdTime, String verifyCode);

    /** 注册（tag 50） */
    void register(ServiceListener listener, String userName, String password);

    /** 百度账号转平台账号（tag 45） */
    void baiduToBridetraUser(ServiceListener listener, String appKey, String body, int mode);

    /** 试玩（tag 53） */
    void fastPlay(ServiceListener listener, String body, int mode);

    /** 忘记密码（tag 27） */
    void forgetPassword(ServiceListener listener, String accountName);

    /** 获取绑定手机的验证码（tag 20） */
    void getVerifyCode(String phoneNumber, String loginType, String baidu91Token, String baidu91Code1,
            String isBinded, ServiceListener listener);

    /** 修改密码（tag 5） */
    void modifyPassword(String userId, String oldPassword, String newPassword, ServiceListener listener);

    /** 向原手机发送验证码（tag 22） */
    void sendCodeOldPhone(String loginType, String baidu91Token, ServiceListener listener);

    /** 绑定手机（tag 21） */
    void bindPhone(String body, ServiceListener listener);

    /** 校验原手机的验证码（tag 23） */
    void checkOldPhoneCode(String verifyCode, String loginType, String baidu91Token, ServiceListener listener);

    /** 同步登录（tag 70） */
    void syncLogin(String channel, String packageName, String userName, String dkUserId,
            String sessionId, String loginType, String bdUserId, String bduss, String baidu91UserId,
            String baidu91Token, ServiceListener listener);

    /** 91账号同步登录（tag 701） */
    void syncLogin91(String pubKey, String sign, String signAppKey, String platform,
            String phoneType, String mac, String imsi, String screenWidth, String screenHeight, String imei,
            String userName, String ramSecKey, ServiceListener listener);

    /** 保存用户到本地用户库 */
    void saveUser(UserInfo userInfo);

    /** 取消所有未完成的请求 */
    void cancelAll();
}
