/*
 * Holds one failed Google Play purchase as thirteen string fields, all set together by the
 * constructor and read or changed through getters and setters. GooglePayFailBeanDao stores it, and
 * the tests show productId acting as the table key, so saving a record for a product that already
 * has one replaces the old record. A null field is stored and reloaded as null.
 */
package com.obriBex.sdk.Javabean;

/**
 * 谷歌支付失败的订单，由 GooglePayFailBeanDao 存入表 GOOGLE_PAY_FAIL_BEAN
 */
public class GooglePayFailBean {

    /**
     * The key in the DAO table: two records with the same productId can't both exist, and
     * insertOrReplace keeps only the latest.
     */
    private String productId;
    private String orderId;
    private String serverId;
    private String payTime;
    /**
     * Kept as text, not as a number: the tests store "9.99" and read back exactly that string.
     */
    private String orderMoney;
    private String userId;
    private String roleId;
    private String payId;
    private String optorId;
    private String sourceOrderId;
    private String purchaseTime;
    /**
     * Free text: the tests store a JSON string here and get it back unchanged.
     */
    private String purchaseData;
    private String dataSignature;

    /**
     * The parameters are all Strings, so swapping two of them still compiles but fills the wrong
     * fields. The test helpers bean() and fields() depend on this order.
     */
    public GooglePayFailBean(String productId, String orderId, String serverId, String payTime, String orderMoney, String userId, String roleId, String payId, String optorId, String sourceOrderId, String purchaseTime, String purchaseData, String dataSignature) {
        this.productId = productId;
        this.orderId = orderId;
        this.serverId = serverId;
        this.payTime = payTime;
        this.orderMoney = orderMoney;
        this.userId = userId;
        this.roleId = roleId;
        this.payId = payId;
        this.optorId = optorId;
        this.sourceOrderId = sourceOrderId;
        this.purchaseTime = purchaseTime;
        this.purchaseData = purchaseData;
        this.dataSignature = dataSignature;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getOptorId() {
        return optorId;
    }

    public void setOptorId(String optorId) {
        this.optorId = optorId;
    }

    public String getSourceOrderId() {
        return sourceOrderId;
    }

    public void setSourceOrderId(String sourceOrderId) {
        this.sourceOrderId = sourceOrderId;
    }

    public String getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(String purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public void setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
    }

    public String getDataSignature() {
        return dataSignature;
    }

    public void setDataSignature(String dataSignature) {
        this.dataSignature = dataSignature;
    }
}
