// Stand-in for the scale SDK's listener of the older scales' decoders (which can't be had here).
package com.dravanex.scale.decoder.ble;

import com.dravanex.scale.decoder.ScaleDecoderCallback;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.UUID;

public interface DecoderListener extends ScaleDecoderCallback {
    void writeData(UUID uuid, byte[] data);

    void onGetUnsteadyWeight(double weight, double leftWeight);

    void onGetSteadyWeight(double weight);

    void onGetScaleData(ScaleMeasuredBean bean);
}
