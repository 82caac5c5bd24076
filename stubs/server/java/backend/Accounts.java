// Stand-in for the app's backend: accounts (check user, sign-up with OTP, device token, logout), sliders and notifications.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Endpoints.*;

final class Accounts {

    private static final SecureRandom RANDOM = new SecureRandom();

    private Accounts() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // Whether the mobile number belongs to a registered (verified) user.
        server.open("check_user", call -> {
            String phone = phone(call);
            JsonObject user = store.find("users", "phone", phone);
            boolean registered = user != null && str(user, "verified").equals("Y");
            JsonObject data = new JsonObject();
            data.addProperty("country_mobile_code", code(call));
            data.addProperty("phone", phone);
            data.addProperty("is_registered", registered ? "Y" : "N");
            call.message = registered ? "Mobile number is registered. Please enter your password."
                    : "Mobile number is not registered. Please sign up.";
            return data;
        });

        // Signs a new user up (unverified until the OTP is verified) and sends the OTP.
        server.open("new_user", call -> {
            String phone = phone(call);
            String email = call.param("email").trim().toLowerCase();
            String password = call.param("password");
            JsonObject user = store.find("users", "phone", phone);
            if (user != null && str(user, "verified").equals("Y")) {
                throw new BackendServer.Failure("This mobile number is already registered.");
            }
            String referral = call.param("referral_code").trim();
            JsonObject referrer = referral.isEmpty() ? null : store.find("users", "referral_code", referral);
            if (!referral.isEmpty() && referrer == null) {
                throw new BackendServer.Failure("Invalid referral code.");
            }
            if (user == null) {
                user = new JsonObject();
                user.addProperty("id", store.nextId("users"));
                store.list("users").add(user);
            }
            long id = num(user, "id");
            user.addProperty("firstname", "");
            user.addProperty("lastname", "");
            user.addProperty("email", email);
            user.addProperty("country_mobile_code", code(call));
            user.addProperty("phone", phone);
            user.addProperty("password", password);
            user.addProperty("image", "");
            user.addProperty("team_name", "User" + id);
            user.addProperty("team_change", "N");
            user.addProperty("referral_code", "REF" + id + Integer.toString(RANDOM.nextInt(1296), 36).toUpperCase());
            user.addProperty("referred_by", referrer == null ? 0 : num(referrer, "id"));
            user.addProperty("verified", "N");
            JsonObject wallet = new JsonObject();
            wallet.addProperty("deposit_wallet", 0);
            wallet.addProperty("winning_wallet", 0);
            wallet.addProperty("bonus_wallet", 0);
            user.add("wallet", wallet);
            user.add("following", new JsonArray());
            user.addProperty("otp", otp(store, code(call) + " " + phone));
            JsonObject data = new JsonObject();
            data.addProperty("country_mobile_code", code(call));
            data.addProperty("phone", phone);
            call.message = "An OTP has been sent to " + code(call) + " " + phone + ".";
            return data;
        });

        // Ends the session: the token no longer works.
        server.signedIn("logout", call -> {
            store.sessions.remove(call.headers.get("TOKEN"));
            call.user.addProperty("device_token", "");
            call.message = "You have been logged out.";
            return null;
        });

        server.signedIn("update_device_token", call -> {
            call.user.addProperty("device_token", call.param("device_token"));
            call.message = "Device token updated.";
            return null;
        });

        // Sliders; one that names a match carries the match while it is still open.
        server.signedIn("get_slider", call -> {
            JsonArray data = new JsonArray();
            for (JsonObject s : rows(store, "sliders")) {
                JsonObject out = copy(s, "id", "content", "image_large", "image_thumb");
                JsonObject match = store.find("matches", "id", str(s, "match_id"));
                if (match != null && !call.param("game_id").isEmpty() && !str(match, "game_id").equals(call.param("game_id"))) {
                    continue; // a banner of another sport's match
                }
                out.add("match", match != null && open(match) ? matchView(store, match, call.user, false) : JsonNull.INSTANCE);
                data.add(out);
            }
            return data;
        });

        // The user's notifications and those for everyone, newest first, paged.
        server.signedIn("get_notifications", call -> {
            List<JsonObject> list = new ArrayList<>();
            if (call.intParam("page_no", 1) == 1) {
                call.user.addProperty("notifications_seen", System.currentTimeMillis() / 1000); // the counter restarts
            }
            for (JsonObject n : notificationsOf(store, num(call.user, "id"))) {
                list.add(copy(n, "id", "title", "notification", "created"));
            }
            return page(list, call.intParam("page_no", 1));
        });
    }

    /** The user's notifications that came after they last opened the list. */
    static int unseenNotifications(Store store, JsonObject user) {
        int count = 0;
        for (JsonObject n : notificationsOf(store, num(user, "id"))) {
            count += num(n, "created") > num(user, "notifications_seen") ? 1 : 0;
        }
        return count;
    }

    static List<JsonObject> notificationsOf(Store store, long userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : rows(store, "notifications")) {
            if (num(n, "customer_id") == 0 || num(n, "customer_id") == userId) {
                list.add(n);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject n) -> num(n, "created")).reversed());
        return list;
    }

    private static String code(BackendServer.Call call) {
        String code = call.param("country_mobile_code").trim();
        return code.isEmpty() ? "+91" : code;
    }

    /** The call's mobile number. */
    static String phone(BackendServer.Call call) {
        return call.param("phone").trim();
    }

    /** A new OTP, sent to the mobile number; there is no SMS here, so it goes to the console. */
    static String otp(Store store, String mobile) {
        int length = (int) num(store.object("settings"), "OTP_LENGTH");
        StringBuilder otp = new StringBuilder();
        for (int i = 0; i < Math.max(4, length); i++) {
            otp.append(RANDOM.nextInt(10));
        }
        System.err.println("SMS to " + mobile + ": your OTP is " + otp);
        return otp.toString();
    }
}
