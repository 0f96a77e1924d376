package com.torravel.foreign.base.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.enerplex.plus.R

/**
 * A dialog shown over any screen from code that has only a Context (network errors, scan
 * timeout). Type 0 shows the message passed in; type 2 the scan-timeout notice.
 */
class GlobalDialogActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = intent.getIntExtra(EXTRA_TYPE, 0)
        val message = intent.getStringExtra(EXTRA_MESSAGE)
            ?: if (type == 2) getString(R.string.global_dialog_scan_timeout) else ""
        val dialog = AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(R.string.global_dialog_ok) { d, _ -> d.dismiss() }
            .create()
        dialog.setOnDismissListener { finish() }
        dialog.show()
    }

    companion object {
        private const val EXTRA_TYPE = "extra_type"
        private const val EXTRA_MESSAGE = "extra_message"

        @JvmStatic
        @JvmOverloads
        fun newIntent(context: Context, type: Int, message: String? = null): Intent =
            Intent(context, GlobalDialogActivity::class.java)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_MESSAGE, message)
                // Started from non-activity contexts too.
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
