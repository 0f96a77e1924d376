package com.torravel.foreign.service.calc;

import android.content.Context;

/**
 * Adds nothing to BaseSubCalculator; only passes the context up.
 */
public class SubCalculator extends BaseSubCalculator {


    public SubCalculator(Context context) {
        super(context);
    }
}
