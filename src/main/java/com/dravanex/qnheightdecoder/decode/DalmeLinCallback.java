package com.dravanex.qnheightdecoder.decode;

import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.dravanex.qnheightdecoder.model.HeightUser;

/**
 * Receives decoder output; state 1 means scanning is active, and any other value means stopped.
 */
public interface DalmeLinCallback {

    void onResult(HeightMeasureResult result);

    void onError(String error);

    void onStart(HeightUser user);

    void onScanState(int state);

    void release();
}
