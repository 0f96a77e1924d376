// Stand-in for the scale SDK's impedance-adjustment hook (which can't be had here): the app's adjuster, which the SDK's
// measure reporter (ScaleMeasureManager) runs on each final reading before handing it to the app.
package com.dravanex.scale.config;

import com.dravanex.scale.model.ScaleMeasuredBean;

public interface ResistanceAdjust {
    /** Adjusts the reading's impedances (50/500 kHz) before the body composition is worked out from them. */
    ScaleMeasuredBean adjustResistance(ScaleMeasuredBean bean);

    /** Eight-electrode compensation of a reading for its user, over BLE when isConnection is set. */
    ScaleMeasuredBean adjustBleResistanceForUser(String logTag, ScaleMeasuredBean bean, boolean isConnection);
}
