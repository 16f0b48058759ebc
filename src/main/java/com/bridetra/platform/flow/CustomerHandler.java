/*
 * Fetches help-center content. requestHelpCenter posts a tag-60 JSON body to the help-center URL
 * with this object as the HTTP callback. The reply is forwarded to the stored RequestCallback
 * together with the caller's requestCode. Success passes state 0 and the response cast to
 * QuestionResponse. Failure passes the HTTP status code and an ErrorResponse carrying the message,
 * request id, code and tag.
 */
package com.bridetra.platform.flow;

import com.bridetra.platform.model.BaseResponse2;
import com.bridetra.platform.model.ErrorResponse;
import com.bridetra.platform.model.QuestionResponse;
import com.bridetra.platform.net.HttpCallback;
import com.bridetra.platform.net.HttpClient;
import com.bridetra.platform.request.RequestProvider;

public class CustomerHandler implements HttpCallback {
	private int requestCode;
	
	private RequestCallback callback = null;
	public void requestHelpCenter(RequestCallback callback, int requestCode) {
		this.requestCode = requestCode;
		this.callback = callback;
		String params = RequestProvider.getBuilderInstance().buildTag60Json();
		HttpClient.getInstance().request("https://gamesdk.m.example/gamesdk/helpCenter",
				 60, params, this);

	}
	@Override
	public void onFailure(int requestTag, int requestId, int statusCode,
			String message) {
		ErrorResponse error = new ErrorResponse();
		error.setErrorString(message);
		error.setRequestId(requestId);
		error.setErrorCode(statusCode);
		error.setRequestTag(requestTag);
		// Failure reports the status code as the state, while onSuccess reports 0, so callers
		// branch on the state together with the data type.
		this.callback.onResult(statusCode, requestCode, error);
	}
 
	@Override
	public void onSuccess(int requestTag, BaseResponse2 response, int requestId) {
		QuestionResponse qResponse=(QuestionResponse)response;
		this.callback.onResult(0, requestCode, qResponse);
	}
 
	@Override
	public void onProgress(long loaded, long totalLength, int requestId) {
	}
 
	@Override
	public void onError(HttpError errorCode, int requestId) {
	}
}
