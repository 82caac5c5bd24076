// Stand-in for the Facebook SDK: a finished Facebook login (never produced here, as every login is cancelled).
package com.facebook.login;

import com.facebook.AccessToken;

public abstract class LoginResult {
    public abstract AccessToken getAccessToken();
}
