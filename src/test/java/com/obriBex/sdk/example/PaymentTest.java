/*
 * Robolectric tests for the page's payment call, bridge.hwApplePay, which takes a JSON order and
 * checks the toast, the progress dialog, the product id stored on the UserInfo singleton and the
 * static SdkConfig.paymentBusy lock. The lock and UserInfo are shared state that lasts across
 * calls, so the tests advance main looper time by three seconds to see the lock released. One test
 * feeds a finished purchase straight into PaymentManager and follows it to the Adjust event and
 * the consume log.
 */
package com.obriBex.sdk.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.obriBex.sdk.Javabean.UserInfo;
import com.obriBex.sdk.R;
import com.obriBex.sdk.bridge.SdkConfig;
import com.obriBex.sdk.bridge.SdkUtils;
import com.obriBex.sdk.core.PaymentManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

public class PaymentTest extends HostTest {
    /**
     * The uid, serverid, level_order and amount values here appear again in the Adjust event
     * asserted below.
     */
    private static final String ORDER = "{\"productId\":\"gem_60\",\"serverid\":\"s1\",\"uid\":\"u1\",\"shopid\":\"p7\","
            + "\"roleid\":\"r1\",\"level_order\":\"12\",\"amount\":\"0.99\",\"optorid\":3,\"gameId\":1002}";

    @Test
    public void unavailableBillingToldToTheUserAndBusyFlagReleasedAfterThreeSeconds() {
        // In this environment billing is unavailable, which the google_tip toast confirms, yet the
        // product id is still stored and the lock still taken.
        bridge.hwApplePay(ORDER);
        idle();

        assertEquals(activity.getString(R.string.google_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("gem_60", UserInfo.getUserinfoInstance().getProductId());
        assertTrue(SdkConfig.paymentBusy);
        // The lock outlasts the failure and opens only once three seconds of main looper time have
        // passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(SdkConfig.paymentBusy);
    }

    @Test
    public void secondCallInFlightIsRefusedUntilThreeSecondsPass() {
        bridge.hwApplePay(ORDER);
        // This call arrives before idle(), while the first call still holds the lock.
        bridge.hwApplePay(ORDER.replace("gem_60", "gem_300"));
        idle();
        assertTrue(ShadowToast.showedToast("Please wait while the order is processed"));
        // The refused call did not overwrite the stored product id.
        assertEquals("gem_60", UserInfo.getUserinfoInstance().getProductId());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // With no idle() after it, this shows the product id is stored synchronously once the lock
        // is free.
        bridge.hwApplePay(ORDER.replace("gem_60", "gem_300"));
        assertEquals("gem_300", UserInfo.getUserinfoInstance().getProductId());
    }

    @Test
    public void paidPurchaseIsReportedToAdjustAndConsumed() throws Exception {
        // Debug is on only around the purchase, so the consume line is written to ShadowLog for
        // the check at the end.
        SdkUtils.setDebug(true);
        bridge.hwApplePay(ORDER);
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.1\",\"purchaseToken\":\"token-1\",\"productId\":\"gem_60\"}", "sig");
        // Response code 0 is the Billing Library's OK, and the list holds one paid purchase.
        PaymentManager.getInstance().onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(purchase));
        SdkUtils.setDebug(false);

        Map<String, String> event = awaitAdjustEvent("6yaaif");
        // Revenue is written with five decimals, so 0.99 becomes "0.99000".
        assertEquals("0.99000", event.get("revenue"));
        assertEquals("USD", event.get("currency"));
        // The order's uid, serverid and level_order are joined with the Google order id "GPA.1"
        // taken from the purchase.
        assertEquals("{\"uid\":\"u1\",\"serverid\":\"s1\",\"gpOrder\":\"GPA.1\",\"level_order\":\"12\"}", event.get("callback_params"));
        boolean consumeAsked = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(SdkConfig.logTag)) {
            // Any single log line that starts with the token is enough.
            consumeAsked |= item.msg.startsWith("consume token-1");
        }
        assertTrue(consumeAsked);
    }

    @Test
    public void callWithMissingFieldDoesNotLockPayment() {
        // An order with only productId must be rejected without taking the lock or leaving the
        // dialog open.
        bridge.hwApplePay("{\"productId\":\"gem_60\"}");
        idle();

        assertFalse(SdkConfig.paymentBusy);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The full order right after it takes the lock at once, with no three-second wait.
        bridge.hwApplePay(ORDER);
        assertTrue(SdkConfig.paymentBusy);
    }
}
