/*
 * Scale callback adding an end-of-measurement signal and a per-service body-composition reading.
 */
package com.dravanex.scale.decoder.ble;

import java.util.UUID;

public interface BleScaleListener extends callback.ScaleCallback {

    void onMeasureFinished();

    void onMeasureData(UUID serviceUuid, double weightKg, int fatPercentage, double subcutaneousFat, int internalFatGrade);

}
