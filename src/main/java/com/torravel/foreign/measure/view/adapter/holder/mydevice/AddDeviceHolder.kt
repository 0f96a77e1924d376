/*
 * create builds a padded full-width TextView, and bind shows the add-device label whatever device
 * model is bound. onBindEmpty starts AddBindDeviceActivity from the holder's context; when it is
 * called is up to BindableViewHolder.
 */
package com.torravel.foreign.measure.view.adapter.holder.mydevice

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.enerplex.plus.R
import com.torravel.foreign.base.adapter.BindableViewHolder
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.measure.view.view.AddBindDeviceActivity

/** The row after the devices: "add device", which opens the device-type chooser. */
class AddDeviceHolder(context: Context, private val textView: TextView) :
    BindableViewHolder<TorraVelDeviceModel>(context, textView) {

    override fun bind(data: TorraVelDeviceModel, position: Int) {
        // The bound data is ignored, so this row always shows the same label.
        textView.text = mContext.getString(R.string.add_device)
    }

    override fun onBindEmpty(data: TorraVelDeviceModel, index: Int) {
        mContext.startActivity(AddBindDeviceActivity.createIntent(mContext))
    }

    companion object {
        fun create(context: Context, parent: ViewGroup): AddDeviceHolder {
            val textView = TextView(context)
            // Full width and wrap height, so the row spans the list like the device rows.
            textView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            textView.setPadding(40, 40, 40, 40)
            return AddDeviceHolder(context, textView)
        }
    }
}
