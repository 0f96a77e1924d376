// Stand-in for the scale SDK's WSP write-back record (which can't be had here): one user slot's results written back
// to an old-protocol WSP scale, with the scene it was written in (register, overwrite on connect).
package com.dravanex.scale.wsp.model.recieve;

import com.dravanex.scale.model.MeasureData;

public class WspMeasureResult implements java.io.Serializable {
    private final int userIndex;
    private final String scene;
    private final MeasureData measureData;

    public WspMeasureResult(int userIndex, String scene, MeasureData measureData) {
        this.userIndex = userIndex;
        this.scene = scene;
        this.measureData = measureData;
    }

    public int getUserIndex() { return userIndex; }
    public String getScene() { return scene; }
    public MeasureData getMeasureData() { return measureData; }
}
