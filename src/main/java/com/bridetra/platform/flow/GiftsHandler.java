/*
 * Fetches the gift list for the current user. requestGift builds a tag-16 JSON body with an empty
 * first field and the current user's DkUserId as the token, then posts it to the gift URL. The
 * reply is forwarded to the stored RequestCallback, tagged with the caller's requestCode. Success
 * delivers state 0 with the response cast to PagedListResponse; failure delivers the status code
 * and an ErrorResponse.
 */
package com.bridetra.platform.flow;

import com.bridetra.platform.Platform;
import com.bridetra.platform.model.BaseResponse2;
import com.bridetra.platform.model.ErrorResponse;
import com.bridetra.platform.net.HttpCallback;
import com.bridetra.platform.net.HttpClient;
import com.bridetra.platform.request.RequestProvider;
import com.bridetra.platform.ui.model.PagedListResponse;

public class GiftsHandler implements HttpCallback {
	private int requestCode;
	
	private RequestCallback callback = null;
	public void requestGift(RequestCallback callback, int requestCode) {
		this.requestCode = requestCode;
		this.callback = callback;
		// The current user id must resolve to a stored user, since getDkUserId is called on the
		// lookup result directly.
		String token = Platform.getInstance().getUserManager()
				.getUser(Platform.getInstance().getUserManager().getCurrentUserId()).getDkUserId();
		String params = RequestProvider.getBuilderInstance().buildTag16Json(
				"", token);
		HttpClient.getInstance().request("https://gamesdk.m.example/gamesdk/getGift",
				 16, params, this);

	}
	@Override
	public void onFailure(int requestTag, int requestId, int statusCode,
			String message) {
		ErrorResponse error = new ErrorResponse();
		error.setErrorString(message);
		error.setRequestId(requestId);
		error.setErrorCode(statusCode);
		error.setRequestTag(requestTag);
		this.callback.onResult(statusCode, requestCode, error);
	}
 
	@Override
	public void onSuccess(int requestTag, BaseResponse2 response, int requestId) {
		PagedListResponse pResponse=(PagedListResponse)response;
		this.callback.onResult(0, requestCode, pResponse);
	}
 
	@Override
	public void onProgress(long loaded, long totalLength, int requestId) {
	}
 
	@Override
	public void onError(HttpError errorCode, int requestId) {
	}
}
