// Stand-in for the height-scale SDK's decoder callback (which can't be had here): what the height-weight scale's
// decoder reports (live and stable weight, final reading, live and final height, battery).
package com.dravanex.heightscale.decoder;

import com.dravanex.heightscale.model.ScaleHeightBean;
import com.dravanex.scale.decoder.ScaleDecoderCallback;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;
import java.util.UUID;

public interface HeightDecoderCallback extends ScaleDecoderCallback, DecoderWriteCallback {
    void onMeasureProgress(double weight, double percent);

    void onGattReady(UUID uuid);

    void onSupportHeartData(boolean isSupport);

    void onMeasureHeightFail();

    void onHistoryResults(List<ScaleMeasuredBean> list);

    void onMeasureResult(ScaleMeasuredBean bean);

    void onHeightResult(ScaleHeightBean bean);

    void onRealTimeHeight(double height);

    void onGetBattery(int battery);

    void onStableWeight(double weight);
}
