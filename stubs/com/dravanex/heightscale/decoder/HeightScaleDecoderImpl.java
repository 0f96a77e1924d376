// Stand-in for the height-scale SDK's decoder (which can't be had here; its frame layout is not in the tree, so the
// layout below is the stand-in's own, the one standin.HeightScaleStandIn plays). Frames [cmd, length, 0, payload, sum]:
// 0x10 weight x100 (bytes 3-4), byte 5: 0 live, 1 stable (then the final reading); 0x14 height x10 cm (bytes 3-4),
// byte 5: 0 live, 1 final, 2 failed; 0x16 battery percent (byte 3).
package com.dravanex.heightscale.decoder;

import com.dravanex.heightscale.model.ScaleHeightBean;
import com.dravanex.scale.decoder.BaseScaleDecoder;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import java.util.Date;
import java.util.UUID;

public class HeightScaleDecoderImpl extends BaseScaleDecoder implements HeightScaleDecoder {

    protected final HeightDecoderCallback callback;

    public HeightScaleDecoderImpl(BleScale scale, BleUser user, HeightDecoderCallback callback) {
        super(scale, user, callback);
        this.callback = callback;
    }

    @Override
    public void decode(UUID uuid, byte[] data) {
        if (data == null || data.length < 7) return;
        switch (data[0] & 0xff) {
            case 0x10: {
                double weight = convertWeight(((data[3] & 0xff) << 8) | (data[4] & 0xff), 100);
                if (data[5] == 0) {
                    changeState(6);
                    callback.onMeasureProgress(weight, 0);
                } else {
                    changeState(7);
                    callback.onStableWeight(weight);
                    callback.onMeasureResult(buildMeasuredBean(buildScaleData(weight, new Date(), 0, 0, false), bleUser));
                    changeState(9);
                }
                break;
            }
            case 0x14: {
                double height = (((data[3] & 0xff) << 8) | (data[4] & 0xff)) / 10.0;
                if (data[5] == 0) {
                    callback.onRealTimeHeight(height);
                } else if (data[5] == 1) {
                    ScaleHeightBean bean = new ScaleHeightBean();
                    bean.setMac(bleScale.getMac());
                    bean.setHeight(height);
                    bean.setMeasureTime(new Date());
                    callback.onHeightResult(bean);
                } else {
                    callback.onMeasureHeightFail();
                }
                break;
            }
            case 0x16:
                callback.onGetBattery(data[3] & 0xff);
                break;
            default:
                break;
        }
    }
}
