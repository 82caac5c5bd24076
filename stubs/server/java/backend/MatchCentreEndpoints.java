// Stand-in for the app's backend: a player's stats in every match played so far (the player stats dialog of the match centre).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Endpoints.*;

final class MatchCentreEndpoints {

    private MatchCentreEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // The player's figures (player_id) in each started match of their squads, latest first.
        server.signedIn("get_player_stats", call -> {
            String playerId = call.param("player_id");
            if (playerId.isEmpty()) {
                throw new BackendServer.Failure("No such player.");
            }
            List<JsonObject> played = new ArrayList<>();
            for (JsonObject m : rows(store, "matches")) {
                if (!str(m, "match_progress").equals("F") && player(m, playerId) != null) {
                    played.add(m);
                }
            }
            played.sort(Comparator.comparingLong((JsonObject m) -> num(m, "match_date")).reversed());
            JsonArray data = new JsonArray();
            for (JsonObject m : played) {
                JsonObject p = player(m, playerId);
                JsonObject view = playerView(m, p, rows(store, "customer_teams", "match_id", num(m, "id")));
                JsonObject out = copy(p, "player_id", "name", "credits");
                out.addProperty("points", points(m, p));
                out.add("selected_by", view.get("selected_by"));
                out.addProperty("dream_team_player", Teams.dreamTeam(m).contains(playerId) ? "Y" : "N");
                out.addProperty("match_name", str(m, "name"));
                out.addProperty("short_title", str(m.getAsJsonObject("team1"), "sort_name") + " vs " + str(m.getAsJsonObject("team2"), "sort_name"));
                out.addProperty("match_date", num(m, "match_date"));
                data.add(out);
            }
            return data;
        });
    }
}
