// Stand-in for the app's backend: match squads, the users' teams (create and update with the match's team rules) and player stats.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static backend.Endpoints.*;

/**
 * Registers signed-in handlers for a match's squad, the user's teams and per-player stats, working
 * on the Store's "matches" and "customer_teams" lists. Creating and updating a team both run the
 * sent player_json through validate, which checks the match's team rules and needs exactly one
 * captain (multiplier 2) and one vice captain (1.5). Any other multiplier is stored as 1. teamView
 * sorts a team's players into four lists by role, and teamPoints adds each player's points times
 * their multiplier. game_id 2 picks the second row of role names, any other game_id the first.
 */
final class Teams {

    private static final String[][] ROLE_NAMES = {
            {"wicket keeper", "batsman", "all-rounder", "bowler"},
            {"goalkeeper", "defender", "midfielder", "forward"}};
    private static final String[][] ROLE_PLURALS = {
            {"wicket keepers", "batsmen", "all-rounders", "bowlers"},
            {"goalkeepers", "defenders", "midfielders", "forwards"}};
    private static final String[] ROLE_KEYS = {"WICKETKEEPER", "BATSMAN", "ALLROUNDER", "BOWLER"};

    private Teams() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // The match with its squad by role and its team rules.
        server.signedIn("get_match_players", call -> matchView(store, match(store, call), call.user, true));

        // The user's teams for the match.
        server.signedIn("get_customer_teams", call -> {
            JsonObject match = match(store, call);
            JsonArray data = new JsonArray();
            for (JsonObject t : teamsOf(store, call.user, num(match, "id"))) {
                data.add(teamView(store, t));
            }
            return data;
        });

        server.signedIn("create_customer_team", call -> {
            JsonObject match = match(store, call);
            needOpen(match);
            List<JsonObject> mine = teamsOf(store, call.user, num(match, "id"));
            if (mine.size() >= Math.max(1, num(match, "match_limit"))) {
                throw new BackendServer.Failure("You can create at most " + num(match, "match_limit") + " teams for this match.");
            }
            JsonArray players = validate(store, match, call, mine, null);
            JsonObject team = new JsonObject();
            team.addProperty("id", store.nextId("customer_teams"));
            team.addProperty("customer_id", num(call.user, "id"));
            team.addProperty("match_id", num(match, "id"));
            int number = 0;
            for (JsonObject t : mine) {
                number = Math.max(number, Integer.parseInt(str(t, "name")));
            }
            team.addProperty("name", String.valueOf(number + 1));
            team.add("players", players);
            store.list("customer_teams").add(team);
            call.message = "Team created successfully.";
            return teamView(store, team);
        });

        server.signedIn("update_customer_team", call -> {
            JsonObject match = match(store, call);
            needOpen(match);
            JsonObject team = store.find("customer_teams", "id", call.param("customer_team_id"));
            if (team == null || num(team, "customer_id") != num(call.user, "id") || num(team, "match_id") != num(match, "id")) {
                throw new BackendServer.Failure("No such team of yours for this match.");
            }
            team.add("players", validate(store, match, call, teamsOf(store, call.user, num(match, "id")), team));
            call.message = "Team updated successfully.";
            return teamView(store, team);
        });

        // Every player of the match with points, events, selection share and whether in the user's teams.
        server.signedIn("get_match_players_stats", call -> {
            JsonObject match = match(store, call);
            List<JsonObject> teams = rows(store, "customer_teams", "match_id", num(match, "id"));
            Set<String> mine = new HashSet<>();
            for (JsonObject t : teamsOf(store, call.user, num(match, "id"))) {
                for (JsonElement e : t.getAsJsonArray("players")) {
                    mine.add(str(e.getAsJsonObject(), "player_id"));
                }
            }
            Set<String> dream = dreamTeam(match);
            JsonArray data = new JsonArray();
            for (JsonObject p : players(match)) {
                JsonObject out = statsRow(match, p, teams, dream, mine);
                out.addProperty("short_title", str(match.getAsJsonObject("team1"), "sort_name") + " vs " + str(match.getAsJsonObject("team2"), "sort_name"));
                data.add(out);
            }
            return data;
        });
    }

    /** A player's row of a stats list: points, events, selection share, whether in the dream team and in mine. */
    static JsonObject statsRow(JsonObject match, JsonObject p, List<JsonObject> teams, Set<String> dream, Set<String> mine) {
        int sport = num(match, "game_id") == 2 ? 1 : 0;
        JsonObject out = copy(p, "player_id", "name", "image", "credits");
        out.addProperty("team_name", str(side(match, num(p, "team_id") == num(match.getAsJsonObject("team1"), "id") ? "team1" : "team2"), "sort_name"));
        out.addProperty("position", ROLE_NAMES[sport][(int) num(p, "role") - 1]);
        out.addProperty("points", points(match, p));
        out.add("selected_by", playerView(match, p, teams).get("selected_by"));
        out.addProperty("dream_team_player", dream.contains(str(p, "player_id")) ? "Y" : "N");
        out.addProperty("my_player", mine.contains(str(p, "player_id")) ? "Y" : "N");
        out.addProperty("match_name", str(match, "name"));
        out.addProperty("match_date", num(match, "match_date"));
        boolean events = p.has("events") && !str(match, "match_progress").equals("F");
        out.add("player_events", events ? p.getAsJsonArray("events").deepCopy() : new JsonArray());
        return out;
    }

    static List<JsonObject> teamsOf(Store store, JsonObject user, long matchId) {
        List<JsonObject> list = new ArrayList<>();
        if (user == null) {
            return list;
        }
        for (JsonObject t : rows(store, "customer_teams", "match_id", matchId)) {
            if (num(t, "customer_id") == num(user, "id")) {
                list.add(t);
            }
        }
        return list;
    }

    /** A team's points: each player's points times the multiplier (captain 2, vice captain 1.5). */
    static double teamPoints(Store store, JsonObject team) {
        JsonObject match = store.find("matches", "id", str(team, "match_id"));
        double total = 0;
        for (JsonElement e : team.getAsJsonArray("players")) {
            JsonObject tp = e.getAsJsonObject();
            total += points(match, player(match, str(tp, "player_id"))) * dbl(tp, "player_multiplier");
        }
        return round2(total);
    }

    /** The team as CustomerTeamModel reads it. */
    static JsonObject teamView(Store store, JsonObject team) {
        JsonObject match = store.find("matches", "id", str(team, "match_id"));
        List<JsonObject> teams = rows(store, "customer_teams", "match_id", num(match, "id"));
        JsonObject out = copy(team, "id", "customer_id", "name");
        out.addProperty("team_total_points", teamPoints(store, team));
        JsonArray[] lists = new JsonArray[4];
        for (int i = 0; i < 4; i++) {
            lists[i] = new JsonArray();
            out.add(ROLE_LISTS[i], lists[i]);
        }
        for (JsonElement e : team.getAsJsonArray("players")) {
            JsonObject tp = e.getAsJsonObject();
            JsonObject p = player(match, str(tp, "player_id"));
            JsonObject view = playerView(match, p, teams);
            view.add("player_multiplier", tp.get("player_multiplier"));
            view.add("player_pos", tp.get("player_pos"));
            lists[(int) num(p, "role") - 1].add(view);
            if (dbl(tp, "player_multiplier") == 2) {
                out.add("captain", view);
            } else if (dbl(tp, "player_multiplier") == 1.5) {
                out.add("vise_captain", view);
            }
        }
        out.add("team1", side(match, "team1"));
        out.add("team2", side(match, "team2"));
        return out;
    }

    /**
     * Checks player_json against the match's squad and team rules (count, credits, per-side and
     * per-role limits, one captain and one vice captain, not a copy of another of the user's
     * teams) and answers the players to store.
     */
    private static JsonArray validate(Store store, JsonObject match, BackendServer.Call call, List<JsonObject> mine, JsonObject editing) {
        JsonArray sent;
        try {
            sent = JsonParser.parseString(call.param("player_json")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new BackendServer.Failure("Please select your players.");
        }
        JsonObject rules = match.getAsJsonObject("team_settings");
        int sport = num(match, "game_id") == 2 ? 1 : 0;
        Set<String> seen = new HashSet<>();
        Map<Long, Integer> perSide = new HashMap<>();
        int[] perRole = new int[4];
        double credits = 0;
        int captains = 0;
        int vices = 0;
        Map<String, String> multipliers = new TreeMap<>();
        JsonArray players = new JsonArray();
        for (JsonElement e : sent) {
            JsonObject sp = e.getAsJsonObject();
            JsonObject p = player(match, str(sp, "player_id"));
            if (p == null) {
                throw new BackendServer.Failure("A selected player is not in this match.");
            }
            if (!seen.add(str(p, "player_id"))) {
                throw new BackendServer.Failure("A player was selected twice.");
            }
            double m = dbl(sp, "player_multiplier");
            if (m == 2) {
                captains++;
            } else if (m == 1.5) {
                vices++;
            } else {
                m = 1;
            }
            credits += dbl(p, "credits");
            perSide.merge(num(p, "team_id"), 1, Integer::sum);
            perRole[(int) num(p, "role") - 1]++;
            multipliers.put(str(p, "player_id"), String.valueOf(m));
            JsonObject stored = new JsonObject();
            stored.addProperty("player_id", str(p, "player_id"));
            stored.addProperty("player_multiplier", m);
            stored.addProperty("player_pos", num(sp, "player_pos") > 0 ? num(sp, "player_pos") : players.size() + 1);
            players.add(stored);
        }
        long max = num(rules, "MAX_PLAYERS");
        if (players.size() != max) {
            throw new BackendServer.Failure("Please select " + max + " players.");
        }
        if (credits > dbl(rules, "MAX_CREDITS") + 1e-9) {
            throw new BackendServer.Failure("Your team uses " + round2(credits) + " credits; at most " + num(rules, "MAX_CREDITS") + " are allowed.");
        }
        for (int count : perSide.values()) {
            if (count > num(rules, "MAX_PLAYERS_PER_TEAM")) {
                throw new BackendServer.Failure("You can select at most " + num(rules, "MAX_PLAYERS_PER_TEAM") + " players from one team.");
            }
        }
        for (int i = 0; i < 4; i++) {
            long min = num(rules, "MIN_" + ROLE_KEYS[i]);
            long most = num(rules, "MAX_" + ROLE_KEYS[i]);
            if (perRole[i] < min || perRole[i] > most) {
                throw new BackendServer.Failure("Select " + (min == most ? String.valueOf(min) : min + " to " + most)
                        + " " + (most > 1 ? ROLE_PLURALS : ROLE_NAMES)[sport][i] + ".");
            }
        }
        if (captains != 1) {
            throw new BackendServer.Failure("Please select a captain.");
        }
        if (vices != 1) {
            throw new BackendServer.Failure("Please select a vice captain.");
        }
        for (JsonObject t : mine) {
            if (t == editing) {
                continue;
            }
            Map<String, String> other = new TreeMap<>();
            for (JsonElement e : t.getAsJsonArray("players")) {
                JsonObject tp = e.getAsJsonObject();
                other.put(str(tp, "player_id"), String.valueOf(dbl(tp, "player_multiplier")));
            }
            if (other.equals(multipliers)) {
                throw new BackendServer.Failure("You have already created this team (team " + str(t, "name") + ").");
            }
        }
        return players;
    }

    /** The best possible team by points within the rules' role minimums (the match's dream team); none before the start. */
    static Set<String> dreamTeam(JsonObject match) {
        Set<String> dream = new HashSet<>();
        if (str(match, "match_progress").equals("F")) {
            return dream;
        }
        JsonObject rules = match.getAsJsonObject("team_settings");
        List<JsonObject> byPoints = sorted(players(match), (a, b) -> Double.compare(dbl(b, "points"), dbl(a, "points")));
        int[] perRole = new int[4];
        for (int i = 0; i < 4; i++) {
            for (JsonObject p : byPoints) {
                if (num(p, "role") == i + 1 && perRole[i] < num(rules, "MIN_" + ROLE_KEYS[i])) {
                    dream.add(str(p, "player_id"));
                    perRole[i]++;
                }
            }
        }
        for (JsonObject p : byPoints) {
            int role = (int) num(p, "role") - 1;
            if (dream.size() < num(rules, "MAX_PLAYERS") && !dream.contains(str(p, "player_id")) && perRole[role] < num(rules, "MAX_" + ROLE_KEYS[role])) {
                dream.add(str(p, "player_id"));
                perRole[role]++;
            }
        }
        return dream;
    }
}
