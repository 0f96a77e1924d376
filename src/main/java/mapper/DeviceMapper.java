/*
 * Converts a JSON array into device rows, one per object element, and reads every key through has
 * so that absent and JSON-null values are treated alike.
 */
package mapper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import measure.TorraVelDevice;

/**
 * Reads the server's device bind entries (the keys TorraVelDeviceModel.buildUploadRequest sends,
 * plus id and user_id) into device rows. Missing keys stay null; uploadStatus is 2 (on the server).
 */
public class DeviceMapper {

    /**
     * A null array yields an empty list, not null; elements that are not objects are skipped, so
     * the list can be shorter than the array.
     */
    public List<TorraVelDevice> transform(JsonArray array) {
        List<TorraVelDevice> list = new ArrayList<>();
        if (array == null) return list;
        for (JsonElement element : array) {
            if (!element.isJsonObject()) continue;
            JsonObject json = element.getAsJsonObject();
            TorraVelDevice device = new TorraVelDevice();
            device.setServerId(getLong(json, "id"));
            device.setUserId(getLong(json, "user_id"));
            device.setMac(getString(json, "mac"));
            device.setScaleName(getString(json, "scale_name"));
            device.setInternalModel(getString(json, "internal_model"));
            // The alias is read from the "demo" key.
            device.setAlias(getString(json, "demo"));
            device.setHwBleVersion(getInt(json, "hw_ble_version"));
            device.setHwSoftwareVersion(getInt(json, "hw_software_version"));
            device.setDeviceType(getInt(json, "device_type"));
            device.setWifiName(getString(json, "wifi_name"));
            // created_at is in seconds: 1700000000 becomes new Date(1700000000000L); when the key
            // is absent, bindTime stays unset.
            Long createdAt = getLong(json, "created_at");
            if (createdAt != null) {
                device.setBindTime(new Date(createdAt * 1000));
            }
            device.setUploadStatus(2);
            list.add(device);
        }
        return list;
    }

    /**
     * True only for a present, non-null key; getAsString, getAsInt and getAsLong can still throw
     * when the value has the wrong shape, such as a string that is not a number.
     */
    private static boolean has(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull();
    }

    private static String getString(JsonObject json, String key) {
        return has(json, key) ? json.get(key).getAsString() : null;
    }

    private static Integer getInt(JsonObject json, String key) {
        return has(json, key) ? json.get(key).getAsInt() : null;
    }

    private static Long getLong(JsonObject json, String key) {
        return has(json, key) ? json.get(key).getAsLong() : null;
    }
}
