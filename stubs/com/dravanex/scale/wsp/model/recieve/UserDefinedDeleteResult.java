// Stand-in for the scale SDK's UserDefinedDeleteResult (which can't be had here): the scale's answer to a delete of listed users.

package com.dravanex.scale.wsp.model.recieve;

public class UserDefinedDeleteResult implements java.io.Serializable {
    private int userMask;
    private int result;

    public int getUserMask() { return userMask; }
    public void setUserMask(int userMask) { this.userMask = userMask; }
    public int getResult() { return result; }
    public void setResult(int result) { this.result = result; }
}
