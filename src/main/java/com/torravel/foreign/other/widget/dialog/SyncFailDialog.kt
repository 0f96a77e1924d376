/*
 * A dialog with its own layout whose title and message switch on isFitbit between the Fitbit and
 * Google Fit strings. Its OK button takes the theme colour and does nothing but dismiss the
 * dialog.
 */
package com.torravel.foreign.other.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.enerplex.plus.R

/** Tells the user that syncing to Fitbit (or Google Fit) failed and the link was switched off. */
class SyncFailDialog(context: Context, private val themeColor: Int, activity: Activity, private val isFitbit: Boolean) :
    Dialog(context, R.style.myDialogTheme) {

    init {
        // The given activity becomes the owner activity; the context parameter is what the dialog
        // is themed and built with.
        setOwnerActivity(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views can only be found once the content view is set, so the lookups below must come
        // after this line.
        setContentView(R.layout.dialog_sync_fail)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<TextView>(R.id.syncFailTitleTv).setText(if (isFitbit) R.string.fitbit_sync_fail_title else R.string.googlefit_sync_fail_title)
        findViewById<TextView>(R.id.syncFailMessageTv).setText(if (isFitbit) R.string.fitbit_pass_due else R.string.googlefit_connect_fail)
        val okBtn = findViewById<Button>(R.id.syncFailOkBtn)
        okBtn.setTextColor(themeColor)
        okBtn.setOnClickListener { dismiss() }
    }
}
