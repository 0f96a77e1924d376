package parser;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import measure.DeviceInfo;

/**
 * Reads the server's device-model entries into device-info rows. JSON keys are the field names in
 * snake case (scale_name, internal_model, updated_stamp...). The server's id is not the row key,
 * so it is dropped.
 */
public class DeviceInfoParser {

    private final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();

    public List<DeviceInfo> parseDevices(JsonArray array) {
        List<DeviceInfo> list = new ArrayList<>();
        for (JsonElement element : array) {
            DeviceInfo info = gson.fromJson(element, DeviceInfo.class);
            info.setId(null);
            list.add(info);
        }
        return list;
    }
}
