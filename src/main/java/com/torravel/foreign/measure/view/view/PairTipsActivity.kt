/*
 * A tips screen whose only action is a Next button, drawn round in the theme colour with white.
 * Next starts `NativeWifiSacleActivity` with a new intent. That intent carries none of the extras
 * this screen was opened with.
 */
package com.torravel.foreign.measure.view.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.wifidevice.wifiview.activity.NativeWifiSacleActivity
import com.torravel.health.extension.setRoundBackground

/** Tips before a Wi-Fi product is paired again; Next opens the Wi-Fi pairing form. */
class PairTipsActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun createIntent(context: Context, bundle: Bundle): Intent =
            Intent(context, PairTipsActivity::class.java).putExtras(bundle)
    }

    override val layoutResId: Int
        get() = R.layout.activity_pair_tips

    override fun initView() {
        findViewById<Button>(R.id.pair_tips_next_btn).apply {
            setRoundBackground(getThemeColor(), Color.WHITE)
            setOnClickListener {
                startActivity(Intent(this@PairTipsActivity, NativeWifiSacleActivity::class.java))
            }
        }
    }
}
