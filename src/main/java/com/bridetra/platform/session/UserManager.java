/*
 * Answers who the current user is by reading the local store through StoreProvider on each call,
 * so nothing is cached here and results follow the latest store contents.
 */
package com.bridetra.platform.session;

import com.bridetra.platform.data.LoginSession;
import com.bridetra.platform.db.Store;
import com.bridetra.platform.db.StoreProvider;

import java.util.Arrays;
import java.util.List;

/**
 * 当前用户的登记处：当前用户和各用户保存的会话都从本地用户库（db.Store）中读取
 */
public class UserManager {

    private static final int STATE_LOGIN = 2;

    /**
     * 最近一次登录且尚未注销的用户，没有时返回null
     */
    public UserInfo getCurrentUser() {
        String userId = getCurrentUserId();
        UserInfo user = userId == null ? null : getUser(userId);
        // The last user counts as current only while its state is logged in (2); a missing id, a
        // missing row or a logged-out row all give null.
        if (user == null || user.getUserState() != STATE_LOGIN) {
            return null;
        }
        return user;
    }

    /**
     * 最近一次登录的用户id（bduserid）
     */
    public String getCurrentUserId() {
        return StoreProvider.getStore().getLastUserId();
    }

    /**
     * 最近一次登录的用户名
     */
    public String getCurrentUserName() {
        return StoreProvider.getStore().getLastUserName();
    }

    /**
     * 最近一次登录的登录类型
     */
    public int getCurrentLoginType() {
        return StoreProvider.getStore().getLastLoginType();
    }

    /**
     * Reads the row by bdUserId; unlike getCurrentUser it may return a user in any state.
     */
    public UserInfo getUser(String userId) {
        return StoreProvider.getStore().getUser(userId);
    }

    /**
     * 清除该用户保存的会话，下次需重新输入密码登录
     */
    public void clearPassword(String userId) {
        StoreProvider.getStore().clearSession(userId);
    }

    /**
     * 该用户保存的会话，没有时返回null
     */
    public LoginSession getLoginSession(String userId) {
        Store store = StoreProvider.getStore();
        // Searches platform, 91 and Baidu sessions in that order and returns the first whose
        // bdUserId equals userId; a null userId matches nothing.
        for (List<LoginSession> sessions : Arrays.asList(store.getPlatformSessions(), store.get91Sessions(), store.getBaiduSessions())) {
            for (LoginSession session : sessions) {
                if (userId != null && userId.equals(session.getBdUserId())) {
                    return session;
                }
            }
        }
        return null;
    }
}
