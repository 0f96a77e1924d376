// Stand-in for the scale SDK's decoder callback base (which can't be had here).
package com.dravanex.scale.decoder;

public interface ScaleDecoderCallback {
    /** 1 connected, 5 scale info received, 6 weighing, 7 stable weight, 8 waiting for heart rate, 9 finished. */
    void onMeasureStateChange(int newState);
}
