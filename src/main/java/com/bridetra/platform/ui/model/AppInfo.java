/*
 * Holds the order parameters of one wallet payment as plain strings, with a getter and a setter
 * for each field. It does no parsing, validation or formatting, so every value keeps exactly the
 * text it was set with. Any field that is never set stays null. Callers fill and read it field by
 * field, and the class needs no order of calls and shares no state beyond each instance's own
 * fields.
 */
package com.bridetra.platform.ui.model;

/**
 * 百度钱包支付的订单信息（tag 32 的 payinfo，specifictype 107）
 */
public class AppInfo {

    /**
     * Amounts are kept as text, not numbers, so any comparison or sum needs a parse by the caller,
     * and an empty or null value passes through unchanged.
     */
    private String totalAmount;
    private String signMethod;
    private String spNo;
    private String transportAmount;
    private String goodsDesc;
    private String goodsChannelSp;
    private String extra;
    private String goodsChannel;
    private String inputCharset;
    private String goodsName;
    private String orderNo;
    private String version;
    private String currency;
    private String returnUrl;
    /**
     * The signature and its signing method are stored as opaque strings; nothing in this class
     * computes them or checks them against the other fields.
     */
    private String sign;
    private String goodsUrl;
    private String spKey;
    private String orderCreateTime;
    private String payTypeCode;
    private String serviceCode;
    private String unitAmount;
    private String unitCount;
    /**
     * Stored apart from totalAmount, unitAmount and unitCount, and never derived from them here,
     * so keeping these values consistent is up to whoever sets them.
     */
    private String expectedTotal;

    /**
     * Each accessor pair reads or replaces one field directly, with no copying or trimming.
     */
    public String getTotalAmount() { return totalAmount; }
    public void setTotalAmount(String totalAmount) { this.totalAmount = totalAmount; }
    public String getSignMethod() { return signMethod; }
    public void setSignMethod(String signMethod) { this.signMethod = signMethod; }
    public String getSpNo() { return spNo; }
    public void setSpNo(String spNo) { this.spNo = spNo; }
    public String getTransportAmount() { return transportAmount; }
    public void setTransportAmount(String transportAmount) { this.transportAmount = transportAmount; }
    public String getGoodsDesc() { return goodsDesc; }
    public void setGoodsDesc(String goodsDesc) { this.goodsDesc = goodsDesc; }
    public String getGoodsChannelSp() { return goodsChannelSp; }
    public void setGoodsChannelSp(String goodsChannelSp) { this.goodsChannelSp = goodsChannelSp; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public String getGoodsChannel() { return goodsChannel; }
    public void setGoodsChannel(String goodsChannel) { this.goodsChannel = goodsChannel; }
    public String getInputCharset() { return inputCharset; }
    public void setInputCharset(String inputCharset) { this.inputCharset = inputCharset; }
    public String getGoodsName() { return goodsName; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
    public String getReturnUrl() { return returnUrl; }
    public void setReturnUrl(String returnUrl) { this.returnUrl = returnUrl; }
    public String getSign() { return sign; }
    public void setSign(String sign) { this.sign = sign; }
    public String getGoodsUrl() { return goodsUrl; }
    public void setGoodsUrl(String goodsUrl) { this.goodsUrl = goodsUrl; }
    public String getSpKey() { return spKey; }
    public void setSpKey(String spKey) { this.spKey = spKey; }
    public String getOrderCreateTime() { return orderCreateTime; }
    public void setOrderCreateTime(String orderCreateTime) { this.orderCreateTime = orderCreateTime; }
    public String getPayTypeCode() { return payTypeCode; }
    public void setPayTypeCode(String payTypeCode) { this.payTypeCode = payTypeCode; }
    public String getServiceCode() { return serviceCode; }
    public void setServiceCode(String serviceCode) { this.serviceCode = serviceCode; }
    public String getUnitAmount() { return unitAmount; }
    public void setUnitAmount(String unitAmount) { this.unitAmount = unitAmount; }
    public String getUnitCount() { return unitCount; }
    public void setUnitCount(String unitCount) { this.unitCount = unitCount; }
    public String getExpectedTotal() { return expectedTotal; }
    public void setExpectedTotal(String expectedTotal) { this.expectedTotal = expectedTotal; }
}
