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
                response = RequestProvider.getDispatcherInstance().parseTag1Response(responseJson);
                break;
            case 2:
                response = RequestProvider.getDispatcherInstance().parseLoginResponse(responseJson);
                break;
            case 3:
                response = RequestProvider.getDispatcherInstance().parseBaiduTokenResponse(responseJson);
                break;
            case 4:
                response = RequestProvider.getDispatcherInstance().parseTag4Response(responseJson);
                break;
            case 5:
                response = RequestProvider.getDispatcherInstance().parseChangePasswordResponse(responseJson);
                break;
            case 7:
                response = RequestProvider.getDispatcherInstance().parseTag7Response(responseJson);
                break;
            case 8:
                response = RequestProvider.getDispatcherInstance().parseTag8Response(responseJson);
                break;
            case 12:
                response = RequestProvider.getDispatcherInstance().parseTag12Response(responseJson);
                break;
            case 13:
                response = RequestProvider.getDispatcherInstance().parseTag13Response(responseJson);
                break;
            case 16:
                response = RequestProvider.getDispatcherInstance().parseTag16Response(responseJson);
                break;
            case 17:
                response = RequestProvider.getDispatcherInstance().parseTag17Response(responseJson);
                break;
            case 20:
                response = RequestProvider.getDispatcherInstance().parseBindCheckResponse(responseJson);
                break;
            case 21:
                response = RequestProvider.getDispatcherInstance().parsePhoneBindResponse(responseJson);
                break;
            case 22:
                response = RequestProvider.getDispatcherInstance().parseTag22Response(responseJson);
                break;
            case 23:
                response = RequestProvider.getDispatcherInstance().parseVerifyCodeResponse(responseJson);
                break;
            case 24:
                response = RequestProvider.getDispatcherInstance().parseTag24Response(responseJson);
                break;
            case 25:
                response = RequestProvider.getDispatcherInstance().parseTag25Response(responseJson);
                break;
            case 27:
                response = RequestProvider.getDispatcherInstance().parseAccountNameResponse(responseJson);
                break;
            case 29:
                response = RequestProvider.getDispatcherInstance().parseTag29Response(responseJson);
                break;
            case 30:
                response = RequestProvider.getDispatcherInstance().parseExchangeResponse(responseJson);
                break;
            case 31:
                response = RequestProvider.getDispatcherInstance().parseFixedPayResponse(responseJson);
                break;
            case 32:
                response = RequestProvider.getDispatcherInstance().parsePayOrderResponse(responseJson);
                break;
            case 33:
                response = RequestProvider.getDispatcherInstance().parseTag33Response(responseJson);
                break;
            case 34:
                response = RequestProvider.getDispatcherInstance().parseBaiduSessionResponse(responseJson);
                break;
            case 35:
                response = RequestProvider.getDispatcherInstance().parseTag35Response(responseJson);
                break;
            case 36:
                response = RequestProvider.getDispatcherInstance().parseCardPayResponse(responseJson);
                break;
            case 37:
                response = RequestProvider.getDispatcherInstance().parseBindIdResponse(responseJson);
                break;
            case 38:
                response = RequestProvider.getDispatcherInstance().parseBindPayResponse(responseJson);
                break;
            case 40:
                response = RequestProvider.getDispatcherInstance().parseTag40Response(responseJson);
                break;
            case 41:
                response = RequestProvider.getDispatcherInstance().parseTag41Response(responseJson);
                break;
            case 42:
                response = RequestProvider.getDispatcherInstance().parsePayOrderExResponse(responseJson);
                break;
            case 45:
                response = RequestProvider.getDispatcherInstance().parseBaiduUserInfoResponse(responseJson);
                break;
            case 47:
                response = RequestProvider.getDispatcherInstance().parseIdentifyResponse(responseJson);
                break;
            case 50:
                response = RequestProvider.getDispatcherInstance().parseLoginResponse(responseJson);
                break;
            case 51:
                response = RequestProvider.getDispatcherInstance().parseTag51Response(responseJson);
                break;
            case 52:
                response = RequestProvider.getDispatcherInstance().parseTag52Response(responseJson);
                break;
            case 53:
                response = RequestProvider.getDispatcherInstance().parseTag53Response(responseJson);
                break;
            case 60:
                response = RequestProvider.getDispatcherInstance().parseTag60Response(responseJson);
                break;
            case 61:
                response = RequestProvider.getDispatcherInstance().parseQuestionResponse(responseJson);
                break;
            case 70:
                response = RequestProvider.getDispatcherInstance().parsePostResponse(responseJson);
                break;
            case 100:
                response = RequestProvider.getDispatcherInstance().parseTag100Response(responseJson);
                break;
            case 101:
                response = RequestProvider.getDispatcherInstance().parseTag101Response(responseJson);
                break;
            case 103:
                response = RequestProvider.getDispatcherInstance().parseLoginTypeResponse(responseJson);
                break;
            case 104:
                response = RequestProvider.getDispatcherInstance().parseStatisticsResponse(responseJson);
                break;
            case 311:
                response = RequestProvider.getDispatcherInstance().parseBindPhoneResponse(responseJson);
                break;
            case 312:
                response = RequestProvider.getDispatcherInstance().parseOrderQueryResponse(responseJson);
                break;
            case 701:
                response = RequestProvider.getDispatcherInstance().parsePostResponse(responseJson);
                break;
            default:
                break;
        }
        return response;
    }
}
