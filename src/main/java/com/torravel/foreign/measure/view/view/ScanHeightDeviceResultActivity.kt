/*
 * Shows whether a height-device scan succeeded or failed, using a result code from the launching
 * intent. initView reads the code, styles the title bar and button, then fills the success or
 * failure views. onClick checks the same code: success goes to MainActivity, and failure returns a
 * cancelled result that asks the caller to scan again. Any other code leaves the layout defaults
 * and makes the button do nothing.
 */
package com.torravel.foreign.measure.view.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.main.view.activity.MainActivity
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.health.extension.applyButtonStyle
import kotlinx.android.synthetic.main.activity_scan_height_device_result.*

class ScanHeightDeviceResultActivity : BaseActivity(), View.OnClickListener {

    // Set once in initView; both the displayed state and the button action branch on it.
    private var scanResult = 0


    companion object {

        const val RESULT_FAILED = 1
        const val RESULT_SUCCESS = 0

        /**
         * The extra key here must match the key read in initView, and callers that omit scanResult
         * get the failure screen.
         */
        fun createIntent(context: Context, scanResult: Int = RESULT_FAILED) =
                Intent(context, ScanHeightDeviceResultActivity::class.java)
                        .putExtra("scan_height_device_result", scanResult)
    }


    override val layoutResId: Int get() = R.layout.activity_scan_height_device_result


    override fun initView() {
        // If the extra is missing, the default 0 equals RESULT_SUCCESS, so this path shows
        // success, unlike createIntent's default.
        scanResult = intent.getIntExtra("scan_height_device_result", 0)

        titleBar = findViewById<TitleBar>(R.id.titleBar)
        titleBar?.apply {
            setThemeColor(getThemeColor())
            titleTv.setTextColor(Color.BLACK)
            bottomLineView.visibility = View.VISIBLE
            backBtn.setImageResource(R.mipmap.title_bar_logo_back_gray)
            backBtn.setOnClickListener { finish() }
        }


        val button = findViewById<Button>(R.id.btn_sure)
        button.applyButtonStyle(getThemeColor(), -1, 15f)


        // Codes other than 0 or 1 fill neither state.
        if (scanResult == RESULT_SUCCESS) {
            showScanSuccess()
        } else if (scanResult == RESULT_FAILED) {
            showScanFailed()
        }

        button.setOnClickListener(this)
    }


    fun showScanFailed() {
        tvNote.visibility = View.INVISIBLE
        tvTitle.setText(R.string.no_scan_device)
        ivIcon.setBackgroundResource(R.drawable.scan_height_device_failed_icon)
        btn_sure.setText(R.string.re_search)
    }

    fun showScanSuccess() {
        tvNote.visibility = View.VISIBLE
        tvTitle.setText(R.string.add_success)
        tvNote.setText(R.string.height_device_note)
        ivIcon.setBackgroundResource(R.drawable.add_height_device_success_icon)
        btn_sure.setText(R.string.sure)
    }

    override fun onClick(v: View?) {
        if (scanResult == RESULT_SUCCESS) {
            // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity in the
            // task instead of stacking a new copy.
            startActivity(MainActivity.newTabIntent(context, -1).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            finish()
        } else if (scanResult == RESULT_FAILED) {
            val intent = Intent()
            intent.putExtra("result", "RE_SCAN")
            // The caller must check both RESULT_CANCELED and the "result" extra "RE_SCAN" to tell
            // a rescan request from a plain back press.
            setResult(Activity.RESULT_CANCELED, intent)
            finish()
        }
    }

}
