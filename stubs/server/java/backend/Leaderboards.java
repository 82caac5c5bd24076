// Stand-in for the app's backend: series and weekly leaderboards, worked out from the users' best joined team per started match.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import static backend.Endpoints.*;

final class Leaderboards {

    private static final long WEEK = 7 * 86400;

    private Leaderboards() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        server.signedIn("get_series", call -> seriesList(store, call));
        server.signedIn("get_weekly_series", call -> seriesList(store, call));

        // The weeks of a series, from its start.
        server.signedIn("get_series_weeks", call -> {
            JsonObject series = need(store, "series", call.param("series_id"), "No such series.");
            JsonArray data = new JsonArray();
            for (int w = 0; w < num(series, "weeks"); w++) {
                long from = num(series, "start_date") + w * WEEK;
                JsonObject week = new JsonObject();
                week.addProperty("week_no", w + 1);
                week.addProperty("fromDate", format("dd MMM yyyy", from));
                week.addProperty("fromDate_timestamp", from);
                week.addProperty("endDate", format("dd MMM yyyy", from + WEEK - 1));
                week.addProperty("endDate_timestamp", from + WEEK - 1);
                week.addProperty("searchdate", format("yyyy-MM-dd", from));
                data.add(week);
            }
            return data;
        });

        // The series ranking, paged; data_self is the asked customer's own row.
        server.signedIn("get_series_leaderboard", call -> {
            JsonObject series = need(store, "series", call.param("series_id"), "No such series.");
            return board(store, call, series, Long.MIN_VALUE, Long.MAX_VALUE);
        });

        // The ranking of one week (searchdate, yyyy-MM-dd: the week's first day), paged.
        server.signedIn("get_week_series_leaderboard", call -> {
            JsonObject series = need(store, "series", call.param("series_id"), "No such series.");
            long from = num(series, "start_date");
            for (int w = 0; w < num(series, "weeks"); w++) {
                if (format("yyyy-MM-dd", num(series, "start_date") + w * WEEK).equals(call.param("searchdate"))) {
                    from = num(series, "start_date") + w * WEEK;
                }
            }
            return board(store, call, series, from, from + WEEK);
        });

        // A customer's points in each started match of the series.
        server.signedIn("get_series_leaderboard_customer_matches", call -> {
            JsonObject series = need(store, "series", call.param("series_id"), "No such series.");
            JsonObject customer = call.param("customer_id").isEmpty() || call.param("customer_id").equals("0")
                    ? call.user : user(store, Long.parseLong(call.param("customer_id")));
            JsonArray data = new JsonArray();
            for (JsonObject m : seriesMatches(store, series, Long.MIN_VALUE, Long.MAX_VALUE)) {
                JsonObject best = bestTeam(store, customer, m);
                if (best == null) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", str(customer, "id"));
                row.addProperty("customer_team_id", num(best, "id"));
                JsonObject detail = new JsonObject();
                detail.addProperty("name", str(m, "name"));
                detail.addProperty("short_title", str(m.getAsJsonObject("team1"), "sort_name") + " vs " + str(m.getAsJsonObject("team2"), "sort_name"));
                detail.addProperty("created", num(m, "match_date"));
                row.add("match_detail", detail);
                row.addProperty("new_point", String.valueOf(Teams.teamPoints(store, best)));
                row.addProperty("new_rank", String.valueOf(matchRank(store, m, best)));
                row.add("user_detail", userDetail(customer));
                data.add(row);
            }
            return data;
        });
    }

    private static JsonArray seriesList(Store store, BackendServer.Call call) {
        JsonArray data = new JsonArray();
        for (JsonObject s : rows(store, "series")) {
            if (call.param("game_id").isEmpty() || str(s, "game_id").equals(call.param("game_id"))) {
                data.add(copy(s, "id", "name"));
            }
        }
        return data;
    }

    /** The series' started matches that began within [from, to). */
    private static List<JsonObject> seriesMatches(Store store, JsonObject series, long from, long to) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : rows(store, "matches", "series_id", num(series, "id"))) {
            if (!str(m, "match_progress").equals("F") && num(m, "match_date") >= from && num(m, "match_date") < to) {
                list.add(m);
            }
        }
        return list;
    }

    /** The user's best-scoring team among those that joined a contest of the match, or null. */
    private static JsonObject bestTeam(Store store, JsonObject user, JsonObject match) {
        JsonObject best = null;
        for (JsonObject c : rows(store, "contests", "match_id", num(match, "id"))) {
            for (JsonObject e : Contests.entriesOf(store, c, user)) {
                JsonObject team = store.find("customer_teams", "id", str(e, "team_id"));
                if (best == null || Teams.teamPoints(store, team) > Teams.teamPoints(store, best)) {
                    best = team;
                }
            }
        }
        return best;
    }

    /** The team's rank in the match: 1 + the teams entered in its contests with more points. */
    private static long matchRank(Store store, JsonObject match, JsonObject team) {
        double points = Teams.teamPoints(store, team);
        Set<String> better = new HashSet<>();
        for (JsonObject c : rows(store, "contests", "match_id", num(match, "id"))) {
            for (JsonObject e : Contests.entries(store, c)) {
                JsonObject other = store.find("customer_teams", "id", str(e, "team_id"));
                if (other != null && Teams.teamPoints(store, other) > points) {
                    better.add(str(other, "id"));
                }
            }
        }
        return 1 + better.size();
    }

    /** Points by user id over the matches; with completedOnly, results only (the standing before the live matches). */
    private static Map<Long, Double> totals(Store store, List<JsonObject> matches, boolean completedOnly) {
        Map<Long, Double> totals = new LinkedHashMap<>();
        for (JsonObject u : rows(store, "users")) {
            for (JsonObject m : matches) {
                if (completedOnly && !str(m, "match_progress").equals("R")) {
                    continue;
                }
                JsonObject best = bestTeam(store, u, m);
                if (best != null) {
                    totals.merge(num(u, "id"), Teams.teamPoints(store, best), Double::sum);
                }
            }
        }
        return totals;
    }

    private static long rank(Map<Long, Double> totals, long userId) {
        if (!totals.containsKey(userId)) {
            return 0;
        }
        long rank = 1;
        for (double p : totals.values()) {
            rank += p > totals.get(userId) ? 1 : 0;
        }
        return rank;
    }

    private static JsonArray board(Store store, BackendServer.Call call, JsonObject series, long from, long to) {
        List<JsonObject> matches = seriesMatches(store, series, from, to);
        Map<Long, Double> now = totals(store, matches, false);
        Map<Long, Double> before = totals(store, matches, true);
        List<JsonObject> rowsOut = new ArrayList<>();
        for (Map.Entry<Long, Double> e : now.entrySet()) {
            rowsOut.add(selfRow(store, e.getKey(), now, before));
        }
        rowsOut.sort((a, b) -> Long.compare(num(a, "new_rank"), num(b, "new_rank")));
        long self = call.param("customer_id").isEmpty() || call.param("customer_id").equals("0")
                ? num(call.user, "id") : Long.parseLong(call.param("customer_id"));
        call.extra.add("data_self", selfRow(store, self, now, before));
        return page(rowsOut, call.intParam("page_no", 1));
    }

    private static JsonObject selfRow(Store store, long userId, Map<Long, Double> now, Map<Long, Double> before) {
        JsonObject u = user(store, userId);
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(userId));
        row.addProperty("new_point", String.valueOf(round2(now.getOrDefault(userId, 0.0))));
        row.addProperty("new_rank", String.valueOf(rank(now, userId)));
        row.addProperty("old_point", String.valueOf(round2(before.getOrDefault(userId, 0.0))));
        row.addProperty("old_rank", String.valueOf(rank(before, userId)));
        row.add("user_detail", userDetail(u));
        return row;
    }

    /** Each series the user has points in, with those points and the rank (SeriesLeaderbordModel). */
    static JsonArray seriesRanks(Store store, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonObject s : rows(store, "series")) {
            Map<Long, Double> totals = totals(store, seriesMatches(store, s, Long.MIN_VALUE, Long.MAX_VALUE), false);
            long id = num(user, "id");
            if (totals.containsKey(id)) {
                JsonObject row = copy(s, "id", "name");
                row.addProperty("new_point", String.valueOf(round2(totals.get(id))));
                row.addProperty("new_rank", String.valueOf(rank(totals, id)));
                out.add(row);
            }
        }
        return out;
    }

    private static String format(String pattern, long seconds) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(seconds * 1000));
    }
}
