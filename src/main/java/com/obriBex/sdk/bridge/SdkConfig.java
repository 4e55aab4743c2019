/*
 * Holds the SDK's settings as mutable static fields that the other bridge classes read at runtime.
 */
package com.obriBex.sdk.bridge;

public class SdkConfig {
    public static String apiKey = "YOUR_API_KEY";        //代理商签名秘钥
    public static String gameId = "1002";    //游戏ID
    public static String platform = "GP";    //渠道
    public static String channel = "GP";            //代理商渠道号
    public static String store = "GP";             //代理商渠道号
    public static String signSecret = "YOUR_SIGN_SECRET";    //签名秘钥
    /**
     * Shared guard used by WebJsBridge: it is set when a payment starts and cleared after a delay
     * or on failure.
     */
    public static boolean paymentBusy = false;            //下单处理中标记
    public static String logTag = "obriBexSDK";


    public SdkConfig() {
    }
}
