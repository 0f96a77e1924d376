/*
 * Click handler that shares the activity's compareFilePath as a CSV through ShareHelper, using the
 * button's Context. ShareDataActivity here is only an import alias for CompareDataActivity.
 */
package com.torravel.foreign.measure.view.activity

import android.view.View
import android.widget.Button
import com.torravel.foreign.measure.view.activity.CompareDataActivity as ShareDataActivity
import share.ShareHelper

internal class ShareClick(
    private val button: Button,
    private val activity: ShareDataActivity
) : (View?) -> Unit {
    public override fun invoke(`param`: View?) {
        onClick(`param`)
    }

    public fun onClick(v: View?) {
        ShareHelper.shareCsvFile(button.getContext(), activity.compareFilePath())
    }
}
