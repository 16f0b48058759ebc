// Stand-in for the Baidu passport sign-in client's profile-fill result (com.baidu.sapi2), which can't be had here:
// the error code (0 when the profile was filled) and message SapiHelper reads from the finish page.
package com.baidu.sapi2.social.model;

public class FillUProfileResponse {
	private final int errorCode;
	private final String errorMsg;

	public FillUProfileResponse(int errorCode, String errorMsg) {
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
}
