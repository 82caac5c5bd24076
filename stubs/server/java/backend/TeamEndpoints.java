// Stand-in for the app's backend: one team's detail (a user's team, or the match's top team), a team's player-by-player stats and the one-time change of the user's team name.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static backend.Endpoints.*;

final class TeamEndpoints {

    private TeamEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // A team by customer_team_id (its own match); 0 is the given match's top team (after the start only).
        server.signedIn("get_customer_team_detail", call -> {
            JsonObject own = call.intParam("customer_team_id", 0) == 0 ? null : store.find("customer_teams", "id", call.param("customer_team_id"));
            JsonObject match = own == null ? match(store, call) : store.find("matches", "id", str(own, "match_id"));
            return Teams.teamView(store, team(store, match, call));
        });

        // Every player of the team's match, the team's own first, with points, events and selection share.
        server.signedIn("get_customer_team_stats", call -> {
            JsonObject match = match(store, call);
            if (open(match)) {
                throw new BackendServer.Failure("Team stats are available once the match has started.");
            }
            JsonObject team = team(store, match, call);
            Set<String> inTeam = new HashSet<>();
            for (JsonElement e : team.getAsJsonArray("players")) {
                inTeam.add(str(e.getAsJsonObject(), "player_id"));
            }
            List<JsonObject> teams = rows(store, "customer_teams", "match_id", num(match, "id"));
            Set<String> dream = Teams.dreamTeam(match);
            List<JsonObject> ordered = new ArrayList<>();
            for (JsonObject p : players(match)) {
                if (inTeam.contains(str(p, "player_id"))) {
                    ordered.add(p);
                }
            }
            for (JsonObject p : players(match)) {
                if (!inTeam.contains(str(p, "player_id"))) {
                    ordered.add(p);
                }
            }
            JsonArray data = new JsonArray();
            for (JsonObject p : ordered) {
                data.add(Teams.statsRow(match, p, teams, dream, inTeam));
            }
            return data;
        });

        // The user's team name; the user is marked as having changed it (team_change).
        server.signedIn("update_team_name", call -> {
            String name = call.param("team_name").trim();
            call.user.addProperty("team_name", name);
            call.user.addProperty("team_change", "Y");
            call.message = "Team name updated successfully.";
            return null;
        });
    }

    /** The stored team the call names, checked: another user's team shows only after the start. */
    private static JsonObject team(Store store, JsonObject match, BackendServer.Call call) {
        long id = call.intParam("customer_team_id", 0);
        if (id == 0) {
            if (open(match)) {
                throw new BackendServer.Failure("The top team shows once the match has started.");
            }
            return topTeam(match);
        }
        JsonObject team = store.find("customer_teams", "id", String.valueOf(id));
        if (team == null || num(team, "match_id") != num(match, "id")) {
            throw new BackendServer.Failure("No such team for this match.");
        }
        if (num(team, "customer_id") != num(call.user, "id") && open(match)) {
            throw new BackendServer.Failure("You can't view the teams of other players before deadline.");
        }
        return team;
    }

    /** The top team as a stored team: the dream team's players, the two best as captain and vice captain. */
    private static JsonObject topTeam(JsonObject match) {
        Set<String> dream = Teams.dreamTeam(match);
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject p : sorted(players(match), (a, b) -> Double.compare(dbl(b, "points"), dbl(a, "points")))) {
            if (dream.contains(str(p, "player_id"))) {
                chosen.add(p);
            }
        }
        JsonArray players = new JsonArray();
        for (int i = 0; i < chosen.size(); i++) {
            JsonObject tp = new JsonObject();
            tp.addProperty("player_id", str(chosen.get(i), "player_id"));
            tp.addProperty("player_multiplier", i == 0 ? 2 : i == 1 ? 1.5 : 1);
            tp.addProperty("player_pos", i + 1);
            players.add(tp);
        }
        JsonObject team = new JsonObject();
        team.addProperty("id", 0);
        team.addProperty("customer_id", 0);
        team.addProperty("match_id", num(match, "id"));
        team.addProperty("name", "TOP TEAM");
        team.add("players", players);
        return team;
    }
}
