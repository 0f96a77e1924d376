/*
 * Gives the body age indicator its two localized level names, younger then older. All other
 * behavior comes from BodyAgeIndicator.
 */
package com.torravel.foreign.service.calc;

import android.content.Context;

import com.enerplex.plus.R;

public class BodyAgeCalculator extends BodyAgeIndicator {

    public BodyAgeCalculator(Context context) {
        super(context);
    }

    @Override
    public String[] getLevelNames() {
        return new String[]{context.getResources().getString(R.string.scale_target_younger),
                context.getResources().getString(R.string.scale_target_older)};
    }
}
