/*
 * One charge record, with every field kept as server text. The getters use other names: getType
 * returns specificType, getMoney returns amount, getOrderId returns cpOrderId and getStatus
 * returns state. time has a setter but no getter, so only the date can be read back.
 */
package com.bridetra.platform.model;

/**
 * 一条充值记录
 */
public class ChargeHistoryItem {

    private String date;
    private String time;
    private String specificType;
    private String amount;
    private String cpOrderId;
    private String state;

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public void setTime(String time) { this.time = time; }
    public String getType() { return specificType; }
    public void setSpecificType(String specificType) { this.specificType = specificType; }
    public String getMoney() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getOrderId() { return cpOrderId; }
    public void setCpOrderId(String cpOrderId) { this.cpOrderId = cpOrderId; }
    public String getStatus() { return state; }
    public void setState(String state) { this.state = state; }
}
