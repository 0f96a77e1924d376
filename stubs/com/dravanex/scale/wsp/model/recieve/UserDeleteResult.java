// Stand-in for the scale SDK's UserDeleteResult (which can't be had here): the scale's answer to a delete: the slot bit mask it cleared (result 1 = done).

package com.dravanex.scale.wsp.model.recieve;

public class UserDeleteResult implements java.io.Serializable {
    private int userMask;
    private int result;

    public int getUserMask() { return userMask; }
    public void setUserMask(int userMask) { this.userMask = userMask; }
    public int getResult() { return result; }
    public void setResult(int result) { this.result = result; }
}
