// Stand-in for the Facebook SDK (needs the app's Facebook app id): shares the link with the
// system chooser instead, under Facebook's share request code.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    /** The request code the Facebook SDK uses for its share dialog. */
    private static final int REQUEST_CODE = 64207;

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /** Nothing calls back: the chooser's result goes to the activity's onActivityResult. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
    }

    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }

    public void show(ShareLinkContent content) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (content.getContentUrl() != null) {
            send.putExtra(Intent.EXTRA_TEXT, content.getContentUrl().toString());
        }
        activity.startActivityForResult(Intent.createChooser(send, null), REQUEST_CODE);
    }
}
