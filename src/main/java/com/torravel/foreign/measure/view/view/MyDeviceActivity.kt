/*
 * Two presenter callbacks, the device list and the current device, each store their part and then
 * rebuild every row. Because of this they may arrive in either order. Each row has a name, which
 * selects the device when tapped, and an unbind button, which passes the row's index and device to
 * `loadDeviceDetail`. `showLoading` reloads the data, which starts the cycle again.
 */
package com.torravel.foreign.measure.view.view

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.measure.presentation.DeviceListView
import com.torravel.foreign.measure.presentation.MeasureDevicePresenter

/** The account's bound devices (MeasureDevicePresenter): tap one to make it current, or unbind it. */
class MyDeviceActivity : BaseActivity(), DeviceListView {
    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, MyDeviceActivity::class.java)
    }

    /**
     * The presenter is created on first use, in `initView`.
     */
    private val presenter by lazy { MeasureDevicePresenter(this) }

    /**
     * The last values sent by the presenter are kept so that either callback can redraw the whole
     * list.
     */
    private var devices: List<TorraVelDeviceModel> = emptyList()
    private var current: TorraVelDeviceModel? = null

    override val ctx: Context
        get() = this

    override val resId: Int
        get() = R.layout.activity_my_device

    override fun initView() {
        titleBar?.setTitle(getString(R.string.my_device_title))
        presenter.loadData()
    }

    override fun showDeviceList(list: List<TorraVelDeviceModel>) {
        devices = list
        showRows()
    }

    override fun showCurrentDevice(currentDevice: TorraVelDeviceModel?) {
        current = currentDevice
        showRows()
    }

    /**
     * The container is emptied and refilled from `devices` on every call. A row is marked current
     * when its MAC matches the current device's MAC. With no current device, no row is marked.
     * Example: with macs `m1` and `m2` and current `m2`, only the second row gets the current
     * label.
     */
    private fun showRows() {
        val listLl = findViewById<LinearLayout>(R.id.deviceListLl)
        listLl.removeAllViews()
        devices.forEachIndexed { idx, device ->
            val row = LinearLayout(this)
            val name = TextView(this)
            name.text = device.getDisplayName() + "  " + device.mac +
                    if (device.mac == current?.mac) " " + getString(R.string.my_device_current) else ""
            name.setOnClickListener { presenter.selectDevice(device) }
            // A weight of 1 lets the name take the width the button leaves.
            row.addView(name, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            val unbind = Button(this)
            unbind.text = getString(R.string.my_device_unbind)
            // The row's position in `devices` goes along with the device.
            unbind.setOnClickListener { presenter.loadDeviceDetail(idx, device) }
            row.addView(unbind)
            listLl.addView(row)
        }
    }

    override fun showLoading() {
        // The unbind went through: the list is read again.
        presenter.loadData()
    }

    override fun hideLoading() {
    }

    /**
     * The view interface's `startActivity` calls go to `BaseActivity`'s own.
     */
    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)
}
