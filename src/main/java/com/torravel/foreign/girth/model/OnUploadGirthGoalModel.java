package com.torravel.foreign.girth.model;

/**
 * One girth goal as uploaded (girth_goals/upload.json); Gson writes the fields under their own
 * names.
 */
public class OnUploadGirthGoalModel {
    public long user_id;
    /** The body part, as GirthConst.typeStrValues names it. */
    public String girth_type;
    /** Epoch seconds. */
    public long setup_goal_at;
    public float goal_value;
    /** 0 cm, 1 inch. */
    public int goal_unit;
    public float initial_value;
    public int initial_unit;
}
