/*
 * Shows a device-picker screen that reveals the scale, bathroom and height-weight options only
 * when the feature-flag device list names them. Each option opens its own binding or registration
 * screen, and both cancel and back simply finish the activity.
 */
package com.torravel.foreign.main.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import base.BaseActivity
import com.enerplex.plus.R
import com.torravel.foreign.measure.view.view.BindDeviceActivity
import com.torravel.foreign.wifidevice.view.ClickListener as ClickHandlerListener
import feature.FeatureFlags
import kotlinx.android.synthetic.main.activity_device_choice.*
import shape.ShapeUtils

class DeviceChoiceActivity : BaseActivity() {

    /**
     * Read once when the activity is constructed; the tags checked in initView must match these
     * entries exactly.
     */
    val mDeviceTypeList = FeatureFlags.getDeviceTypes()

    lateinit var cancelBtn: Button

    companion object {
        fun getCallIntent(context: Context): Intent {
            return Intent(context, DeviceChoiceActivity::class.java)
        }
    }

    override fun initView() {
        // An absent type leaves its layout at whatever visibility the layout file gives it, but
        // its click listener below is still attached.
        if (mDeviceTypeList.contains("scale")) {
            scaleLayout.visibility = View.VISIBLE
        }
        if (mDeviceTypeList.contains("bathroom")) {
            bathroomLayout.visibility = View.VISIBLE
        }
        if (mDeviceTypeList.contains("heightWeightScale")) {
            heightWeightScaleLayout.visibility = View.VISIBLE
        }
        scaleLayout.setOnClickListener {
            openActivity(BindDeviceActivity.newIntent(ctx, false))
        }
        bathroomLayout.setOnClickListener {
            val intent = MainActivity.createRegisterIntent(ctx, false)
            openActivity(intent)
        }
        heightWeightScaleLayout.setOnClickListener {
            // Unlike the plain scale option, this one uses the BLE-checking intent builder.
            openActivity(BindDeviceActivity.newIntentWithBleCheck(
                    ctx, true, false))
        }
        cancelBtn = findViewById(R.id.cancelBtn)
        with(cancelBtn) {
            background = ShapeUtils.createBackground(bottomBtnColor)
            setOnClickListener(ClickHandlerListener {
                finish()
            })
        }
    }

    override val resId: Int
        get() = R.layout.activity_device_choice

    /**
     * Finishes directly, so back behaves the same as the cancel button.
     */
    override fun onBackPressed() {
        finish()
    }

}
