// Stand-in for the wrist SDK interface WristDecoder: decodes the band's sport, heart-rate and sleep sync packets.
package com.dravanex.wrist.decoder;

import com.dravanex.wrist.model.response.WristHealthData;

import java.util.ArrayList;

public interface WristDecoder {

    void decoderSportData(byte[] data);

    void decoderHeartRateData(byte[] data);

    void decoderSleepData(byte[] data);

    ArrayList<WristHealthData> getHealthDataList();
}
