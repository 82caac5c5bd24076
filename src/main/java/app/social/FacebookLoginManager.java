/*
 * Drives Facebook login through LoginManager. login logs out, registers this object on
 * callbackManager and asks for the permissions. The SDK then calls onSuccess, onCancel or onError.
 * A success starts an asynchronous Graph request for the user's own profile, with
 * FacebookProfileCallback receiving the reply. Cancel and error show a short toast through
 * showError.
 */
package app.social;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.List;

/**
 * Facebook sign-in: login asks for the permissions; on success the profile (id, name, email) is
 * read and handed to listener as a SocialUser (see FacebookProfileCallback), failures become a
 * toast.
 */
public class FacebookLoginManager implements FacebookCallback<LoginResult> {

    public final Context context;
    public SocialLoginListener listener;
    /** The screen's callback manager, which gets the login result from onActivityResult. */
    public CallbackManager callbackManager;

    public FacebookLoginManager(Context context) {
        this.context = context;
        // The SDK is initialised when the manager is built, before any login call.
        FacebookSdk.sdkInitialize(context, new FacebookLoginCallback(this));
    }

    public void login(Activity activity, List<String> permissions) {
        LoginManager loginManager = LoginManager.getInstance();
        // Logging out first ends any earlier session, so each login asks Facebook again.
        loginManager.logOut();
        // callbackManager must be set before login, or this object is not registered for the login
        // result.
        if (callbackManager != null) {
            loginManager.registerCallback(callbackManager, this);
        }
        loginManager.logInWithReadPermissions(activity, permissions);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        Bundle parameters = new Bundle();
        // The Graph request returns only the fields named here.
        parameters.putString("fields", "id,name,email,first_name,last_name");
        new GraphRequest(loginResult.getAccessToken(), "me", parameters, HttpMethod.GET, new FacebookProfileCallback(this)).executeAsync();
    }

    @Override
    public void onCancel() {
        showError(this, "Facebook Error\nLogin cancelled");
    }

    @Override
    public void onError(FacebookException error) {
        showError(this, "Facebook Error\n" + error.getMessage());
    }

    public void log(String message) {
        Log.e(FacebookLoginManager.class.getSimpleName(), message);
    }

    public static void showError(FacebookLoginManager manager, String message) {
        Toast.makeText(manager.context, message, Toast.LENGTH_SHORT).show();
    }
}
