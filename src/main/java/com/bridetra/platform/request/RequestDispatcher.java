package com.bridetra.platform.request;

import com.bridetra.platform.model.BaseResponse2;

import org.json.JSONException;

public final class RequestDispatcher {
    /**
     * 解析请求结果 根据不同的requestCode 解析不同的结果
     *
     * @param requestCode
     * @param responseJson
     */
    public static BaseResponse2 dispatch(int requestCode, String responseJson) throws JSONException {
        BaseResponse2 response = null;
        switch (requestCode) {
            case 1:
                response = RequestProvider.getDispatcherInstance().parseSessionResponse(responseJson);
                break;
            case 2:
                response = RequestProvider.getDispatcherInstance().parseLoginInfo(responseJson);
                break;
            case 3:
                response = RequestProvider.getDispatcherInstance().parseAccountInfo(responseJson);
                break;
            case 4:
                response = RequestProvider.getDispatcherInstance().parseProfileInfo(responseJson);
                break;
            case 5:
                response = RequestProvider.getDispatcherInstance().parseBindAccept(responseJson);
                break;
            case 7:
                response = RequestProvider.getDispatcherInstance().parseSimpleAccept(responseJson);
                break;
            case 8:
                response = RequestProvider.getDispatcherInstance().parseSendVerifyCode(responseJson);
                break;
            case 12:
                response = RequestProvider.getDispatcherInstance().parseMessages(responseJson);
                break;
            case 13:
                response = RequestProvider.getDispatcherInstance().parseKubiFlag(responseJson);
                break;
            case 16:
                response = RequestProvider.getDispatcherInstance().parseGiftList(responseJson);
                break;
            case 17:
                response = RequestProvider.getDispatcherInstance().parseAccountRecord(responseJson);
                break;
            case 20:
                response = RequestProvider.getDispatcherInstance().parseStatusCheck(responseJson);
                break;
            case 21:
                response = RequestProvider.getDispatcherInstance().parseAcceptOnly(responseJson);
                break;
            case 22:
                response = RequestProvider.getDispatcherInstance().parseBindVerify(responseJson);
                break;
            case 23:
                response = RequestProvider.getDispatcherInstance().parseErrorOnly(responseJson);
                break;
            case 24:
                response = RequestProvider.getDispatcherInstance().parseCloseSession(responseJson);
                break;
            case 25:
                response = RequestProvider.getDispatcherInstance().parseUnbind(responseJson);
                break;
            case 27:
                response = RequestProvider.getDispatcherInstance().parseFlagPhone(responseJson);
                break;
            case 29:
                response = RequestProvider.getDispatcherInstance().parseAcceptTime(responseJson);
                break;
            case 30:
                response = RequestProvider.getDispatcherInstance().parseKubiBalance(responseJson);
                break;
            case 31:
                response = RequestProvider.getDispatcherInstance().parsePayMethods(responseJson);
                break;
            case 32:
                response = RequestProvider.getDispatcherInstance().parsePayOrder(responseJson);
                break;
            case 33:
                response = RequestProvider.getDispatcherInstance().parseKubiQuery(responseJson);
                break;
            case 34:
                response = RequestProvider.getDispatcherInstance().parseChargeHistory(responseJson);
                break;
            case 35:
                response = RequestProvider.getDispatcherInstance().parseCardList(responseJson);
                break;
            case 36:
                response = RequestProvider.getDispatcherInstance().parseVerifyResponse(responseJson);
                break;
            case 37:
                response = RequestProvider.getDispatcherInstance().parseBindId(responseJson);
                break;
            case 38:
                response = RequestProvider.getDispatcherInstance().parseVerifyOrder(responseJson);
                break;
            case 40:
                response = RequestProvider.getDispatcherInstance().parseAppUpdate(responseJson);
                break;
            case 41:
                response = RequestProvider.getDispatcherInstance().parseFullAccount(responseJson);
                break;
            case 42:
                response = RequestProvider.getDispatcherInstance().parseTokenInfo(responseJson);
                break;
            case 45:
                response = RequestProvider.getDispatcherInstance().parseAccountDetail(responseJson);
                break;
            case 47:
                response = RequestProvider.getDispatcherInstance().parseBaseError(responseJson);
                break;
            case 50:
                response = RequestProvider.getDispatcherInstance().parseLoginInfo(responseJson);
                break;
            case 51:
                response = RequestProvider.getDispatcherInstance().parsePrizeList(responseJson);
                break;
            case 52:
                response = RequestProvider.getDispatcherInstance().parseUserInfo(responseJson);
                break;
            case 53:
                response = RequestProvider.getDispatcherInstance().parseAccountDetailAlt(responseJson);
                break;
            case 60:
                response = RequestProvider.getDispatcherInstance().parseQuestions(responseJson);
                break;
            case 61:
                response = RequestProvider.getDispatcherInstance().parseStatusOnly(responseJson);
                break;
            case 70:
                response = RequestProvider.getDispatcherInstance().parseFullLogin(responseJson);
                break;
            case 100:
                response = RequestProvider.getDispatcherInstance().parseOnlyStatus(responseJson);
                break;
            case 101:
                response = RequestProvider.getDispatcherInstance().parseVerifyWithPhone(responseJson);
                break;
            case 103:
                response = RequestProvider.getDispatcherInstance().parseSmsChannels(responseJson);
                break;
            case 104:
                response = RequestProvider.getDispatcherInstance().parseBaseStatus(responseJson);
                break;
            case 311:
                response = RequestProvider.getDispatcherInstance().parseSubmitStatus(responseJson);
                break;
            case 312:
                response = RequestProvider.getDispatcherInstance().parseSimpleStatus(responseJson);
                break;
            case 701:
                response = RequestProvider.getDispatcherInstance().parseFullLogin(responseJson);
                break;
            default:
                break;
        }
        return response;
    }
}
