/*
 * Process-wide singleton that forgets the saved session of the most recently logged-in user, so
 * that user must enter the password again.
 */
package com.bridetra.platform.service;

import android.content.Context;

import com.bridetra.platform.Platform;
import com.bridetra.platform.session.UserManager;

/**
 * 会话失效时清除当前用户保存的会话，下次需重新登录
 */
public final class SessionService {

    private static SessionService instance;

    private SessionService() {
    }

    public static synchronized SessionService getInstance() {
        if (instance == null) {
            instance = new SessionService();
        }
        return instance;
    }

    public void clearSession(Context context) {
        UserManager users = Platform.getInstance().getUserManager();
        // Works through UserManager on the id the store reports as last logged in.
        users.clearPassword(users.getCurrentUserId());
    }
}
