/*
 * Plain profile holder filled by the Google and Facebook login handlers. getEmail and getLoginFrom
 * return "" instead of null, and toString renders every field for logs.
 */
package app.social;

public class SocialUser {

    public String id;

    public String firstName;

    public String lastName;

    public String email;

    /**
     * Set to "G" by GoogleLoginManager and to "F" by FacebookProfileCallback.
     */
    public String loginFrom;

    public String getEmail() {
        return email == null ? "" : email;
    }

    public String getLoginFrom() {
        return loginFrom == null ? "" : loginFrom;
    }

    @Override
    public String toString() {
        return "id=" + id + ", firstName=" + firstName + ", lastName=" + lastName + ", email=" + email + ", loginFrom=" + loginFrom;
    }
}
