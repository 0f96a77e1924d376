// Stand-in for the scale SDK's UserRegisterResult (which can't be had here): the scale's answer to a registration: the slot given and its code (result 1 = registered).

package com.dravanex.scale.wsp.model.recieve;

public class UserRegisterResult implements java.io.Serializable {
    private int userIndex;
    private int userKey;
    private int result;

    public int getUserIndex() { return userIndex; }
    public void setUserIndex(int userIndex) { this.userIndex = userIndex; }
    public int getUserKey() { return userKey; }
    public void setUserKey(int userKey) { this.userKey = userKey; }
    public int getResult() { return result; }
    public void setResult(int result) { this.result = result; }
}
