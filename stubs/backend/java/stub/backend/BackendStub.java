/*
 * Stand-in for the POS backend (the real server can't be had here): a small HTTP server on 127.0.0.1 that answers
 * the app's POST JSON calls under /api/v2/mob-ven-sdd/ from the data in stubs/backend/data.json. It checks
 * credentials and session ids and keeps what the calls change (balances, transactions, passwords) in memory.
 * Run standalone with `main` (port as the first argument, 8085 by default) or in-process with start(0).
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class BackendStub {
    public static final String PREFIX = "/api/v2/mob-ven-sdd/";

    /** One endpoint: takes the request and answers a JSON object. */
    public interface Route {
        JsonObject handle(Request request) throws Exception;
    }

    /** An error answer that a route throws: "error-code" and "error-message". */
    public static final class Refused extends Exception {
        final int code;

        public Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public final class Request {
        public final String path;
        public final JsonObject body;

        Request(String path, JsonObject body) {
            this.path = path;
            this.body = body;
        }

        public String string(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /** The user whose session the request carries; error-code 105 for an unknown session. */
        public JsonObject user() throws Refused {
            String userName = sessions.get(string("session-id"));
            if (userName == null) throw new Refused(105, "Session expired");
            return findUser(userName);
        }
    }

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** The data file as loaded, changed in memory by the calls. */
    public JsonObject data;

    private BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        reset();
        UsersRoutes.register(this);
        PaymentsRoutes.register(this);
        IRechargeRoutes.register(this);
        HistoryRoutes.register(this);
        DingRoutes.register(this);
        AccountRoutes.register(this);
    }

    public static BackendStub start(int port) throws IOException {
        BackendStub stub = new BackendStub(port);
        stub.server.start();
        return stub;
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
        System.out.println("Backend stand-in at " + stub.baseUrl());
    }

    /** The base URL that the app's setting takes, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Reloads the data file and forgets sessions: a fresh backend for the next test. */
    public synchronized void reset() throws IOException {
        try (InputStream in = dataFile()) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        sessions.clear();
    }

    private static InputStream dataFile() throws IOException {
        Path path = Paths.get("stubs/backend/data.json");
        if (Files.exists(path)) return Files.newInputStream(path);
        InputStream in = BackendStub.class.getResourceAsStream("/stub/backend/data.json");
        if (in == null) throw new IOException("stubs/backend/data.json not found");
        return in;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The route of a path, so that a test that answers it otherwise can put it back. */
    public Route routeOf(String path) {
        return routes.get(path);
    }

    /** A file served as is by GET /files/{name} (e.g. an update). */
    public void serveFile(String name, byte[] content) {
        files.put(name, content);
    }

    public String openSession(String userName) {
        String id = UUID.randomUUID().toString();
        sessions.put(id, userName);
        return id;
    }

    public void closeSession(String sessionId) {
        sessions.remove(sessionId);
    }

    public JsonObject findUser(String userName) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("username").getAsString().equals(userName)) return user;
        }
        return null;
    }

    public static JsonObject ok() {
        return error(0, "");
    }

    public static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error-code", code);
        o.addProperty("error-message", message);
        return o;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] answer;
        int status = 200;
        String type = "application/json";
        synchronized (this) {
            if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                answer = files.get(path.substring(7));
                type = "application/octet-stream";
            } else {
                Route route = path.startsWith(PREFIX) ? routes.get(path.substring(PREFIX.length())) : null;
                if (route == null) {
                    status = 404;
                    answer = error(404, "Not found").toString().getBytes(StandardCharsets.UTF_8);
                } else {
                    JsonObject result;
                    try {
                        JsonElement body = JsonParser.parseReader(
                                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
                        result = route.handle(new Request(path, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject()));
                    } catch (Refused r) {
                        result = error(r.code, r.getMessage());
                    } catch (Exception e) {
                        result = error(500, String.valueOf(e));
                    }
                    answer = new Gson().toJson(result).getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
