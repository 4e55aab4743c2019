/*
 * Checks that starting the example host leaves a bridge registered on its WebView under
 * "obriBexSDK".
 */
package com.obriBex.sdk.example;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class GameActivityTest extends HostTest {

    @Test
    public void hostAttachesTheBridgeToItsWebView() {
        assertNotNull(bridge);
    }
}
