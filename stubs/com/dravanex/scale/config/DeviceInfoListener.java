// Stand-in for the scale SDK's device-info listener (which can't be had here).
package com.dravanex.scale.config;

import com.dravanex.scale.model.ScaleDeviceInfo;

public interface DeviceInfoListener {
    void onGetDeviceInfo(ScaleDeviceInfo info);
}
