// Stand-in for the scale SDK's WSP function switches (which can't be had here): the two body-fat measuring
// switches an old-protocol WSP scale takes (0x19: heart rate off, broadcast on).
package com.dravanex.scale.wsp.model.fuction;

public class WspFunction implements java.io.Serializable {
    private boolean flagA;
    private boolean flagB;

    public boolean isFlagA() { return flagA; }
    public void setFlagA(boolean flagA) { this.flagA = flagA; }
    public boolean isFlagB() { return flagB; }
    public void setFlagB(boolean flagB) { this.flagB = flagB; }
}
