/*
 * Holds the order-creation endpoint in a public, non-final static field, so it can be reassigned
 * at run time.
 */
package com.obriBex.sdk.core;

public class ApiConfig {
    public static String createOrderUrl = "YOUR_CREATE_ORDER_URL";    //下单接口
}
