// Stand-in for the height-scale SDK's CP30A decoder (which can't be had here): the CP30A model is reached over its own
// service (indications); the stand-in reads the same frames as HeightScaleDecoderImpl.
package com.dravanex.heightscale.decoder;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

public class Cp30aHeightScaleDecoder extends HeightScaleDecoderImpl {
    public Cp30aHeightScaleDecoder(BleScale scale, BleUser user, HeightDecoderCallback callback) {
        super(scale, user, callback);
    }
}
