// Stand-in for the scale SDK's BLE decoder base (which can't be had here): the decoder's listener (commands go out through
// it, state changes come back to it) on top of the measure-state base.
package com.dravanex.scale.decoder.ble;

import com.dravanex.scale.decoder.BaseScaleDecoder;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import java.util.UUID;

public abstract class BaseBleDecoder extends BaseScaleDecoder {
    protected final BleDecoderListener listener;

    protected BaseBleDecoder(BleScale scale, BleUser user, BleDecoderListener listener) {
        super(scale, user, listener);
        this.listener = listener;
    }

    /** A frame the scale notified on the given characteristic. */
    public void onDataReceived(UUID serviceId, byte[] data) {
    }
}
