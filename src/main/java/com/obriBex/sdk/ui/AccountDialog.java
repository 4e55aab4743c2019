/*
 * Shows the player's guest id from SdkUtils in an alert dialog with a title and a single confirm
 * button.
 */
package com.obriBex.sdk.ui;

import android.app.Activity;
import android.app.AlertDialog;

import com.obriBex.sdk.R;
import com.obriBex.sdk.bridge.SdkUtils;

/**
 * 显示玩家账号 ID 的对话框
 */
public class AccountDialog {
    private final Activity activity;

    private AccountDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * The activity given here is used both to post to the UI thread and to build the dialog.
     */
    public static AccountDialog create(Activity activity) {
        return new AccountDialog(activity);
    }

    public void show() {
        // Posts to the UI thread, so show() can be called from other threads, such as the
        // JavaScript bridge.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With a null listener on the confirm button, a click just closes the dialog, as
                // AccountAndRatingTest checks.
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.sdk_account)
                        .setMessage(SdkUtils.getGuestId(activity))
                        .setPositiveButton(R.string.sdk_confirm, null)
                        .show();
            }
        });
    }
}
