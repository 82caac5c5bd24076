// Stand-in for the app's backend: refer and earn (the share text, the friends who registered with my code and what each brought, the referral settings).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static backend.Endpoints.*;

final class MoreEndpoints {

    private MoreEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        // the seed's referrals: who registered with whose code (new registrations set referred_by themselves)
        for (JsonElement e : store.object("referrals").getAsJsonArray("referred")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject friend = store.find("users", "id", str(r, "customer_id"));
            if (friend != null) {
                friend.addProperty("referred_by", num(r, "referred_by"));
            }
        }

        // The invite text (ReferEarnModel): a format whose %s takes the user's code.
        server.signedIn("refer_earn", call -> referData(store));

        // refer_data as above, and user_refer_data: each verified user who registered with my code (UserModel)
        // with used_refferal_amount what they can bring me and received_referral_amount what they brought so far.
        server.signedIn("refer_earn_detail", call -> {
            JsonObject data = new JsonObject();
            data.add("refer_data", referData(store));
            JsonArray users = new JsonArray();
            for (JsonObject friend : rows(store, "users", "referred_by", num(call.user, "id"))) {
                if (!str(friend, "verified").equals("Y")) {
                    continue;
                }
                JsonObject row = userDetail(friend);
                double total = registrationAmount(store);
                row.addProperty("used_refferal_amount", total);
                row.addProperty("received_referral_amount", Math.min(total, round2(entryFeesPaid(store, friend)
                        * num(store.object("referrals"), "entry_fee_percent") / 100.0)));
                users.add(row);
            }
            data.add("user_refer_data", users);
            call.message = users.size() + (users.size() == 1 ? " friend has" : " friends have") + " joined with your code.";
            return data;
        });

        // ReferralSettingsModel: what a friend's registration can bring (settings.json "referral").
        server.signedIn("get_referral_settings", call -> store.object("settings").getAsJsonObject("referral").deepCopy());
    }

    static JsonObject referData(Store store) {
        String content = str(store.object("referrals"), "share_content");
        for (Map.Entry<String, JsonElement> e : store.object("settings").getAsJsonObject("referral").entrySet()) {
            content = content.replace("%" + e.getKey() + "%", e.getValue().getAsString());
        }
        JsonObject out = new JsonObject();
        out.addProperty("share_content", content);
        return out;
    }

    static double registrationAmount(Store store) {
        return dbl(store.object("settings").getAsJsonObject("referral"), "NEW_REGISTRATION");
    }

    /** The entry fees of every contest the user has joined, counted once per entry. */
    static double entryFeesPaid(Store store, JsonObject user) {
        double sum = 0;
        for (JsonObject entry : rows(store, "contest_entries", "customer_id", num(user, "id"))) {
            sum += dbl(store.find("contests", "id", str(entry, "contest_id")), "entry_fees");
        }
        return sum;
    }
}
