/*
 * Receives a numeric result code with up to three string fields, the caller's echoed type and
 * optional account records.
 */
package com.bridetra.platform.flow;

import com.bridetra.platform.model.AccountRecord;

import java.util.List;

public interface RegisterCallback {
	void onLoginResult(int code, String userId, String userName, String sessionId, int type, List<AccountRecord> records);
}
