/*
 * Screen for editing three device-limit settings: a brand name, a Bluetooth name and an
 * allow-common-devices flag. initView fills the fields from SpHelper and wires the confirm button
 * to saveSettings, which writes them back. Views are looked up through findCachedView, which
 * remembers each view by id in viewCache until clearViews empties it.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.toast.ToastMaker
import prefs.SpHelper
import com.enerplex.plus.R.id

class CustomDeviceLimitActivity : BaseActivity() {
    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, CustomDeviceLimitActivity::class.java)
        }
    }


    override val resId: Int
        get() = R.layout.activity_custom_device_limit


    override fun initView() {


        //确认启用
        (findCachedView(id.confirmButton) as Button).setOnClickListener {
            saveSettings()
        }

        // Both names default to blank and the switch defaults to on when nothing is stored yet.
        // The casts throw if a view is missing, so all three ids must exist in the layout.
        val sp = SpHelper.getInstance()
        (findCachedView(id.brandNameEdit) as EditText).setText(sp.getString("brand_name_limit_key", "", false))
        (findCachedView(id.bluetoothNameEdit) as EditText).setText(sp.getString("bluetooth_name_limit_key", "", false))
        (findCachedView(id.allowCommonDeviceSwitch) as Switch).isChecked = sp.getBoolean("allow_common_device_limit_key", true, false)
    }

    /**
     * Writes under the same keys initView reads, so reopening the screen shows the saved values.
     */
    private fun saveSettings() {
        val editor = SpHelper.getInstance().edit()
        editor.putString("brand_name_limit_key", (findCachedView(id.brandNameEdit) as EditText).text.toString())
        editor.putString("bluetooth_name_limit_key", (findCachedView(id.bluetoothNameEdit) as EditText).text.toString())
        editor.putBoolean("allow_common_device_limit_key", (findCachedView(id.allowCommonDeviceSwitch) as Switch).isChecked)
        editor.commit()
        ToastMaker.show(this, "保存成功")
    }


    var viewCache = mutableMapOf<Int, View>()

    fun clearViews() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        // If findViewById finds nothing, the inner return exits with null before anything is
        // stored, so a missing id is looked up again on the next call.
        return viewCache.getOrPut(id) { findViewById<View>(id) ?: return null }
    }
}
