/*
 * Dialog callback for a WebView SSL error: the second button continues loading despite the error,
 * while the first cancels the load and closes the activity.
 */
package com.torravel.foreign.h5.view.activity

import android.webkit.SslErrorHandler
import com.torravel.foreign.other.widget.dialog.BaseDialog

class SslErrorDialogCallback(
    private val handler: SslErrorHandler?,
    private val activity: Html5Activity
) : BaseDialog.DefaultDialogClickListener() {
    override fun onSecondButton() {
        handler?.proceed()
    }

    override fun onFirstButton() {
        handler?.cancel()
        // The activity finishes even when handler is null.
        activity.finish()
    }
}
