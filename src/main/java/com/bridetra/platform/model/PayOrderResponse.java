/*
 * Holds the order id, the amount and the payment parameters for several providers. Several values
 * appear twice, once plain and once with a payInfo prefix, such as remainMoney and
 * payInfoRemainMoney or the two mo9 key and notify URL pairs. Only the plain remainMoney is read,
 * through getTotalFee. Getters also expose the order id as getTradeNumber, the partner and seller
 * ids, both RSA key texts, the plugin name, the notify URL, the bargainor id and the AppInfo held
 * in payInfo; the remaining fields have setters only.
 */
package com.bridetra.platform.model;

import com.bridetra.platform.ui.model.AppInfo;

/**
 * 下单的回复（tag 32、42），payinfo 随支付方式不同
 */
public class PayOrderResponse extends BaseResponse2 {

    private String bridetraOrderId;
    private String remainMoney;
    private String mo9PrivateKey;
    private String mo9NotifyUrl;
    private String specificType;
    private String payUri;
    private String payEmail;
    private String appId;
    private String version;
    private String payerIc;
    private String payInfoRemainMoney;
    private String currency;
    private String payInfoMo9PrivateKey;
    private String payInfoMo9NotifyUrl;
    private String partner;
    private String seller;
    /**
     * Returned by getRsaPrivateKey exactly as stored; this class does no parsing or format checks
     * on key text.
     */
    private String rsaPrivate;
    private String rsaAlipayPublic;
    private String alipayPluginName;
    private String serverNotifyUrl;
    private String tenBargainorId;
    /**
     * Set by setPayInfo and read by getAppInfo. The prefixed payInfo text fields are separate
     * fields, and nothing here fills them from this object.
     */
    private AppInfo payInfo;

    public String getTradeNumber() { return bridetraOrderId; }
    public void setBridetraOrderId(String bridetraOrderId) { this.bridetraOrderId = bridetraOrderId; }
    public String getTotalFee() { return remainMoney; }
    public void setRemainMoney(String remainMoney) { this.remainMoney = remainMoney; }
    public void setMo9PrivateKey(String mo9PrivateKey) { this.mo9PrivateKey = mo9PrivateKey; }
    public void setMo9NotifyUrl(String mo9NotifyUrl) { this.mo9NotifyUrl = mo9NotifyUrl; }
    public void setSpecificType(String specificType) { this.specificType = specificType; }
    public void setPayUri(String payUri) { this.payUri = payUri; }
    public void setPayEmail(String payEmail) { this.payEmail = payEmail; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setVersion(String version) { this.version = version; }
    public void setPayerIc(String payerIc) { this.payerIc = payerIc; }
    public void setPayInfoRemainMoney(String payInfoRemainMoney) { this.payInfoRemainMoney = payInfoRemainMoney; }
    public void setCurrency(String currency) { this.currency = currency; }
    public void setPayInfoMo9PrivateKey(String payInfoMo9PrivateKey) { this.payInfoMo9PrivateKey = payInfoMo9PrivateKey; }
    public void setPayInfoMo9NotifyUrl(String payInfoMo9NotifyUrl) { this.payInfoMo9NotifyUrl = payInfoMo9NotifyUrl; }
    public String getPartnerId() { return partner; }
    public void setPartner(String partner) { this.partner = partner; }
    public String getSellerId() { return seller; }
    public void setSeller(String seller) { this.seller = seller; }
    public String getRsaPrivateKey() { return rsaPrivate; }
    public void setRsaPrivate(String rsaPrivate) { this.rsaPrivate = rsaPrivate; }
    public String getRsaAlipayPublic() { return rsaAlipayPublic; }
    public void setRsaAlipayPublic(String rsaAlipayPublic) { this.rsaAlipayPublic = rsaAlipayPublic; }
    public String getAlipayPluginName() { return alipayPluginName; }
    public void setAlipayPluginName(String alipayPluginName) { this.alipayPluginName = alipayPluginName; }
    public String getNotifyUrl() { return serverNotifyUrl; }
    public void setServerNotifyUrl(String serverNotifyUrl) { this.serverNotifyUrl = serverNotifyUrl; }
    public String getBargainorId() { return tenBargainorId; }
    public void setTenBargainorId(String tenBargainorId) { this.tenBargainorId = tenBargainorId; }
    public AppInfo getAppInfo() { return payInfo; }
    public void setPayInfo(AppInfo payInfo) { this.payInfo = payInfo; }
}
