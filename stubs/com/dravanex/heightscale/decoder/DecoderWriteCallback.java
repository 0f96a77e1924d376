// Stand-in for the height-scale SDK's write callback (which can't be had here): bytes a decoder sends to the scale.
package com.dravanex.heightscale.decoder;

import java.util.UUID;

public interface DecoderWriteCallback {
    void writeData(UUID uuid, byte[] data);
}
