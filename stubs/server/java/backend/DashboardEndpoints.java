// Stand-in for the app's backend: what the dashboard loads on start (the games, the newest app version, the More tab's icons, each game's quotation).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class DashboardEndpoints {

    private DashboardEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // The sports the app offers (GameModel: id, name, quotation_showing).
        server.open("get_games", call -> store.list("games").deepCopy());

        // The newest version (AppVersionModel); without a seeded link the package is offered from this server.
        server.open("check_app_version", call -> {
            JsonObject data = store.object("app_version").deepCopy();
            data.addProperty("app_download_link", address(call, Endpoints.str(data, "app_download_link")));
            return data;
        });

        // Name and image of each row of the More tab (CustomIconModel); a row left out is hidden.
        server.open("get_app_custom_icons", call -> store.object("custom_icons").deepCopy());

        // The quotation of the game asked for (game_id), with its image and link on this server.
        server.signedIn("get_quotations", call -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : store.list("quotations")) {
                JsonObject q = e.getAsJsonObject();
                if (Endpoints.str(q, "game_id").equals(call.param("game_id"))) {
                    JsonObject out = Endpoints.copy(q, "width", "height");
                    out.addProperty("image", address(call, Endpoints.str(q, "image")));
                    out.addProperty("link", address(call, Endpoints.str(q, "link")));
                    data.add(out);
                }
            }
            return data;
        });
    }

    /** A path of this server as the app reaches it (from the request's Host); a full URL or "" stays as it is. */
    static String address(BackendServer.Call call, String path) {
        if (path.isEmpty() || path.contains("://")) {
            return path;
        }
        return "http://" + call.headers.getOrDefault("HOST", "localhost") + "/" + path;
    }
}
