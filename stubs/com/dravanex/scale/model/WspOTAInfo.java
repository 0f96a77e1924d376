// Stand-in for the scale SDK's WspOTAInfo (which can't be had here): firmware waiting for a WSP scale.

package com.dravanex.scale.model;

public class WspOTAInfo implements java.io.Serializable {
    private byte[] otaData;
    private int otaVersion;

    public byte[] getOtaData() { return otaData; }
    public void setOtaData(byte[] otaData) { this.otaData = otaData; }
    public int getOtaVersion() { return otaVersion; }
    public void setOtaVersion(int otaVersion) { this.otaVersion = otaVersion; }
}
