package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.enerplex.plus.R
import com.torravel.foreign.titlebar.TitleBar

/**
 * Explains what to check when the scale is not found or does not connect over Bluetooth, and opens
 * the feedback form that sends the Bluetooth log.
 */
class BleDetectionDescActivity : base.BaseActivity() {

    override fun buildLayout() {
        val pad = (16 * resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            titleBar = TitleBar(context).apply { title = getString(R.string.ble_detection_title) }
            addView(titleBar)
            addView(TextView(context).apply {
                text = getString(R.string.ble_detection_desc)
                textSize = 15f
                setPadding(pad, pad, pad, pad)
            })
            // The feedback form that sends the Bluetooth log (no check code from here: 0).
            addView(Button(context).apply {
                id = R.id.bleDetectionFeedbackBtn
                text = getString(R.string.ble_detection_feedback)
                setOnClickListener { startActivity(NewFeedBackActivity.createIntent(context, 0)) }
            })
        })
        titleBar?.setTitleBarBackListener { finish() }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newIntent(context: Context, type: Int = 0): Intent =
            Intent(context, BleDetectionDescActivity::class.java).putExtra("type", type)

        @JvmStatic
        fun createIntent(context: Context): Intent = newIntent(context)
    }
}
