// Stand-in for the scale SDK's single-BLE eight-electrode (VA) scale manager (which can't be had here): takes the user's
// last segment impedances to write back to the scale of that MAC, kept until the scale takes them.
package com.dravanex.scale.measure.ble.va;

import android.content.Context;

import com.dravanex.scale.model.EightElectrodeData;

import java.util.HashMap;
import java.util.Map;

public class VaScaleManager {
    private static VaScaleManager instance;
    private final Map<String, EightElectrodeData> pending = new HashMap<>();

    public static synchronized VaScaleManager getInstance(Context context) {
        if (instance == null) instance = new VaScaleManager();
        return instance;
    }

    public void writeEightElectrodeData(EightElectrodeData data, String mac) {
        pending.put(mac, data);
    }

}
