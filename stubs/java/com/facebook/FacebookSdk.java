// Stand-in for the Facebook SDK: setup of the SDK, which here does nothing.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    /** Marks a class as waiting for the SDK to be set up. */
    public interface InitializeCallback {
        void onInitialized();
    }

    public static void sdkInitialize(Context context, InitializeCallback callback) {
    }
}
