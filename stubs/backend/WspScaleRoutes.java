// Stand-in for the backend's Wi-Fi scale network service (which can't be had here): the server a WSP scale is to report
// to once on Wi-Fi, its firmware address and the scale's own secret key (made on first ask, kept per MAC).
package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class WspScaleRoutes {

    private final Map<String, String> secretKeys = new HashMap<>();
    private final BackendServer backend;

    private WspScaleRoutes(BackendServer backend) {
        this.backend = backend;
    }

    public static void install(BackendServer b) {
        WspScaleRoutes r = new WspScaleRoutes(b);
        b.route("scales/network_info.json", true, r::networkInfo);
    }

    /** Params: scale_name, internal_model, mac. Data: server_url, ota_url, secret_key. */
    private synchronized JsonObject networkInfo(Map<String, String> params, BackendServer.Session session) throws BackendServer.ApiError {
        String mac = BackendServer.required(params, "mac").toUpperCase();
        String model = params.getOrDefault("internal_model", "");
        int port = backend.port();
        JsonObject data = new JsonObject();
        data.addProperty("server_url", "http://127.0.0.1:" + port + "/wsp/" + mac.replace(":", ""));
        data.addProperty("ota_url", "http://127.0.0.1:" + port + "/ota/" + model + ".bin");
        data.addProperty("secret_key", secretKeys.computeIfAbsent(mac, k -> UUID.randomUUID().toString().replace("-", "").substring(0, 16)));
        return data;
    }
}
