/*
 * One payment option in an order's list of methods. Several values are read under other names:
 * getCardId returns specificType, getLengthList returns inputLengths and getAmountList returns
 * availableAmounts, and all of these are kept as strings. category and type have setters only.
 * quota is a plain int and lastUsed a boolean, so they read 0 and false when never set.
 */
package com.bridetra.platform.model;

import java.util.ArrayList;

/**
 * 一种支付方式，specificType 即卡的编号
 */
public class PayMethod {

    private String category;
    private String channelName;
    private String type;
    private String seq;
    private String specificType;
    private boolean lastUsed;
    /**
     * getLengthList returns this list itself, not a copy, and it stays null until setInputLengths
     * is called.
     */
    private ArrayList<String> inputLengths;
    private ArrayList<String> availableAmounts;
    private int quota;

    public void setCategory(String category) { this.category = category; }
    public String getChannelName() { return channelName; }
    public void setChannelName(String channelName) { this.channelName = channelName; }
    public void setType(String type) { this.type = type; }
    public String getSeq() { return seq; }
    public void setSeq(String seq) { this.seq = seq; }
    public String getCardId() { return specificType; }
    public void setSpecificType(String specificType) { this.specificType = specificType; }
    public boolean isLastUsed() { return lastUsed; }
    public void setLastUsed(boolean lastUsed) { this.lastUsed = lastUsed; }
    public ArrayList<String> getLengthList() { return inputLengths; }
    public void setInputLengths(ArrayList<String> inputLengths) { this.inputLengths = inputLengths; }
    public ArrayList<String> getAmountList() { return availableAmounts; }
    public void setAvailableAmounts(ArrayList<String> availableAmounts) { this.availableAmounts = availableAmounts; }
    public int getQuota() { return quota; }
    public void setQuota(int quota) { this.quota = quota; }
}
