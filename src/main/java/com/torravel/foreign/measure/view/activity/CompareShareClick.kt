/*
 * Click handler that passes the activity's compareFilePath to ShareHelper.shareCsvFile with the
 * button's Context. The clicked View is unused.
 */
package com.torravel.foreign.measure.view.activity

import android.view.View
import android.widget.Button
import share.ShareHelper

internal class CompareShareClick(
    private val button: Button,
    private val activity: CompareDataActivity
) : (View?) -> Unit {
    public override fun invoke(`param`: View?) {
        onClick(`param`)
    }

    public fun onClick(v: View?) {
        ShareHelper.shareCsvFile(button.getContext(), activity.compareFilePath())
    }
}
