// Stand-in for the scale SDK's measure reporter (which can't be had here): passes a scale's live weight, stable weight,
// final reading and stored readings to the app as the SDK's local broadcasts (o00O0Ooo.ScaleBroadcastAction).
package com.dravanex.scale.measure;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.blemanage.profile.BleProfileService;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.ArrayList;
import java.util.List;

import o00O0Ooo.ScaleBroadcastAction;

public class ScaleMeasureManager {
    private String deviceAddress;
    private final Context context;
    private int measureState;

    public ScaleMeasureManager(String deviceAddress, Context context) {
        this.deviceAddress = deviceAddress;
        this.context = context;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public int getMeasureState() {
        return measureState;
    }

    public void setMeasureState(int measureState) {
        this.measureState = measureState;
    }

    /** A live weight while the scale settles (percent: how far the measurement has got). */
    public void onMeasureProgress(double weight, double percent) {
        onRealTimeWeight(weight, 0);
    }

    public void onRealTimeWeight(double weight, double leftWeight) {
        send(new Intent(ScaleBroadcastAction.BROADCAST_GET_REAL_TIME_WEIGHT)
                .putExtra(ScaleBroadcastAction.EXTRA_WEIGHT, weight)
                .putExtra(ScaleBroadcastAction.EXTRA_WEIGHT_LEFT, leftWeight));
    }

    public void onStableWeight(double weight) {
        send(new Intent(ScaleBroadcastAction.BROADCAST_GET_STABLE_WEIGHT).putExtra(ScaleBroadcastAction.EXTRA_WEIGHT, weight));
    }

    /** The final reading of this measurement. */
    public void onMeasureResult(ScaleMeasuredBean bean) {
        // The app's adjusters (BleScaleConfigManager) go over the reading first: eight-electrode readings through the
        // eight-electrode one (over BLE alone for the single-BLE category), the others through the impedance one.
        com.dravanex.scale.config.BleScaleConfigManager config = com.dravanex.scale.config.BleScaleConfigManager.getInstance();
        if (bean.getData().isEightData() && config.getEightElectrodesAdjust() != null) {
            bean = config.getEightElectrodesAdjust().bleEightElectrodesAdjustResistance(bean,
                    bean.getData().getEightCategory() == com.dravanex.scale.model.BleScaleData.CATEGORY_SINGLE_BLE_EIGHT, bean.getUser());
        } else if (!bean.getData().isEightData() && config.getResistanceAdjust() != null) {
            bean = config.getResistanceAdjust().adjustResistance(bean);
        }
        send(new Intent(ScaleBroadcastAction.BROADCAST_GET_REAL_TIME_DATA).putExtra(ScaleBroadcastAction.EXTRA_MEASURED_DATA, bean));
    }

    /** Readings the scale kept while no phone was connected. */
    public void onHistoryResults(List<ScaleMeasuredBean> list) {
        send(new Intent(ScaleBroadcastAction.BROADCAST_GET_STORE_DATA)
                .putExtra(ScaleBroadcastAction.EXTRA_STORE_DATAS, new ArrayList<>(list)));
    }

    private void send(Intent intent) {
        intent.putExtra(BleProfileService.EXTRA_DEVICE_ADDRESS, deviceAddress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
