// Stand-in for the scale SDK's dual-mode (WSP) write-back entry (which can't be had here): takes the user's last
// eight-electrode segment impedances to write back to the Wi-Fi scale of that MAC, kept until the scale takes them.
package com.dravanex.scale.wsp.ble;

import android.content.Context;

import com.dravanex.scale.model.EightElectrodeData;

import java.util.HashMap;
import java.util.Map;

public class WspBleManager {
    private static final Map<String, EightElectrodeData> PENDING = new HashMap<>();

    public static void writeEightElectrodeData(Context context, EightElectrodeData data, String mac) {
        PENDING.put(mac, data);
    }

}
