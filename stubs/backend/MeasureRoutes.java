// Stand-in for the backend's measurement paths (which can't be had here): measurements, their sync and deletes, and the unknown (invalid) data a scale left, kept in memory.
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
 * Records are kept under the names the app's MeasuredData entity reads (serverId, userId,
 * timeStamp in seconds, weight, bodyfat ...), each with a created and an updated stamp. Stamps
 * come from one counter that only grows, so "changed after last_at" is exact.
 * list_measurement answers every record of the user the first time (no last_at), later only
 * those changed or deleted after last_at; synchronize_measurement stores the uploaded
 * measurements and answers their server ids in the same order, then the same lists as
 * list_measurement.
 */
public class MeasureRoutes {

    /** Upload key (MeasuredDataMapper.toParamMap) to the MeasuredData field the app reads back. */
    private static final String[][] FIELDS = {
            {"b_user_id", "userId"}, {"time_stamp", "timeStamp"}, {"scale_type", "scaleType"}, {"mac", "mac"},
            {"gender", "gender"}, {"birthday", "birthday"}, {"height", "height"}, {"person_type", "personType"},
            {"category", "category"}, {"weight", "weight"}, {"bodyfat", "bodyfat"}, {"subfat", "subfat"},
            {"visfat", "visfat"}, {"water", "water"}, {"bmr", "bmr"}, {"bodyage", "bodyage"},
            {"muscle", "muscle"}, {"bone", "bone"}, {"bmi", "bmi"}, {"resistance", "resistance"},
            {"scale_name", "scaleName"}, {"internal_model", "internalModel"}, {"sinew", "skeletalMuscle"},
            {"protein", "protein"}, {"body_shape", "bodyShapeType"}, {"fat_free_weight", "ffm"},
            {"sec_resistance", "resistance500"}, {"actual_resistance", "resistanceTrueValue"},
            {"actual_sec_resistance", "resistance500TrueValue"}, {"heart_rate", "heartRate"},
            {"cardiac_index", "heartIndex"}, {"sport_flag", "sportFlag"}, {"method", "method"},
            {"left_weight", "leftWeight"}, {"score", "score"}, {"stature", "stature"},
            {"pregnant_flag", "pregnant_flag"}, {"origin_resistances", "origin_resistances"},
            {"bodyfat_left_arm", "bodyfat_left_arm"}, {"bodyfat_left_leg", "bodyfat_left_leg"},
            {"bodyfat_right_arm", "bodyfat_right_arm"}, {"bodyfat_right_leg", "bodyfat_right_leg"},
            {"bodyfat_trunk", "bodyfat_trunk"}, {"sinew_trunk", "sinew_trunk"}, {"sinew_left_arm", "sinew_left_arm"},
            {"sinew_left_leg", "sinew_left_leg"}, {"sinew_right_arm", "sinew_right_arm"},
            {"sinew_right_leg", "sinew_right_leg"}, {"resistance20_left_arm", "resistance20_left_arm"},
            {"resistance20_left_leg", "resistance20_left_leg"}, {"resistance20_right_arm", "resistance20_right_arm"},
            {"resistance20_right_leg", "resistance20_right_leg"}, {"resistance20_trunk", "resistance20_trunk"},
            {"resistance100_left_arm", "resistance100_left_arm"}, {"resistance100_left_leg", "resistance100_left_leg"},
            {"resistance100_right_arm", "resistance100_right_arm"},
            {"resistance100_right_leg", "resistance100_right_leg"}, {"resistance100_trunk", "resistance100_trunk"},
    };

    private static final class Record {
        final JsonObject data;
        final long created;
        long updated;
        long deleted;

        Record(JsonObject data, long stamp) {
            this.data = data;
            this.created = stamp;
            this.updated = stamp;
        }
    }

    private static final Map<BackendServer, MeasureRoutes> INSTALLED = new java.util.WeakHashMap<>();

    private final List<Record> records = new ArrayList<>();
    /** Per signed-in account: readings the scale could not give to a user {id, weight, time_stamp, mac, scale_name}. */
    private final Map<Long, List<JsonObject>> invalid = new HashMap<>();
    /** Per signed-in account: bound devices as bind_devices got them {mac, scale_name, internal_model, ...}. */
    private final Map<Long, List<JsonObject>> devices = new HashMap<>();
    /** Cached uploads of a device, as they came. */
    private final List<String> cached = new ArrayList<>();
    private long nextServerId = 1;
    private long nextInvalidId = 1;
    private long lastStamp = 0;

    /** The measurement paths of a running backend stand-in (for tests to add and read records). */
    public static synchronized MeasureRoutes of(BackendServer b) {
        return INSTALLED.get(b);
    }

    public static synchronized void install(BackendServer b) {
        MeasureRoutes r = new MeasureRoutes();
        INSTALLED.put(b, r);
        b.route("measurements/list_measurement.json", true, r::listMeasurement);
        b.route("measurements/synchronize_measurement.json", true, r::synchronizeMeasurement);
        b.route("v2/measurements/delete_histories.json", true, r::deleteHistories);
        b.route("v2/measurements/get_invalid_data.json", true, r::getInvalidData);
        b.route("v2/measurements/assign_invalid_data.json", true, r::assignInvalidData);
        b.route("v2/measurements/delete_invalid_data.json", true, r::deleteInvalidData);
        b.route("v2/measurements/cache_measurements.json", true, r::cacheMeasurements);
        b.route("devices/bind_devices.json", true, r::bindDevices);
        b.route("devices/unbind_device.json", true, r::unbindDevice);
        b.route("devices/list_lastest_model.json", false, (p, s) -> DeviceRoutes.of(b).latestModels(p));
    }

    private long stamp() {
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        return lastStamp;
    }

    // ---------------------------------------------------------------- state for tests

    /** Stores a measurement for a user (MeasuredData field names, timeStamp in seconds); returns its serverId. */
    public synchronized long addMeasurement(long userId, JsonObject fields) {
        JsonObject d = fields.deepCopy();
        long id = nextServerId++;
        d.addProperty("serverId", id);
        d.addProperty("userId", userId);
        records.add(new Record(d, stamp()));
        return id;
    }

    /** The user's measurements that are not deleted (MeasuredData field names). */
    public synchronized List<JsonObject> measurements(long userId) {
        List<JsonObject> list = new ArrayList<>();
        for (Record r : records) {
            if (r.deleted == 0 && r.data.get("userId").getAsLong() == userId) {
                list.add(r.data.deepCopy());
            }
        }
        return list;
    }

    /** Deletes a measurement on the server side (as another device would). */
    public synchronized void deleteMeasurement(long serverId) {
        for (Record r : records) {
            if (r.deleted == 0 && r.data.get("serverId").getAsLong() == serverId) {
                r.deleted = stamp();
            }
        }
    }

    /** Stores a reading the scale left for nobody under an account; returns its id. */
    public synchronized long addInvalidData(long accountId, float weight, long timeStampSeconds, String mac) {
        JsonObject d = new JsonObject();
        long id = nextInvalidId++;
        d.addProperty("id", id);
        d.addProperty("weight", weight);
        d.addProperty("time_stamp", timeStampSeconds);
        d.addProperty("mac", mac);
        invalid.computeIfAbsent(accountId, k -> new ArrayList<>()).add(d);
        return id;
    }

    /** The account's unknown readings still waiting. */
    public synchronized List<JsonObject> invalidData(long accountId) {
        return new ArrayList<>(invalid.getOrDefault(accountId, new ArrayList<>()));
    }

    /** The account's bound devices. */
    public synchronized List<JsonObject> devices(long accountId) {
        return new ArrayList<>(devices.getOrDefault(accountId, new ArrayList<>()));
    }

    public synchronized List<String> cachedUploads() {
        return new ArrayList<>(cached);
    }

    // ---------------------------------------------------------------- paths

    /** Params: user_id, previous_created_at, last_at. Data: last_at, previous_at, previous_flag, previous_ary, last_ary, delete_ary. */
    private synchronized JsonObject listMeasurement(Map<String, String> params, BackendServer.Session session) throws BackendServer.ApiError {
        long userId = Long.parseLong(BackendServer.required(params, "user_id"));
        return changes(userId, params.get("last_at"), params.get("previous_created_at"));
    }

    private JsonObject changes(long userId, String lastAtParam, String previousParam) {
        long lastAt = lastAtParam == null ? 0 : Long.parseLong(lastAtParam);
        long previousAt = previousParam == null ? Long.MAX_VALUE : Long.parseLong(previousParam);
        JsonArray previous = new JsonArray();
        JsonArray last = new JsonArray();
        JsonArray deleted = new JsonArray();
        long oldest = 0;
        for (Record r : records) {
            if (r.data.get("userId").getAsLong() != userId) {
                continue;
            }
            if (r.deleted != 0) {
                if (lastAt != 0 && r.deleted > lastAt && r.created <= lastAt) {
                    deleted.add(r.data.get("serverId").getAsLong());
                }
                continue;
            }
            if (lastAt == 0 || r.created > lastAt) {
                if (r.created < previousAt) {
                    previous.add(r.data.deepCopy());
                    oldest = oldest == 0 ? r.created : Math.min(oldest, r.created);
                }
            } else if (r.updated > lastAt) {
                last.add(r.data.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("last_at", stamp());
        data.addProperty("previous_at", oldest);
        data.addProperty("previous_flag", 0);
        data.add("previous_ary", previous);
        data.add("last_ary", last);
        data.add("delete_ary", deleted);
        return data;
    }

    /**
     * Params: measurements (JSON array of upload maps), user_id, last_at. Data: measurements
     * ({serverId} per upload, same order) plus the list_measurement fields for what changed
     * before this upload.
     */
    private synchronized JsonObject synchronizeMeasurement(Map<String, String> params, BackendServer.Session session) throws BackendServer.ApiError {
        long userId = Long.parseLong(BackendServer.required(params, "user_id"));
        JsonObject data = changes(userId, params.get("last_at"), null);
        JsonArray saved = new JsonArray();
        for (JsonElement e : JsonParser.parseString(BackendServer.required(params, "measurements")).getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            JsonObject d = new JsonObject();
            for (String[] f : FIELDS) {
                if (in.has(f[0])) {
                    d.add(f[1], in.get(f[0]));
                }
            }
            if (!d.has("userId")) {
                d.addProperty("userId", userId);
            }
            long id = nextServerId++;
            d.addProperty("serverId", id);
            records.add(new Record(d, stamp()));
            JsonObject answer = new JsonObject();
            answer.addProperty("serverId", id);
            saved.add(answer);
        }
        data.add("measurements", saved);
        data.addProperty("last_at", stamp());
        return data;
    }

    /** Params: ids (comma-joined server ids). Data: count deleted. */
    private synchronized JsonObject deleteHistories(Map<String, String> params, BackendServer.Session session) {
        int count = 0;
        for (String id : params.getOrDefault("ids", "").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            for (Record r : records) {
                if (r.deleted == 0 && r.data.get("serverId").getAsLong() == Long.parseLong(id.trim())) {
                    r.deleted = stamp();
                    count++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        return data;
    }

    /** Data: measurements, the signed-in account's unknown readings. */
    private synchronized JsonObject getInvalidData(Map<String, String> params, BackendServer.Session session) {
        JsonArray list = new JsonArray();
        for (JsonObject d : invalid.getOrDefault(session.userId, new ArrayList<>())) {
            list.add(d.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("measurements", list);
        return data;
    }

    private List<JsonObject> takeInvalid(long accountId, String ids) {
        List<JsonObject> taken = new ArrayList<>();
        List<JsonObject> list = invalid.getOrDefault(accountId, new ArrayList<>());
        for (String id : ids.split(",")) {
            for (JsonObject d : new ArrayList<>(list)) {
                if (!id.trim().isEmpty() && d.get("id").getAsLong() == Long.parseLong(id.trim())) {
                    list.remove(d);
                    taken.add(d);
                }
            }
        }
        return taken;
    }

    /** Params: ids, assign_user_id. The readings become that user's measurements. Data: count. */
    private synchronized JsonObject assignInvalidData(Map<String, String> params, BackendServer.Session session) throws BackendServer.ApiError {
        long userId = Long.parseLong(BackendServer.required(params, "assign_user_id"));
        List<JsonObject> taken = takeInvalid(session.userId, BackendServer.required(params, "ids"));
        for (JsonObject d : taken) {
            JsonObject m = new JsonObject();
            m.add("weight", d.get("weight"));
            m.add("timeStamp", d.get("time_stamp"));
            m.add("mac", d.get("mac"));
            addMeasurement(userId, m);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", taken.size());
        return data;
    }

    /** Params: ids. Data: count deleted. */
    private synchronized JsonObject deleteInvalidData(Map<String, String> params, BackendServer.Session session) throws BackendServer.ApiError {
        List<JsonObject> taken = takeInvalid(session.userId, BackendServer.required(params, "ids"));
        JsonObject data = new JsonObject();
        data.addProperty("count", taken.size());
        return data;
    }

    /** Params: cache_measurements (JSON). Stored as it came. */
    private synchronized JsonObject cacheMeasurements(Map<String, String> params, BackendServer.Session session) throws BackendServer.ApiError {
        cached.add(BackendServer.required(params, "cache_measurements"));
        return new JsonObject();
    }

    /** Params: device_json {device_binds: [{mac, scale_name, internal_model, ...}]}. Data: device_binds_ary (each with server id). */
    private synchronized JsonObject bindDevices(Map<String, String> params, BackendServer.Session session) throws BackendServer.ApiError {
        JsonObject json = JsonParser.parseString(BackendServer.required(params, "device_json")).getAsJsonObject();
        List<JsonObject> list = devices.computeIfAbsent(session.userId, k -> new ArrayList<>());
        JsonArray answer = new JsonArray();
        for (JsonElement e : json.getAsJsonArray("device_binds")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            for (String key : new ArrayList<>(d.keySet())) {
                if (d.get(key).isJsonNull()) {
                    d.remove(key);
                }
            }
            list.removeIf(old -> old.get("mac").getAsString().equals(d.get("mac").getAsString()));
            d.addProperty("id", nextServerId++);
            list.add(d);
            answer.add(d.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("device_binds_ary", answer);
        return data;
    }

    /** Params: mac. Data: count removed. */
    private synchronized JsonObject unbindDevice(Map<String, String> params, BackendServer.Session session) throws BackendServer.ApiError {
        String mac = BackendServer.required(params, "mac");
        List<JsonObject> list = devices.getOrDefault(session.userId, new ArrayList<>());
        int before = list.size();
        list.removeIf(d -> d.get("mac").getAsString().equals(mac));
        JsonObject data = new JsonObject();
        data.addProperty("count", before - list.size());
        return data;
    }

}
