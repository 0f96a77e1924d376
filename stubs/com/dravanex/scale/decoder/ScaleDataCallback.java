// Stand-in for the scale SDK's scale-binding callback (which can't be had here): the scale and user to link (null ends
// the link) and the end of the service.
package com.dravanex.scale.decoder;

import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

public interface ScaleDataCallback {
    void onScaleBound(Context context, BleScale scale, BleUser user);

    void onServiceDestroy();
}
