// Stand-in for the scale SDK's kitchen-scale decoder listener (which can't be had here): the decoder's reports and the
// commands it wants written to the scale.
package com.dravanex.scale.decoder;

import java.util.ArrayList;

public interface ScaleDecoderListener extends ScaleDecoderCallback {
    void writeCommand(byte[] cmd);

    /** The 0x10 reply: what the scale can do, its weight (in its unit, ratio applied), battery and model. */
    void onScaleInfo(boolean hasAdc, boolean hasHeartRate, boolean isBroadcast, double weight, int fourthByte, boolean stable,
                     Object extra, double weightRatio, boolean supportsStandbyLevel, boolean supportsTare, boolean featureBit2,
                     ArrayList<Integer> deviceTypes, double bmr, int battery, boolean supportsStandbyTime,
                     boolean supportsMicroWeight, int fifthByte, int model);

    /** The scale asks the app whether it may tare (0x15). */
    void onScaleTare(boolean enabled);

    void onMicroModeResult(boolean supported);

    void onStandbyTimeResult(boolean supported);
}
