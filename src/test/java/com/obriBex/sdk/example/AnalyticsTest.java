/*
 * Calls the analytics entry points of the bridge and AdjustTracker, and checks the events the
 * Facebook and Adjust SDKs report in their logs. Both SDKs log on their own threads, so the checks
 * poll the captured log until the expected event appears or the time limit runs out.
 */
package com.obriBex.sdk.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.obriBex.sdk.bridge.AdjustTracker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

public class AnalyticsTest extends HostTest {

    @Before
    public void logFacebookAppEvents() {
        // With debug on and APP_EVENTS logging, Facebook writes every app event it creates to the
        // log that facebookCreated scans.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
    }

    private static boolean facebookCreated(String eventName) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FacebookSDK.AppEvents")) {
            // Events appear in the log as JSON, so the name is matched as "_eventName":"<name>".
            if (item.msg.contains("\"_eventName\":\"" + eventName + "\"")) {
                return true;
            }
        }
        return false;
    }

    private static void awaitFacebookEvent(String eventName) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart, which gives the Facebook thread about five seconds.
        for (int i = 0; i < 100 && !facebookCreated(eventName); i++) {
            Thread.sleep(50);
        }
        if (!facebookCreated(eventName)) {
            fail("Facebook created no app event " + eventName);
        }
    }

    @Test
    public void enterGameSendsNewEntryAndLevelOrder() throws Exception {
        bridge.enterGame2Success("{\"uid\":\"u1\",\"serverid\":\"s1\",\"level_order\":\"5\"}");

        awaitFacebookEvent("new_entry");
        // Adjust receives the whole input JSON as its callback parameters, unchanged.
        assertEquals("{\"uid\":\"u1\",\"serverid\":\"s1\",\"level_order\":\"5\"}", awaitAdjustEvent("ry43sw").get("callback_params"));
    }

    @Test
    public void registerSendsSignUpAndServerEntry() throws Exception {
        bridge.onRegister2Success("{\"uid\":\"u2\",\"serverid\":\"s2\"}");

        awaitFacebookEvent("sign_up");
        assertEquals("{\"uid\":\"u2\",\"serverid\":\"s2\"}", awaitAdjustEvent("42vas4").get("callback_params"));
    }

    @Test
    public void roleLevelEventsOnlyForLevelsTenFortyAndEighty() throws Exception {
        // Level 11 comes first. If it produced an event, the assertions below would catch it, both
        // as a Facebook event and as Adjust parameters.
        bridge.on2RoleLevelUp("{\"uid\":\"u3\",\"serverid\":\"s3\",\"level_order\":\"11\"}");
        bridge.on2RoleLevelUp("{\"uid\":\"u3\",\"serverid\":\"s3\",\"level_order\":\"10\"}");
        bridge.on2RoleLevelUp("{\"uid\":\"u3\",\"serverid\":\"s3\",\"level_order\":\"80\"}");

        assertEquals("{\"uid\":\"u3\",\"serverid\":\"s3\",\"level_order\":\"10\"}", awaitAdjustEvent("nu327e").get("callback_params"));
        assertEquals("{\"uid\":\"u3\",\"serverid\":\"s3\",\"level_order\":\"80\"}", awaitAdjustEvent("aevkml").get("callback_params"));
        awaitFacebookEvent("level_10");
        awaitFacebookEvent("level_80");
        assertFalse(facebookCreated("level_11"));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Adjust")) {
            assertFalse(item.msg, item.msg.contains("\"level_order\":\"11\""));
        }
    }

    @Test
    public void revenueEventsCarryRevenueCurrencyAndOrderId() throws Exception {
        AdjustTracker.getInstance().onEventPay("4.99");
        Map<String, String> pay = awaitAdjustEvent("6yaaif");
        // Adjust writes revenue with five decimals, so "4.99" becomes "4.99000".
        assertEquals("4.99000", pay.get("revenue"));
        assertEquals("USD", pay.get("currency"));

        // Pay and recharge use the same token. Clearing the log makes sure the next wait finds the
        // recharge event, not the earlier pay event.
        ShadowLog.clear();
        AdjustTracker.getInstance().trackRecharge("u4", "s4", "GPA.4", "20", "9.99", "order-4");
        Map<String, String> recharge = awaitAdjustEvent("6yaaif");
        assertEquals("9.99000", recharge.get("revenue"));
        // The last trackRecharge argument, the SDK order id, becomes Adjust's deduplication id.
        assertEquals("order-4", recharge.get("deduplication_id"));
    }
}
