package app.social;

import c.i.o;

/**
 * Keeps the FacebookLoginManager it was built with; no other state.
 */
public class FacebookLoginCallback implements o.c_2 {

    public final FacebookLoginManager callback;

    public FacebookLoginCallback(FacebookLoginManager callback) {
        this.callback = callback;
    }

}
