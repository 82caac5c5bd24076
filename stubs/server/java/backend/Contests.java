// Stand-in for the app's backend: contests of a match by category, joining (spots, per-user limit, entry fee from the wallets), teams and ranks in a contest, winner breakups, private contests and invite codes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Endpoints.*;

final class Contests {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int TEAMS_PAGE_SIZE = 20;

    private Contests() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // The public contests of the match, grouped by category, with the user's teams and joins.
        server.signedIn("get_match_contest", call -> {
            JsonObject match = match(store, call);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : rows(store, "contests", "match_id", num(match, "id"))) {
                if (!str(c, "is_private").equals("Y")) {
                    list.add(c);
                }
            }
            detail(store, call, match);
            return categories(store, list, call.user);
        });

        // The contests of the match the user joined (private ones too), grouped by category.
        server.signedIn("get_customer_match_contest", call -> {
            JsonObject match = match(store, call);
            detail(store, call, match);
            return categories(store, joinedContests(store, call.user, num(match, "id")), call.user);
        });

        // The public contests of one category (category "0": all) as a plain list.
        server.signedIn("get_match_category_contests", call -> {
            JsonObject match = match(store, call);
            String category = call.param("category");
            JsonArray data = new JsonArray();
            for (JsonObject c : rows(store, "contests", "match_id", num(match, "id"))) {
                if (!str(c, "is_private").equals("Y") && (category.isEmpty() || category.equals("0") || str(c, "category_id").equals(category))) {
                    data.add(contestView(store, c, call.user));
                }
            }
            detail(store, call, match);
            return data;
        });

        // One contest, as its category holding only it.
        server.signedIn("get_match_contest_detail", call -> {
            JsonObject contest = contest(store, call);
            detail(store, call, store.find("matches", "id", str(contest, "match_id")));
            List<JsonObject> one = new ArrayList<>();
            one.add(contest);
            return categories(store, one, call.user);
        });

        server.signedIn("get_contest_winner_breakup", call -> {
            JsonObject contest = contest(store, call);
            call.extra.addProperty("bottomMessage", str(store.object("settings"), "BREAKUP_BOTTOM_MESSAGE"));
            return breakupView(contest);
        });

        // The contest; once the match has started, contest_pdf names the list of all its teams.
        server.signedIn("get_contest_pdf", call -> {
            JsonObject contest = contest(store, call);
            JsonObject view = contestView(store, contest, call.user);
            JsonObject match = store.find("matches", "id", str(contest, "match_id"));
            String host = call.headers.getOrDefault("HOST", "localhost");
            view.addProperty("contest_pdf", open(match) ? "" : "http://" + host + "/contest_pdf/" + num(contest, "id") + ".pdf");
            return view;
        });

        // The teams in a contest: the user's first, then by rank (points), paged; total_teams beside.
        server.signedIn("get_contest_teams", call -> {
            JsonObject contest = contest(store, call);
            List<JsonObject> ranked = ranked(store, contest, call.user);
            List<JsonObject> ordered = new ArrayList<>();
            for (JsonObject t : ranked) {
                if (str(t, "is_owner").equals("Y")) {
                    ordered.add(t);
                }
            }
            for (JsonObject t : ranked) {
                if (!str(t, "is_owner").equals("Y")) {
                    ordered.add(t);
                }
            }
            int page = Math.max(1, call.intParam("page_no", 1));
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * TEAMS_PAGE_SIZE; i < Math.min(ordered.size(), page * TEAMS_PAGE_SIZE); i++) {
                data.add(ordered.get(i));
            }
            call.extra.addProperty("total_teams", ordered.size());
            return data;
        });

        // The contest's invite code (made once), the share text as the message.
        server.signedIn("share_contest", call -> {
            JsonObject contest = contest(store, call);
            call.message = String.format(str(store.object("settings"), "SHARE_MESSAGE"), shareCode(store, contest));
            call.extra.addProperty("image", "");
            return new com.google.gson.JsonPrimitive(shareCode(store, contest));
        });

        // The file contest_pdf names: every team of the contest with its players, captain and vice captain.
        server.documents("contest_pdf", (call, name) -> {
            JsonObject contest = need(store, "contests", name.replace(".pdf", ""), "No such contest.");
            JsonObject match = store.find("matches", "id", str(contest, "match_id"));
            if (open(match)) {
                throw new BackendServer.Failure(403, "The teams are shown once the match has started.");
            }
            List<String> lines = new ArrayList<>();
            lines.add(str(match, "name") + " - " + str(contest, "name"));
            lines.add("Prize pool " + str(contest, "total_price") + ", entry " + str(contest, "entry_fees") + ", " + num(contest, "total_joined_team") + " teams");
            lines.add("");
            for (JsonObject t : ranked(store, contest, null)) {
                JsonObject team = store.find("customer_teams", "id", str(t, "team_id"));
                StringBuilder players = new StringBuilder();
                for (JsonElement e : team.getAsJsonArray("players")) {
                    JsonObject tp = e.getAsJsonObject();
                    double m = dbl(tp, "player_multiplier");
                    players.append(players.length() > 0 ? ", " : "").append(str(player(match, str(tp, "player_id")), "name"))
                            .append(m == 2 ? " (C)" : m == 1.5 ? " (VC)" : "");
                }
                lines.add(str(t, "customer_team_name") + " (team " + str(t, "team_name") + ")");
                String all = players.toString();
                while (all.length() > 90) {
                    int cut = all.lastIndexOf(", ", 90);
                    lines.add("    " + all.substring(0, cut + 1));
                    all = all.substring(cut + 2);
                }
                lines.add("    " + all);
            }
            return new BackendServer.Content("application/pdf", Pdf.of(lines));
        });

        server.signedIn("customer_join_contest", call -> join(store, call));

        server.signedIn("get_private_contest_settings", call -> {
            JsonObject s = store.object("settings").getAsJsonObject("private_contest");
            return copy(s, "PRIVATE_CONTEST_MAX_CONTEST_SIZE", "PRIVATE_CONTEST_MAX_PRIZE_POOL");
        });

        // The entry fee per team: the prize pool plus the commission, shared by the spots, rounded up.
        server.signedIn("get_private_contest_entry_fee", call -> {
            double fee = privateFee(store, call.intParam("contest_size", 0), call.param("prize_pool"));
            JsonObject data = new JsonObject();
            data.addProperty("entry_fees", fee == Math.floor(fee) ? String.valueOf((long) fee) : String.valueOf(fee));
            return data;
        });

        // Not named in WebServices yet (ID_CREATE_PRIVATE_CONTEST 58): creates a private contest and answers its invite code.
        server.signedIn("create_private_contest", call -> {
            JsonObject match = match(store, call);
            needOpen(match);
            int size = call.intParam("contest_size", 0);
            double fee = privateFee(store, size, call.param("prize_pool"));
            double prize = Double.parseDouble(call.param("prize_pool").trim());
            JsonArray breakup = new JsonArray();
            if (!call.param("winner_breakup").isEmpty()) {
                breakup = JsonParser.parseString(call.param("winner_breakup")).getAsJsonArray();
            } else if (prize > 0) {
                JsonObject first = new JsonObject();
                first.addProperty("min", 1);
                first.addProperty("max", 1);
                first.addProperty("percent", 100);
                breakup.add(first);
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", store.nextId("contests"));
            c.addProperty("match_id", num(match, "id"));
            c.addProperty("category_id", 0);
            c.addProperty("name", call.param("contest_name").isEmpty() ? "Private Contest" : call.param("contest_name"));
            c.addProperty("entry_fees", fee);
            c.addProperty("more_entry_fees", 0);
            c.addProperty("total_price", prize);
            c.addProperty("total_team", size);
            c.addProperty("total_joined_team", 0);
            String multiple = call.param("multiple_contest");
            c.addProperty("max_entry_per_user", multiple.equalsIgnoreCase("Y") || multiple.equals("1") || multiple.equalsIgnoreCase("true") ? Math.min(size, 6) : 1);
            c.addProperty("cash_bonus_used_value", 0);
            c.addProperty("is_confirm", "N");
            c.addProperty("is_compression_allow", "N");
            c.addProperty("is_private", "Y");
            c.addProperty("created_by", num(call.user, "id"));
            c.add("winner_breakup", breakup);
            store.list("contests").add(c);
            call.message = "Contest created. Share the invite code " + shareCode(store, c) + " with your friends.";
            return contestView(store, c, call.user);
        });

        // Not named in WebServices yet (ID_CUSTOMER_SWITCH_TEAM 26): puts another of the user's teams in place of a joined one.
        server.signedIn("customer_switch_team", call -> {
            JsonObject contest = contest(store, call);
            JsonObject match = store.find("matches", "id", str(contest, "match_id"));
            needOpen(match);
            JsonObject entry = null;
            for (JsonObject e : entries(store, contest)) {
                if (str(e, "team_id").equals(call.param("old_customer_team_id")) && num(e, "customer_id") == num(call.user, "id")) {
                    entry = e;
                }
            }
            if (entry == null) {
                throw new BackendServer.Failure("That team has not joined this contest.");
            }
            JsonObject team = ownTeam(store, call.user, match, call.param("customer_team_id"));
            for (JsonObject e : entries(store, contest)) {
                if (num(e, "team_id") == num(team, "id")) {
                    throw new BackendServer.Failure("Team " + str(team, "name") + " has already joined this contest.");
                }
            }
            entry.addProperty("team_id", num(team, "id"));
            call.message = "Team switched successfully.";
            return null;
        });
    }

    /* reading */

    static JsonObject contest(Store store, BackendServer.Call call) {
        return need(store, "contests", call.param("match_contest_id"), "No such contest.");
    }

    static List<JsonObject> entries(Store store, JsonObject contest) {
        return rows(store, "contest_entries", "contest_id", num(contest, "id"));
    }

    static List<JsonObject> entriesOf(Store store, JsonObject contest, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : entries(store, contest)) {
            if (user != null && num(e, "customer_id") == num(user, "id")) {
                list.add(e);
            }
        }
        return list;
    }

    static List<JsonObject> joinedContests(Store store, JsonObject user, long matchId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : rows(store, "contests", "match_id", matchId)) {
            if (!entriesOf(store, c, user).isEmpty()) {
                list.add(c);
            }
        }
        return list;
    }

    private static void detail(Store store, BackendServer.Call call, JsonObject match) {
        JsonObject detail = new JsonObject();
        detail.addProperty("total_teams", Teams.teamsOf(store, call.user, num(match, "id")).size());
        detail.addProperty("total_joined_contest", joinedContests(store, call.user, num(match, "id")).size());
        call.extra.add("detail", detail);
    }

    private static JsonObject ownTeam(Store store, JsonObject user, JsonObject match, String teamId) {
        JsonObject team = store.find("customer_teams", "id", teamId.trim());
        if (team == null || num(team, "customer_id") != num(user, "id") || num(team, "match_id") != num(match, "id")) {
            throw new BackendServer.Failure("Please select one of your teams for this match.");
        }
        return team;
    }

    /* views */

    /** Categories (in seed order, private contests last) holding the given contests. */
    private static JsonArray categories(Store store, List<JsonObject> contests, JsonObject user) {
        Map<String, JsonObject> byId = new LinkedHashMap<>();
        for (JsonObject cat : rows(store, "contest_categories")) {
            JsonObject out = copy(cat, "id", "name", "description", "image", "discount_image", "discount_image_width", "discount_image_height");
            out.add("contests", new JsonArray());
            byId.put(str(cat, "id"), out);
        }
        JsonObject own = new JsonObject();
        own.addProperty("id", 0);
        own.addProperty("name", "Private Contest");
        own.addProperty("description", "Contests made by players");
        own.add("contests", new JsonArray());
        byId.put("0", own);
        for (JsonObject c : contests) {
            JsonObject cat = byId.get(str(c, "category_id"));
            (cat == null ? own : cat).getAsJsonArray("contests").add(contestView(store, c, user));
        }
        JsonArray out = new JsonArray();
        for (JsonObject cat : byId.values()) {
            if (cat.getAsJsonArray("contests").size() > 0) {
                out.add(cat);
            }
        }
        return out;
    }

    /** The contest as ContestModel reads it, with the asking user's joined teams. */
    static JsonObject contestView(Store store, JsonObject c, JsonObject user) {
        JsonObject out = copy(c, "name", "entry_fees", "more_entry_fees", "total_price", "total_team", "total_joined_team",
                "max_entry_per_user", "cash_bonus_used_value", "is_confirm", "is_compression_allow");
        out.addProperty("match_contest_id", num(c, "id"));
        out.addProperty("first_rank_prize", prize(c, 1));
        long winners = 0;
        for (JsonElement e : c.getAsJsonArray("winner_breakup")) {
            winners = Math.max(winners, num(e.getAsJsonObject(), "max"));
        }
        out.addProperty("total_winners", winners);
        StringBuilder joined = new StringBuilder();
        JsonArray myteams = new JsonArray();
        List<JsonObject> mine = entriesOf(store, c, user);
        for (JsonObject e : mine) {
            joined.append(joined.length() > 0 ? "," : "").append(num(e, "team_id"));
        }
        for (JsonObject t : ranked(store, c, user)) {
            if (str(t, "is_owner").equals("Y")) {
                myteams.add(t);
            }
        }
        out.addProperty("joined_teams", joined.toString());
        out.add("myteams", myteams);
        out.addProperty("contest_pdf", "");
        out.addProperty("discount_image", "");
        return out;
    }

    /** What one rank wins (its percent of the prize pool). */
    static double prize(JsonObject contest, long rank) {
        for (JsonElement e : contest.getAsJsonArray("winner_breakup")) {
            JsonObject row = e.getAsJsonObject();
            if (rank >= num(row, "min") && rank <= num(row, "max")) {
                return round2(dbl(contest, "total_price") * dbl(row, "percent") / 100);
            }
        }
        return 0;
    }

    static JsonObject breakupView(JsonObject contest) {
        JsonArray min = new JsonArray();
        JsonArray max = new JsonArray();
        JsonArray percent = new JsonArray();
        JsonArray price = new JsonArray();
        for (JsonElement e : contest.getAsJsonArray("winner_breakup")) {
            JsonObject row = e.getAsJsonObject();
            min.add(str(row, "min"));
            max.add(str(row, "max"));
            percent.add(str(row, "percent"));
            price.add(String.valueOf(prize(contest, num(row, "min"))));
        }
        JsonObject out = new JsonObject();
        out.add("per_min_p", min);
        out.add("per_max_p", max);
        out.add("per_percent", percent);
        out.add("per_price", price);
        return out;
    }

    /**
     * The contest's teams as ContestTeamModel reads them, best first: points, rank (ties share a
     * rank; none before the start) and winnings (tied ranks share their prizes).
     */
    static List<JsonObject> ranked(Store store, JsonObject contest, JsonObject viewer) {
        JsonObject match = store.find("matches", "id", str(contest, "match_id"));
        boolean started = !str(match, "match_progress").equals("F");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : entries(store, contest)) {
            JsonObject team = store.find("customer_teams", "id", str(e, "team_id"));
            JsonObject owner = store.find("users", "id", str(e, "customer_id"));
            JsonObject t = new JsonObject();
            t.addProperty("customer_id", num(e, "customer_id"));
            t.addProperty("team_id", num(e, "team_id"));
            t.addProperty("customer_team_name", str(owner, "team_name"));
            t.addProperty("team_name", str(team, "name"));
            t.addProperty("image", str(owner, "image"));
            t.addProperty("total_points", Teams.teamPoints(store, team));
            t.addProperty("old_rank", num(e, "old_rank"));
            t.addProperty("is_owner", viewer != null && num(e, "customer_id") == num(viewer, "id") ? "Y" : "N");
            out.add(t);
        }
        out.sort((a, b) -> Double.compare(dbl(b, "total_points"), dbl(a, "total_points")));
        for (int i = 0; i < out.size(); ) {
            int j = i;
            double prizes = 0;
            while (j < out.size() && dbl(out.get(j), "total_points") == dbl(out.get(i), "total_points")) {
                prizes += prize(contest, j + 1);
                j++;
            }
            for (int k = i; k < j; k++) {
                out.get(k).addProperty("new_rank", started ? i + 1 : 0);
                out.get(k).addProperty("win_amount", started ? (int) Math.floor(prizes / (j - i)) : 0);
                out.get(k).addProperty("refund_amount", 0);
            }
            i = j;
        }
        return out;
    }

    /* joining */

    /**
     * Joins the contest with one or more of the user's teams (customer_team_id, comma separated):
     * the match must be open, spots left, within the per-user limit, teams the user's own and not
     * in it yet. The fee is taken from the bonus wallet (up to the contest's bonus share), then
     * deposit, then winning; short wallets refuse with what is missing.
     */
    private static JsonObject join(Store store, BackendServer.Call call) {
        JsonObject contest = contest(store, call);
        JsonObject match = store.find("matches", "id", str(contest, "match_id"));
        if (!call.param("match_unique_id").isEmpty() && !call.param("match_unique_id").equals(str(match, "match_id"))) {
            throw new BackendServer.Failure("This contest is not of that match.");
        }
        needOpen(match);
        List<JsonObject> teams = new ArrayList<>();
        for (String id : call.param("customer_team_id").split(",")) {
            if (!id.trim().isEmpty()) {
                JsonObject team = ownTeam(store, call.user, match, id);
                for (JsonObject e : entries(store, contest)) {
                    if (num(e, "team_id") == num(team, "id")) {
                        throw new BackendServer.Failure("Team " + str(team, "name") + " has already joined this contest.");
                    }
                }
                if (!teams.contains(team)) {
                    teams.add(team);
                }
            }
        }
        if (teams.isEmpty()) {
            throw new BackendServer.Failure("Please select a team to join with.");
        }
        long left = num(contest, "total_team") - num(contest, "total_joined_team");
        if (left <= 0) {
            throw new BackendServer.Failure("This contest is full.");
        }
        if (teams.size() > left) {
            throw new BackendServer.Failure("Only " + left + " spots are left in this contest.");
        }
        needWithinLimit(store, contest, call.user, teams.size());
        double fee = dbl(contest, "entry_fees");
        if (!call.param("entry_fees").isEmpty()) {
            double sent;
            try {
                sent = Double.parseDouble(call.param("entry_fees").trim());
            } catch (NumberFormatException e) {
                throw new BackendServer.Failure("Invalid entry fee.");
            }
            if (Math.abs(sent - fee) > 0.001) {
                throw new BackendServer.Failure("The entry fee of this contest is " + fee + ".");
            }
        }
        JsonObject wallet = call.user.getAsJsonObject("wallet");
        JsonObject data = payment(contest, wallet, round2(fee * teams.size()));
        if (dbl(data, "need_pay") > 0) {
            throw new BackendServer.Failure("Insufficient balance: add " + dbl(data, "need_pay") + " to your wallet to join this contest.");
        }
        String what = "Joined " + str(contest, "name") + " (" + str(match, "name") + ")";
        for (String w : new String[]{"bonus", "deposit", "winning"}) {
            Wallet.take(store, call.user, w + "_wallet", dbl(data, "used_" + w), "Join", what);
        }
        for (JsonObject team : teams) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", store.nextId("contest_entries"));
            entry.addProperty("contest_id", num(contest, "id"));
            entry.addProperty("customer_id", num(call.user, "id"));
            entry.addProperty("team_id", num(team, "id"));
            entry.addProperty("old_rank", 0);
            store.list("contest_entries").add(entry);
        }
        contest.addProperty("total_joined_team", num(contest, "total_joined_team") + teams.size());
        data.add("wallet", wallet.deepCopy());
        call.message = "You have joined the contest.";
        return data;
    }

    /** Refuses joining the contest with more teams than the user's per-user limit leaves. */
    static void needWithinLimit(Store store, JsonObject contest, JsonObject user, int teams) {
        long limit = Math.max(1, num(contest, "max_entry_per_user"));
        int already = entriesOf(store, contest, user).size();
        if (already + teams > limit) {
            throw new BackendServer.Failure(limit == 1 ? "You can join this contest with one team only."
                    : "You can join this contest with at most " + limit + " teams (" + already + " joined).");
        }
    }

    /**
     * How the fee total is paid: the bonus wallet (up to the contest's bonus share), then deposit,
     * then winning; need_pay is what the wallets lack.
     */
    static JsonObject payment(JsonObject contest, JsonObject wallet, double total) {
        JsonObject data = new JsonObject();
        data.addProperty("entry_fees", total);
        double bonus = round2(Math.min(dbl(wallet, "bonus_wallet"), total * dbl(contest, "cash_bonus_used_value") / 100));
        double deposit = round2(Math.min(dbl(wallet, "deposit_wallet"), total - bonus));
        double winning = round2(Math.min(dbl(wallet, "winning_wallet"), total - bonus - deposit));
        data.addProperty("used_bonus", bonus);
        data.addProperty("used_deposit", deposit);
        data.addProperty("used_winning", winning);
        data.addProperty("need_pay", round2(total - bonus - deposit - winning));
        data.add("wallet", wallet.deepCopy());
        return data;
    }

    /* private contests */

    private static double privateFee(Store store, int size, String prizeText) {
        JsonObject s = store.object("settings").getAsJsonObject("private_contest");
        double prize;
        try {
            prize = Double.parseDouble(prizeText.trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.Failure("Please enter the total winning amount.");
        }
        long maxSize = num(s, "PRIVATE_CONTEST_MAX_CONTEST_SIZE");
        if (size < num(s, "MIN_CONTEST_SIZE") || size > maxSize) {
            throw new BackendServer.Failure("Contest size should be between " + num(s, "MIN_CONTEST_SIZE") + " and " + maxSize + ".");
        }
        if (prize < 0 || prize > dbl(s, "PRIVATE_CONTEST_MAX_PRIZE_POOL")) {
            throw new BackendServer.Failure("Total winning amount should be between 0 and " + num(s, "PRIVATE_CONTEST_MAX_PRIZE_POOL") + ".");
        }
        if (prize == 0) {
            return 0;
        }
        double fee = Math.ceil(prize * (100 + dbl(s, "COMMISSION_PERCENT")) / 100 / size);
        return Math.max(fee, dbl(s, "MIN_ENTRY_FEE"));
    }

    /** The contest's invite code, made the first time it is asked for. */
    private static String shareCode(Store store, JsonObject contest) {
        if (str(contest, "share_code").isEmpty()) {
            String code;
            do {
                StringBuilder b = new StringBuilder();
                for (int i = 0; i < 8; i++) {
                    b.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(RANDOM.nextInt(32)));
                }
                code = b.toString();
            } while (store.find("contests", "share_code", code) != null);
            contest.addProperty("share_code", code);
        }
        return str(contest, "share_code");
    }
}
