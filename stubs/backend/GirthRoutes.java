// Stand-in for the backend's girth-goal upload path (which can't be had here): goals kept with the girth goals BackendServer lists.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * girth_goals/upload.json: girth_goals is a JSON array of goals (user_id, girth_type,
 * setup_goal_at, goal_value, goal_unit, initial_value, initial_unit); each is stored with a new
 * girth_goal_id, and girth_goals/download.json lists it. Answers girth_goal_ids in the same order.
 */
public class GirthRoutes {

    private final BackendServer backend;
    private long nextGoalId = 1;
    /** Every goal uploaded, as stored. */
    private final java.util.List<JsonObject> uploaded = new java.util.ArrayList<>();
    private static final Map<BackendServer, GirthRoutes> INSTALLED = new java.util.WeakHashMap<>();

    private GirthRoutes(BackendServer backend) {
        this.backend = backend;
    }

    /** The girth paths of a running backend stand-in (for tests to read what was uploaded). */
    public static synchronized GirthRoutes of(BackendServer b) {
        return INSTALLED.get(b);
    }

    /** The goals uploaded for a user, oldest first (copies). */
    public java.util.List<JsonObject> uploadedGoals(long userId) {
        synchronized (backend) {
            java.util.List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject g : uploaded) {
                if (g.get("user_id").getAsLong() == userId) {
                    out.add(g.deepCopy());
                }
            }
            return out;
        }
    }

    public static synchronized void install(BackendServer b) {
        GirthRoutes r = new GirthRoutes(b);
        INSTALLED.put(b, r);
        b.route("girth_goals/upload.json", true, r::uploadGoals);
    }

    private JsonObject uploadGoals(Map<String, String> params, BackendServer.Session session) throws BackendServer.ApiError {
        JsonArray goals;
        try {
            goals = JsonParser.parseString(BackendServer.required(params, "girth_goals")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new BackendServer.ApiError(BackendServer.BAD_PARAMS, "girth_goals is not a JSON array");
        }
        JsonArray ids = new JsonArray();
        for (JsonElement e : goals) {
            JsonObject goal = e.getAsJsonObject();
            for (String key : new String[]{"user_id", "girth_type", "setup_goal_at", "goal_value", "goal_unit"}) {
                if (!goal.has(key)) {
                    throw new BackendServer.ApiError(BackendServer.BAD_PARAMS, "missing " + key);
                }
            }
            long id = nextGoalId++;
            goal.addProperty("girth_goal_id", id);
            backend.addGirthGoal(goal.get("user_id").getAsLong(), goal);
            uploaded.add(goal);
            ids.add(id);
        }
        JsonObject data = new JsonObject();
        data.add("girth_goal_ids", ids);
        return data;
    }
}
