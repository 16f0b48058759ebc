/*
 * Lists the payment methods for an order, together with balances, an exchange ratio, the game
 * currency name, a notice, an activity hint and prize lists. Only the exchange ratio, the currency
 * name, the value from setCurrent91Num and the methods list have getters; the other fields can
 * only be written. Amounts such as balances and the needed money stay as text, while the two prize
 * counters are ints that read 0 when never set.
 */
package com.bridetra.platform.model;

import java.util.ArrayList;

/**
 * 订单可用的支付方式（tag 31）
 */
public class PayMethodListResponse extends BaseResponse2 {

    private String currentKubi;
    private String newKubi;
    /**
     * Returned as the raw text, so any caller using it for conversion must parse it itself and
     * handle null or non-numeric input.
     */
    private String exchangeRatio;
    private String gameBiName;
    private String needMoney;
    private String lastPayMethod;
    private String noticeInfo;
    private String current91Num;
    private ActivityHint activityHint;
    private ArrayList<String> prizes;
    private ArrayList<String> winners;
    private boolean haveActivity;
    private int rechargeForPrize;
    private int winPrizeAmount;
    /**
     * getPayMethods returns this list itself, and it is null, not empty, until setPayMethods is
     * called.
     */
    private ArrayList<PayMethod> payMethods;

    public void setCurrentKubi(String currentKubi) { this.currentKubi = currentKubi; }
    public void setNewKubi(String newKubi) { this.newKubi = newKubi; }
    public String getExchangeRatio() { return exchangeRatio; }
    public void setExchangeRatio(String exchangeRatio) { this.exchangeRatio = exchangeRatio; }
    public String getGameBiName() { return gameBiName; }
    public void setGameBiName(String gameBiName) { this.gameBiName = gameBiName; }
    public void setNeedMoney(String needMoney) { this.needMoney = needMoney; }
    public void setLastPayMethod(String lastPayMethod) { this.lastPayMethod = lastPayMethod; }
    public void setNoticeInfo(String noticeInfo) { this.noticeInfo = noticeInfo; }
    public String getCurrent91Num() { return current91Num; }
    public void setCurrent91Num(String current91Num) { this.current91Num = current91Num; }
    public void setActivityHint(ActivityHint activityHint) { this.activityHint = activityHint; }
    public void setPrizes(ArrayList<String> prizes) { this.prizes = prizes; }
    public void setWinners(ArrayList<String> winners) { this.winners = winners; }
    public void setHaveActivity(boolean haveActivity) { this.haveActivity = haveActivity; }
    public void setRechargeForPrize(int rechargeForPrize) { this.rechargeForPrize = rechargeForPrize; }
    public void setWinPrizeAmount(int winPrizeAmount) { this.winPrizeAmount = winPrizeAmount; }
    public ArrayList<PayMethod> getPayMethods() { return payMethods; }
    public void setPayMethods(ArrayList<PayMethod> payMethods) { this.payMethods = payMethods; }
}
