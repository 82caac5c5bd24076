// Stand-in for Glide: one image load; nothing is fetched from the network, so the view keeps its placeholder and a waited-for load yields null.
package com.bumptech.glide;

import android.widget.ImageView;

import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;

import java.util.concurrent.TimeUnit;

public class RequestBuilder<TranscodeType> {
    private final RequestOptions options = new RequestOptions();
    private Object model;

    RequestBuilder() {
    }

    public RequestBuilder<TranscodeType> load(String url) {
        this.model = url;
        return this;
    }

    public RequestBuilder<TranscodeType> apply(RequestOptions requestOptions) {
        options.apply(requestOptions);
        return this;
    }

    public RequestBuilder<TranscodeType> placeholder(int resourceId) {
        options.placeholder(resourceId);
        return this;
    }

    public RequestBuilder<TranscodeType> error(int resourceId) {
        options.error(resourceId);
        return this;
    }

    /** Shows the placeholder (or, with none, the error image) and leaves it there. */
    public void into(ImageView view) {
        int shown = options.getPlaceholderId() != 0 ? options.getPlaceholderId() : options.getErrorId();
        if (shown != 0) {
            view.setImageResource(shown);
        }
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
