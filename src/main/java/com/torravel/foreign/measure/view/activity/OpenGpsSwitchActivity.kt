/*
 * Prompts the user to switch location on, using a theme-coloured picture and a button that opens
 * the system location source settings. Unlike the Bluetooth screen, it does not watch for the
 * change, so it stays open until the user leaves it.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.provider.Settings
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.image.ImageUtils
import kotlinx.android.synthetic.main.activity_open_gps_switch.*
import org.jetbrains.anko.imageBitmap
import shape.ShapeUtils

class OpenGpsSwitchActivity : BaseActivity() {

    override val layoutResId: Int
        get() = R.layout.activity_open_gps_switch

    override fun initView() {
        titleBar?.setOnLeftClickListener { finish() }

        openGpsBtn.setOnClickListener {
            // No NEW_TASK flag is added here, so Settings opens in this activity's task and Back
            // returns to this screen.
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(intent)
        }
    }

    override fun initData() {
        // Both the picture and the button background come from getThemeColor(), so they always
        // match the current theme colour.
        GpsImageview.imageBitmap = ImageUtils.replaceColorPixExceptWhite(
            BitmapFactory.decodeResource(
                resources,
                R.drawable.img_gps_bg
            ), getThemeColor()
        )
        openGpsBtn.background = ShapeUtils.createBackground(getThemeColor())
    }

    companion object {
        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, OpenGpsSwitchActivity::class.java)
        }
    }
}
