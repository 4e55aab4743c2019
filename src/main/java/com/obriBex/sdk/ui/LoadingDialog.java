/*
 * Keeps at most one progress dialog in a static field, and shows and closes it on the main thread.
 */
package com.obriBex.sdk.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

/**
 * 全局唯一的加载框，在 UI 线程显示与关闭
 */
public class LoadingDialog {
    private static ProgressDialog dialog;

    public static void show(final Activity activity, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closing the previous dialog first means a second show replaces it, so no earlier
                // dialog is left on screen.
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Indeterminate and not cancelable: back and outside taps don't close it, only
                // dismiss() does.
                dialog = ProgressDialog.show(activity, null, message, true, false);
            }
        });
    }

    public static void dismiss() {
        // Takes no activity, so it posts through the main looper. It does nothing when no dialog
        // is showing.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
    }
}
