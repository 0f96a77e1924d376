// Stand-in for the scale SDK's UserVisitResult (which can't be had here): the scale's answer to a visit of a slot (result 1 = the slot and code matched).

package com.dravanex.scale.wsp.model.recieve;

public class UserVisitResult implements java.io.Serializable {
    private int userIndex;
    private int result;

    public int getUserIndex() { return userIndex; }
    public void setUserIndex(int userIndex) { this.userIndex = userIndex; }
    public int getResult() { return result; }
    public void setResult(int result) { this.result = result; }
}
