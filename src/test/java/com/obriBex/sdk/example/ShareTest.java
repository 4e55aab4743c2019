/*
 * Tests the page's Facebook share through bridge.facebookShare. The host starts FacebookActivity
 * for a result, the test answers with a protocol result intent, and the page is then expected to
 * receive hwShareCallBacked with "0" for success, "2" for cancel or "1" for failure, together with
 * the matching toast. A successful share must also send two Adjust events. The last test recreates
 * the host and checks that the answer reaches the new web view.
 */
package com.obriBex.sdk.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.FacebookActivity;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.internal.NativeProtocol;
import com.obriBex.sdk.R;
import com.obriBex.sdk.bridge.WebJsBridge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class ShareTest extends HostTest {

    /** The page shares; FacebookActivity answers with this bundle or error; gives the request intent. */
    private Intent shareAndAnswer(Bundle result, FacebookException error) {
        // Every test shares the same payload, so the link, description and ids can be checked
        // against the request and the event.
        bridge.facebookShare("{\"andLink\":\"https://example.com/game\",\"dsp\":\"Come play\","
                + "\"uid\":\"u1\",\"serverid\":\"s2\",\"playerid\":\"p3\"}");
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(64207, started.requestCode);
        // RESULT_OK is sent only with a result bundle and RESULT_CANCELED with an error, and
        // NativeProtocol packs either one into the reply intent.
        shadowOf(activity).receiveResult(started.intent, error == null ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                NativeProtocol.createProtocolResultIntent(started.intent, result, error));
        idle();
        // The request intent is returned so callers can inspect the parameters that were sent.
        return started.intent;
    }

    private void assertAnswer(String code, int toast) {
        // The callback must be the last script evaluated on the host's current web view, with the
        // code passed as a quoted string.
        assertEquals("hwShareCallBacked('" + code + "')", shadowOf(activity.webView).getLastEvaluatedJavascript());
        assertEquals(activity.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesTheLinkAndTellsThePageOfSuccess() throws Exception {
        Bundle posted = new Bundle();
        posted.putString("postId", "42");
        Intent request = shareAndAnswer(posted, null);
        // The payload's andLink is sent as "link" and dsp as "quote", inside the "params" bundle
        // of the protocol method arguments.
        Bundle params = request.getBundleExtra(NativeProtocol.EXTRA_PROTOCOL_METHOD_ARGS).getBundle("params");
        assertEquals("https://example.com/game", params.getString("link"));
        assertEquals("Come play", params.getString("quote"));
        Map<String, String> share = awaitAdjustEvent("cjxzxd");
        // Substring checks let the ids appear in any order inside callback_params.
        for (String p : new String[] {"\"uid\":\"u1\"", "\"serverid\":\"s2\"", "\"playerid\":\"p3\""}) {
            assertTrue(share.get("callback_params"), share.get("callback_params").contains(p));
        }
        assertAnswer("0", R.string.sdk_share_success);
        // A second Adjust event must follow the success answer.
        awaitAdjustEvent("84orw7");
    }

    @Test
    public void tellsThePageOfCancel() {
        shareAndAnswer(null, new FacebookOperationCanceledException());
        assertAnswer("2", R.string.sdk_share_cancel);
    }

    @Test
    public void tellsThePageOfFailure() {
        // Any FacebookException other than a cancel is reported as failure, code "1".
        shareAndAnswer(null, new FacebookException("no network"));
        assertAnswer("1", R.string.sdk_share_fail);
    }

    @Test
    public void recreatedHostGetsTheAnswerOnItsNewWebView() {
        // The first host is finished and a new GameActivity is built, and the bridge is fetched
        // again from the new web view by its "obriBexSDK" interface name.
        activity.finish();
        activity = Robolectric.setupActivity(GameActivity.class);
        bridge = (WebJsBridge) shadowOf(activity.webView).getJavascriptInterface("obriBexSDK");
        shareAndAnswer(null, new FacebookOperationCanceledException());
        // assertAnswer reads the replaced activity's web view, so the callback must not go to the
        // finished host.
        assertAnswer("2", R.string.sdk_share_cancel);
    }
}
