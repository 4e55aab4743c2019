/*
 * Keeps the user and product details of the current order in one shared instance. Other code
 * writes them through the setters. PaymentManager reads productId to query Google Play and reads
 * the other fields for recharge tracking, and PayInfoEncoder turns them into JSON. Every field
 * stays null until it is set.
 */
package com.obriBex.sdk.Javabean;

/**
 * 当前订单的用户与商品信息
 */
public class UserInfo {
    /**
     * Created on first request and never replaced, so every caller shares the fields of one order
     * at a time.
     */
    private static UserInfo instance;

    private String productId;
    private String serverId;
    private String orderMoney;
    private String userId;
    private String roleId;
    private String payId;
    private String roleLevel;
    private String optorId;
    private String orderId;

    /**
     * The class lock covers only the creation check. The getters and setters are not synchronized.
     */
    public static synchronized UserInfo getUserinfoInstance() {
        if (instance == null) {
            instance = new UserInfo();
        }
        return instance;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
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

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getOptorId() {
        return optorId;
    }

    public void setOptorId(String optorId) {
        this.optorId = optorId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
