// Stand-in for the Facebook SDK: the answer to a Graph request, either JSON data or an error (never produced here).
package com.facebook;

import org.json.JSONObject;

public abstract class GraphResponse {
    public abstract JSONObject getJSONObject();

    public abstract FacebookRequestError getError();
}
