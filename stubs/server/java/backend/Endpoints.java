// Stand-in for the app's backend: registers its endpoints and holds what they share (reading rows, paging, the JSON views the app's models read).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Endpoints {

    /** Rows per page of the paged lists (page_no counts from 1). */
    static final int PAGE_SIZE = 10;

    private Endpoints() {
    }

    static void register(BackendServer server) {
        prepare(server.store);
        Accounts.register(server);
        Matches.register(server);
        Teams.register(server);
        Contests.register(server);
        Wallet.register(server);
        Social.register(server);
        Leaderboards.register(server);
        Pages.register(server);
    }

    /** Turns the seed's relative times into seconds since the epoch, counted from this start. */
    private static void prepare(Store store) {
        long now = now();
        for (JsonObject m : rows(store, "matches")) {
            m.addProperty("match_date", now + m.get("start_offset").getAsLong());
        }
        for (JsonObject s : rows(store, "series")) {
            s.addProperty("start_date", now + s.get("start_offset").getAsLong());
        }
        for (String file : new String[]{"wallet_history", "withdraws", "notifications", "posts"}) {
            for (JsonObject row : rows(store, file)) {
                if (row.has("ago")) {
                    row.addProperty("created", now - row.get("ago").getAsLong());
                    row.remove("ago");
                }
            }
        }
        for (JsonObject c : rows(store, "contests")) {
            JsonObject match = store.find("matches", "id", str(c, "match_id"));
            if (str(match, "match_progress").equals("R") && !str(c, "settled").equals("Y")) {
                settle(store, c, match);
            }
        }
    }

    /** Pays a completed match's contest: each team's winnings go to its owner's winning wallet, with a history row and a notification. */
    private static void settle(Store store, JsonObject contest, JsonObject match) {
        long paidAt = num(match, "match_date") + 8 * 3600;
        for (JsonObject t : Contests.ranked(store, contest, null)) {
            long amount = num(t, "win_amount");
            if (amount <= 0) {
                continue;
            }
            JsonObject user = store.find("users", "id", str(t, "customer_id"));
            String what = str(contest, "name") + " (" + str(match, "name") + ")";
            Wallet.record(store, user, "winning_wallet", amount, true, null, "Win", "Won in " + what + ", rank " + num(t, "new_rank"), paidAt);
            JsonObject note = new JsonObject();
            note.addProperty("id", store.nextId("notifications"));
            note.addProperty("customer_id", num(user, "id"));
            note.addProperty("title", "Contest won");
            note.addProperty("notification", "You won " + amount + " in " + what + ".");
            note.addProperty("created", paidAt);
            store.list("notifications").add(note);
        }
        contest.addProperty("settled", "Y");
    }

    /* reading */

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : (long) e.getAsDouble();
    }

    static double dbl(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
    }

    static List<JsonObject> rows(Store store, String file) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.list(file)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The rows of a list whose field equals the value (as text). */
    static List<JsonObject> rows(Store store, String file, String field, Object value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows(store, file)) {
            if (str(row, field).equals(String.valueOf(value))) {
                list.add(row);
            }
        }
        return list;
    }

    /** The row with this id, or a failure with the message. */
    static JsonObject need(Store store, String file, Object id, String message) {
        JsonObject row = store.find(file, "id", String.valueOf(id));
        if (row == null || String.valueOf(id).isEmpty()) {
            throw new BackendServer.Failure(message);
        }
        return row;
    }

    static JsonObject user(Store store, long id) {
        return need(store, "users", id, "No such user.");
    }

    /** The match named by match_id (MatchModel.id) or match_unique_id (MatchModel.match_id). */
    static JsonObject match(Store store, BackendServer.Call call) {
        JsonObject m = null;
        if (!call.param("match_id").isEmpty()) {
            m = store.find("matches", "id", call.param("match_id"));
        }
        if (m == null && !call.param("match_unique_id").isEmpty()) {
            m = store.find("matches", "match_id", call.param("match_unique_id"));
        }
        if (m == null) {
            throw new BackendServer.Failure("No such match.");
        }
        return m;
    }

    /** A fixture whose start time has not come: teams can be made and contests joined. */
    static boolean open(JsonObject match) {
        return str(match, "match_progress").equals("F") && num(match, "match_date") > now();
    }

    static void needOpen(JsonObject match) {
        if (!open(match)) {
            throw new BackendServer.Failure("The match has already started.");
        }
    }

    /** Page page (from 1) of the list. */
    static JsonArray page(List<? extends JsonElement> all, int page) {
        JsonArray out = new JsonArray();
        int from = (Math.max(1, page) - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(all.size(), from + PAGE_SIZE); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static JsonObject copy(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                out.add(k, o.get(k).deepCopy());
            }
        }
        return out;
    }

    static List<Long> ids(JsonObject o, String key) {
        List<Long> list = new ArrayList<>();
        if (o.has(key)) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                list.add(e.getAsLong());
            }
        }
        return list;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /* users */

    static List<Long> following(JsonObject user) {
        return ids(user, "following");
    }

    static List<Long> followers(Store store, long userId) {
        List<Long> list = new ArrayList<>();
        for (JsonObject u : rows(store, "users")) {
            if (following(u).contains(userId)) {
                list.add(num(u, "id"));
            }
        }
        return list;
    }

    /** The user as UserModel reads it (the signed-in user, with wallet and settings). */
    static JsonObject userView(Store store, JsonObject user, String token) {
        JsonObject out = copy(user, "id", "firstname", "lastname", "email", "country_mobile_code", "phone", "image",
                "team_name", "team_change", "referral_code", "wallet");
        if (token != null) {
            out.addProperty("token", token);
        }
        long id = num(user, "id");
        out.addProperty("follower_count", String.valueOf(followers(store, id).size()));
        out.addProperty("following_count", String.valueOf(following(user).size()));
        out.addProperty("post_count", String.valueOf(rows(store, "posts", "customer_id", id).size()));
        out.addProperty("notification_counter", Accounts.unseenNotifications(store, user));
        JsonObject settings = new JsonObject();
        settings.addProperty("WINNING_BREAKUP_MESSAGE", str(store.object("settings"), "WINNING_BREAKUP_MESSAGE"));
        out.add("settings", settings);
        return out;
    }

    /** Another user's short details (UserDetailModel). */
    static JsonObject userDetail(JsonObject user) {
        return copy(user, "id", "firstname", "lastname", "image", "team_name");
    }

    /* matches and players */

    static JsonObject game(Store store, long id) {
        return store.find("games", "id", String.valueOf(id));
    }

    static List<JsonObject> players(JsonObject match) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : match.getAsJsonArray("players")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonObject player(JsonObject match, String playerId) {
        for (JsonObject p : players(match)) {
            if (str(p, "player_id").equals(playerId)) {
                return p;
            }
        }
        return null;
    }

    /** A player's fantasy points in the match (none before the start). */
    static double points(JsonObject match, JsonObject player) {
        return str(match, "match_progress").equals("F") ? 0 : dbl(player, "points");
    }

    static final String[] ROLE_LISTS = {"wicketkeapers", "batsmans", "allrounders", "bowlers"};

    static JsonObject side(JsonObject match, String key) {
        JsonObject team = match.getAsJsonObject(key).deepCopy();
        JsonObject score = match.getAsJsonObject("score");
        if (score != null && !str(match, "match_progress").equals("F")) {
            team.addProperty("score", str(score, key));
        }
        return team;
    }

    /** The match as MatchModel reads it; with players, the four role lists too. */
    static JsonObject matchView(Store store, JsonObject match, JsonObject user, boolean withPlayers) {
        JsonObject out = copy(match, "id", "match_id", "name", "match_date", "match_progress", "match_limit",
                "playing_squad_updated", "team_settings");
        long id = num(match, "id");
        int contests = 0;
        for (JsonObject c : rows(store, "contests", "match_id", id)) {
            if (!str(c, "is_private").equals("Y")) {
                contests++;
            }
        }
        out.addProperty("contest_count", contests);
        out.addProperty("total_teams", Teams.teamsOf(store, user, id).size());
        JsonObject game = game(store, num(match, "game_id"));
        out.add("gametype", game == null ? JsonNull.INSTANCE : copy(game, "id", "name"));
        JsonObject series = store.find("series", "id", str(match, "series_id"));
        out.add("series", series == null ? JsonNull.INSTANCE : copy(series, "id", "name"));
        out.add("team1", side(match, "team1"));
        out.add("team2", side(match, "team2"));
        if (withPlayers) {
            List<JsonObject> teams = rows(store, "customer_teams", "match_id", id);
            JsonArray[] lists = new JsonArray[4];
            for (int i = 0; i < 4; i++) {
                lists[i] = new JsonArray();
                out.add(ROLE_LISTS[i], lists[i]);
            }
            for (JsonObject p : players(match)) {
                lists[(int) num(p, "role") - 1].add(playerView(match, p, teams));
            }
        }
        return out;
    }

    /** A player as PlayerModel reads it, with the share of all teams of the match that picked them. */
    static JsonObject playerView(JsonObject match, JsonObject p, List<JsonObject> teams) {
        JsonObject out = copy(p, "player_id", "name", "image", "team_id", "credits");
        out.addProperty("total_points", points(match, p));
        out.addProperty("playerType", num(p, "role"));
        int picked = 0;
        int captain = 0;
        int vice = 0;
        for (JsonObject t : teams) {
            for (JsonElement e : t.getAsJsonArray("players")) {
                JsonObject tp = e.getAsJsonObject();
                if (str(tp, "player_id").equals(str(p, "player_id"))) {
                    picked++;
                    double m = dbl(tp, "player_multiplier");
                    captain += m == 2 ? 1 : 0;
                    vice += m == 1.5 ? 1 : 0;
                }
            }
        }
        double n = Math.max(1, teams.size());
        out.addProperty("selected_by", round2(picked * 100 / n));
        out.addProperty("captain_selected_by", round2(captain * 100 / n));
        out.addProperty("vice_captain_selected_by", round2(vice * 100 / n));
        out.addProperty("trump_selected_by", 0);
        return out;
    }

    static <T> List<T> sorted(List<T> list, Comparator<T> order) {
        List<T> out = new ArrayList<>(list);
        out.sort(order);
        return out;
    }
}
