/*
 * Handles the Graph API profile response for a Facebook login. On an error or a missing JSON body
 * it reports through FacebookLoginManager.showError. Otherwise it copies the profile fields into a
 * SocialUser tagged "F", logs it and passes it to the manager's listener.
 */
package app.social;

import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

public class FacebookProfileCallback implements GraphRequest.Callback {

    public final FacebookLoginManager callback;

    public FacebookProfileCallback(FacebookLoginManager callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        FacebookRequestError error = response.getError();
        if (error != null) {
            String errMsg = error.getErrorMessage();
            // The SDK's own error text follows a fixed heading line.
            FacebookLoginManager.showError(callback, "Facebook Error\n" + errMsg);
        } else {
            JSONObject jsonObject = response.getJSONObject();
            if (jsonObject != null) {
                SocialUser socialUser = new SocialUser();
                // time to parse the user information
                socialUser.id = jsonObject.optString("id");
                // optString gives "" for missing keys, so a profile without an email yields an
                // empty string, not null.
                socialUser.email = jsonObject.optString("email");
                jsonObject.optString("name");
                socialUser.firstName = jsonObject.optString("first_name");
                socialUser.lastName = jsonObject.optString("last_name");
                socialUser.loginFrom = "F";
                callback.log("SocialData== " + socialUser.toString());
                // Without a listener, the parsed user is only logged.
                if (callback.listener != null) {
                    callback.listener.onSuccess(socialUser);
                }
            } else {
                FacebookLoginManager.showError(callback, "Facebook Error\nSomething went wrong");
            }
        }
    }
}
