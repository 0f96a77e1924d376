// Stand-in for the wrist SDK's BLE entry point WristBle (not served here): connects to the band stand-in switched on with that MAC (standin.WristBandStandIn); with none in range nothing connects.
// A band that plays GATT is handed to the app's own link (WristBleFacade -> WristBleService, IdoSendManager's queue).
package com.dravanex.wrist.ble;

import android.content.Context;
import android.util.Log;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.wrist.decoder.WristDecodeHelper;
import com.dravanex.wrist.model.WristDevice;
import com.dravanex.wrist.model.response.WristHealthData;

import java.util.ArrayList;

public class WristBle {

    private static final String TAG = "WristBle";

    /** The app's decoder of the band's health streams. */
    private static WristDecodeHelper decoder;

    /** One packet of the band's health streams: 1 sport, 2 heart rate, 3 sleep, decoded by the app's decoder. */
    public static void onHealthPacket(Context context, int stream, byte[] packet) {
        if (decoder == null) {
            decoder = new WristDecodeHelper(null);
        }
        switch (stream) {
            case 1:
                decoder.decoderSportData(packet);
                break;
            case 2:
                decoder.decoderHeartRateData(packet);
                break;
            default:
                decoder.decoderSleepData(packet);
        }
    }

    /** The band's health sync (1006) ended: the decoded days go out as action_decode_data. */
    public static void onHealthSyncDone(Context context) {
        ArrayList<WristHealthData> days = decoder == null ? new ArrayList<>() : decoder.getHealthDataList();
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("action_decode_data")
                .putExtra("extra_wrist_cmd_type", 1006)
                .putParcelableArrayListExtra("extra_decode_data", days));
    }

    public static void connect(Context context, WristDevice device, boolean isDirectly) {
        standin.WristBandStandIn band = standin.WristBandStandIn.inRange(device.getMac());
        if (band == null) {
            Log.i(TAG, "connect: no band in range");
            return;
        }
        if (band.isGattBand()) {
            // a band that plays GATT is reached through the app's own link
            WristBleFacade.bind(context, device, isDirectly);
            return;
        }
        band.connect(context);
    }

    public static void sync(Context context) {
        Log.i(TAG, "sync: not connected");
    }

    public static void stopService(Context context) {
        Log.i(TAG, "stopService");
    }
}
