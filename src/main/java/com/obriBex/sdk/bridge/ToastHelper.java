/*
 * Shows short toasts from any thread by posting them onto the activity's UI thread.
 */
package com.obriBex.sdk.bridge;

import android.app.Activity;
import android.widget.Toast;

public class ToastHelper {

    public static void show(final Activity activity, final String message) {
        // Toasts must be created on the UI thread. Posting here lets billing callbacks and other
        // background work call show directly.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void show(Activity activity, int resId) {
        // Looks up the resource string on the calling thread, then posts it through the String
        // overload.
        show(activity, activity.getString(resId));
    }
}
