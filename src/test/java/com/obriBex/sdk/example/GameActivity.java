/*
 * Example host activity that embeds the SDK. It initializes Facebook and Adjust, passes itself to
 * PaymentManager, and exposes a JavaScript bridge on a WebView under the name "obriBexSDK". It
 * forwards lifecycle calls to Adjust and activity results to ShareManager.
 */
package com.obriBex.sdk.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.facebook.FacebookSdk;
import com.obriBex.sdk.bridge.WebJsBridge;
import com.obriBex.sdk.core.PaymentManager;
import com.obriBex.sdk.core.ShareManager;

/**
 * Example host: what a game app does to embed the SDK, and no more.
 */
public class GameActivity extends Activity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application id and client token must be set before sdkInitialize.
        FacebookSdk.setApplicationId("123456789012345");
        FacebookSdk.setClientToken("exampleclienttoken");
        FacebookSdk.sdkInitialize(getApplicationContext());
        // Sandbox environment with verbose logging. The tests read events from that log through
        // awaitAdjustEvent.
        AdjustConfig adjustConfig = new AdjustConfig(this, "examplegame1", AdjustConfig.ENVIRONMENT_SANDBOX);
        adjustConfig.setLogLevel(LogLevel.VERBOSE);
        Adjust.onCreate(adjustConfig);
        // Only gives PaymentManager the activity. initBilling is not called here.
        PaymentManager.getInstance().init(this);

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // HostTest reads the bridge back by this exact name, so the two names must match.
        webView.addJavascriptInterface(WebJsBridge.getInstance(this, webView), "obriBexSDK");
        setContentView(webView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adjust tracks sessions only if onResume and onPause are forwarded to it.
        Adjust.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Adjust.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, Facebook share results never reach ShareManager's callbacks.
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
