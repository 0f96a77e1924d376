package com.torravel.foreign.girth.model;

/**
 * One girth record as uploaded; Gson writes the fields under their own names (the keys the
 * download answers with). Units: 0 cm, 1 inch.
 */
public class OnUploadGirthModel {
    public long user_id;
    public String scale_name;
    public String internal_model;
    public String mac;
    /** Epoch seconds. */
    public long time_stamp;
    public String time_zone;
    public float neck_value;
    public int neck_unit;
    public float shoulder_value;
    public int shoulder_unit;
    public float left_arm_value;
    public int left_arm_unit;
    public float right_arm_value;
    public int right_arm_unit;
    public float chest_value;
    public int chest_unit;
    public float waist_value;
    public int waist_unit;
    public float hip_value;
    public int hip_unit;
    public float left_thigh_value;
    public int left_thigh_unit;
    public float right_thigh_value;
    public int right_thigh_unit;
    public float left_calf_value;
    public int left_calf_unit;
    public float right_calf_value;
    public int right_calf_unit;
    public float abdomen_value;
    public int abdomen_unit;
    public float whr_value;
}
