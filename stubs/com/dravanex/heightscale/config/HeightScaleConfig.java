// Stand-in for the height-scale SDK's configuration holder (which can't be had here): the decoder of the scale now linked.
package com.dravanex.heightscale.config;

import com.dravanex.heightscale.decoder.HeightScaleDecoder;

public final class HeightScaleConfig {
    private static final HeightScaleConfig INSTANCE = new HeightScaleConfig();
    private HeightScaleDecoder decoder;

    public static HeightScaleConfig getInstance() {
        return INSTANCE;
    }

    public HeightScaleDecoder getDecoder() {
        return decoder;
    }

    public void setDecoder(HeightScaleDecoder decoder) {
        this.decoder = decoder;
    }
}
