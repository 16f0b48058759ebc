package com.bridetra.platform.service;

import com.bridetra.platform.session.UserInfo;

/**
 * 账号服务：登录、注册、密码与手机绑定的请求，结果交给 ServiceListener
 */
public interface ServiceApi {

    /** 自动登录（tag 3） */
    int submitRequest(ServiceListener listener, String userName, String passwd, int mode,
            String captcha, String thirdId, String loginType);

    /** 账号密码登录（tag 4），mode 为 2 时为设备登录 */
    void submitDetailed(ServiceListener listener, String userName, String passwd, int mode,
            String captcha, String thirdId, String loginType, String port);

    /** 注册（tag 50） */
    void requestDetail(ServiceListener listener, String userName, String passwd);

    /** 百度账号转平台账号（tag 45） */
    void requestPage(ServiceListener listener, String appKey, String url, int mode);

    /** 试玩（tag 53） */
    void requestInfoByType(ServiceListener listener, String url, int mode);

    /** 忘记密码（tag 27） */
    void requestInfo(ServiceListener listener, String msisdn);

    /** 获取绑定手机的验证码（tag 20） */
    void requestWithParams(String clientId, String timestamp, String appKey, String signature,
            String msisdn, ServiceListener listener);

    /** 修改密码（tag 5） */
    void requestByTriple(String exchangeToken, String password, String msisdnToken, ServiceListener listener);

    /** 向原手机发送验证码（tag 22） */
    void requestByPair(String accessToken, String appKey, ServiceListener listener);

    /** 绑定手机（tag 21） */
    void requestByKey(String postData, ServiceListener listener);

    /** 校验原手机的验证码（tag 23） */
    void cancelRequest(String accessToken, String msisdnToken, String smsCode, ServiceListener listener);

    /** 同步登录（tag 70） */
    void submitLongRequest(String msisdn, String appKey, String registerData, String smsCode,
            String requestTime, String userType, String requestSignature, String loginName, String pwd,
            String sPortName, ServiceListener listener);

    /** 91账号同步登录（tag 701） */
    void submitExtendedRequest(String registerData, String smsCode, String msisdn, String sPortName,
            String cp, String pwd, String gameCode, String timestamp, String gameVersionId, String appKey,
            String nickname, String signature, ServiceListener listener);

    /** 保存用户到本地用户库 */
    void dispatchResult(UserInfo userInfo);

    /** 取消所有未完成的请求 */
    void cancelAll();
}
