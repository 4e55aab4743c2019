package com.obriBex.sdk.example;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.obriBex.sdk.bridge.SdkConfig;
import com.obriBex.sdk.bridge.WebJsBridge;
import com.obriBex.sdk.ui.LoadingDialog;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** Builds the example host for each test and hands its tests the bridge that the page calls. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
    protected GameActivity activity;
    protected WebJsBridge bridge;

    @Before
    public void startHost() throws Exception {
        // The bridge, the loading dialog and the busy flag are static: a new host per test needs them fresh, as a new app process would have.
        clearStatic(WebJsBridge.class, "instance");
        clearStatic(LoadingDialog.class, "dialog");
        SdkConfig.paymentBusy = false;
        // Installing the app grants the permissions that its manifest asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        activity = Robolectric.setupActivity(GameActivity.class);
        bridge = (WebJsBridge) shadowOf(activity.webView).getJavascriptInterface("obriBexSDK");
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adjust works on its own threads: waits until it has queued an event with this token and gives its parameters. */
    protected static Map<String, String> awaitAdjustEvent(String token) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Adjust")) {
                Map<String, String> parameters = new HashMap<>();
                for (String line : item.msg.split("\n")) {
                    String[] parameter = line.trim().split("\\s+", 2);
                    if (line.startsWith("\t") && parameter.length == 2) {
                        parameters.put(parameter[0], parameter[1]);
                    }
                }
                if (item.msg.startsWith("Path:      /event") && token.equals(parameters.get("event_token"))) {
                    return parameters;
                }
            }
            Thread.sleep(50);
        }
        fail("Adjust queued no event " + token);
        return null;
    }
}
