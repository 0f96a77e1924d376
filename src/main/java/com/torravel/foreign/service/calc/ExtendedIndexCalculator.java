/*
 * Adds nothing to SubcutaneousFatEvaluator beyond passing the context to its constructor.
 */
package com.torravel.foreign.service.calc;

import android.content.Context;

public class ExtendedIndexCalculator extends SubcutaneousFatEvaluator {
    public ExtendedIndexCalculator(Context context) {
        super(context);
    }
}
