/*
 * Lazily creates one AccountManager and hands it out as ServiceApi through getSession, so all
 * callers share one listener table and current user.
 */
package com.bridetra.platform.service;

/**
 * 接口持有者
 */
public final class AccountManagerHolder {
    private static final Object lock = new Object();

    private static AccountManagerHolder instance;

    private AccountManagerHolder() {
        this.manager = new AccountManager();
    }

    private AccountManager manager = null;

    private ServiceApi getManager() {
        return this.manager;
    }

    public static ServiceApi getSession() {
        return getHolderInstance().getManager();
    }

    private static AccountManagerHolder getHolderInstance() {
        // Creation happens inside the lock, so two threads cannot each build a manager.
        synchronized (lock) {
            if (instance == null) {
                instance = new AccountManagerHolder();
            }
        }
        return instance;
    }
}
