// Stand-in for the app's backend server (which can't be had here): a small HTTP server on loopback that keeps its data in memory and answers in the app's envelope.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Paths are matched on the request path without its leading "/", so the app's base URLs
 * (baseUrl, userUrl, alternateBaseUrl, USERS_BASE_URL ...) all point at {@link #baseUrl()}.
 * Every answer is HTTP 200 with {status_code, status_message, ...data fields at the root},
 * the shape ApiClient reads; an unknown path is HTTP 404.
 */
public class BackendServer {

    public static final int OK = 20000;
    public static final int LOGGED_OUT = 40302;
    public static final int BAD_PARAMS = 40001;

    /** The request parameter that carries the session key (the name the app's session login uses). */
    public static final String SESSION_KEY = "terminal_user_session_key";

    /** One path's work: request params and session (null when no known session key came) to the data fields. */
    public interface Handler {
        JsonObject handle(Map<String, String> params, Session session) throws ApiError;
    }

    /** An error answer: status_code other than 20000 with a status_message. */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A signed-in session: who it belongs to and what it has saved. */
    public static class Session {
        public final String key;
        public final long userId;
        public String locale = "";

        Session(String key, long userId) {
            this.key = key;
            this.userId = userId;
        }
    }

    private static class Route {
        final boolean needsSession;
        final Handler handler;

        Route(boolean needsSession, Handler handler) {
            this.needsSession = needsSession;
            this.handler = handler;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Integer> areaMethods = new HashMap<>();
    /** Feedback per owner: "user:<id>" when signed in, else "account:<account>". */
    private final Map<String, List<JsonObject>> feedbacks = new HashMap<>();
    private long nextFeedbackId = 1;
    private JsonObject latestVersion;
    private final int requestedPort;
    private HttpServer server;
    private int port;

    public BackendServer(int port) {
        this.requestedPort = port;
        setLatestVersion("1.0.0", "", "", false);
        route("apps/check_app_revision.json", false, this::checkAppRevision);
        route("commons/show_method.json", false, this::showMethod);
        route("users/reset_locale.json", true, this::resetLocale);
        route("feedbacks/user_feedback.json", false, this::userFeedback);
        route("feedbacks/read_feedback.json", true, this::readFeedback);
    }

    /** Adds a path; needsSession makes it answer 40302 when no known session key comes with it. */
    public void route(String path, boolean needsSession, Handler handler) {
        routes.put(path, new Route(needsSession, handler));
    }

    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        server.createContext("/", this::dispatch);
        server.start();
        port = server.getAddress().getPort();
        return port;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return port;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    // ---------------------------------------------------------------- state for tests and paths

    /** The current app release that check_app_revision reports. */
    public synchronized void setLatestVersion(String revision, String message, String downloadUrl, boolean force) {
        JsonObject app = new JsonObject();
        app.addProperty("app_revision", revision);
        app.addProperty("message", message);
        app.addProperty("download_url", downloadUrl);
        app.addProperty("message_flag", force ? 1 : 0);
        latestVersion = app;
    }

    /** Opens a session for a user and returns its key (sent back as terminal_user_session_key). */
    public synchronized String openSession(long userId) {
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, new Session(key, userId));
        return key;
    }

    public synchronized Session session(String key) {
        return sessions.get(key);
    }

    /** The measuring method answered for an area code (4 when none is set). */
    public synchronized void setAreaMethod(String areaCode, int method) {
        areaMethods.put(areaCode, method);
    }

    // ---------------------------------------------------------------- paths

    /** Params: app_revision (the client's). Data: debug_flag, app{app_revision, message, download_url, message_flag, show_flag}. */
    private JsonObject checkAppRevision(Map<String, String> params, Session session) {
        JsonObject app = latestVersion.deepCopy();
        String clientRevision = params.get("app_revision");
        boolean newer = clientRevision != null
                && compareRevisions(app.get("app_revision").getAsString(), clientRevision) > 0;
        app.addProperty("show_flag", newer ? 1 : 0);
        JsonObject data = new JsonObject();
        data.addProperty("debug_flag", 0);
        data.add("app", app);
        return data;
    }

    /** Params: area_code. Data: area_code, method. */
    private JsonObject showMethod(Map<String, String> params, Session session) throws ApiError {
        String areaCode = required(params, "area_code");
        JsonObject data = new JsonObject();
        data.addProperty("area_code", areaCode);
        data.addProperty("method", areaMethods.getOrDefault(areaCode, 4));
        return data;
    }

    /** Params: locale. Saves it on the session. Data: locale. */
    private JsonObject resetLocale(Map<String, String> params, Session session) throws ApiError {
        session.locale = required(params, "locale");
        JsonObject data = new JsonObject();
        data.addProperty("locale", session.locale);
        return data;
    }

    /**
     * With content: saves a feedback (params content, account, email, file_paths comma-joined,
     * send_to_type). Without: lists them. Owner is the session user, else the account param.
     * Data (list): previous_ary[{id, feedback_id, created_timestamp, file_host, content, file_paths, email, read}].
     */
    private JsonObject userFeedback(Map<String, String> params, Session session) throws ApiError {
        String owner = session != null ? "user:" + session.userId : "account:" + required(params, "account");
        List<JsonObject> list = feedbacks.computeIfAbsent(owner, k -> new ArrayList<>());
        JsonObject data = new JsonObject();
        String content = params.get("content");
        if (content == null) {
            JsonArray previous = new JsonArray();
            for (JsonObject f : list) {
                previous.add(f.deepCopy());
            }
            data.add("previous_ary", previous);
            return data;
        }
        JsonObject f = new JsonObject();
        long id = nextFeedbackId++;
        f.addProperty("id", id);
        f.addProperty("feedback_id", id);
        f.addProperty("created_timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        f.addProperty("file_host", "");
        f.addProperty("content", content);
        JsonArray paths = new JsonArray();
        for (String path : params.getOrDefault("file_paths", "").split(",")) {
            if (!path.isEmpty()) {
                paths.add(path);
            }
        }
        f.add("file_paths", paths);
        f.addProperty("email", params.getOrDefault("email", ""));
        f.addProperty("send_to_type", params.getOrDefault("send_to_type", "0"));
        f.addProperty("read", 0);
        list.add(f);
        data.addProperty("id", id);
        return data;
    }

    /** Params: id. Marks the session user's feedback entry as read. Data: id. */
    private JsonObject readFeedback(Map<String, String> params, Session session) throws ApiError {
        long id = Long.parseLong(required(params, "id"));
        for (JsonObject f : feedbacks.getOrDefault("user:" + session.userId, new ArrayList<>())) {
            if (f.get("id").getAsLong() == id) {
                f.addProperty("read", 1);
                JsonObject data = new JsonObject();
                data.addProperty("id", id);
                return data;
            }
        }
        throw new ApiError(BAD_PARAMS, "no feedback " + id);
    }

    // ---------------------------------------------------------------- plumbing

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Route route = routes.get(path);
        if (route == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Map<String, String> params = readParams(exchange);
        synchronized (this) {
            String key = params.get(SESSION_KEY);
            if (key == null) {
                key = exchange.getRequestHeaders().getFirst(SESSION_KEY);
            }
            Session session = key == null ? null : sessions.get(key);
            if (route.needsSession) {
                if (session == null) {
                    writeEnvelope(exchange, LOGGED_OUT, "session expired, please sign in again", null);
                    return;
                }
            }
            try {
                writeEnvelope(exchange, OK, "", route.handler.handle(params, session));
            } catch (ApiError e) {
                writeEnvelope(exchange, e.code, e.getMessage(), null);
            }
        }
    }

    /** Writes HTTP 200 with {status_code, status_message} and the data fields beside them. */
    static void writeEnvelope(HttpExchange exchange, int statusCode, String message, JsonObject data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("status_code", statusCode);
        body.addProperty("status_message", message);
        if (data != null) {
            for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                body.add(e.getKey(), e.getValue());
            }
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Query string plus the body, read as a JSON object or as a url-encoded form. */
    private static Map<String, String> readParams(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else {
            parseForm(body, params);
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static String required(Map<String, String> params, String name) throws ApiError {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(BAD_PARAMS, "missing parameter " + name);
        }
        return value;
    }

    /** Compares dotted revisions number by number ("1.10.0" > "1.9.2"). */
    static int compareRevisions(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    public static void main(String[] args) throws Exception {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        backend.start();
        System.out.println("Backend stand-in at " + backend.baseUrl());
        Thread.currentThread().join();
    }
}
