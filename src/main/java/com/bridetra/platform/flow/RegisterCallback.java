package com.bridetra.platform.flow;

import com.bridetra.platform.model.AccountRecord;

import java.util.List;

public interface RegisterCallback {
	abstract void onLoginResult(int code, String String1, String String2, String String3, int type, List<AccountRecord> records);
}
