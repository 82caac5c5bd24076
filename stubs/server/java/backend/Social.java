// Stand-in for the app's backend: profiles, followers and following (follow toggles both sides), posts, feeds and reactions.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Endpoints.*;

/**
 * Registers signed-in handlers that read and change the Store in memory: whom a user follows is
 * the id array "following" on that user, and posts live in the "posts" list. Each post's
 * "reactions" object maps a reacting user's id to a reaction id, so one user keeps at most one
 * reaction per post. profile and postView build the answers, and postView puts an "All" entry with
 * the total first, followed by one count per row of "reactions".
 */
final class Social {

    private Social() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // Another (or the own) customer's profile: counts, whether the asker follows, playing history, series ranks.
        server.signedIn("get_customer_profile", call -> profile(store, customer(store, call, "customer_id"), call.user));

        // A customer's followers (type FL) or those they follow (FI), paged.
        server.signedIn("get_customers", call -> {
            JsonObject customer = customer(store, call, "customer_id");
            long id = num(customer, "id");
            List<Long> ids = call.param("type").equalsIgnoreCase("FI") ? following(customer) : followers(store, id);
            List<JsonObject> list = new ArrayList<>();
            for (long other : ids) {
                JsonObject u = user(store, other);
                JsonObject out = copy(u, "id", "firstname", "lastname", "image", "team_name", "country_mobile_code");
                out.addProperty("follower_count", String.valueOf(followers(store, other).size()));
                out.addProperty("following_count", String.valueOf(following(u).size()));
                out.addProperty("post_count", String.valueOf(rows(store, "posts", "customer_id", other).size()));
                out.addProperty("is_follow", following(call.user).contains(other) ? "Y" : "N");
                out.addProperty("is_following", following(u).contains(num(call.user, "id")) ? "Y" : "N");
                list.add(out);
            }
            return page(list, Math.max(1, call.intParam("page_no", 1)));
        });

        // FOLLOW or UNFOLLOW (no type: toggle) another customer; answers their profile with the new counts.
        server.signedIn("follow_unfollow_customer", call -> {
            JsonObject other = customer(store, call, "following_id");
            long otherId = num(other, "id");
            if (otherId == num(call.user, "id")) {
                throw new BackendServer.Failure("You cannot follow yourself.");
            }
            JsonArray list = call.user.getAsJsonArray("following");
            boolean follows = following(call.user).contains(otherId);
            String type = call.param("type").toUpperCase();
            boolean follow = type.isEmpty() ? !follows : type.equals("FOLLOW");
            if (follow && !follows) {
                list.add(otherId);
            } else if (!follow && follows) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getAsLong() == otherId) {
                        list.remove(i);
                        break;
                    }
                }
            }
            call.message = (follow ? "You are now following " : "You have unfollowed ") + name(other) + ".";
            return profile(store, other, call.user);
        });

        // Shares a post (with one of the user's teams when team_id is given).
        server.signedIn("create_share_post", call -> {
            JsonObject post = new JsonObject();
            post.addProperty("id", store.nextId("posts"));
            post.addProperty("customer_id", num(call.user, "id"));
            post.addProperty("description", call.param("description").trim());
            post.addProperty("post_type", call.param("post_type").isEmpty() ? "POST" : call.param("post_type"));
            post.addProperty("match_id", 0);
            post.addProperty("team_id", 0);
            if (!call.param("team_id").isEmpty() && !call.param("team_id").equals("0")) {
                JsonObject team = store.find("customer_teams", "id", call.param("team_id"));
                if (team == null || num(team, "customer_id") != num(call.user, "id")) {
                    throw new BackendServer.Failure("You can share only your own teams.");
                }
                post.addProperty("match_id", num(team, "match_id"));
                post.addProperty("team_id", num(team, "id"));
            }
            post.addProperty("title", "");
            post.addProperty("created", now());
            post.add("reactions", new JsonObject());
            store.list("posts").add(post);
            call.message = "Shared successfully.";
            return null;
        });

        // One post (post_id) or all posts of a customer, newest first.
        server.signedIn("get_customer_posts", call -> {
            JsonArray data = new JsonArray();
            if (!call.param("post_id").isEmpty()) {
                data.add(postView(store, need(store, "posts", call.param("post_id"), "No such post."), call.user));
                return data;
            }
            JsonObject customer = customer(store, call, "customer_id");
            for (JsonObject p : newestFirst(rows(store, "posts", "customer_id", num(customer, "id")))) {
                data.add(postView(store, p, call.user));
            }
            return data;
        });

        // The posts of the user and of those they follow, newest first, paged.
        server.signedIn("get_customer_feeds", call -> {
            List<Long> authors = following(call.user);
            authors.add(num(call.user, "id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : newestFirst(rows(store, "posts"))) {
                if (authors.contains(num(p, "customer_id"))) {
                    list.add(postView(store, p, call.user));
                }
            }
            return page(list, call.intParam("page_no", 1));
        });

        server.signedIn("get_reactions", call -> {
            JsonArray data = new JsonArray();
            for (JsonObject r : rows(store, "reactions")) {
                data.add(copy(r, "id", "name", "image"));
            }
            return data;
        });

        // Reacts to a post (the same reaction again takes it back, another one replaces it); answers the post.
        server.signedIn("react_post", call -> {
            JsonObject post = need(store, "posts", call.param("post_id"), "No such post.");
            need(store, "reactions", call.param("reaction_id"), "No such reaction.");
            JsonObject reactions = post.getAsJsonObject("reactions");
            String me = String.valueOf(num(call.user, "id"));
            if (str(reactions, me).equals(call.param("reaction_id"))) {
                reactions.remove(me);
            } else {
                reactions.addProperty(me, call.param("reaction_id"));
            }
            JsonArray data = new JsonArray();
            data.add(postView(store, post, call.user));
            return data;
        });

        // Who reacted to a post, and (reactionsData) the kinds of reaction it has.
        server.signedIn("get_post_reactions", call -> {
            JsonObject post = need(store, "posts", call.param("post_id"), "No such post.");
            // The tabs: "All" first, then every kind of reaction in order.
            JsonArray kinds = new JsonArray();
            kinds.add(allReactions(post.getAsJsonObject("reactions").size()));
            for (JsonObject r : rows(store, "reactions")) {
                kinds.add(copy(r, "id", "name", "image"));
            }
            call.extra.add("reactionsData", kinds);
            return reactors(store, post, "-1", call.user);
        });

        // Who gave one reaction (reaction_id, -1 for all) to a post.
        server.signedIn("get_post_reaction_users", call -> {
            JsonObject post = need(store, "posts", call.param("post_id"), "No such post.");
            return reactors(store, post, call.param("reaction_id"), call.user);
        });
    }

    private static JsonObject customer(Store store, BackendServer.Call call, String param) {
        String id = call.param(param);
        return id.isEmpty() || id.equals("0") ? call.user : need(store, "users", id, "No such customer.");
    }

    private static String name(JsonObject u) {
        String name = (str(u, "firstname") + " " + str(u, "lastname")).trim();
        return name.isEmpty() ? str(u, "team_name") : name;
    }

    /** The customer as CustomerProfileModel reads it, seen by the viewer. */
    static JsonObject profile(Store store, JsonObject u, JsonObject viewer) {
        long id = num(u, "id");
        JsonObject out = copy(u, "id", "firstname", "lastname", "image", "team_name", "country_mobile_code", "phone", "state");
        out.addProperty("follower_count", String.valueOf(followers(store, id).size()));
        out.addProperty("following_count", String.valueOf(following(u).size()));
        out.addProperty("post_count", String.valueOf(rows(store, "posts", "customer_id", id).size()));
        out.addProperty("is_follow", viewer != null && following(viewer).contains(id) ? "Y" : "N");
        out.add("playing_history", Wallet.playingHistory(store, u));
        out.add("series_leaderboard", Leaderboards.seriesRanks(store, u));
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> posts) {
        return sorted(posts, Comparator.comparingLong((JsonObject p) -> num(p, "created")).reversed());
    }

    /** The post as CustomerPostModel reads it: author, team, reaction counts and the viewer's own reaction. */
    static JsonObject postView(Store store, JsonObject post, JsonObject viewer) {
        JsonObject out = new JsonObject();
        out.addProperty("id", str(post, "id"));
        out.addProperty("description", str(post, "description"));
        out.addProperty("post_type", str(post, "post_type"));
        out.addProperty("created", num(post, "created"));
        out.addProperty("title", str(post, "title"));
        out.addProperty("team_id", str(post, "team_id"));
        JsonObject author = store.find("users", "id", str(post, "customer_id"));
        out.add("user_detail", userDetail(author));
        JsonObject match = store.find("matches", "id", str(post, "match_id"));
        if (match != null) {
            out.addProperty("match_unique_id", str(match, "match_id"));
            out.addProperty("match_name", str(match, "name"));
            JsonObject game = game(store, num(match, "game_id"));
            JsonObject sport = new JsonObject();
            sport.addProperty("sport_id", num(game, "id"));
            sport.addProperty("name", str(game, "name"));
            out.add("sport", sport);
        }
        JsonObject team = store.find("customer_teams", "id", str(post, "team_id"));
        out.add("json", team == null ? JsonNull.INSTANCE : Teams.teamView(store, team));
        JsonObject reactions = post.getAsJsonObject("reactions");
        // The app reads entry 0 as the total, then one entry per kind of reaction (0 when none).
        JsonArray counts = new JsonArray();
        counts.add(allReactions(reactions.size()));
        JsonObject mine = null;
        for (JsonObject r : rows(store, "reactions")) {
            int n = 0;
            for (Map.Entry<String, JsonElement> e : reactions.entrySet()) {
                n += e.getValue().getAsString().equals(str(r, "id")) ? 1 : 0;
            }
            JsonObject row = copy(r, "id", "name", "image");
            row.addProperty("counts", n);
            counts.add(row);
            if (viewer != null && str(reactions, String.valueOf(num(viewer, "id"))).equals(str(r, "id"))) {
                mine = row;
            }
        }
        out.add("reactions", counts);
        out.add("reaction_detail", mine == null ? JsonNull.INSTANCE : mine);
        int total = reactions.size();
        String message = "";
        if (mine != null) {
            message = total == 1 ? "You" : "You and " + (total - 1) + (total == 2 ? " other" : " others");
        } else if (total > 0) {
            String first = reactions.keySet().iterator().next();
            JsonObject u = store.find("users", "id", first);
            message = name(u) + (total == 1 ? "" : " and " + (total - 1) + (total == 2 ? " other" : " others"));
        }
        out.addProperty("reaction_detail_message", message);
        return out;
    }

    /** The entry that stands for every reaction (id -1), with the total. */
    private static JsonObject allReactions(int total) {
        JsonObject all = new JsonObject();
        all.addProperty("id", "-1");
        all.addProperty("name", "All");
        all.addProperty("image", "");
        all.addProperty("counts", total);
        return all;
    }

    private static JsonArray reactors(Store store, JsonObject post, String reactionId, JsonObject viewer) {
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonElement> e : post.getAsJsonObject("reactions").entrySet()) {
            if (reactionId.isEmpty() || reactionId.equals("-1") || reactionId.equals("0") || e.getValue().getAsString().equals(reactionId)) {
                JsonObject row = new JsonObject();
                row.addProperty("reaction_id", e.getValue().getAsString());
                JsonObject u = store.find("users", "id", e.getKey());
                JsonObject detail = copy(u, "id", "firstname", "lastname", "image", "team_name");
                detail.addProperty("is_follow", following(viewer).contains(num(u, "id")) ? "Y" : "N");
                row.add("user_detail", detail);
                data.add(row);
            }
        }
        return data;
    }
}
