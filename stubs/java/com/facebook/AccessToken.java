// Stand-in for the Facebook SDK: the signed-in Facebook user's token; nobody signs in, so there is none.
package com.facebook;

public abstract class AccessToken {
}
