// Stand-in for the Facebook SDK: why a Graph request failed (never produced here).
package com.facebook;

public abstract class FacebookRequestError {
    public abstract String getErrorMessage();
}
