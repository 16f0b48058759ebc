/*
 * Wraps a PayMethod and an icon resource id for one pay-method tile. Both fields are final and set
 * once in the constructor. Most getters forward to the PayMethod on every call instead of caching
 * its values.
 */
package com.bridetra.platform.ui.model;

import com.bridetra.platform.model.PayMethod;

import java.util.ArrayList;

/**
 * 支付中心的一个支付方式磁贴
 */
public class DrawConfig {

    private final PayMethod method;
    private final int icon;

    /**
     * method must not be null, because every forwarding getter dereferences it.
     */
    public DrawConfig(PayMethod method, int icon) {
        this.method = method;
        this.icon = icon;
    }

    public String getName() {
        return method.getChannelName();
    }

    /**
     * 支付方式（specifictype）
     */
    public String getType() {
        // getType and getViewId both return the card id, so a tile's view id always equals its pay
        // type.
        return method.getCardId();
    }

    /**
     * 磁贴的 view id，即支付方式
     */
    public String getViewId() {
        return method.getCardId();
    }

    /**
     * 排列顺序
     */
    public String getSeq() {
        return method.getSeq();
    }

    /**
     * 上次用过
     */
    public boolean isLastUsed() {
        return method.isLastUsed();
    }

    /**
     * 可选的金额
     */
    public ArrayList<String> getAmountList() {
        return method.getAmountList();
    }

    /**
     * 金额上限
     */
    public int getQuota() {
        return method.getQuota();
    }

    /**
     * 图标
     */
    public int getIcon() {
        return icon;
    }

    /**
     * 折扣（服务器没有下发）
     */
    public String getDiscount() {
        // Always null, so callers must handle a missing discount.
        return null;
    }
}
