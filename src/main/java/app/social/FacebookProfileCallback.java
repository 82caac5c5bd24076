package app.social;

import c.i.n;
import c.i.t;
import c.i.x;

import org.json.JSONObject;

/**
 * An error in the response takes precedence over any data; a response with neither is reported as
 * a generic error.
 */
public class FacebookProfileCallback implements t.d_2 {

    public final FacebookLoginManager callback;

    public FacebookProfileCallback(FacebookLoginManager callback) {
        this.callback = callback;
    }

    @Override
    public void a(x response) {
        n error = response.c_4;
        if (error != null) {
            String errMsg = error.a();
            FacebookLoginManager.showError(callback, "Facebook Error\n" + errMsg);
        } else {
            JSONObject jsonObject = response.b;
            if (jsonObject != null) {
                SocialUser socialUser = new SocialUser();
                // time to parse the user information
                socialUser.id = jsonObject.optString("id");
                socialUser.email = jsonObject.optString("email");
                jsonObject.optString("name");
                socialUser.firstName = jsonObject.optString("first_name");
                socialUser.lastName = jsonObject.optString("last_name");
                // "F" tags this login; the Google path uses "G".
                socialUser.loginFrom = "F";
                callback.log("SocialData== " + socialUser.toString());
                // With no listener, the parsed user is only logged.
                if (callback.listener != null) {
                    callback.listener.onSuccess(socialUser);
                }
            } else {
                FacebookLoginManager.showError(callback, "Facebook Error\nSomething went wrong");
            }
        }
    }
}
