// Stand-in for the app's backend: sign-in (login with the password, the OTP of a new registration) and forgot password (an OTP, then the new password).
package backend;

import com.google.gson.JsonObject;

import static backend.Endpoints.*;

final class SignInEndpoints {

    private SignInEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // A registered (verified) user with the right password: the user with a fresh token.
        server.open("login", call -> {
            JsonObject user = registered(store, call);
            if (call.param("password").isEmpty()) {
                throw new BackendServer.Failure("Please enter your password.");
            }
            if (!call.param("password").equals(str(user, "password"))) {
                throw new BackendServer.Failure("The password is incorrect.");
            }
            call.message = "Welcome back, " + str(user, "team_name") + ".";
            return userView(store, user, store.signIn(user));
        });

        // The OTP of a pending registration (new_user): the user is verified and signed in.
        server.open("verify_otp", call -> {
            JsonObject user = store.find("users", "phone", Accounts.phone(call));
            if (user == null || str(user, "verified").equals("Y") || str(user, "otp").isEmpty()) {
                throw new BackendServer.Failure("No registration is waiting for this mobile number.");
            }
            if (!call.param("otp").trim().equals(str(user, "otp"))) {
                throw new BackendServer.Failure("The OTP is incorrect.");
            }
            user.addProperty("verified", "Y");
            user.remove("otp");
            call.message = "Your mobile number is verified.";
            return userView(store, user, store.signIn(user));
        });

        // Sends an OTP to a registered mobile number.
        server.open("forgot_password", call -> {
            JsonObject user = registered(store, call);
            user.addProperty("reset_otp", Accounts.otp(store, str(user, "country_mobile_code") + " " + str(user, "phone")));
            JsonObject data = new JsonObject();
            data.addProperty("country_mobile_code", str(user, "country_mobile_code"));
            data.addProperty("phone", str(user, "phone"));
            call.message = "An OTP has been sent to " + str(user, "country_mobile_code") + " " + str(user, "phone") + ".";
            return data;
        });

        // The forgot-password OTP sets the new password and ends the user's sessions.
        server.open("reset_password", call -> {
            JsonObject user = registered(store, call);
            if (str(user, "reset_otp").isEmpty() || !call.param("otp").trim().equals(str(user, "reset_otp"))) {
                throw new BackendServer.Failure("The OTP is incorrect.");
            }
            user.addProperty("password", call.param("password"));
            user.remove("reset_otp");
            store.sessions.values().removeIf(u -> u == user);
            call.message = "Your password has been changed. Please login with the new password.";
            return null;
        });
    }

    private static JsonObject registered(Store store, BackendServer.Call call) {
        JsonObject user = store.find("users", "phone", Accounts.phone(call));
        if (user == null || !str(user, "verified").equals("Y")) {
            throw new BackendServer.Failure("This mobile number is not registered.");
        }
        return user;
    }
}
