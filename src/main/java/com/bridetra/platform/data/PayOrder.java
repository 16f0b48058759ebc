package com.bridetra.platform.data;

/**
 * 本地用户库中保存的一条登录会话（用户id、会话id及各账号体系的凭据）
 */
public class PayOrder {

    private String orderId;      // bduserid
    private String productId;    // dkuserid
    private String productName;  // username
    private String price;        // sessionid
    private String currency;     // bduss
    private String callbackUrl;  // bdptoken
    private String notifyUrl;    // baidu91userid
    private String extra;        // baidu91token
    private int payType;         // logintype
    private String serverId;     // baidu91 sessionid
    private String roleId;       // baidu91 ramseckey

    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public void setCurrency(String currency) { this.currency = currency; }
    public void setCallbackUrl(String callbackUrl) { this.callbackUrl = callbackUrl; }
    public String getNotifyUri() { return notifyUrl; }
    public void setNotifyUrl(String notifyUrl) { this.notifyUrl = notifyUrl; }
    public void setExtra(String extra) { this.extra = extra; }
    public int getPayType() { return payType; }
    public void setPayType(int payType) { this.payType = payType; }
    public String getServerId() { return serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
}
