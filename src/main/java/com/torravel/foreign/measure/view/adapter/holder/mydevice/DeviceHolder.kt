/*
 * create wraps a padded TextView in a SwipeItemView, sets the unbind button text and attaches the
 * given swipe listener. bind writes the row's position into the view's tag, calls reset and shows
 * the device's display name followed by its MAC. One listener can serve every row because each row
 * carries its position in its tag.
 */
package com.torravel.foreign.measure.view.adapter.holder.mydevice

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.enerplex.plus.R
import com.torravel.foreign.base.adapter.BindableViewHolder
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.other.widget.itemview.SwipeItemView
import com.torravel.foreign.other.widget.itemview.SwipeTouchListener

/** A bound device's row: its name and MAC; swiped open it offers the unbind button. */
class DeviceHolder(context: Context, private val swipeItemView: SwipeItemView, private val nameTv: TextView) :
    BindableViewHolder<TorraVelDeviceModel>(context, swipeItemView) {

    override fun bind(data: TorraVelDeviceModel, position: Int) {
        // The swipe listener reads the row's position from the tag.
        swipeItemView.tag = position
        // Called on every bind, before the text is set, so a view reused from another row starts
        // from reset rather than from that row's swipe state.
        swipeItemView.reset()
        nameTv.text = data.getDisplayName() + "  " + data.mac
    }

    companion object {
        fun create(context: Context, parent: ViewGroup, swipeListener: SwipeTouchListener): DeviceHolder {
            val swipeItemView = SwipeItemView(parent.context)
            swipeItemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            val nameTv = TextView(context)
            nameTv.setPadding(40, 40, 40, 40)
            swipeItemView.setContentView(nameTv)
            swipeItemView.setButtonText(context.getString(R.string.my_device_unbind))
            swipeItemView.setOnSlideListener(swipeListener)
            return DeviceHolder(context, swipeItemView, nameTv)
        }
    }
}
