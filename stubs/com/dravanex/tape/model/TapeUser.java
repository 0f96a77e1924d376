// Stand-in for the girth-tape SDK's user model (which can't be had here): the user a tape measured and the tape's identity.
package com.dravanex.tape.model;

public class TapeUser {
    private String userId;
    private String scaleName;
    private String internalModel;
    private String mac;

    public TapeUser(String userId, String scaleName, String internalModel, String mac) {
        this.userId = userId;
        this.scaleName = scaleName;
        this.internalModel = internalModel;
        this.mac = mac;
    }

    public String getUserId() {
        return userId;
    }

    public String getScaleName() {
        return scaleName;
    }

    public String getInternalModel() {
        return internalModel;
    }

    public String getMac() {
        return mac;
    }
}
