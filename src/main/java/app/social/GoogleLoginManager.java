package app.social;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import b.v.u;

import c.l.a.b.e.p.r;
import c.l.a.b.m.h_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class GoogleLoginManager {

    public SocialLoginListener listener;
    public Context context;
    public c.l.a.b.b.a.d.a_2 client;

    /**
     * Builds sign-in options as a copy of the default ones, with one added scope, and creates the
     * client from them.
     */
    public GoogleLoginManager(Context context) {
        this.context = context;
        // Build Google sign-in options: a copy of the default ones with one more scope
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.q;
        new HashSet<>();
        new HashMap<>();
        r.h(defaultOptions);
        ArrayList defaultScopes = defaultOptions.c_4;
        HashSet scopes = new HashSet<>(defaultScopes);
        boolean serverAuthCodeRequested = defaultOptions.f;
        boolean forceCodeForRefreshToken = defaultOptions.g;
        boolean idTokenRequested = defaultOptions.e;
        String serverClientId = defaultOptions.h;
        Account account = defaultOptions.d;
        String hostedDomain = defaultOptions.i;
        Map<Integer, c.l.a.b.b.a.d.c.a_2> extensions = GoogleSignInOptions.B0(defaultOptions.j);
        String logSessionId = defaultOptions.k;
        scopes.add(GoogleSignInOptions.m);
        // When both of these scopes are present, only the first is kept.
        if (scopes.contains(GoogleSignInOptions.p) && scopes.contains(GoogleSignInOptions.o)) {
            scopes.remove(GoogleSignInOptions.o);
        }
        // The scope added above means scopes is never empty here, so this depends on
        // idTokenRequested alone.
        if (idTokenRequested && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.n);
        }
        // Copying from a HashSet leaves the scope order unspecified.
        ArrayList scopeList = new ArrayList<>(scopes);
        GoogleSignInOptions options = new GoogleSignInOptions(3, scopeList, account, idTokenRequested,
                serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);
        r.h(options);
        // The client stays bound to the context given to the constructor.
        client = new c.l.a.b.b.a.d.a_2(this.context, options);
    }

    public void signOut() {
        if (client != null) {
            client.e();
        }
    }

    /**
     * Success goes to the listener; every failure becomes a toast with code and message, and
     * listener.onError is never called here.
     */
    public void handleSignInResult(Intent data) {
        c.l.a.b.b.a.d.b_2 signInResult = c.l.a.b.b.a.d.c.g_2.a(data);
        GoogleSignInAccount acct = signInResult.c;
        h_2 task = signInResult.b.A0() && acct != null
                ? c.l.a.b.e.t.e_2.W(acct)
                : c.l.a.b.e.t.e_2.V(u.L(signInResult.b));
        try {
            GoogleSignInAccount account = (GoogleSignInAccount) task.j(c.l.a.b.e.n.b_2.class);
            if (account != null) {
                SocialUser socialUser = new SocialUser();
                socialUser.email = account.e;
                socialUser.firstName = account.l;
                socialUser.lastName = account.m;
                socialUser.id = account.c_4;
                socialUser.loginFrom = "G";
                // The user is logged even when no listener is set.
                Log.e(GoogleLoginManager.class.getSimpleName(), "SocialData== " + socialUser.toString());
                if (listener != null) {
                    listener.onSuccess(socialUser);
                }
            } else {
                this.showToast("GoogleSignInAccount error\n200 - Something went wrong");
            }
        } catch (c.l.a.b.e.n.b_2 e) {
            int errorCode = e.b.c_4;
            String errorMessage = e.getMessage();
            // A null message is replaced so the toast never reads "null".
            if (errorMessage == null) errorMessage = "Something went wrong";
            this.showToast("GoogleSignInAccount error\n" + errorCode + " - " + errorMessage);
        }

    }

    /**
     * Null or blank messages show nothing rather than an empty toast.
     */
    public final void showToast(String alertMsg) {
        if (alertMsg != null && !alertMsg.trim().isEmpty()) {
            Toast.makeText(this.context, alertMsg, Toast.LENGTH_LONG).show();
        }
    }
}
