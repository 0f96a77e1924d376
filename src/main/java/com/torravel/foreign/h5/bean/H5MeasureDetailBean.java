/*
 * Carries one weight measurement for the H5 detail page, together with name, avatar and birthday
 * fields. The values are plain public fields with no logic or checks, so each field name is the
 * key the page reads, and renaming one changes the data the page sees.
 */
package com.torravel.foreign.h5.bean;

/**
 * One weight measurement as the H5 detail page reads it (sent as JSON under these names).
 */
public class H5MeasureDetailBean {

    public String id;
    public String user_id;
    public String avatar;
    public String name;
    public long birthday;
    public float bmi;
    public float bmr;
    public int bodyAge;
    public int bodyShape;
    public float bodyfat;
    public float bone;
    public int height;
    public int gender;
    public float lbm;
    public float muscleMass;
    public float muscle;
    public float protein;
    public float score;
    public float subfat;
    public int visfat;
    public float water;
    public float weight;
    public int parameter;
    public int heart_rate;
    public float cardiac_index;
    public long timestamp;
    /**
     * The per-segment values use double, while the whole-body values above use float or int.
     */
    public double bodyfatLeftArm;
    public double bodyfatLeftLeg;
    public double bodyfatRightArm;
    public double bodyfatRightLeg;
    public double bodyfatTrunk;
    public double sinewLeftArm;
    public double sinewLeftLeg;
    public double sinewRightArm;
    public double sinewRightLeg;
    public double sinewTrunk;
    /**
     * The resistance20 and resistance100 groups each cover the same five segments as the bodyfat
     * and sinew groups.
     */
    public double resistance20LeftArm;
    public double resistance20LeftLeg;
    public double resistance20RightArm;
    public double resistance20RightLeg;
    public double resistance20Trunk;
    public double resistance100LeftArm;
    public double resistance100LeftLeg;
    public double resistance100RightArm;
    public double resistance100RightLeg;
    public double resistance100Trunk;
    public double stature;
}
