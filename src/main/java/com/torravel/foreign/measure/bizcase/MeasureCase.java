package com.torravel.foreign.measure.bizcase;

import com.torravel.foreign.measure.model.DeviceInfoModel;

/**
 * Measure business case: device business plus the device-info lookup for a measurement.
 */
public class MeasureCase extends MeasureDeviceBizCase {

    /**
     * Device info of the scale that took a measurement (by scale name and internal model), from
     * the local table.
     */
    public DeviceInfoModel getDeviceInfo(String scaleName, String scaleType) {
        return getLocalDeviceInfo(scaleName, scaleType);
    }
}
