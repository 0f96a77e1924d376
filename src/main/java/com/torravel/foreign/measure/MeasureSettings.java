package com.torravel.foreign.measure;

import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;

/**
 * Measurement display settings of the current user.
 */
public class MeasureSettings {

    public static final MeasureSettings instance = new MeasureSettings();

    /** Height unit name: "inch" when the current user's height unit is not centimetres, else "cm". */
    public String getUnitName() {
        UserModel user = UserManager.currentUser();
        return user != null && user.heightUnit != 0 ? "inch" : "cm";
    }
}
