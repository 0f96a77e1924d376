// Stand-in for the JS bridge SDK's request helper (not served here): flattens a JSON object into
// query parameters.
package com.dravanex.jsbridge.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpUtils {

    public static Map<String, String> constructHttpParams(JsonObject params) {
        Map<String, String> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : params.entrySet()) {
            JsonElement value = entry.getValue();
            map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return map;
    }
}
