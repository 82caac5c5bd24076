// Stand-in for the app's backend: wallet movements and their history (with the type filter), withdrawals and the playing history.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static backend.Endpoints.*;

final class Wallet {

    private Wallet() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // The user's wallet movements, newest first, of one type (All, Join, Win, Refund, Deposit, Bonus), paged.
        server.signedIn("customer_wallet_history", call -> {
            String type = call.param("type");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject row : newestFirst(rows(store, "wallet_history", "customer_id", num(call.user, "id")))) {
                if (type.isEmpty() || type.equalsIgnoreCase("All") || str(row, "category").equalsIgnoreCase(type)) {
                    list.add(copy(row, "transaction_id", "amount", "type", "wallet", "description", "created"));
                }
            }
            return page(list, call.intParam("page_no", 1));
        });

        // The user's withdrawal requests, newest first, paged.
        server.signedIn("customer_withdraw_history", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject row : newestFirst(rows(store, "withdraws", "customer_id", num(call.user, "id")))) {
                JsonObject out = copy(row, "transaction_id", "amount", "status", "reason");
                out.addProperty("created_at", num(row, "created"));
                list.add(out);
            }
            return page(list, call.intParam("page_no", 1));
        });

        server.signedIn("get_playing_history", call -> playingHistory(store, call.user));
    }

    /** Counts over the user's contest entries: contests, matches, series, wins and what they won, contests created. */
    static JsonObject playingHistory(Store store, JsonObject user) {
        Set<Long> contests = new HashSet<>();
        Set<Long> matches = new HashSet<>();
        Set<Long> series = new HashSet<>();
        long wins = 0;
        double won = 0;
        long created = 0;
        for (JsonObject c : rows(store, "contests")) {
            if (num(c, "created_by") == num(user, "id") && str(c, "is_private").equals("Y")) {
                created++;
            }
            List<JsonObject> mine = Contests.entriesOf(store, c, user);
            if (mine.isEmpty()) {
                continue;
            }
            JsonObject match = store.find("matches", "id", str(c, "match_id"));
            contests.add(num(c, "id"));
            matches.add(num(match, "id"));
            series.add(num(match, "series_id"));
            if (str(match, "match_progress").equals("R")) {
                for (JsonObject t : Contests.ranked(store, c, user)) {
                    if (str(t, "is_owner").equals("Y") && num(t, "win_amount") > 0) {
                        wins++;
                        won += num(t, "win_amount");
                    }
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("contests", contests.size());
        out.addProperty("matches", matches.size());
        out.addProperty("series", series.size());
        out.addProperty("wins", wins);
        out.addProperty("win_amount", won);
        out.addProperty("league_created", created);
        return out;
    }

    /** Takes an amount from one of the user's wallets and writes a debit row. */
    static void take(Store store, JsonObject user, String walletKey, double amount, String category, String description) {
        if (amount > 0) {
            record(store, user, walletKey, amount, false, null, category, description, now());
        }
    }

    /** Adds (credit) or takes an amount in one of the user's wallets and writes its history row (transaction id txn, or a new TXN number when null). */
    static void record(Store store, JsonObject user, String walletKey, Number amount, boolean credit, String txn, String category, String description, long created) {
        JsonObject wallet = user.getAsJsonObject("wallet");
        wallet.addProperty(walletKey, round2(dbl(wallet, walletKey) + (credit ? 1 : -1) * amount.doubleValue()));
        JsonObject row = new JsonObject();
        long id = store.nextId("wallet_history");
        row.addProperty("id", id);
        row.addProperty("customer_id", num(user, "id"));
        row.addProperty("transaction_id", txn == null ? "TXN" + (100000 + id) : txn);
        row.addProperty("amount", amount);
        row.addProperty("type", credit ? "CR" : "DR");
        row.addProperty("wallet", walletKey.replace("_wallet", ""));
        row.addProperty("category", category);
        row.addProperty("description", description);
        row.addProperty("created", created);
        store.list("wallet_history").add(row);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        return sorted(rows, Comparator.comparingLong((JsonObject r) -> num(r, "created")).reversed()
                .thenComparing(Comparator.comparingLong((JsonObject r) -> num(r, "id")).reversed()));
    }
}
