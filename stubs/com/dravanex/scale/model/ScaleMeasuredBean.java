// Stand-in for the scale SDK's measured record (which can't be had here): a reading and the user it was taken for.
package com.dravanex.scale.model;

import java.io.Serializable;

public class ScaleMeasuredBean implements Serializable {
    private BleScaleData data;
    private BleUser user;
    private int scaleVersion;

    public BleScaleData getData() { return data; }
    public void setData(BleScaleData data) { this.data = data; }
    public BleUser getUser() { return user; }
    public void setUser(BleUser user) { this.user = user; }
    public int getScaleVersion() { return scaleVersion; }
    public void setScaleVersion(int scaleVersion) { this.scaleVersion = scaleVersion; }

    /** Works out the reading's BMI for its user's height where the scale sent none. */
    public void enerPribeLix() {
        if (data != null && user != null && data.getBmi() <= 0) {
            data.setBmi(data.calcBmi(user.getHeight(), data.getWeight()));
        }
    }

    @Override
    public String toString() {
        return "ScaleMeasuredBean{weight=" + (data == null ? 0 : data.getWeight()) + ", r50="
                + (data == null ? 0 : data.getResistance50()) + ", user=" + (user == null ? null : user.getUserId()) + "}";
    }
}
