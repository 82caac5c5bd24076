// Stand-in for Glide: the entry point of image loading (see RequestBuilder: no network, no image).
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
