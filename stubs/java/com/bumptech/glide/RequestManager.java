// Stand-in for Glide: starts image loads for one context.
package com.bumptech.glide;

import android.graphics.Bitmap;

public class RequestManager {
    RequestManager() {
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>();
    }
}
