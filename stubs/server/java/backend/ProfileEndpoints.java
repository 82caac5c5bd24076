// Stand-in for the app's backend: the profile (details, state, avatar, password), the wallet's deposits through the payment page and its billing stand-in (which never takes money: every order stays unpaid), and withdrawals.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import static backend.Endpoints.*;

final class ProfileEndpoints {

    private ProfileEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        JsonObject rules = store.object("profile");

        // The signed-in user as UserModel reads it, with date of birth and state.
        server.signedIn("get_profile", call -> profile(store, call.user));

        server.signedIn("get_states", call -> rules.getAsJsonArray("states").deepCopy());

        // Name, date of birth (dd-MM-yyyy) and a state of the list.
        server.signedIn("update_profile", call -> {
            JsonObject state = null;
            for (JsonElement e : rules.getAsJsonArray("states")) {
                if (str(e.getAsJsonObject(), "id").equals(call.param("state_id").trim())) {
                    state = e.getAsJsonObject();
                }
            }
            if (state == null) {
                throw new BackendServer.Failure("Please select your state.");
            }
            call.user.addProperty("firstname", call.param("firstname").trim());
            call.user.addProperty("lastname", call.param("lastname").trim());
            call.user.addProperty("dob", call.param("dob").trim());
            call.user.add("state", state.deepCopy());
            call.message = "Your profile has been updated.";
            return profile(store, call.user);
        });

        // The avatars a user may pick, as URLs on this server.
        server.signedIn("get_profile_pictures", call -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : rules.getAsJsonArray("avatars")) {
                data.add(base(call) + e.getAsString());
            }
            return data;
        });

        server.signedIn("change_profile_picture", call -> {
            call.user.addProperty("image", call.param("image").trim());
            call.message = "Your avatar has been changed.";
            return profile(store, call.user);
        });

        // The current password must match; the new one takes effect for the next sign-in.
        server.signedIn("change_password", call -> {
            String old = call.param("old_password");
            String next = call.param("new_password");
            if (!old.equals(str(call.user, "password"))) {
                throw new BackendServer.Failure("The current password is incorrect.");
            }
            call.user.addProperty("password", next);
            call.message = "Your password has been changed.";
            return null;
        });

        // Credits an order only once the gateway has it paid; the billing stand-in never does, so
        // the order fails and nothing is added.
        server.signedIn("deposit_amount", call -> {
            JsonObject order = order(store, call);
            if (str(order, "status").equals("PAID")) {
                order.addProperty("status", "CREDITED");
                Wallet.record(store, call.user, "deposit_wallet", dbl(order, "amount"), true, str(order, "id"), "Deposit", "Cash added", now());
                call.message = "Cash added to your wallet.";
                return call.user.getAsJsonObject("wallet").deepCopy();
            }
            order.addProperty("status", "FAILED");
            throw new BackendServer.Failure("Your payment of " + num(order, "amount") + " was not completed (order "
                    + str(order, "id") + "), so nothing was added to your wallet.");
        });

        // A withdrawal from the winning balance, recorded as pending.
        server.signedIn("withdraw_amount", call -> {
            long amount = call.intParam("amount", -1);
            JsonObject wallet = call.user.getAsJsonObject("wallet");
            if (amount > dbl(wallet, "winning_wallet")) {
                throw new BackendServer.Failure("You can withdraw only up to your winning balance of " + dbl(wallet, "winning_wallet") + ".");
            }
            Wallet.take(store, call.user, "winning_wallet", amount, "Withdraw", "Withdrawal request");
            JsonObject row = new JsonObject();
            long id = store.nextId("withdraws");
            row.addProperty("id", id);
            row.addProperty("customer_id", num(call.user, "id"));
            row.addProperty("transaction_id", "WD" + (1000 + id));
            row.addProperty("amount", amount);
            row.addProperty("status", "P");
            row.addProperty("reason", "");
            row.addProperty("created", now());
            store.list("withdraws").add(row);
            call.message = "Your withdrawal request of " + amount + " has been received.";
            return null;
        });

        // The payment page (opened by the app with its token), the gateway and the return page.
        server.documents("payment", (call, name) -> {
            if (name.equals("wallet_recharge")) {
                return html(rechargePage(store, call));
            }
            JsonObject order = store.find("orders", "id", call.param("order_id"));
            if (order == null) {
                throw new BackendServer.Failure(404, "No such order.");
            }
            if (name.equals("gateway")) {
                // the billing stand-in: no money moves, the order stays unpaid
                String back = base(call) + "payment/return?order_id=" + str(order, "id");
                return html("<html><head><meta http-equiv=\"refresh\" content=\"0; url=" + back + "\"></head>"
                        + "<body>The payment was not completed.</body></html>");
            }
            if (name.equals("return")) {
                JsonObject answer = new JsonObject();
                answer.addProperty("order_id", str(order, "id"));
                answer.addProperty("amount", dbl(order, "amount"));
                answer.addProperty("status", str(order, "status"));
                return new BackendServer.Content("text/plain; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
            throw new BackendServer.Failure(404, "No such page.");
        });
    }

    static JsonObject profile(Store store, JsonObject user) {
        JsonObject out = userView(store, user, null);
        out.add("dob", user.has("dob") ? user.get("dob").deepCopy() : null);
        out.add("state", user.has("state") ? user.get("state").deepCopy() : null);
        return out;
    }

    /** Opens an order for the signed-in user (TOKEN header) and answers the page that pays it. */
    private static String rechargePage(Store store, BackendServer.Call call) {
        JsonObject user = store.userByToken(call.headers.get("TOKEN"));
        if (user == null) {
            throw new BackendServer.Failure(401, "Your session has expired. Please log in again.");
        }
        long amount = call.intParam("amount", -1);
        JsonObject order = new JsonObject();
        order.addProperty("id", "ORD" + (1000 + store.list("orders").size() + 1));
        order.addProperty("customer_id", num(user, "id"));
        order.addProperty("amount", amount);
        order.addProperty("status", "UNPAID");
        order.addProperty("created", now());
        store.list("orders").add(order);
        String id = str(order, "id");
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>"
                + "<h3>Pay " + amount + "</h3>"
                + "<form method=\"post\" action=\"" + base(call) + "payment/gateway?order_id=" + id + "\">"
                + "<input type=\"hidden\" id=\"order_id\" name=\"order_id\" value=\"" + id + "\">"
                + "<input type=\"hidden\" id=\"notify_url\" value=\"" + base(call) + "payment/notify?order_id=" + id + "\">"
                + "<input type=\"hidden\" id=\"return_url\" value=\"" + base(call) + "payment/return?order_id=" + id + "\">"
                + "<button type=\"submit\">PAY</button></form></body></html>";
    }

    /** The order the deposit names (else the user's newest open one), which must be the user's. */
    private static JsonObject order(Store store, BackendServer.Call call) {
        JsonObject order = null;
        if (!call.param("order_id").isEmpty()) {
            order = store.find("orders", "id", call.param("order_id"));
        } else {
            for (JsonObject o : rows(store, "orders", "customer_id", num(call.user, "id"))) {
                if (str(o, "status").equals("UNPAID")) {
                    order = o;
                }
            }
        }
        if (order == null || num(order, "customer_id") != num(call.user, "id")) {
            throw new BackendServer.Failure("No payment was started.");
        }
        if (!str(order, "status").equals("UNPAID") && !str(order, "status").equals("PAID")) {
            throw new BackendServer.Failure("This payment has already been handled.");
        }
        return order;
    }

    private static String base(BackendServer.Call call) {
        return "http://" + call.headers.get("HOST") + "/";
    }

    private static BackendServer.Content html(String html) {
        return new BackendServer.Content("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
