// Stand-in for the Fitbit Web API (which can't be had here): OAuth codes and tokens, the user's profile and weight/fat logs, kept in memory on the backend stand-in's host.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The app's Fitbit base URL (ApiConfig.fitbitUrl) is the backend stand-in's host. Paths:
 * GET oauth2/authorize (client_id, redirect_uri) answers 302 to redirect_uri?code=...;
 * POST oauth2/token (grant_type authorization_code + code, or refresh_token + refresh_token)
 * answers {access_token, refresh_token, token_type, user_id, expires_in}; POST oauth2/revoke (token);
 * GET/POST 1/user/{id}/profile.json and POST 1/user/{id}/body/log/{weight|fat}.json with
 * "Authorization: Bearer token" (401 without a live token). Answers are Fitbit's own JSON, no envelope.
 */
public class FitbitRoutes {
    public static final String USER_ID = "FB7Q2X";

    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final JsonObject profile = new JsonObject();
    private final Map<String, List<JsonObject>> logs = new HashMap<>();

    private static final Map<BackendServer, FitbitRoutes> INSTALLED = new java.util.WeakHashMap<>();

    public static synchronized FitbitRoutes of(BackendServer b) {
        return INSTALLED.get(b);
    }

    public static synchronized void install(BackendServer b) {
        FitbitRoutes r = new FitbitRoutes();
        r.profile.addProperty("weightUnit", "METRIC");
        r.profile.addProperty("heightUnit", "METRIC");
        INSTALLED.put(b, r);
        b.rawRoute(r::raw);
    }

    /** The profile as last sent (gender, birthday, height, heightUnit, weightUnit ...). */
    public synchronized JsonObject profile() {
        return profile.deepCopy();
    }

    /** The weight or fat log entries posted so far. */
    public synchronized List<JsonObject> logs(String type) {
        return new ArrayList<>(logs.getOrDefault(type, new ArrayList<>()));
    }

    /** A token answer as oauth2/token gives it after the user authorized (for tests that start connected). */
    public synchronized JsonObject grant() {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, USER_ID);
        refreshTokens.put(refresh, USER_ID);
        JsonObject out = new JsonObject();
        out.addProperty("access_token", access);
        out.addProperty("refresh_token", refresh);
        out.addProperty("token_type", "Bearer");
        out.addProperty("user_id", USER_ID);
        // Tokens never expire in this stub: an access token stays live until it is revoked,
        // whereas Fitbit stops accepting one once expires_in (here 28800 seconds) has passed.
        out.addProperty("expires_in", 28800);
        return out;
    }

    /** Live access tokens (revoked ones are gone). */
    public synchronized int liveTokens() {
        return accessTokens.size();
    }

    private boolean raw(String path, HttpExchange exchange) throws IOException {
        if (!path.startsWith("oauth2/") && !path.startsWith("1/user/")) return false;
        Map<String, String> params = new HashMap<>();
        form(exchange.getRequestURI().getRawQuery(), params);
        form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        synchronized (this) {
            switch (path) {
                // Authorization is granted at once with no consent page, and redirect_uri is not
                // checked. The state parameter is not sent back on the redirect, unlike the OAuth
                // 2.0 flow Fitbit follows, which returns it with the code.
                case "oauth2/authorize": {
                    String code = UUID.randomUUID().toString();
                    codes.put(code, params.get("client_id"));
                    exchange.getResponseHeaders().set("Location", params.get("redirect_uri") + "?code=" + code);
                    exchange.sendResponseHeaders(302, -1);
                    exchange.close();
                    return true;
                }
                case "oauth2/token":
                    token(exchange, params);
                    return true;
                case "oauth2/revoke":
                    accessTokens.remove(params.get("token"));
                    answer(exchange, 200, new JsonObject());
                    return true;
                default:
                    break;
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String prefix = "1/user/" + USER_ID + "/";
            if (auth == null || !auth.startsWith("Bearer ") || !accessTokens.containsKey(auth.substring(7))
                    || !path.startsWith(prefix)) {
                answer(exchange, 401, error("invalid_token"));
                return true;
            }
            String rest = path.substring(prefix.length());
            if (rest.equals("profile.json")) {
                if ("POST".equals(exchange.getRequestMethod())) {
                    params.forEach(profile::addProperty);
                }
                JsonObject out = new JsonObject();
                out.add("user", profile.deepCopy());
                answer(exchange, 200, out);
            } else if (rest.startsWith("body/log/") && rest.endsWith(".json")) {
                String type = rest.substring("body/log/".length(), rest.length() - ".json".length());
                JsonObject entry = new JsonObject();
                params.forEach(entry::addProperty);
                entry.addProperty("logId", System.nanoTime());
                logs.computeIfAbsent(type, k -> new ArrayList<>()).add(entry);
                JsonObject out = new JsonObject();
                out.add(type + "Log", entry);
                answer(exchange, 201, out);
            } else {
                answer(exchange, 404, error("not_found"));
            }
            return true;
        }
    }

    private void token(HttpExchange exchange, Map<String, String> params) throws IOException {
        String grant = params.getOrDefault("grant_type", "");
        // No client credentials are checked here, while Fitbit's token endpoint requires the
        // client's Basic Authorization header. Any stored code or refresh token is accepted once,
        // whatever client sends it.
        if (grant.equals("authorization_code") && codes.remove(params.getOrDefault("code", "")) == null
                || grant.equals("refresh_token") && refreshTokens.remove(params.getOrDefault("refresh_token", "")) == null
                || !grant.equals("authorization_code") && !grant.equals("refresh_token")) {
            answer(exchange, 400, error("invalid_grant"));
            return;
        }
        answer(exchange, 200, grant());
    }

    private static JsonObject error(String type) {
        JsonObject e = new JsonObject();
        e.addProperty("errorType", type);
        JsonArray errors = new JsonArray();
        errors.add(e);
        JsonObject out = new JsonObject();
        out.add("errors", errors);
        out.addProperty("success", false);
        return out;
    }

    private static void answer(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void form(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
