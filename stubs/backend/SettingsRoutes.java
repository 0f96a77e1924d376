// Stand-in for the backend's account-settings paths (which can't be had here): unit settings and goals kept in memory.
package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * users/update_goal.json keeps the weight and body-fat goal sent for the session's user.
 * settings/update.json keeps what it is sent (weight_unit: 1 kg, 2 lb, 3 st + lb, 4 st;
 * height_unit: 0 cm, 1 inch) for the session's user and answers the user's whole settings.
 * bluetooth_logs/create_bluetooth_log keeps the record of an uploaded log file (no session needed)
 * and answers its bluetooth_log_id.
 */
public class SettingsRoutes {

    /** Per user: {weight_unit, height_unit} as last sent. */
    private final Map<Long, JsonObject> settings = new HashMap<>();
    /** Per user: the goal last sent to users/update_goal.json. */
    private final Map<Long, JsonObject> goals = new HashMap<>();
    /** Uploaded log records as sent, in order; a record's bluetooth_log_id is its place + 1. */
    private final java.util.List<JsonObject> bluetoothLogs = new java.util.ArrayList<>();

    private static final Map<BackendServer, SettingsRoutes> INSTALLED = new java.util.WeakHashMap<>();

    /** The settings paths of a running backend stand-in (for tests to read what was saved). */
    public static synchronized SettingsRoutes of(BackendServer b) {
        return INSTALLED.get(b);
    }

    public static synchronized void install(BackendServer b) {
        SettingsRoutes r = new SettingsRoutes();
        INSTALLED.put(b, r);
        b.route("settings/update.json", true, r::update);
        b.route("users/update_goal.json", true, r::updateGoal);
        b.route("bluetooth_logs/create_bluetooth_log", false, r::createBluetoothLog);
    }

    /** The goals saved for a user: {id, weight_goal, bodyfat_goal, ...} as last sent, or null. */
    public synchronized JsonObject goalOf(long userId) {
        JsonObject goal = goals.get(userId);
        return goal == null ? null : goal.deepCopy();
    }

    /**
     * Params: id, weight_goal, bodyfat_goal, initial_weight, initial_bodyfat, reach_goal_weight_flag,
     * reach_goal_bodyfat_flag. Keeps them for the session's user and answers them.
     */
    private synchronized JsonObject updateGoal(Map<String, String> params, BackendServer.Session session)
            throws BackendServer.ApiError {
        JsonObject goal = new JsonObject();
        for (String key : new String[]{"id", "weight_goal", "bodyfat_goal", "initial_weight", "initial_bodyfat",
                "reach_goal_weight_flag", "reach_goal_bodyfat_flag"}) {
            String value = params.get(key);
            if (value == null) continue;
            try {
                goal.addProperty(key, Double.parseDouble(value));
            } catch (NumberFormatException e) {
                throw new BackendServer.ApiError(BackendServer.BAD_PARAMS, key + " must be a number");
            }
        }
        BackendServer.required(params, "weight_goal");
        goals.put(session.userId, goal);
        return goal.deepCopy();
    }

    /** The settings saved for this user (empty when none). */
    public synchronized JsonObject settingsOf(long userId) {
        return settings.getOrDefault(userId, new JsonObject()).deepCopy();
    }

    private synchronized JsonObject update(Map<String, String> params, BackendServer.Session session)
            throws BackendServer.ApiError {
        JsonObject saved = settings.computeIfAbsent(session.userId, k -> new JsonObject());
        boolean any = false;
        for (String key : new String[]{"weight_unit", "height_unit"}) {
            String value = params.get(key);
            if (value == null) continue;
            try {
                saved.addProperty(key, Integer.parseInt(value));
            } catch (NumberFormatException e) {
                throw new BackendServer.ApiError(BackendServer.BAD_PARAMS, key + " must be a number");
            }
            any = true;
        }
        if (!any) throw new BackendServer.ApiError(BackendServer.BAD_PARAMS, "nothing to save");
        return saved.deepCopy();
    }

    /** The uploaded log records as sent (params plus bluetooth_log_id). */
    public synchronized java.util.List<JsonObject> bluetoothLogs() {
        java.util.List<JsonObject> copy = new java.util.ArrayList<>();
        for (JsonObject log : bluetoothLogs) copy.add(log.deepCopy());
        return copy;
    }

    /**
     * Params: app_id, app_revision, platform, system_type, cellphone_type, category, error_code
     * (the Bluetooth check code), file_url (the uploaded log's key). Data: bluetooth_log_id.
     */
    private synchronized JsonObject createBluetoothLog(Map<String, String> params, BackendServer.Session session)
            throws BackendServer.ApiError {
        JsonObject log = new JsonObject();
        for (String key : new String[]{"app_id", "app_revision", "platform", "system_type", "cellphone_type",
                "category", "error_code"}) {
            log.addProperty(key, params.getOrDefault(key, ""));
        }
        log.addProperty("file_url", BackendServer.required(params, "file_url"));
        bluetoothLogs.add(log);
        log.addProperty("bluetooth_log_id", bluetoothLogs.size());
        JsonObject data = new JsonObject();
        data.addProperty("bluetooth_log_id", bluetoothLogs.size());
        return data;
    }
}
