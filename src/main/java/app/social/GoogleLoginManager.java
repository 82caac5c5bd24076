/*
 * Wraps Google Sign-In with the email scope added to the default options. The constructor builds
 * the client, and the Intent returned by the sign-in flow is passed to handleSignInResult. That
 * method turns the account into a SocialUser tagged "G" for the listener. On a failure it shows a
 * long Toast with the status code and message instead.
 */
package app.social;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleLoginManager {

    /**
     * Assigned by the caller after construction; with none set, successful sign-ins are only
     * logged.
     */
    public SocialLoginListener listener;
    public Context context;
    public GoogleSignInClient client;

    public GoogleLoginManager(Context context) {
        this.context = context;
        // Build Google sign-in options: a copy of the default ones with the email scope added
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        client = GoogleSignIn.getClient(this.context, options);
    }

    public void signOut() {
        if (client != null) {
            // The returned Task is not awaited.
            client.signOut();
        }
    }

    public void handleSignInResult(Intent data) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            // getResult throws a failed sign-in as ApiException, whose status code ends up in the
            // error toast.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            if (account != null) {
                SocialUser socialUser = new SocialUser();
                socialUser.email = account.getEmail();
                socialUser.firstName = account.getGivenName();
                socialUser.lastName = account.getFamilyName();
                socialUser.id = account.getId();
                socialUser.loginFrom = "G";
                Log.e(GoogleLoginManager.class.getSimpleName(), "SocialData== " + socialUser.toString());
                if (listener != null) {
                    listener.onSuccess(socialUser);
                }
            } else {
                this.showToast("GoogleSignInAccount error\n200 - Something went wrong");
            }
        } catch (ApiException e) {
            int errorCode = e.getStatusCode();
            String errorMessage = e.getMessage();
            // A null message becomes generic text, giving for example "GoogleSignInAccount
            // error\n<code> - Something went wrong".
            if (errorMessage == null) errorMessage = "Something went wrong";
            this.showToast("GoogleSignInAccount error\n" + errorCode + " - " + errorMessage);
        }

    }

    public final void showToast(String alertMsg) {
        // Null or blank messages show nothing.
        if (alertMsg != null && !alertMsg.trim().isEmpty()) {
            Toast.makeText(this.context, alertMsg, Toast.LENGTH_LONG).show();
        }
    }
}
