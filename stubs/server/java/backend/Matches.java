// Stand-in for the app's backend: match lists by state and sport, the user's matches, and scores (short and full) worked out from the players' events.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Endpoints.*;

final class Matches {

    private Matches() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // Matches of one state (match_progress F fixture, L live, R result) and sport (game_id).
        server.signedIn("get_matches", call -> {
            JsonArray data = new JsonArray();
            for (JsonObject m : matches(store, call)) {
                data.add(matchView(store, m, call.user, false));
            }
            return data;
        });

        // The matches of that state in which the user joined a contest; contest_count is how many.
        server.signedIn("get_customer_matches", call -> {
            JsonArray data = new JsonArray();
            for (JsonObject m : matches(store, call)) {
                int joined = Contests.joinedContests(store, call.user, num(m, "id")).size();
                if (joined > 0) {
                    JsonObject view = matchView(store, m, call.user, false);
                    view.addProperty("contest_count", joined);
                    data.add(view);
                }
            }
            return data;
        });

        // Both sides' scores, the note and (cricket) the short scorecard: batters at the crease and the bowler.
        server.signedIn("get_match_score", call -> {
            JsonObject match = match(store, call);
            JsonObject data = new JsonObject();
            data.add("team1", side(match, "team1"));
            data.add("team2", side(match, "team2"));
            JsonObject score = match.getAsJsonObject("score");
            data.addProperty("score_board_notes", str(score, "notes"));
            if (num(match, "game_id") == 0 && score != null) {
                JsonObject shortScore = new JsonObject();
                JsonArray batsmen = new JsonArray();
                List<JsonObject> batting = sorted(sidePlayers(match, "team2"), Comparator.comparingLong(p -> -event(p, "Runs")));
                for (JsonObject p : batting.subList(0, 2)) {
                    batsmen.add(batsman(p));
                }
                JsonArray bowlers = new JsonArray();
                List<JsonObject> bowling = sorted(sidePlayers(match, "team1"), Comparator.comparingLong(p -> -event(p, "Wickets")));
                bowlers.add(bowler(bowling.get(0)));
                shortScore.add("batsmen", batsmen);
                shortScore.add("bowlers", bowlers);
                shortScore.add("running_over_balls", new JsonArray());
                shortScore.addProperty("running_over_batsman_id", str(batting.get(0), "player_id"));
                shortScore.addProperty("running_over_bowler_id", str(bowling.get(0), "player_id"));
                data.add("short_score", shortScore);
            }
            return data;
        });

        // One innings per side (cricket: batting and bowling cards from the events; soccer: the score and each
        // player's row in the same card).
        server.signedIn("get_match_full_score", call -> {
            JsonObject match = match(store, call);
            JsonArray innings = new JsonArray();
            if (!str(match, "match_progress").equals("F")) {
                String[] sides = {"team1", "team2"};
                for (int i = 0; i < 2; i++) {
                    JsonObject bat = side(match, sides[i]);
                    JsonObject field = side(match, sides[1 - i]);
                    JsonObject inning = new JsonObject();
                    inning.addProperty("iid", i + 1);
                    inning.addProperty("number", i + 1);
                    inning.addProperty("name", str(bat, "name") + (num(match, "game_id") == 0 ? " Inning" : ""));
                    inning.addProperty("short_name", str(bat, "sort_name"));
                    inning.addProperty("scores", str(bat, "score"));
                    inning.addProperty("scores_full", str(bat, "score"));
                    inning.addProperty("batting_team_id", num(bat, "id"));
                    inning.addProperty("fielding_team_id", num(field, "id"));
                    inning.add("app_team_data", bat);
                    JsonArray batsmen = new JsonArray();
                    JsonArray bowlers = new JsonArray();
                    if (num(match, "game_id") == 0) {
                        for (JsonObject p : sidePlayers(match, sides[i])) {
                            if (num(p, "role") < 4 || event(p, "Runs") > 0) {
                                batsmen.add(batsman(p));
                            }
                        }
                        for (JsonObject p : sidePlayers(match, sides[1 - i])) {
                            if (num(p, "role") >= 3) {
                                bowlers.add(bowler(p));
                            }
                        }
                    } else {
                        for (JsonObject p : sidePlayers(match, sides[i])) {
                            batsmen.add(footballer(p));
                        }
                    }
                    inning.add("batsmen", batsmen);
                    inning.add("bowlers", bowlers);
                    inning.add("did_not_bat", new JsonArray());
                    inning.add("fows", new JsonArray());
                    inning.add("fielder", new JsonArray());
                    innings.add(inning);
                }
            }
            JsonObject data = new JsonObject();
            data.add("full_score", innings);
            return data;
        });
    }

    /** Matches of the asked state and sport: fixtures soonest first, the others latest first. */
    private static List<JsonObject> matches(Store store, BackendServer.Call call) {
        String progress = call.param("match_progress").isEmpty() ? "F" : call.param("match_progress");
        String game = call.param("game_id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : rows(store, "matches")) {
            boolean state = progress.equals("F") ? open(m)
                    : progress.equals("L") ? str(m, "match_progress").equals("L") || str(m, "match_progress").equals("IR")
                    || (str(m, "match_progress").equals("F") && !open(m))
                    : str(m, "match_progress").equals(progress);
            if (state && (game.isEmpty() || str(m, "game_id").equals(game))) {
                list.add(m);
            }
        }
        Comparator<JsonObject> byDate = Comparator.comparingLong(m -> num(m, "match_date"));
        list.sort(progress.equals("F") ? byDate : byDate.reversed());
        return list;
    }

    private static List<JsonObject> sidePlayers(JsonObject match, String side) {
        long id = num(match.getAsJsonObject(side), "id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : players(match)) {
            if (num(p, "team_id") == id) {
                list.add(p);
            }
        }
        return list;
    }

    /** The value of one of the player's events (e.g. "Runs"), 0 when absent. */
    static long event(JsonObject player, String key) {
        for (JsonElement e : player.getAsJsonArray("events")) {
            if (str(e.getAsJsonObject(), "key").equals(key)) {
                return num(e.getAsJsonObject(), "value");
            }
        }
        return 0;
    }

    private static JsonObject batsman(JsonObject p) {
        long runs = event(p, "Runs");
        long balls = Math.max(1, runs * 100 / 130);
        JsonObject b = new JsonObject();
        b.addProperty("batsman_id", str(p, "player_id"));
        b.addProperty("name", str(p, "name"));
        b.addProperty("runs", String.valueOf(runs));
        b.addProperty("balls_faced", String.valueOf(balls));
        b.addProperty("fours", String.valueOf(event(p, "Fours")));
        b.addProperty("sixes", String.valueOf(event(p, "Sixes")));
        b.addProperty("strike_rate", String.valueOf(round2(runs * 100.0 / balls)));
        b.addProperty("how_out", "");
        return b;
    }

    /** A soccer player's events in the card's columns: goals, minutes played, assists, saves, tackles won. */
    private static JsonObject footballer(JsonObject p) {
        JsonObject b = new JsonObject();
        b.addProperty("batsman_id", str(p, "player_id"));
        b.addProperty("name", str(p, "name"));
        b.addProperty("runs", String.valueOf(event(p, "Goals")));
        b.addProperty("balls_faced", String.valueOf(event(p, "Minutes played")));
        b.addProperty("fours", String.valueOf(event(p, "Assists")));
        b.addProperty("sixes", String.valueOf(event(p, "Saves")));
        b.addProperty("strike_rate", String.valueOf(event(p, "Tackles won")));
        b.addProperty("how_out", "");
        return b;
    }

    private static JsonObject bowler(JsonObject p) {
        long wickets = event(p, "Wickets");
        long runs = 18 + 7 * (3 - Math.min(3, wickets)) + (long) (dbl(p, "credits") * 2);
        JsonObject b = new JsonObject();
        b.addProperty("bowler_id", str(p, "player_id"));
        b.addProperty("name", str(p, "name"));
        b.addProperty("overs", "4");
        b.addProperty("maidens", "0");
        b.addProperty("runs_conceded", String.valueOf(runs));
        b.addProperty("wickets", String.valueOf(wickets));
        b.addProperty("econ", String.valueOf(round2(runs / 4.0)));
        return b;
    }
}
