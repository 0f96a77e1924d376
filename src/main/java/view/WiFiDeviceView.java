package view;

import android.content.Context;

import com.torravel.foreign.measure.model.TorraVelDeviceModel;

/**
 * The Wi-Fi scale pairing screen as WiFiDevicePresenterImpl drives it: the looked-up scale is bound
 * (onConnected), shown for the user to finish (showDevice), or the pairing failed (onDisconnected).
 */
public interface WiFiDeviceView {

    Context getContext();

    void onConnected();

    void onDisconnected();

    void showDevice(TorraVelDeviceModel device);
}
