/*
 * Supplies the two localized level labels, below average then above average, for the scoring logic
 * inherited from ScoreEvaluator.
 */
package com.torravel.foreign.service.calc;

import android.content.Context;

import com.enerplex.plus.R;

public class AverageScaleCalculator extends ScoreEvaluator {
    public AverageScaleCalculator(Context context) {
        super(context);
    }

    @Override
    public String[] getLevelNames() {
        // Labels are read from resources through the stored context on each call, so they follow
        // the current locale.
        return new String[]{context.getResources().getString(R.string.scale_below_average),
                context.getResources().getString(R.string.scale_above_average)};
    }
}
