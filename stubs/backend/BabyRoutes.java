// Stand-in for the backend's baby growth-record path (which can't be had here): records kept in memory per baby.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * growth_records/upload.json: growth_records is a JSON array of records (user_id, timestamp,
 * record_timestamp, weight, height, headline, picture, mac); each is stored with a new
 * growth_record_id and answered back in growth_records, with last_updated_at (seconds).
 */
public class BabyRoutes {

    private final BackendServer backend;
    private long nextRecordId = 1;
    private final java.util.List<JsonObject> records = new java.util.ArrayList<>();
    private static final Map<BackendServer, BabyRoutes> INSTALLED = new java.util.WeakHashMap<>();

    private BabyRoutes(BackendServer backend) {
        this.backend = backend;
    }

    /** The baby paths of a running backend stand-in (for tests to read what was uploaded). */
    public static synchronized BabyRoutes of(BackendServer b) {
        return INSTALLED.get(b);
    }

    /** The records stored for a baby, oldest first (copies). */
    public java.util.List<JsonObject> records(long userId) {
        synchronized (backend) {
            java.util.List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject r : records) {
                if (r.get("user_id").getAsLong() == userId) {
                    out.add(r.deepCopy());
                }
            }
            return out;
        }
    }

    public static synchronized void install(BackendServer b) {
        BabyRoutes r = new BabyRoutes(b);
        INSTALLED.put(b, r);
        b.route("growth_records/upload.json", true, r::upload);
    }

    private JsonObject upload(Map<String, String> params, BackendServer.Session session) throws BackendServer.ApiError {
        JsonArray list;
        try {
            list = JsonParser.parseString(BackendServer.required(params, "growth_records")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new BackendServer.ApiError(BackendServer.BAD_PARAMS, "growth_records is not a JSON array");
        }
        JsonArray saved = new JsonArray();
        synchronized (backend) {
            for (JsonElement e : list) {
                JsonObject record = e.getAsJsonObject();
                for (String key : new String[]{"user_id", "timestamp", "record_timestamp"}) {
                    if (!record.has(key)) {
                        throw new BackendServer.ApiError(BackendServer.BAD_PARAMS, "missing " + key);
                    }
                }
                record.addProperty("growth_record_id", nextRecordId++);
                records.add(record);
                saved.add(record.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("last_updated_at", System.currentTimeMillis() / 1000);
        data.addProperty("finish_flag", 1);
        data.add("growth_records", saved);
        return data;
    }
}
