// Stand-in for the app's backend: the pages the app shows in a web view (page/about_us, page/terms, ...), as HTML from the seed's pages.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import static backend.Endpoints.*;

final class Pages {

    private Pages() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.documents("page", (call, name) -> {
            JsonObject page = store.object("pages").getAsJsonObject(name);
            if (page == null) {
                throw new BackendServer.Failure(404, "No such page.");
            }
            String content = str(page, "content");
            for (Map.Entry<String, com.google.gson.JsonElement> e : store.object("settings").getAsJsonObject("referral").entrySet()) {
                content = content.replace("%" + e.getKey() + "%", e.getValue().getAsString());
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                    + "<title>" + str(page, "title") + "</title></head><body><h2>" + str(page, "title") + "</h2>" + content + "</body></html>";
            return new BackendServer.Content("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }
}
