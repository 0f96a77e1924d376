// Stand-in for the scale SDK's unit listener (which can't be had here): told when a scale reports a unit the app did not set.
package com.dravanex.scale.config;

import com.dravanex.scale.model.ScaleUnitConfig;

public interface UnitChangeListener {
    void onUnitChanged(ScaleUnitConfig config);
}
