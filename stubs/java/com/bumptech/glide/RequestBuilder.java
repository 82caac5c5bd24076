// Stand-in for Glide: one image load; nothing is fetched from the network, so a waited-for load yields null.
package com.bumptech.glide;

import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;

import java.util.concurrent.TimeUnit;

public class RequestBuilder<TranscodeType> {
    RequestBuilder() {
    }

    public RequestBuilder<TranscodeType> load(String url) {
        return this;
    }

    public RequestBuilder<TranscodeType> apply(RequestOptions requestOptions) {
        return this;
    }

    /** A load that is already over, with no image. */
    public FutureTarget<TranscodeType> submit() {
        return new FutureTarget<TranscodeType>() {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public TranscodeType get() {
                return null;
            }

            @Override
            public TranscodeType get(long timeout, TimeUnit unit) {
                return null;
            }
        };
    }
}
