package com.torravel.foreign.measure.store;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Builds the internal_model_json bodies of device-model requests: a JSON array with one entry per
 * device (scale_name, internal_model, updated_stamp).
 */
public class Converter {

    public static final Converter INSTANCE = new Converter();

    private Converter() {
    }

    public String buildDeviceQuery(String scaleName, String internalModel, long updatedStamp) {
        JsonArray array = new JsonArray();
        array.add(entry(scaleName, internalModel, updatedStamp));
        return array.toString();
    }

    /** Keys are scale names, values internal models; every entry is sent with stamp 0. */
    public String buildDevicesQuery(Map<String, String> devices) {
        JsonArray array = new JsonArray();
        for (Map.Entry<String, String> device : devices.entrySet()) {
            array.add(entry(device.getKey(), device.getValue(), 0L));
        }
        return array.toString();
    }

    private JsonObject entry(String scaleName, String internalModel, long updatedStamp) {
        JsonObject item = new JsonObject();
        item.addProperty("scale_name", scaleName);
        item.addProperty("internal_model", internalModel);
        item.addProperty("updated_stamp", updatedStamp);
        return item;
    }
}
