package com.torravel.foreign.h5.view.activity

import android.webkit.SslErrorHandler
import com.torravel.foreign.other.widget.dialog.BaseDialog

/**
 * Handles the SSL error dialog: cancelling aborts the load and closes the page,
 * confirming lets the load go on.
 */
class DialogClickListener(private val handler: SslErrorHandler?,
                          private val activity: BabyHtml5Activity
) : BaseDialog.ClickListener() {
    override fun onCancelClick() {
        handler?.cancel()
        activity.finish()
    }

    override fun onConfirmClick() {
        handler?.proceed()
    }
}
