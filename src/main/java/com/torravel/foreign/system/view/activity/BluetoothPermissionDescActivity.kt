/*
 * Builds its screen in code: a title bar, the explanation text, and a button that opens this app's
 * page in the system settings and then closes this screen. Other code starts it only through the
 * static getStartIntent.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.enerplex.plus.R
import com.torravel.foreign.titlebar.TitleBar

/** Explains why the app needs the Bluetooth permission and opens the app's system settings. */
class BluetoothPermissionDescActivity : base.BaseActivity() {

    override fun buildLayout() {
        // Turns 16 dp into pixels using the screen density. For example, a density of 2.0 gives 32
        // px of padding on every side of the text.
        val pad = (16 * resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // The title bar is stored in the base activity's titleBar, so the back listener set
            // after setContentView can reach it.
            titleBar = TitleBar(context).apply { title = getString(R.string.bluetooth_permission_title) }
            addView(titleBar)
            addView(TextView(context).apply {
                text = getString(R.string.bluetooth_permission_desc)
                textSize = 15f
                setPadding(pad, pad, pad, pad)
            })
            addView(Button(context).apply {
                text = getString(R.string.bluetooth_permission_open_settings)
                setOnClickListener {
                    // A package: URI naming this app, which is the form the application-details
                    // settings screen takes.
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
                    finish()
                }
            })
        })
        // Back on the title bar only closes this screen and opens nothing else.
        titleBar?.setTitleBarBackListener { finish() }
    }

    companion object {
        @JvmStatic
        fun getStartIntent(context: Context): Intent = Intent(context, BluetoothPermissionDescActivity::class.java)
    }
}
