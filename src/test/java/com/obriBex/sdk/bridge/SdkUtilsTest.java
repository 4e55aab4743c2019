/*
 * Runs Robolectric tests for the SdkUtils helpers. They check that the guest id is generated and
 * stored, that the version code and Play Store intent are correct, that the digests match known
 * answers, that metadata lookup falls back to empty, that the alert dialog works, and that debug
 * logging can be switched on.
 */
package com.obriBex.sdk.bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.obriBex.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String pkg = app.getPackageName();

    @Test
    public void guestIdVersionCodeAndMarket() {
        String id = SdkUtils.getGuestId(app);
        // The guest id is 32 lowercase hex characters, stays the same across calls, and is stored
        // under "guestId" in the same prefs file that PrefsHelper uses.
        assertTrue(id, id.matches("[0-9a-f]{32}"));
        assertEquals(id, SdkUtils.getGuestId(app));
        assertEquals(id, app.getSharedPreferences("obriBex_sdk", Context.MODE_PRIVATE).getString("guestId", null));

        // Changes the version code the package manager reports, so getVersionCode must read it at
        // call time.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(pkg).versionCode = 42;
        assertEquals(42, SdkUtils.getVersionCode(app));

        // With null as the second argument, the Play Store page is the one for the app's own
        // package, opened in the Play Store app.
        SdkUtils.openMarket(app, null);
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + pkg, market.getDataString());
        assertEquals("com.android.vending", market.getPackage());
    }

    @Test
    public void knownDigests() {
        // The empty string has a defined MD5 digest, so an empty input still produces a full
        // 32-character result.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", SdkUtils.md5(""));
        assertEquals("9e107d9d372bb6826bd81d3542a419d6", SdkUtils.md5("The quick brown fox jumps over the lazy dog"));
        // hmacSha1 takes the text first and the key second. Here the key is "Jefe".
        assertEquals("effcdf6ae5eb2fa2d27416d5f184df9c259a7c79", SdkUtils.hmacSha1("what do ya want for nothing?", "Jefe"));
        assertEquals("0aff", SdkUtils.toHex(new byte[] {0x0a, (byte) 0xff}));
        // An empty byte array gives null, not "".
        assertNull(SdkUtils.toHex(new byte[0]));
    }

    @Test
    public void readMetaDataGivesTheValueOrEmpty() {
        Bundle meta = new Bundle();
        meta.putString("sdk.key", "value1");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(pkg).applicationInfo.metaData = meta;
        assertEquals("value1", SdkUtils.readMetaData(app, "sdk.key"));
        // A missing key gives "", not null.
        assertEquals("", SdkUtils.readMetaData(app, "missing"));
    }

    @Test
    public void alertShowsTheMessageAndConfirmClosesIt() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SdkUtils.showAlert(activity, R.string.sdk_pay_fail);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.sdk_pay_fail), shadowOf(dialog).getMessage().toString());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dismissal runs through the main looper, so it must be drained before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void logDebugLogsOnlyInDebug() {
        // Debug is off by default, so this message is not logged. The finally block switches debug
        // back off so later tests start the same way. Only "shown" should be logged.
        SdkUtils.logDebug("SdkUtilsTest", "hidden");
        try {
            SdkUtils.setDebug(true);
            SdkUtils.logDebug("SdkUtilsTest", "shown");
        } finally {
            SdkUtils.setDebug(false);
        }
        assertEquals(1, ShadowLog.getLogsForTag("SdkUtilsTest").size());
        ShadowLog.LogItem only = ShadowLog.getLogsForTag("SdkUtilsTest").get(0);
        assertEquals(Log.DEBUG, only.type);
        assertEquals("shown", only.msg);
    }
}
