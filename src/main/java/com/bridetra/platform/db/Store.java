/*
 * Declares what a user store offers: checking, fetching, saving and deleting a UserInfo by user
 * id, lists of login sessions grouped by source, details of the most recent login, session lookup
 * by state, logout and an auto-login flag.
 */
package com.bridetra.platform.db;

import com.bridetra.platform.session.UserInfo;
import com.bridetra.platform.data.LoginSession;

import java.util.List;

public interface Store {
    boolean contains(String userId);

    void logoutAll();

    String getLastUserName();

    int getLastLoginType();

    UserInfo getUser(String userId);

    boolean isEmpty();

    List<LoginSession> get91Sessions();

    String getLastUserId();

    void clearSession(String userId);

    List<LoginSession> getBaiduSessions();

    int saveUser(UserInfo item);

    LoginSession getLastSession();

    LoginSession getSessionByState(int userState);

    List<LoginSession> getPlatformSessions();

    int deleteUser(String userId);

    boolean isAutoLoginEnabled();
}
