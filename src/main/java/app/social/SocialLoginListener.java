/*
 * Contract through which login handlers report a signed-in SocialUser or an error.
 */
package app.social;

public interface SocialLoginListener {

    void onError();

    void onSuccess(SocialUser user);
}
