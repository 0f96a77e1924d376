// Stand-in for the scale SDK's QN decoder callback (which can't be had here): what QNDecoderImpl reports and writes.
package com.dravanex.scale.decoder.ble;

import com.dravanex.scale.config.ScaleSettings;
import com.dravanex.scale.decoder.ScaleDecoderCallback;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;
import java.util.UUID;

public interface QNDecoderCallback extends ScaleDecoderCallback {
    void writeData(UUID uuid, byte[] data);

    void writeSyncData(UUID uuid, byte[] data);

    void writeConfigData(UUID uuid, byte[] data);

    void readBattery(UUID uuid);

    void onBatteryLevel(int level);

    void onReadSn(String sn);

    void onScaleStatus(int status);

    void onScaleInfo(String mac, String modelId);

    void onHeartRateSupport(boolean support);

    void onVersions(int bleVersion, int firmwareVersion);

    /** Whether this scale asks for the time itself (0x14) rather than being sent it after its info. */
    boolean waitsForTimeRequest();

    void onTimeSyncFinished();

    void onSettingsResult(ScaleSettings settings);

    void onModelReceived();

    void onRealTimeWeight(double weight, double leftWeight);

    void onStableWeight(double weight);

    void onMeasureFinished(ScaleMeasuredBean bean);

    void onMeasureWithBmi(ScaleMeasuredBean bean);

    void onMeasureWaitHeartRate(UUID uuid, ScaleMeasuredBean bean);

    void onStoredData(List<ScaleMeasuredBean> list);
}
