/*
 * Reuses MuscleMassCalculator unchanged except for the level labels, which become three localized
 * names: low, normal and high.
 */
package com.torravel.foreign.service.calc;

import android.content.Context;

import com.enerplex.plus.R;

public class ThreeLevelTargetCalculator extends MuscleMassCalculator {
    public ThreeLevelTargetCalculator(Context context) {
        super(context);
    }

    @Override
    public String[] getLevelNames() {
        // Strings are looked up through the stored context on each call.
        return new String[]{context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.normality),
                context.getResources().getString(R.string.scale_target_hight)};
    }
}
