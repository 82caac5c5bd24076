/*
 * Facebook SDK initialization callback that keeps a reference to the FacebookLoginManager it was
 * created for.
 */
package app.social;

import com.facebook.FacebookSdk;

public class FacebookLoginCallback implements FacebookSdk.InitializeCallback {

    public final FacebookLoginManager callback;

    public FacebookLoginCallback(FacebookLoginManager callback) {
        this.callback = callback;
    }

    @Override
    public void onInitialized() {
    }

}
