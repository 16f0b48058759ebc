/*
 * needLookUp tells the game whether to query cpOrderId's status.
 */
package com.bridetra.platform.account;

/**
 * 支付结束时通知：订单是否需要游戏查询其状态
 */
public interface OrderStatusListener {
    void onOrderStatus(boolean needLookUp, String cpOrderId);
}
