// Stand-in for the backend's scale catalogue (which can't be had here): the Wi-Fi scales the server knows by MAC
// (a scale that joined a network checks in with its model), the models it lists, and the look-ups the app makes when binding one.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

public class DeviceRoutes {

    private static final Map<BackendServer, DeviceRoutes> INSTALLED = new java.util.WeakHashMap<>();

    /** Known scales by MAC (upper case): scale_name, internal_model, scale_type, hw_ble_version, hw_software_version, device_type. */
    private final Map<String, JsonObject> scales = new LinkedHashMap<>();

    public static synchronized void install(BackendServer b) {
        DeviceRoutes r = new DeviceRoutes();
        INSTALLED.put(b, r);
        b.route("scales/show_by_mac.json", true, r::showByMac);
    }

    public static synchronized DeviceRoutes of(BackendServer b) {
        return INSTALLED.get(b);
    }

    /** Models the catalogue lists without a MAC: scale_name, internal_model, scale_type, measure_method, decoder_type, device_type. */
    private final java.util.List<JsonObject> listed = new java.util.ArrayList<>();

    /** Lists a model in the catalogue (measuring method 1-5, decoder: 7 QN, 1 older protocol, 2 dual frequency). */
    public synchronized void addModel(String scaleName, String internalModel, int scaleType, int measureMethod, int decoderType) {
        JsonObject m = new JsonObject();
        m.addProperty("scale_name", scaleName);
        m.addProperty("internal_model", internalModel);
        m.addProperty("scale_type", scaleType);
        m.addProperty("measure_method", measureMethod);
        m.addProperty("decoder_type", decoderType);
        m.addProperty("device_type", 0);
        listed.add(m);
    }

    /** A scale checking in with the server once it is on the network. */
    public synchronized void scaleOnline(String mac, String scaleName, String internalModel, int scaleType,
                                         int hwBleVersion, int hwSoftwareVersion, int deviceType) {
        JsonObject s = new JsonObject();
        s.addProperty("mac", mac);
        s.addProperty("scale_name", scaleName);
        s.addProperty("internal_model", internalModel);
        s.addProperty("scale_type", scaleType);
        s.addProperty("hw_ble_version", hwBleVersion);
        s.addProperty("hw_software_version", hwSoftwareVersion);
        s.addProperty("device_type", deviceType);
        scales.put(mac.toUpperCase(), s);
    }

    /** Params: mac. Data: device_lists_ary with the scale, empty when the server does not know it. */
    private synchronized JsonObject showByMac(Map<String, String> params, BackendServer.Session session) throws BackendServer.ApiError {
        String mac = BackendServer.required(params, "mac");
        JsonArray list = new JsonArray();
        JsonObject s = scales.get(mac.toUpperCase());
        if (s != null) {
            list.add(s.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("device_lists_ary", list);
        return data;
    }

    /**
     * Params: internal_model_json, a JSON array of {internal_model, scale_name (optional)}. Data: device_model_ary,
     * the model (scale_name, internal_model, scale_type, device_type, and a listed model's measure_method and
     * decoder_type) of each known scale or model asked for; none for the others.
     */
    public synchronized JsonObject latestModels(Map<String, String> params) {
        JsonArray models = new JsonArray();
        String asked = params.get("internal_model_json");
        if (asked != null && asked.trim().startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(asked).getAsJsonArray()) {
                JsonObject q = e.getAsJsonObject();
                java.util.List<JsonObject> known = new java.util.ArrayList<>(scales.values());
                known.addAll(listed);
                for (JsonObject s : known) {
                    if (s.get("internal_model").getAsString().equals(q.get("internal_model").getAsString())
                            && (!q.has("scale_name") || s.get("scale_name").getAsString().equals(q.get("scale_name").getAsString()))) {
                        JsonObject m = new JsonObject();
                        for (String k : new String[]{"scale_name", "internal_model", "scale_type", "device_type", "measure_method", "decoder_type"}) {
                            if (s.has(k)) m.add(k, s.get(k));
                        }
                        models.add(m);
                        break;
                    }
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("device_model_ary", models);
        return data;
    }
}
