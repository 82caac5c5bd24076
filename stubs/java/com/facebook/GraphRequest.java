// Stand-in for the Facebook SDK: a Graph API request; it is only made after a login succeeds, which never happens here.
package com.facebook;

import android.os.Bundle;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
    }

    public void executeAsync() {
    }
}
