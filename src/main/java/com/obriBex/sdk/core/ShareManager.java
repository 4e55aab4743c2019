/*
 * Shares a link with a quote through the Facebook share dialog and passes the outcome to a
 * ShareCallback. The outcome reaches the callback only if the host activity forwards its
 * onActivityResult to this object, as GameActivity does. A single shared CallbackManager routes
 * those results to the dialog registered for each share.
 */
package com.obriBex.sdk.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

/**
 * Facebook 分享
 */
public class ShareManager {
    private static ShareManager instance;
    /**
     * Lives as long as the singleton. Each share registers its dialog's callback on this same
     * manager.
     */
    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    public interface ShareCallback {
        void onSuccess(String data);

        void onFailure(String data);

        void onCancel();
    }

    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * On success the callback gets the post id, on error the exception's message, and on cancel
     * nothing.
     */
    public void share(Activity activity, String link, String description, final ShareCallback callback) {
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                callback.onSuccess(result.getPostId());
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(FacebookException error) {
                callback.onFailure(error.getMessage());
            }
        });
        // The link is parsed into the content URL and the description is posted as the quote.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(link))
                .setQuote(description)
                .build();
        shareDialog.show(content);
    }

    /** 宿主 Activity 的 onActivityResult 交给分享对话框的 CallbackManager */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
