// Stand-in for the scale SDK's VisitUser (which can't be had here): a user slot on the scale (index 1-8) with its consent code.

package com.dravanex.scale.wsp.model.send;

public class VisitUser implements java.io.Serializable {
    private int userIndex;
    private int userKey;
    private String userId;

    public int getUserIndex() { return userIndex; }
    public void setUserIndex(int userIndex) { this.userIndex = userIndex; }
    public int getUserKey() { return userKey; }
    public void setUserKey(int userKey) { this.userKey = userKey; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
}
