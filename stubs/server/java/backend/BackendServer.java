// Stand-in for the app's backend: a small HTTP server on this machine (JDK com.sun.net.httpserver)
// that answers the endpoints com.rest.WebServices names from its seed data (stubs/server/data).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

public class BackendServer {

    /** One endpoint: computes the data of the reply, or throws Reply.Failure. */
    public interface Endpoint {
        JsonElement handle(Call call);
    }

    /** What a request brings: its parameters (query, form and JSON body merged), headers and signed-in user. */
    public static class Call {
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public JsonObject body = new JsonObject();
        public JsonObject user;
        public String message = "";
        /** Fields of the reply beside "data" (e.g. total_teams, bottomMessage). */
        public final JsonObject extra = new JsonObject();

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** An answer with a failing status: the app shows its message. */
    public static class Failure extends RuntimeException {
        public final int httpCode;

        public Failure(String message) {
            this(200, message);
        }

        public Failure(int httpCode, String message) {
            super(message);
            this.httpCode = httpCode;
        }
    }

    /** A document the app opens outside the JSON envelope (a web page, a downloaded file), by the rest of its path. */
    public interface Document {
        Content handle(Call call, String name);
    }

    /** A document's content type and bytes. */
    public static class Content {
        public final String type;
        public final byte[] bytes;

        public Content(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final Map<String, Document> documents = new LinkedHashMap<>();
    private final Map<String, Endpoint> open = new LinkedHashMap<>();
    private final Map<String, Endpoint> signedIn = new LinkedHashMap<>();
    private final HttpServer http;
    public final Store store;

    private BackendServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::serve);
        Endpoints.register(this);
        SignInEndpoints.register(this);
        DashboardEndpoints.register(this);
        ProfileEndpoints.register(this);
        HelpDeskEndpoints.register(this);
        MoreEndpoints.register(this);
        ContestEndpoints.register(this);
        TeamEndpoints.register(this);
        MatchCentreEndpoints.register(this);
    }

    /** Starts on localhost:port (0: a free port) with the seed data of stubs/server/data. */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port, Store.load(System.getProperty("backend.data", "stubs/server/data")));
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** An endpoint anyone may call. */
    public void open(String path, Endpoint endpoint) {
        open.put(path, endpoint);
    }

    /** Documents under a path (e.g. "page" serves page/about_us); anyone may open them. */
    public void documents(String path, Document document) {
        documents.put(path, document);
    }

    /** An endpoint that needs the TOKEN header of a signed-in user (401 otherwise). */
    public void signedIn(String path, Endpoint endpoint) {
        signedIn.put(path, endpoint);
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        int httpCode = 200;
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            Call call = read(exchange);
            for (Entry<String, Document> d : documents.entrySet()) {
                if (path.startsWith(d.getKey() + "/")) {
                    Content content;
                    synchronized (store) {
                        content = d.getValue().handle(call, path.substring(d.getKey().length() + 1));
                    }
                    exchange.getResponseHeaders().add("Content-Type", content.type);
                    exchange.sendResponseHeaders(200, content.bytes.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(content.bytes);
                    }
                    return;
                }
            }
            Endpoint endpoint = open.get(path);
            if (endpoint == null && signedIn.containsKey(path)) {
                call.user = store.userByToken(call.headers.get("TOKEN"));
                if (call.user == null) {
                    throw new Failure(401, "Your session has expired. Please log in again.");
                }
                endpoint = signedIn.get(path);
            }
            if (endpoint == null) {
                throw new Failure(404, "Unknown endpoint " + path);
            }
            JsonElement data;
            synchronized (store) {
                data = endpoint.handle(call);
            }
            reply.addProperty("error", false);
            reply.addProperty("code", 200);
            reply.addProperty("message", call.message);
            reply.addProperty("server_date", System.currentTimeMillis() / 1000);
            if (data != null) {
                reply.add("data", data);
            }
            for (Entry<String, JsonElement> e : call.extra.entrySet()) {
                reply.add(e.getKey(), e.getValue());
            }
        } catch (Failure f) {
            httpCode = f.httpCode;
            reply.addProperty("error", true);
            reply.addProperty("code", f.httpCode);
            reply.addProperty("message", f.getMessage());
        } catch (RuntimeException e) {
            httpCode = 500;
            reply.addProperty("error", true);
            reply.addProperty("code", 500);
            reply.addProperty("message", "Server error: " + e);
        }
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpCode, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Call read(HttpExchange exchange) throws IOException {
        Call call = new Call();
        for (Entry<String, java.util.List<String>> h : exchange.getRequestHeaders().entrySet()) {
            call.headers.put(h.getKey().toUpperCase(), h.getValue().get(0));
        }
        parseForm(exchange.getRequestURI().getRawQuery(), call.params);
        String body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("json") && !body.isEmpty()) {
            call.body = JsonParser.parseString(body).getAsJsonObject();
            for (Entry<String, JsonElement> e : call.body.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    call.params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } else if (type != null && type.contains("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), call.params);
        } else if (!body.isEmpty()) {
            parseForm(body, call.params);
        }
        return call;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The text parts of a multipart/form-data body, by their names. */
    private static void parseMultipart(String body, String boundary, Map<String, String> into) {
        for (String part : body.split("--" + boundary)) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, headEnd));
            if (name.find()) {
                String value = part.substring(headEnd + 4);
                into.put(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
