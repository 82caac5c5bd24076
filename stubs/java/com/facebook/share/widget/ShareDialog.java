// Stand-in for the Facebook SDK: the Facebook share dialog; no Facebook app is installed, so nothing can be shown and a share ends as cancelled.
package com.facebook.share.widget;

import androidx.fragment.app.Fragment;

import com.facebook.share.model.ShareContent;

public class ShareDialog {
    private final Fragment fragment;

    public ShareDialog(Fragment fragment) {
        this.fragment = fragment;
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return false;
    }

    /** Shows nothing: the share is dropped, as when the user cancels. */
    public void show(ShareContent content) {
    }
}
