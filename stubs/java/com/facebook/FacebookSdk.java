// Stand-in for the Facebook SDK: setup of the SDK, which here only remembers that it was done.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static volatile boolean initialized;

    private FacebookSdk() {
    }

    /** Marks a class as waiting for the SDK to be set up. */
    public interface InitializeCallback {
    }

    public static void sdkInitialize(Context context) {
        initialized = true;
    }

    public static void sdkInitialize(Context context, InitializeCallback callback) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
