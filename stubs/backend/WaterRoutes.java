// Stand-in for the backend's water-log paths (which can't be had here): drink-water records and water goals kept in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records are kept under the names the app's WaterTypeBean reads (drink_water_id, user_id,
 * time_stamp, water_weight, water_unit, cup_type, reach_goal_flag) plus updated_at. updated_at
 * is a change counter (milliseconds, strictly rising); list_drink_water answers the changes
 * after last_at, PAGE at a time, with finish_flag 1 on the last page and last_updated_at the
 * newest change it holds.
 */
public class WaterRoutes {

    public static final int PAGE = 50;

    private final List<JsonObject> records = new ArrayList<>();
    /** Deleted drink_water_id to when it was deleted, with the owner: {drink_water_id, user_id, updated_at}. */
    private final List<JsonObject> deleted = new ArrayList<>();
    /** Per user: {user_id, water_weight, water_unit, reset_goal_status_at}. */
    private final Map<Long, JsonObject> goals = new HashMap<>();
    private long nextId = 1;
    private long clock;
    /** The last_at of every list_drink_water request, in order. */
    private final List<Long> listedSince = new ArrayList<>();
    private int finishCount;

    private static final Map<BackendServer, WaterRoutes> INSTALLED = new java.util.WeakHashMap<>();

    /** The water paths of a running backend stand-in (for tests to add and read records). */
    public static synchronized WaterRoutes of(BackendServer b) {
        return INSTALLED.get(b);
    }

    public static synchronized void install(BackendServer b) {
        WaterRoutes r = new WaterRoutes();
        INSTALLED.put(b, r);
        b.route("drink_waters/list_drink_water", true, r::listDrinkWater);
        b.route("drink_waters/create_drink_water", true, r::createDrinkWater);
        b.route("drink_waters/delete_drink_water", true, r::deleteDrinkWater);
        b.route("drink_water_goals/finish_drink_water_goal", true, r::finishGoal);
        b.route("drink_water_goals/show_drink_water_goal", true, r::showGoal);
        b.route("drink_water_goals/update_drink_water_goal", true, r::updateGoal);
    }

    private long tick() {
        clock = Math.max(System.currentTimeMillis(), clock + 1);
        return clock;
    }

    // ---------------------------------------------------------------- state for tests

    /** Stores a record for a user as if another phone had sent it; returns its drink_water_id. */
    public synchronized String addRecord(long userId, long timeStampSeconds, double waterWeight, int cupType) {
        JsonObject r = new JsonObject();
        r.addProperty("user_id", String.valueOf(userId));
        r.addProperty("time_stamp", timeStampSeconds);
        r.addProperty("water_weight", waterWeight);
        r.addProperty("water_unit", 0);
        r.addProperty("cup_type", cupType);
        r.addProperty("reach_goal_flag", 2);
        return store(r);
    }

    /** A user's records as stored (copies). */
    public synchronized List<JsonObject> records(long userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records) {
            if (r.get("user_id").getAsString().equals(String.valueOf(userId))) {
                out.add(r.deepCopy());
            }
        }
        return out;
    }

    /** The last_at values list_drink_water was asked with, in order. */
    public synchronized List<Long> listedSince() {
        return new ArrayList<>(listedSince);
    }

    /** How many times finish_drink_water_goal was called. */
    public synchronized int finishCount() {
        return finishCount;
    }

    /** A user's water goal as stored, or null. */
    public synchronized JsonObject goal(long userId) {
        JsonObject g = goals.get(userId);
        return g == null ? null : g.deepCopy();
    }

    // ---------------------------------------------------------------- paths

    private String store(JsonObject r) {
        String id = String.valueOf(nextId++);
        r.addProperty("drink_water_id", id);
        r.addProperty("updated_at", tick());
        records.add(r);
        return id;
    }

    /** user_id, last_at: the user's records changed and ids deleted after last_at. */
    private synchronized JsonObject listDrinkWater(Map<String, String> params, BackendServer.Session session) throws BackendServer.ApiError {
        String userId = BackendServer.required(params, "user_id");
        long lastAt = Long.parseLong(params.getOrDefault("last_at", "0"));
        listedSince.add(lastAt);
        List<JsonObject> changes = new ArrayList<>();
        for (JsonObject r : records) {
            if (r.get("user_id").getAsString().equals(userId) && r.get("updated_at").getAsLong() > lastAt) {
                changes.add(r);
            }
        }
        for (JsonObject d : deleted) {
            if (d.get("user_id").getAsString().equals(userId) && d.get("updated_at").getAsLong() > lastAt) {
                changes.add(d);
            }
        }
        changes.sort((a, b) -> Long.compare(a.get("updated_at").getAsLong(), b.get("updated_at").getAsLong()));
        JsonArray waters = new JsonArray();
        JsonArray deletedIds = new JsonArray();
        long newest = lastAt;
        for (JsonObject c : changes.subList(0, Math.min(PAGE, changes.size()))) {
            if (c.has("deleted")) {
                deletedIds.add(c.get("drink_water_id").getAsString());
            } else {
                JsonObject r = c.deepCopy();
                r.remove("updated_at");
                waters.add(r);
            }
            newest = c.get("updated_at").getAsLong();
        }
        JsonObject data = new JsonObject();
        data.add("drink_waters", waters);
        data.add("deleted_drink_water_ids", deletedIds);
        data.addProperty("finish_flag", changes.size() > PAGE ? 0 : 1);
        data.addProperty("last_updated_at", newest);
        return data;
    }

    /** drink_waters: a JSON array of records; answers their new drink_water_ids in the same order. */
    private synchronized JsonObject createDrinkWater(Map<String, String> params, BackendServer.Session session) throws BackendServer.ApiError {
        JsonArray list;
        try {
            list = JsonParser.parseString(BackendServer.required(params, "drink_waters")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new BackendServer.ApiError(BackendServer.BAD_PARAMS, "drink_waters is not a JSON array");
        }
        JsonArray ids = new JsonArray();
        for (JsonElement e : list) {
            JsonObject in = e.getAsJsonObject();
            JsonObject r = new JsonObject();
            for (String key : new String[]{"user_id", "time_stamp", "water_weight", "water_unit", "cup_type", "reach_goal_flag"}) {
                if (!in.has(key)) {
                    throw new BackendServer.ApiError(BackendServer.BAD_PARAMS, "missing " + key);
                }
                r.add(key, in.get(key));
            }
            r.addProperty("user_id", in.get("user_id").getAsString());
            ids.add(store(r));
        }
        JsonObject data = new JsonObject();
        data.add("drink_water_ids", ids);
        return data;
    }

    /** drink_water_ids: ids joined by ",". */
    private synchronized JsonObject deleteDrinkWater(Map<String, String> params, BackendServer.Session session) throws BackendServer.ApiError {
        for (String id : BackendServer.required(params, "drink_water_ids").split(",")) {
            deleteRecord(id.trim());
        }
        return new JsonObject();
    }

    /** Deletes a record as if another phone had deleted it; later lists name its id as deleted. */
    public synchronized void deleteRecord(String id) {
        for (JsonObject r : new ArrayList<>(records)) {
            if (r.get("drink_water_id").getAsString().equals(id)) {
                records.remove(r);
                JsonObject d = new JsonObject();
                d.addProperty("drink_water_id", id);
                d.add("user_id", r.get("user_id"));
                d.addProperty("deleted", true);
                d.addProperty("updated_at", tick());
                deleted.add(d);
            }
        }
    }

    private synchronized JsonObject goalOf(Map<String, String> params) throws BackendServer.ApiError {
        long userId = Long.parseLong(BackendServer.required(params, "user_id"));
        return goals.computeIfAbsent(userId, k -> {
            JsonObject g = new JsonObject();
            g.addProperty("user_id", String.valueOf(k));
            g.addProperty("water_weight", 0);
            g.addProperty("water_unit", 0);
            return g;
        });
    }

    /** user_id, reset_goal_status_at, water_weight, water_unit: the day's goal is reached. */
    private synchronized JsonObject finishGoal(Map<String, String> params, BackendServer.Session session) throws BackendServer.ApiError {
        finishCount++;
        JsonObject g = goalOf(params);
        g.addProperty("reset_goal_status_at", Long.parseLong(BackendServer.required(params, "reset_goal_status_at")));
        g.addProperty("water_weight", Integer.parseInt(BackendServer.required(params, "water_weight")));
        g.addProperty("water_unit", Integer.parseInt(params.getOrDefault("water_unit", "0")));
        return new JsonObject();
    }

    private synchronized JsonObject showGoal(Map<String, String> params, BackendServer.Session session) throws BackendServer.ApiError {
        JsonObject data = new JsonObject();
        data.add("drink_water_goal", goalOf(params).deepCopy());
        return data;
    }

    private synchronized JsonObject updateGoal(Map<String, String> params, BackendServer.Session session) throws BackendServer.ApiError {
        goalOf(params).addProperty("water_weight", Integer.parseInt(BackendServer.required(params, "water_weight")));
        return new JsonObject();
    }
}
