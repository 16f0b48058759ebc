/*
 * Maps a numeric request code to the ResponseParser method that turns a raw response string into a
 * BaseResponse2. The parser comes from RequestProvider's lazily created singleton, so the first
 * dispatch creates it if RequestProvider.init was not called earlier. A code with no case yields
 * null, and nothing here catches exceptions, so callers must handle both. Several case values,
 * such as 311, 312 and 701, equal tag numbers written by JsonRequestBuilder.
 */
package com.bridetra.platform.request;

import com.bridetra.platform.model.BaseResponse2;

import org.json.JSONException;

/**
 * Has no fields; dispatch keeps no state between calls and depends only on the shared parser.
 */
public final class RequestDispatcher {
    /**
     * 解析请求结果 根据不同的requestCode 解析不同的结果
     *
     * @param requestCode
     * @param responseJson
     */
    public static BaseResponse2 dispatch(int requestCode, String responseJson) throws JSONException {
        // Stays null unless a case matches, and is returned unchanged.
        BaseResponse2 response = null;
        // Each case calls getParserInstance again; because it returns the same parser object every
        // time, the repeated lookup only costs a synchronized call.
        switch (requestCode) {
            case 1:
                response = RequestProvider.getParserInstance().parseSessionResponse(responseJson);
                break;
            // Codes 2 and 50 both go through parseLoginInfo, so their responses are read the same
            // way.
            case 2:
                response = RequestProvider.getParserInstance().parseLoginInfo(responseJson);
                break;
            case 3:
                response = RequestProvider.getParserInstance().parseAccountInfo(responseJson);
                break;
            case 4:
                response = RequestProvider.getParserInstance().parseProfileInfo(responseJson);
                break;
            case 5:
                response = RequestProvider.getParserInstance().parseBindAccept(responseJson);
                break;
            case 7:
                response = RequestProvider.getParserInstance().parseSimpleAccept(responseJson);
                break;
            case 8:
                response = RequestProvider.getParserInstance().parseSendVerifyCode(responseJson);
                break;
            case 12:
                response = RequestProvider.getParserInstance().parseMessages(responseJson);
                break;
            case 13:
                response = RequestProvider.getParserInstance().parseKubiFlag(responseJson);
                break;
            case 16:
                response = RequestProvider.getParserInstance().parseGiftList(responseJson);
                break;
            case 17:
                response = RequestProvider.getParserInstance().parseAccountRecord(responseJson);
                break;
            case 20:
                response = RequestProvider.getParserInstance().parseStatusCheck(responseJson);
                break;
            case 21:
                response = RequestProvider.getParserInstance().parseAcceptOnly(responseJson);
                break;
            case 22:
                response = RequestProvider.getParserInstance().parseBindVerify(responseJson);
                break;
            case 23:
                response = RequestProvider.getParserInstance().parseErrorOnly(responseJson);
                break;
            case 24:
                response = RequestProvider.getParserInstance().parseCloseSession(responseJson);
                break;
            case 25:
                response = RequestProvider.getParserInstance().parseUnbind(responseJson);
                break;
            case 27:
                response = RequestProvider.getParserInstance().parseFlagPhone(responseJson);
                break;
            case 29:
                response = RequestProvider.getParserInstance().parseAcceptTime(responseJson);
                break;
            case 30:
                response = RequestProvider.getParserInstance().parseKubiBalance(responseJson);
                break;
            case 31:
                response = RequestProvider.getParserInstance().parsePayMethods(responseJson);
                break;
            case 32:
                response = RequestProvider.getParserInstance().parsePayOrder(responseJson);
                break;
            case 33:
                response = RequestProvider.getParserInstance().parseKubiQuery(responseJson);
                break;
            case 34:
                response = RequestProvider.getParserInstance().parseChargeHistory(responseJson);
                break;
            case 35:
                response = RequestProvider.getParserInstance().parseCardList(responseJson);
                break;
            case 36:
                response = RequestProvider.getParserInstance().parseVerifyResponse(responseJson);
                break;
            case 37:
                response = RequestProvider.getParserInstance().parseBindId(responseJson);
                break;
            case 38:
                response = RequestProvider.getParserInstance().parseVerifyOrder(responseJson);
                break;
            case 40:
                response = RequestProvider.getParserInstance().parseAppUpdate(responseJson);
                break;
            case 41:
                response = RequestProvider.getParserInstance().parseFullAccount(responseJson);
                break;
            case 42:
                response = RequestProvider.getParserInstance().parseTokenInfo(responseJson);
                break;
            case 45:
                response = RequestProvider.getParserInstance().parseAccountDetail(responseJson);
                break;
            case 47:
                response = RequestProvider.getParserInstance().parseBaseError(responseJson);
                break;
            case 50:
                response = RequestProvider.getParserInstance().parseLoginInfo(responseJson);
                break;
            case 51:
                response = RequestProvider.getParserInstance().parsePrizeList(responseJson);
                break;
            case 52:
                response = RequestProvider.getParserInstance().parseUserInfo(responseJson);
                break;
            case 53:
                response = RequestProvider.getParserInstance().parseAccountDetailAlt(responseJson);
                break;
            case 60:
                response = RequestProvider.getParserInstance().parseQuestions(responseJson);
                break;
            case 61:
                response = RequestProvider.getParserInstance().parseStatusOnly(responseJson);
                break;
            // Codes 70 and 701 both go through parseFullLogin.
            case 70:
                response = RequestProvider.getParserInstance().parseFullLogin(responseJson);
                break;
            case 100:
                response = RequestProvider.getParserInstance().parseOnlyStatus(responseJson);
                break;
            case 101:
                response = RequestProvider.getParserInstance().parseVerifyWithPhone(responseJson);
                break;
            case 103:
                response = RequestProvider.getParserInstance().parseSmsChannels(responseJson);
                break;
            case 104:
                response = RequestProvider.getParserInstance().parseBaseStatus(responseJson);
                break;
            // 311 and 312 are distinct codes from 31, each with its own parser.
            case 311:
                response = RequestProvider.getParserInstance().parseSubmitStatus(responseJson);
                break;
            case 312:
                response = RequestProvider.getParserInstance().parseSimpleStatus(responseJson);
                break;
            case 701:
                response = RequestProvider.getParserInstance().parseFullLogin(responseJson);
                break;
            // Any code without a case, such as 6 or 15, ends here, and dispatch returns null
            // instead of throwing.
            default:
                break;
        }
        return response;
    }
}
