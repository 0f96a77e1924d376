// Stand-in for the height-scale SDK's decoder interface (which can't be had here): takes the scale's notified bytes.
package com.dravanex.heightscale.decoder;

import java.util.UUID;

public interface HeightScaleDecoder {
    void decode(UUID uuid, byte[] data);
}
