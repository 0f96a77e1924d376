/*
 * View callbacks for showing either a list of devices or a single device.
 */
package velbetec;

import com.torravel.foreign.measure.model.TorraVelDeviceModel;

import java.util.List;

import base.BaseView;

public interface DeviceView extends BaseView {
    void showDevices(List<TorraVelDeviceModel> deviceList);
    void showDevice(TorraVelDeviceModel device);

}
