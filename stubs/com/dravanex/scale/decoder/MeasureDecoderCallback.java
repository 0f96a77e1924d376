// Stand-in for the scale SDK's measurement callback (which can't be had here): what a scale decoder reports of a weighing.
package com.dravanex.scale.decoder;

import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;

public interface MeasureDecoderCallback {
    void onWeightData(double weight, boolean isStabilized, boolean isEnglish, int impedance, double impedanceLF);

    void onGetStableWeight(double stableWeight);

    void onMeasureStateChange(int resultType);

    void onMeasureComplete(ScaleMeasuredBean scaleMeasuredBean);

    void onMeasureResult(ScaleMeasuredBean scaleMeasuredBean, boolean isHistoryData);

    void onReceiveMeasuredData(ScaleMeasuredBean scaleMeasuredData);

    void onReceiveHistoryData(List<ScaleMeasuredBean> list);
}
