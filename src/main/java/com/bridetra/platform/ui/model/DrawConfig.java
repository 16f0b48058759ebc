package com.bridetra.platform.ui.model;

import com.bridetra.platform.model.PayMethod;

import java.util.ArrayList;

/**
 * 支付中心的一个支付方式磁贴
 */
public class DrawConfig {

    private final PayMethod method;
    private final int icon;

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
        return method.getCardId();
    }

    /**
     * 磁贴的 view id，即支付方式
     */
    public String getWidth() {
        return method.getCardId();
    }

    /**
     * 排列顺序
     */
    public String getValue() {
        return method.getSeq();
    }

    /**
     * 上次用过
     */
    public boolean isLoop() {
        return method.isLastUsed();
    }

    /**
     * 可选的金额
     */
    public ArrayList<String> getTags() {
        return method.getAmountList();
    }

    /**
     * 金额上限
     */
    public int getHeight() {
        return method.getQuota();
    }

    /**
     * 图标
     */
    public int getDuration() {
        return icon;
    }

    /**
     * 折扣（服务器没有下发）
     */
    public String getKey() {
        return null;
    }
}
