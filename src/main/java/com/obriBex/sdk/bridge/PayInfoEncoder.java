/*
 * Turns the order fields held in UserInfo into one JSON object string, with one entry under a
 * fixed key for each field.
 */
package com.obriBex.sdk.bridge;

import com.obriBex.sdk.Javabean.UserInfo;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayInfoEncoder {

    /** 订单信息转为 JSON 字符串 */
    public static String encode(UserInfo info) {
        // The key names are the ones the receiving side reads. Renaming a key changes the JSON
        // that comes out.
        Map<String, String> payInfo = new LinkedHashMap<String, String>();
        payInfo.put("orderId", info.getOrderId());
        payInfo.put("productId", info.getProductId());
        payInfo.put("serverId", info.getServerId());
        payInfo.put("userId", info.getUserId());
        payInfo.put("roleId", info.getRoleId());
        payInfo.put("roleLevel", info.getRoleLevel());
        payInfo.put("payId", info.getPayId());
        payInfo.put("optorId", info.getOptorId());
        payInfo.put("orderMoney", info.getOrderMoney());
        return new JSONObject(payInfo).toString();
    }
}
