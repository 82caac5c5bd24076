// Stand-in for the app's backend: the join check before paying (pre-join), the prize tables a private contest can pick, the user's team count for a match, and a private contest found by its invite code.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Endpoints.*;

final class ContestEndpoints {

    private ContestEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // How the fee of joining with the given teams would be paid (see Contests.payment).
        // Nothing is joined or taken. A full contest or one past the user's join limit is refused.
        server.signedIn("customer_pre_join_contest", call -> {
            JsonObject contest = Contests.contest(store, call);
            JsonObject match = store.find("matches", "id", str(contest, "match_id"));
            needOpen(match);
            int teams = 0;
            for (String id : call.param("customer_team_id").split(",")) {
                if (!id.trim().isEmpty()) {
                    teams++;
                }
            }
            if (teams == 0) {
                throw new BackendServer.Failure("Please select a team to join with.");
            }
            long left = num(contest, "total_team") - num(contest, "total_joined_team");
            if (left <= 0) {
                throw new BackendServer.Failure("This contest is full.");
            }
            Contests.needWithinLimit(store, contest, call.user, teams);
            return Contests.payment(contest, call.user.getAsJsonObject("wallet"), round2(dbl(contest, "entry_fees") * teams));
        });

        // Prize tables for 1, 2, 3, 5 and 10 winners (those the contest size allows): rank r of k
        // winners gets a share of the pool falling with the rank (weights k, k-1 ... 1), the first
        // rank taking what rounding leaves.
        server.signedIn("get_private_contest_winning_breakup", call -> {
            int size = call.intParam("contest_size", 0);
            double prize;
            try {
                prize = Double.parseDouble(call.param("prize_pool").trim());
            } catch (NumberFormatException e) {
                throw new BackendServer.Failure("Please enter the total winning amount.");
            }
            if (size < 2) {
                throw new BackendServer.Failure("Please enter the contest size.");
            }
            JsonArray data = new JsonArray();
            for (int k : new int[]{1, 2, 3, 5, 10}) {
                if (k > size) {
                    break;
                }
                double[] percent = new double[k];
                double sum = k * (k + 1) / 2.0;
                double rest = 100;
                for (int r = k; r >= 2; r--) {
                    percent[r - 1] = round2((k - r + 1) * 100 / sum);
                    rest -= percent[r - 1];
                }
                percent[0] = round2(rest);
                JsonArray min = new JsonArray();
                JsonArray max = new JsonArray();
                JsonArray per = new JsonArray();
                JsonArray price = new JsonArray();
                for (int r = 1; r <= k; r++) {
                    min.add(String.valueOf(r));
                    max.add(String.valueOf(r));
                    per.add(String.valueOf(percent[r - 1]));
                    price.add(String.valueOf(round2(prize * percent[r - 1] / 100)));
                }
                JsonObject json = new JsonObject();
                json.add("per_min_p", min);
                json.add("per_max_p", max);
                json.add("per_percent", per);
                json.add("per_price", price);
                JsonObject table = new JsonObject();
                table.addProperty("total_winners", k);
                table.add("contest_json", json);
                data.add(table);
            }
            return data;
        });

        // The number of the user's teams for the match, as detail.total_teams.
        server.signedIn("get_already_created_team_count", call -> {
            JsonObject match = match(store, call);
            JsonObject detail = new JsonObject();
            detail.addProperty("total_teams", Teams.teamsOf(store, call.user, num(match, "id")).size());
            detail.addProperty("total_joined_contest", Contests.joinedContests(store, call.user, num(match, "id")).size());
            call.extra.add("detail", detail);
            return new JsonArray();
        });

        // The private contest of an invite code: its match, its prize table and the contest.
        server.signedIn("get_match_private_contest_detail", call -> {
            String code = call.param("invite_code").trim().toUpperCase();
            JsonObject contest = code.isEmpty() ? null : store.find("contests", "share_code", code);
            if (contest == null) {
                throw new BackendServer.Failure("Invalid invite code.");
            }
            JsonObject match = store.find("matches", "id", str(contest, "match_id"));
            if (!open(match)) {
                throw new BackendServer.Failure("This contest's match has already started.");
            }
            call.extra.add("match_detail", matchView(store, match, call.user, false));
            call.extra.add("winner_breakup", Contests.breakupView(contest));
            JsonObject category = new JsonObject();
            category.addProperty("id", 0);
            category.addProperty("name", "Private Contest");
            category.addProperty("description", "Contests made by players");
            JsonArray contests = new JsonArray();
            contests.add(Contests.contestView(store, contest, call.user));
            category.add("contests", contests);
            JsonArray data = new JsonArray();
            data.add(category);
            return data;
        });
    }
}
