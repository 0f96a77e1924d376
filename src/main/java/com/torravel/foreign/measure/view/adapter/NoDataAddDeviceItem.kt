/*
 * Shows either a tappable "add device" panel or a line of text, depending on the bound string, and
 * opens a device screen when the panel is tapped. createView inflates the layout, caches the panel
 * and text views, attaches the click handler and gives the panel a white rounded background. bind
 * depends on createView having run first, because it reads the lateinit itemView and the cached
 * views. Each bind also re-tints the add label and icon with the application's theme color.
 */
package com.torravel.foreign.measure.view.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.enerplex.plus.R
import com.torravel.foreign.adapter.ItemAdapter
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.measure.store.DeviceStore
import com.torravel.foreign.measure.view.view.AddBindDeviceActivity
import com.torravel.foreign.measure.view.view.BindDeviceActivity
import com.torravel.foreign.measure.view.view.MyDeviceActivity
import com.torravel.foreign.domain.measure.repository.DeviceRepository
import display.DisplayUtils

internal class NoDataAddDeviceItem(private val context: Context): ItemAdapter<String>() {

    private lateinit var itemView: View

    private var llAddDevice: LinearLayout? = null
    private var medicalTv: TextView? = null

    companion object {
        // 打开设备页面
        private fun openDeviceScreen(context: Context, view: View) {
            // 判断账号下是否有设备
            if (DeviceStore.hasAccountDevice()) {
                // 有设备
                context.startActivity(MyDeviceActivity.createIntent(context))
                return
            }
            // 判断是否添加和配对同步设备
            if (DeviceRepository().getWristDevice() != null) { // 有设备
                context.startActivity(AddBindDeviceActivity.createIntent(context))
            } else {// 手机设备没绑定
                context.startActivity(BindDeviceActivity.getCallIntent(context))
            }
        }
    }

    override fun createView(context: Context): View {
       val adView = LayoutInflater.from(context).inflate(R.layout.item_no_data_add_device,null)
        itemView = adView
        llAddDevice =  adView.findViewById<LinearLayout>(R.id.ll_add_device)
        medicalTv = adView.findViewById<TextView>(R.id.medicalTv)
        llAddDevice?.setOnClickListener {
            openDeviceScreen(context, it)
        }

        val drawable = GradientDrawable()
        drawable.setColor(ContextCompat.getColor(context, R.color.white))
        // A 10 dp corner radius, converted to pixels for the current screen density.
        drawable.cornerRadius = DisplayUtils.dpToPx(10F).toFloat()
        llAddDevice?.background = drawable
        return adView
    }

    override fun bind(data: String, index: Int) {
        // The match ignores case, so "noData" and "NODATA" both show the panel; any other string
        // hides the panel and is shown as text.
        if (data.equals("noData",true)){
            llAddDevice?.visibility = View.VISIBLE
            medicalTv?.visibility = View.GONE
        }else{
            llAddDevice?.visibility = View.GONE
            medicalTv?.visibility = View.VISIBLE
            medicalTv?.text = data
        }
        // 适配主题色
        val mainColor = (context.applicationContext as BaseApplication).themeColor
        itemView.findViewById<TextView>(R.id.addDeviceTv).setTextColor(mainColor)
        val imageView = itemView.findViewById<ImageView>(R.id.addDeviceIv)
        // mutate() gives this icon its own drawable state, so tinting it does not recolor other
        // users of the same resource; the !! throws if the drawable cannot be loaded.
        val mPlusIcon = ContextCompat.getDrawable(context, R.drawable.icon_add_device)!!.mutate()
        com.dravanex.datepicklibarary.utils.PickerUtils.tintDrawable(mPlusIcon, mainColor)
        imageView.setImageDrawable(mPlusIcon)
    }

}
