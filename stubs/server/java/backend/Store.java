// Stand-in for the app's backend: its data, loaded from the seed files (stubs/server/data/*.json)
// and changed in memory for the run.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class Store {

    /** Each seed file by its name without ".json". */
    public final Map<String, JsonElement> files = new LinkedHashMap<>();
    /** Signed-in users by the token handed out at sign-in. */
    public final Map<String, JsonObject> sessions = new LinkedHashMap<>();

    public static Store load(String dir) throws IOException {
        Store store = new Store();
        try (DirectoryStream<Path> seeds = Files.newDirectoryStream(Paths.get(dir), "*.json")) {
            for (Path p : seeds) {
                String name = p.getFileName().toString().replace(".json", "");
                store.files.put(name, JsonParser.parseString(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)));
            }
        }
        return store;
    }

    public JsonArray list(String file) {
        JsonElement e = files.get(file);
        if (e == null) {
            e = new JsonArray();
            files.put(file, e);
        }
        return e.getAsJsonArray();
    }

    public JsonObject object(String file) {
        return files.get(file).getAsJsonObject();
    }

    /** The first row of a list whose field equals the value (compared as text), or null. */
    public JsonObject find(String file, String field, String value) {
        for (JsonElement e : list(file)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** One more than the largest numeric "id" of a list. */
    public long nextId(String file) {
        long max = 0;
        for (JsonElement e : list(file)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has("id")) {
                max = Math.max(max, row.get("id").getAsLong());
            }
        }
        return max + 1;
    }

    public String signIn(JsonObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        return token;
    }

    public JsonObject userByToken(String token) {
        return token == null ? null : sessions.get(token);
    }
}
