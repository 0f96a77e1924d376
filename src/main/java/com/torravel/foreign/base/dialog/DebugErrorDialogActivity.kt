/*
 * Shows an error's URL, code and message in an alert dialog whose text can be copied to the
 * clipboard. newIntent packs the extras that initView reads back by the same keys. Closing the
 * dialog in any way also finishes the activity.
 */
package com.torravel.foreign.base.dialog

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import base.BaseActivity
import com.enerplex.plus.R

class DebugErrorDialogActivity : BaseActivity(){
    override fun initView() {
        // Missing extras give code 0 and null strings, and the template below prints a null string
        // as "null".
        val code = intent.getIntExtra("extra_error_code", 0)
        val msg = intent.getStringExtra("extra_error_msg")
        val url = intent.getStringExtra("extra_error_url")

        // For example, url "/api/login", code 500 and msg "fail" give "/api/login\n500 : fail".
        val tipMessage = "$url\n$code : $msg"

        val builder = AlertDialog.Builder(this)
        builder.setMessage(tipMessage)
            .setCancelable(true)
            .setPositiveButton("确定") { dialog, id ->
                dialog.dismiss()
            }
            .setNegativeButton("复制") { dialog, id ->
                val clipboard =
                    applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Label", tipMessage)
                clipboard.setPrimaryClip(clip)

                dialog.dismiss()
            }
        // Creating dialog box
        val alert = builder.create()
        alert.setCancelable(true)
        // Both buttons and a back press dismiss the dialog, so this listener is the one place the
        // activity closes.
        alert.setOnDismissListener { finish() }
        alert.show()
    }

    override val resId: Int
        get() = R.layout.activity_debug_error

    companion object {
        /**
         * Set by every newIntent call, even if that intent is never started.
         */
        var LAST_URL: String = ""

        fun newIntent(
            context: Context,
            code: Int,
            msg: String,
            url: String
        ): Intent {

            LAST_URL = url

            return Intent(context, DebugErrorDialogActivity::class.java)
                .putExtra("extra_error_code", code)
                .putExtra("extra_error_msg", msg)
                .putExtra("extra_error_url", url)
        }
    }


}
