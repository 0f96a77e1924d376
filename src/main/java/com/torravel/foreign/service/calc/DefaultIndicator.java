/*
 * Keeps MuscleMassCalculator's behavior and only passes on the context.
 */
package com.torravel.foreign.service.calc;

import android.content.Context;

public class DefaultIndicator extends MuscleMassCalculator {
    public DefaultIndicator(Context context) {
        super(context);
    }
}
