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
import java.util.ArrayList;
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
    private final List<JsonObject> notices = new ArrayList<>();
    /** Per user: the newest notice id the user has listed. */
    private final Map<Long, Long> seenNotice = new HashMap<>();
    /** Per signed-in user: scale users {scale_user_id, user_id, mac, index, key, method}, and those removed. */
    private final Map<Long, List<JsonObject>> scaleUsers = new HashMap<>();
    private final Map<Long, List<JsonObject>> deletedScaleUsers = new HashMap<>();
    private long nextScaleUserId = 1;
    /** Per signed-in user: mac to the scale's secret key. */
    private final Map<Long, Map<String, String>> scaleKeys = new HashMap<>();
    /** Per (member) user id: girth records (keys as the app downloads them, plus updated_at) and girth goals. */
    private final Map<Long, List<JsonObject>> girths = new HashMap<>();
    private final Map<Long, List<JsonObject>> girthGoals = new HashMap<>();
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
        route("notices/list.json", true, this::listNotices);
        route("notices/list_after.json", true, this::listNoticesAfter);
        route("notices/new_flags.json", true, this::newFlags);
        route("scale_users/bind.json", true, (p, s) -> saveScaleUsers(p, s, true));
        route("scale_users/update.json", true, (p, s) -> saveScaleUsers(p, s, false));
        route("scale_users/remove.json", true, this::removeScaleUsers);
        route("scale_users/list.json", true, this::listScaleUsers);
        route("scale_users/list_deleted.json", true, this::listDeletedScaleUsers);
        route("scales/upload.json", true, this::uploadScales);
        route("girths/download.json", true, this::downloadGirths);
        route("girth_goals/download.json", true, this::downloadGirthGoals);
        UserRoutes.install(this);
        MeasureRoutes.install(this);
        WaterRoutes.install(this);
        GirthRoutes.install(this);
        UploadRoutes.install(this);
        ProductRoutes.install(this);
        SettingsRoutes.install(this);
        MainRoutes.install(this);
        DeviceRoutes.install(this);
        WristRoutes.install(this);
        FitbitRoutes.install(this);
        BabyRoutes.install(this);
        WspScaleRoutes.install(this);
        PageRoutes.install(this);
    }

    /** Reads and answers a request itself (multipart uploads, files); false leaves it to the routes. */
    public interface RawHandler {
        boolean handle(String path, HttpExchange exchange) throws IOException;
    }

    private final List<RawHandler> rawHandlers = new ArrayList<>();

    /** Adds a handler that is asked first, before the routes, for every request. */
    public void rawRoute(RawHandler handler) {
        rawHandlers.add(handler);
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

    /** Ends a session (sign-out): its key is no longer known. */
    public synchronized void closeSession(String key) {
        sessions.remove(key);
    }

    public synchronized Session session(String key) {
        return sessions.get(key);
    }

    /** The measuring method answered for an area code (4 when none is set). */
    public synchronized void setAreaMethod(String areaCode, int method) {
        areaMethods.put(areaCode, method);
    }

    /** Publishes a notice {id (and notice_id), title, content, created_at (and send_at)} to every user. */
    public synchronized long addNotice(String title, String content) {
        JsonObject n = new JsonObject();
        long id = notices.size() + 1;
        n.addProperty("id", id);
        n.addProperty("notice_id", id);
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("created_at", System.currentTimeMillis() / 1000);
        n.addProperty("send_at", n.get("created_at").getAsLong());
        notices.add(n);
        return id;
    }

    /** Stores a girth record for a user; girth_id is given out when absent. */
    public synchronized void addGirth(long userId, JsonObject girth) {
        List<JsonObject> list = girths.computeIfAbsent(userId, k -> new ArrayList<>());
        JsonObject g = girth.deepCopy();
        if (!g.has("girth_id")) {
            g.addProperty("girth_id", list.size() + 1);
        }
        g.addProperty("user_id", userId);
        g.addProperty("updated_at", System.currentTimeMillis() / 1000);
        list.add(g);
    }

    /** Stores a girth goal (keys as girth_goals entries) for a user. */
    public synchronized void addGirthGoal(long userId, JsonObject goal) {
        JsonObject g = goal.deepCopy();
        g.addProperty("user_id", userId);
        girthGoals.computeIfAbsent(userId, k -> new ArrayList<>()).add(g);
    }

    public synchronized List<JsonObject> scaleUsers(long userId) {
        return new ArrayList<>(scaleUsers.getOrDefault(userId, new ArrayList<>()));
    }

    public synchronized Map<String, String> scaleKeys(long userId) {
        return new HashMap<>(scaleKeys.getOrDefault(userId, new HashMap<>()));
    }

    // ---------------------------------------------------------------- paths

    /**
     * Params: limit (default 20), last_notice_id (only older ones). Data: notices (newest first),
     * each with read_flag 1 when the user had listed it before.
     */
    private JsonObject listNotices(Map<String, String> params, Session session) {
        int limit = Integer.parseInt(params.getOrDefault("limit", "20"));
        long before = Long.parseLong(params.getOrDefault("last_notice_id", "0"));
        long seen = seenNotice.getOrDefault(session.userId, 0L);
        JsonArray list = new JsonArray();
        for (int i = notices.size() - 1; i >= 0 && list.size() < limit; i--) {
            JsonObject n = notices.get(i);
            if (before == 0 || n.get("id").getAsLong() < before) {
                JsonObject shown = n.deepCopy();
                shown.addProperty("read_flag", n.get("id").getAsLong() <= seen ? 1 : 0);
                list.add(shown);
            }
        }
        if (!notices.isEmpty()) {
            seenNotice.put(session.userId, notices.get(notices.size() - 1).get("id").getAsLong());
        }
        JsonObject data = new JsonObject();
        data.add("notices", list);
        return data;
    }

    /** Params: last_id (default 0). Data: notices newer than it, oldest first. */
    private JsonObject listNoticesAfter(Map<String, String> params, Session session) {
        long after = Long.parseLong(params.getOrDefault("last_id", "0"));
        JsonArray list = new JsonArray();
        for (JsonObject n : notices) {
            if (n.get("id").getAsLong() > after) {
                list.add(n.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("notices", list);
        return data;
    }

    /** Data: new_notice_flag (a notice not yet listed), new_message_flag (an unread feedback entry). */
    private JsonObject newFlags(Map<String, String> params, Session session) {
        long seen = seenNotice.getOrDefault(session.userId, 0L);
        boolean newNotice = !notices.isEmpty() && notices.get(notices.size() - 1).get("id").getAsLong() > seen;
        boolean newMessage = false;
        for (JsonObject f : feedbacks.getOrDefault("user:" + session.userId, new ArrayList<>())) {
            newMessage |= f.get("read").getAsInt() == 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("new_notice_flag", newNotice ? 1 : 0);
        data.addProperty("new_message_flag", newMessage ? 1 : 0);
        return data;
    }

    private static JsonArray jsonArray(Map<String, String> params, String name) throws ApiError {
        try {
            return JsonParser.parseString(required(params, name)).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError(BAD_PARAMS, name + " is not a JSON array");
        }
    }

    private static boolean sameScaleUser(JsonObject a, JsonObject b) {
        return a.get("mac").getAsString().equals(b.get("mac").getAsString())
                && a.get("user_id").getAsString().equals(b.get("user_id").getAsString());
    }

    /**
     * Params: scale_users, a JSON array of {user_id, mac, index, key, method}. bind adds the new
     * ones and updates known ones; update only changes known ones. Data: count saved.
     */
    private JsonObject saveScaleUsers(Map<String, String> params, Session session, boolean add) throws ApiError {
        List<JsonObject> list = scaleUsers.computeIfAbsent(session.userId, k -> new ArrayList<>());
        int count = 0;
        for (JsonElement e : jsonArray(params, "scale_users")) {
            JsonObject in = e.getAsJsonObject();
            JsonObject known = null;
            for (JsonObject u : list) {
                if (sameScaleUser(u, in)) {
                    known = u;
                }
            }
            if (known == null && add) {
                known = new JsonObject();
                known.addProperty("scale_user_id", String.valueOf(nextScaleUserId++));
                list.add(known);
            }
            if (known != null) {
                for (String k : new String[]{"user_id", "mac", "index", "key", "method"}) {
                    if (in.has(k)) {
                        known.add(k, in.get(k));
                    }
                }
                count++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        return data;
    }

    /** Params: scale_users, a JSON array of {user_id, mac}. Removed ones are listed by list_deleted. Data: count. */
    private JsonObject removeScaleUsers(Map<String, String> params, Session session) throws ApiError {
        List<JsonObject> list = scaleUsers.computeIfAbsent(session.userId, k -> new ArrayList<>());
        List<JsonObject> deleted = deletedScaleUsers.computeIfAbsent(session.userId, k -> new ArrayList<>());
        int count = 0;
        for (JsonElement e : jsonArray(params, "scale_users")) {
            JsonObject in = e.getAsJsonObject();
            for (JsonObject u : new ArrayList<>(list)) {
                if (sameScaleUser(u, in)) {
                    list.remove(u);
                    deleted.add(u);
                    count++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        return data;
    }

    /** Params: mac (optional filter). Data: scale_users. */
    private JsonObject listScaleUsers(Map<String, String> params, Session session) {
        return scaleUserList(scaleUsers.get(session.userId), params.get("mac"));
    }

    /** Params: device_ids (the app's device server ids; the list is per account). Data: scale_users removed. */
    private JsonObject listDeletedScaleUsers(Map<String, String> params, Session session) {
        return scaleUserList(deletedScaleUsers.get(session.userId), null);
    }

    private static JsonObject scaleUserList(List<JsonObject> list, String mac) {
        JsonArray array = new JsonArray();
        if (list != null) {
            for (JsonObject u : list) {
                if (mac == null || mac.equals(u.get("mac").getAsString())) {
                    array.add(u.deepCopy());
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("scale_users", array);
        return data;
    }

    /** Params: scales, a JSON array of {mac, secret_key}. Data: count. */
    private JsonObject uploadScales(Map<String, String> params, Session session) throws ApiError {
        Map<String, String> keys = scaleKeys.computeIfAbsent(session.userId, k -> new HashMap<>());
        JsonArray scales = jsonArray(params, "scales");
        for (JsonElement e : scales) {
            JsonObject o = e.getAsJsonObject();
            keys.put(o.get("mac").getAsString(), o.has("secret_key") ? o.get("secret_key").getAsString() : "");
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", scales.size());
        return data;
    }

    /** Params: user_id, last_updated_at (seconds). Data: girths changed since, deleted_girth_ids, last_updated_at. */
    private JsonObject downloadGirths(Map<String, String> params, Session session) throws ApiError {
        long userId = Long.parseLong(required(params, "user_id"));
        long since = Long.parseLong(params.getOrDefault("last_updated_at", "0"));
        JsonArray list = new JsonArray();
        for (JsonObject g : girths.getOrDefault(userId, new ArrayList<>())) {
            if (g.get("updated_at").getAsLong() >= since) {
                list.add(g.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("girths", list);
        data.add("deleted_girth_ids", new JsonArray());
        data.addProperty("last_updated_at", System.currentTimeMillis() / 1000);
        return data;
    }

    /** Params: user_id. Data: girth_goals. */
    private JsonObject downloadGirthGoals(Map<String, String> params, Session session) throws ApiError {
        long userId = Long.parseLong(required(params, "user_id"));
        JsonArray list = new JsonArray();
        for (JsonObject g : girthGoals.getOrDefault(userId, new ArrayList<>())) {
            list.add(g.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("girth_goals", list);
        return data;
    }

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

    /** Params: area_code (empty when the app has none stored: the default method). Data: area_code, method. */
    private JsonObject showMethod(Map<String, String> params, Session session) throws ApiError {
        String areaCode = params.getOrDefault("area_code", "");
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
     * With content: saves a feedback (params content, account, email, file_paths (or file_url)
     * comma-joined, send_to_type, bluetooth_log_id). Without: lists them. Owner is the session user, else the account param.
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
        f.addProperty("created_timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        f.addProperty("file_host", "");
        f.addProperty("content", content);
        JsonArray paths = new JsonArray();
        for (String path : params.getOrDefault("file_paths", params.getOrDefault("file_url", "")).split(",")) {
            if (!path.isEmpty()) {
                paths.add(path);
            }
        }
        f.add("file_paths", paths);
        f.addProperty("email", params.getOrDefault("email", ""));
        f.addProperty("send_to_type", params.getOrDefault("send_to_type", "0"));
        f.addProperty("bluetooth_log_id", params.getOrDefault("bluetooth_log_id", ""));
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
        for (RawHandler raw : rawHandlers) {
            if (raw.handle(path, exchange)) {
                return;
            }
        }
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
