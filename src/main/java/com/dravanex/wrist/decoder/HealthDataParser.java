/*
 * Takes raw byte packets through three entry points and returns the parsed result as a list of
 * WristHealthData.
 */
package com.dravanex.wrist.decoder;

import com.dravanex.wrist.model.response.WristHealthData;

import java.util.ArrayList;

/**
 * 手表历史数据解析接口
 */
public interface HealthDataParser {

    void onReceiveData(byte[] data);

    void onReceiveSegmentData(byte[] data);

    void onReceiveDetailData(byte[] data);

    /**
     * 获取解析后的数据 {@link WristHealthData}
     */
    ArrayList<WristHealthData> getHealthData();
}
