// Stand-in for the Facebook SDK: the signed-in Facebook user's token; nobody signs in, so there is none.
package com.facebook;

public class AccessToken {
    private final String token;
    private final String userId;

    AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
