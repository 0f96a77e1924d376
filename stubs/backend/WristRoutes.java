// Stand-in for the backend's wristband paths (which can't be had here): the band's day records, offline uploads, firmware versions and bound band MACs kept in memory.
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
 * The app's wrist client reads its payload under "data" (HttpResult). Day records carry the
 * names WristbandsBean reads (id, day_time_stamp in seconds, walk_step, average_heart_rate, ...).
 * list.json answers a user's days newest first, at most PAGE, those after pre_time and before
 * last_time when given; "timestamp" is the oldest day answered, where the next page ends.
 */
public class WristRoutes {

    public static final int PAGE = 300;

    /** Per user id: day records. */
    private final Map<String, List<JsonObject>> days = new HashMap<>();
    /** Per user id: the MAC of the bound band. */
    private final Map<String, String> macs = new HashMap<>();
    /** brand/internal model to the newest firmware {version_code, download_url}. */
    private final Map<String, JsonObject> firmware = new HashMap<>();
    /** Firmware packages served under wristbands/firmware/<name>. */
    private final Map<String, byte[]> packages = new HashMap<>();
    private long nextId = 1;

    private static final Map<BackendServer, WristRoutes> INSTALLED = new java.util.WeakHashMap<>();

    /** The wrist paths of a running backend stand-in (for tests to add and read records). */
    public static synchronized WristRoutes of(BackendServer b) {
        return INSTALLED.get(b);
    }

    public static synchronized void install(BackendServer b) {
        WristRoutes r = new WristRoutes();
        INSTALLED.put(b, r);
        b.route("wristbands/list.json", true, r::list);
        b.route("wristbands/upload_offline.json", true, r::uploadOffline);
        b.route("wristbands/firmware_version.json", true, r::firmwareVersion);
        b.route("wristbands/bind_mac.json", true, r::bindMac);
        b.rawRoute(r::raw);
    }

    // ---------------------------------------------------------------- state for tests

    /** Stores a day as another phone would have uploaded it; returns its id. */
    public synchronized long addDay(long userId, JsonObject day) {
        JsonObject d = day.deepCopy();
        long id = nextId++;
        d.addProperty("id", id);
        days.computeIfAbsent(String.valueOf(userId), k -> new ArrayList<>()).add(d);
        return id;
    }

    /** A user's days as stored (copies). */
    public synchronized List<JsonObject> days(long userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : days.getOrDefault(String.valueOf(userId), new ArrayList<>())) {
            out.add(d.deepCopy());
        }
        return out;
    }

    public synchronized String boundMac(long userId) {
        return macs.get(String.valueOf(userId));
    }

    /** The newest firmware of a band model: its version code and package, served at the returned address. */
    public synchronized String setFirmware(BackendServer b, String brand, String internalModel, int versionCode, byte[] zip) {
        String name = internalModel + "-" + versionCode + ".zip";
        packages.put(name, zip);
        JsonObject v = new JsonObject();
        v.addProperty("version_code", versionCode);
        v.addProperty("download_url", b.baseUrl() + "wristbands/firmware/" + name);
        firmware.put(brand + "/" + internalModel, v);
        return v.get("download_url").getAsString();
    }

    private boolean raw(String path, com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
        if (!path.startsWith("wristbands/firmware/") || !"GET".equals(exchange.getRequestMethod())) {
            return false;
        }
        byte[] bytes;
        synchronized (this) {
            bytes = packages.get(path.substring("wristbands/firmware/".length()));
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        } else {
            exchange.sendResponseHeaders(200, bytes.length);
            try (java.io.OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- paths

    private static JsonObject wrap(JsonElement data) {
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    /** user_id, pre_time, last_time (seconds, optional). */
    private synchronized JsonObject list(Map<String, String> params, BackendServer.Session session) throws BackendServer.ApiError {
        String userId = BackendServer.required(params, "user_id");
        String pre = params.get("pre_time");
        String last = params.get("last_time");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject d : days.getOrDefault(userId, new ArrayList<>())) {
            long t = d.get("day_time_stamp").getAsLong();
            if (pre != null && !pre.isEmpty() && t <= Long.parseLong(pre)) continue;
            if (last != null && !last.isEmpty() && t >= Long.parseLong(last)) continue;
            hits.add(d);
        }
        hits.sort((a, b) -> Long.compare(b.get("day_time_stamp").getAsLong(), a.get("day_time_stamp").getAsLong()));
        JsonArray page = new JsonArray();
        long oldest = System.currentTimeMillis() / 1000;
        for (JsonObject d : hits.subList(0, Math.min(PAGE, hits.size()))) {
            page.add(d.deepCopy());
            oldest = d.get("day_time_stamp").getAsLong();
        }
        JsonObject data = new JsonObject();
        data.addProperty("timestamp", oldest);
        data.add("wristbands", page);
        return wrap(data);
    }

    /** user_id, data: a JSON array of day records (times in seconds); answers one timestamp (record id) per record, in order. */
    private synchronized JsonObject uploadOffline(Map<String, String> params, BackendServer.Session session) throws BackendServer.ApiError {
        String userId = BackendServer.required(params, "user_id");
        JsonArray records = JsonParser.parseString(BackendServer.required(params, "data")).getAsJsonArray();
        JsonArray stamps = new JsonArray();
        List<JsonObject> mine = days.computeIfAbsent(userId, k -> new ArrayList<>());
        for (JsonElement e : records) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            long t = d.get("day_time_stamp").getAsLong();
            mine.removeIf(old -> old.get("day_time_stamp").getAsLong() == t);
            long id = nextId++;
            d.addProperty("id", id);
            mine.add(d);
            stamps.add(id);
        }
        JsonObject data = new JsonObject();
        data.add("timestamps", stamps);
        return wrap(data);
    }

    /** brand_name, internal_model, version: the newest firmware when it is newer than version, else no update. */
    private synchronized JsonObject firmwareVersion(Map<String, String> params, BackendServer.Session session) throws BackendServer.ApiError {
        String key = BackendServer.required(params, "brand_name") + "/" + BackendServer.required(params, "internal_model");
        int version = Integer.parseInt(params.getOrDefault("version", "0"));
        JsonObject newest = firmware.get(key);
        JsonObject data = new JsonObject();
        if (newest != null && newest.get("version_code").getAsInt() > version) {
            data.add("version_info", newest.deepCopy());
        }
        return wrap(data);
    }

    /** user_id, mac. */
    private synchronized JsonObject bindMac(Map<String, String> params, BackendServer.Session session) throws BackendServer.ApiError {
        macs.put(BackendServer.required(params, "user_id"), BackendServer.required(params, "mac"));
        return new JsonObject();
    }
}
