package app.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Gson in one place: objects to JSON and back; unreadable JSON gives null.
 */
public class GsonHelper {

    private static final Gson gson = new Gson();

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
