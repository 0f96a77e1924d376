// Stand-in for the scale SDK's NewWspSupportFunction (which can't be had here): what a new-protocol WSP scale supports (its 0xAE reply).

package com.dravanex.scale.wsp.model.fuction;

public class NewWspSupportFunction implements java.io.Serializable {
    private boolean supportBabyMode;
    private boolean supportTarget;
    private boolean supportVip;

    public boolean isSupportBabyMode() { return supportBabyMode; }
    public void setSupportBabyMode(boolean supportBabyMode) { this.supportBabyMode = supportBabyMode; }
    public boolean isSupportTarget() { return supportTarget; }
    public void setSupportTarget(boolean supportTarget) { this.supportTarget = supportTarget; }
    public boolean isSupportVip() { return supportVip; }
    public void setSupportVip(boolean supportVip) { this.supportVip = supportVip; }
}
