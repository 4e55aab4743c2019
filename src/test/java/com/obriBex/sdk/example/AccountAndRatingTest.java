/*
 * Drives the example host's JavaScript bridge for the account dialog and the rating action. The
 * tests check the dialog's content and that confirm closes it, and the Play Store intent that
 * rating starts.
 */
package com.obriBex.sdk.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.obriBex.sdk.bridge.SdkUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * HostTest builds a fresh GameActivity for each test and exposes its bridge.
 */
public class AccountAndRatingTest extends HostTest {

    @Test
    public void accountDialogShowsTheGuestIdAndClosesOnConfirm() {
        bridge.hwAccountSetEvent();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

        assertTrue(dialog.isShowing());
        assertEquals(SdkUtils.getGuestId(activity), shadowOf(dialog).getMessage().toString());
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the dismissal queued on the main looper before checking.
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ratingOpensTheAppsPlayStorePage() {
        // The "{}" argument carries no data the test depends on. The expected URL uses the test
        // app's package name.
        bridge.hwGoToRating("{}");
        Intent intent = shadowOf(activity).getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.obriBex.sdk", intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());
    }
}
