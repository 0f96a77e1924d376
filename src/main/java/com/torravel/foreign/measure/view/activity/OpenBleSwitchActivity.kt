/*
 * Prompts the user to switch Bluetooth on. It shows a picture and a button, both coloured from
 * getThemeColor(), and the button opens the system Bluetooth settings. A broadcast receiver
 * watches adapter state changes and closes the screen once Bluetooth is turning on or is on. The
 * receiver is registered in initView and unregistered in onDestroy, so those two calls must pair
 * up once per instance.
 */
package com.torravel.foreign.measure.view.activity

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.image.ImageUtils
import kotlinx.android.synthetic.main.activity_open_ble_switch.*
import org.jetbrains.anko.imageBitmap
import shape.ShapeUtils

class OpenBleSwitchActivity : BaseActivity() {

    /**
     * The screen closes on STATE_TURNING_ON as well as STATE_ON, so it does not wait for the
     * adapter to finish starting; every other state and action is ignored.
     */
    private val stateReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // With the -1 default, a missing extra matches no state and leaves the screen
                    // open.
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
                    when (state) {
                        BluetoothAdapter.STATE_TURNING_ON, BluetoothAdapter.STATE_ON -> {
                            finish()
                        }
                    }
                }
            }
        }

    }

    override val layoutResId: Int
        get() = R.layout.activity_open_ble_switch

    override fun initView() {

        titleBar?.setOnLeftClickListener { finish() }
        val filter = IntentFilter()
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        // The receiver is registered here rather than in onStart, so it keeps listening while the
        // user is in Settings and this activity sits in the background.
        registerReceiver(stateReceiver, filter)

        openBleBtn.setOnClickListener {
            val intent = Intent("android.settings.BLUETOOTH_SETTINGS")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    override fun initData() {
        BleImageview.imageBitmap = ImageUtils.replaceColorPixExceptWhite(
            BitmapFactory.decodeResource(
                resources,
                R.drawable.img_ble_bg
            ), getThemeColor()
        )
        openBleBtn.background = ShapeUtils.createBackground(getThemeColor())
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws IllegalArgumentException if initView never registered the
        // receiver.
        unregisterReceiver(stateReceiver)
    }

    companion object {

        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, OpenBleSwitchActivity::class.java)
        }
    }
}
