// Stand-in for the wrist SDK model WristInfo (not served here): a plain holder for the device-info fields the app sets.
package com.dravanex.wrist.model;

public class WristInfo {

    private int protocol;
    private int produceBatch;
    private int lamp;
    private int rayCount;
    private int grids;

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public void setProduceBatch(int produceBatch) {
        this.produceBatch = produceBatch;
    }

    public void setLamp(int lamp) {
        this.lamp = lamp;
    }

    public void setRayCount(int rayCount) {
        this.rayCount = rayCount;
    }

    public void setGrids(int grids) {
        this.grids = grids;
    }
}
