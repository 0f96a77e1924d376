/*
 * Adds nothing of its own; it only passes the context up to SubcutaneousFatEvaluator.
 */
package com.torravel.foreign.service.calc;

import android.content.Context;

public class SubCalculator extends SubcutaneousFatEvaluator {


    public SubCalculator(Context context) {
        super(context);
    }
}
