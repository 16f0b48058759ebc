/*
 * Process-wide singleton that refuses a new payment start within 500 ms of the last one it
 * accepted.
 */
package com.bridetra.platform.util;

/**
 * 防止重复发起支付：距上次发起不足 500 毫秒时为忙
 */
public final class PaymentGuard {

    private static final PaymentGuard instance = new PaymentGuard();
    private long lastStart;

    public static PaymentGuard getInstance() {
        return instance;
    }

    /**
     * Synchronized, so two threads cannot both pass the check; only a call that is not busy
     * updates lastStart, so repeated busy calls do not extend the wait.
     */
    public synchronized boolean isBusy() {
        long now = System.currentTimeMillis();
        if (now - lastStart < 500) {
            return true;
        }
        lastStart = now;
        return false;
    }
}
