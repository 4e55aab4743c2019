/*
 * Sends analytics events to Adjust, each tied to a fixed event token written into the method that
 * sends it. Callers get the shared instance from getInstance and call one tracking method for each
 * game occurrence. Each method builds a new AdjustEvent, attaches revenue, an order id or string
 * callback parameters taken unchanged from its arguments, and passes it to Adjust.trackEvent. The
 * revenue methods parse the price text first, and trackRoleLevel picks its token from the level it
 * is given.
 */
package com.obriBex.sdk.bridge;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

/**
 * Adjust数据统计打点
 */
public class AdjustTracker {

    private String tag = SdkConfig.logTag;

    static private AdjustTracker instance;

    /**
     * Creates one shared instance on the first call and returns that same instance on every later
     * call.
     */
    static public AdjustTracker getInstance() {
        if (instance == null) {
            instance = new AdjustTracker();
        }
        return instance;
    }


    public void onEventPay(String price) {
        // Float.parseFloat throws NumberFormatException for text such as "9.99 USD" and
        // NullPointerException for null, so a bad price stops the method before any event is sent.
        float revenue = Float.parseFloat(price);
        AdjustEvent adjustEvent = new AdjustEvent("6yaaif");
        // The amount is always tagged as USD, so "4.99" is sent as 4.99 USD.
        adjustEvent.setRevenue(revenue, "USD");
        Adjust.trackEvent(adjustEvent);
    }

    public void trackRecharge(String uid, String serverid, String gpOrder, String level_order, String price, String orderId) {
        float revenue = Float.parseFloat(price);

        AdjustEvent adjustEvent = new AdjustEvent("6yaaif");//触发充值事件集成
        adjustEvent.setRevenue(revenue, "USD");
        // The order id goes into Adjust's own order-id field, not a callback parameter. The other
        // four identifiers become callback parameters under the keys shown.
        adjustEvent.setOrderId(orderId);
        adjustEvent.addCallbackParameter("uid", uid);
        adjustEvent.addCallbackParameter("serverid", serverid);
        adjustEvent.addCallbackParameter("gpOrder", gpOrder);
        adjustEvent.addCallbackParameter("level_order", level_order);
        Adjust.trackEvent(adjustEvent);
    }

    //内置事件打点
    public void trackEventOne() {
        // These five methods send a bare event that carries only its token, with no revenue and no
        // parameters.
        AdjustEvent event = new AdjustEvent("f5g49a");
        Adjust.trackEvent(event);
    }

    public void trackEventTwo() {
        AdjustEvent event = new AdjustEvent("el3iu8");
        Adjust.trackEvent(event);
    }

    public void trackEventThree() {
        AdjustEvent event = new AdjustEvent("aoewqr");
        Adjust.trackEvent(event);
    }

    public void trackEventFour() {
        AdjustEvent event = new AdjustEvent("gey88l");
        Adjust.trackEvent(event);
    }


    public void trackEventFive() {
        AdjustEvent event = new AdjustEvent("s8a054");
        Adjust.trackEvent(event);
    }


    public void trackPlayerLevel(String uid, String serverid, String level, String playerId) {//玩家升级事件集成
        // Here the level is sent under "level", while trackRoleLevel sends its level under
        // "level_order".
        AdjustEvent event = new AdjustEvent("jtecgd");
        event.addCallbackParameter("uid", uid);
        event.addCallbackParameter("serverid", serverid);
        event.addCallbackParameter("playerid", playerId);
        event.addCallbackParameter("level", level);
        Adjust.trackEvent(event);
    }

    public void trackLogin(String user_id, String loginType) {   //登录事件集成
        AdjustEvent adjustEvent = new AdjustEvent("yzan1w");
        adjustEvent.addCallbackParameter("uid", user_id);
        adjustEvent.addCallbackParameter("login_type", loginType);
        Adjust.trackEvent(adjustEvent);
    }
    public void trackServerEntry(String user_id, String serverid) {
        AdjustEvent adjustEvent = new AdjustEvent("42vas4");
        adjustEvent.addCallbackParameter("uid", user_id);
        adjustEvent.addCallbackParameter("serverid", serverid);
        Adjust.trackEvent(adjustEvent);
    }
    public void trackLevelOrder(String uid, String serverid, String level_order) {
        AdjustEvent adjustEvent = new AdjustEvent("ry43sw");
        adjustEvent.addCallbackParameter("uid", uid);
        adjustEvent.addCallbackParameter("serverid", serverid);
        adjustEvent.addCallbackParameter("level_order", level_order);
        Adjust.trackEvent(adjustEvent);
    }
    public void trackRoleLevel(String uid, String serverid, String level) {
        // The token is chosen by an exact text match on the level: "10", "40" and "80" map to
        // three different tokens. For example, "40" builds "Adjust_RoleLevel40" and selects the
        // second one, while "040" or " 40" matches none of them.
        String event_name = "Adjust_RoleLevel" + level;
        String adjustId = "";
        if (event_name.equals("Adjust_RoleLevel10")) {
            adjustId = "nu327e";
        }
        if (event_name.equals("Adjust_RoleLevel40")) {
            adjustId = "s1bvzz";
        }
        if (event_name.equals("Adjust_RoleLevel80")) {
            adjustId = "aevkml";
        }
        AdjustEvent adjustEvent = new AdjustEvent(adjustId);
        adjustEvent.addCallbackParameter("uid", uid);
        adjustEvent.addCallbackParameter("serverid", serverid);
        adjustEvent.addCallbackParameter("level_order", level);
        Adjust.trackEvent(adjustEvent);
    }

    public void trackPlayerAction(String uid, String serverid, String playerId) {//分享事件集成
        // This method and trackPlayerEvent send the same three parameters under different tokens.
        // WebJsBridge calls this one when a share starts and the other when the share succeeds.
        AdjustEvent event = new AdjustEvent("cjxzxd");
        event.addCallbackParameter("uid", uid);
        event.addCallbackParameter("serverid", serverid);
        event.addCallbackParameter("playerid", playerId);
        Adjust.trackEvent(event);
    }
    public void trackPlayerEvent(String uid, String serverid, String playerId) {//分享成功事件集成
        AdjustEvent event = new AdjustEvent("84orw7");
        event.addCallbackParameter("uid", uid);
        event.addCallbackParameter("serverid", serverid);
        event.addCallbackParameter("playerid", playerId);
        Adjust.trackEvent(event);
    }

}
