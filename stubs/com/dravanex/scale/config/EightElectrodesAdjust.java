// Stand-in for the scale SDK's eight-electrode hook (which can't be had here): compensation of an eight-electrode
// reading and the write-back of the user's last segment impedances to the scale.
package com.dravanex.scale.config;

import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

public interface EightElectrodesAdjust {
    ScaleMeasuredBean bleEightElectrodesAdjustResistance(ScaleMeasuredBean bean, boolean isBle, BleUser bleUser);

    /** Writes the user's last eight-electrode record back to the scale; false when there is none. */
    boolean saveEightElectrodesData(String deviceName, String commonBleMac, String userId, int productCategory);
}
