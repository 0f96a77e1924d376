// Stand-in for the backend's push-token paths (which can't be had here): each signed-in user's FCM tokens kept in memory.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.HashMap;

/** fcm_tokens/create_fcm_token and fcm_tokens/delete_fcm_token (param fcm_token), as FcmTokenManager calls them. */
public class MainRoutes {

    private final Map<Long, Set<String>> tokens = new HashMap<>();

    private static final Map<BackendServer, MainRoutes> INSTALLED = new java.util.WeakHashMap<>();

    /** The push-token paths of a running backend stand-in (for tests to read what was saved). */
    public static synchronized MainRoutes of(BackendServer b) {
        return INSTALLED.get(b);
    }

    public static synchronized void install(BackendServer b) {
        MainRoutes r = new MainRoutes();
        INSTALLED.put(b, r);
        b.route("fcm_tokens/create_fcm_token", true, r::createToken);
        b.route("fcm_tokens/delete_fcm_token", false, r::deleteToken);
    }

    /** The tokens registered for a user, in the order they came. */
    public synchronized List<String> tokens(long userId) {
        return new ArrayList<>(tokens.getOrDefault(userId, new LinkedHashSet<>()));
    }

    private synchronized JsonObject createToken(Map<String, String> params, BackendServer.Session session) throws BackendServer.ApiError {
        String token = BackendServer.required(params, "fcm_token");
        tokens.computeIfAbsent(session.userId, k -> new LinkedHashSet<>()).add(token);
        JsonObject data = new JsonObject();
        data.addProperty("fcm_token", token);
        return data;
    }

    /** Works without a session too (the app may send it after signing out): the token leaves every user. */
    private synchronized JsonObject deleteToken(Map<String, String> params, BackendServer.Session session) throws BackendServer.ApiError {
        String token = BackendServer.required(params, "fcm_token");
        for (Set<String> set : tokens.values()) {
            set.remove(token);
        }
        JsonObject data = new JsonObject();
        data.addProperty("fcm_token", token);
        return data;
    }
}
