/*
 * Shows a list of devices followed by one "add device" row. reset loads the devices and adds a
 * blank model at the end, getItemType marks the last position as type 1, and createItemHolder
 * builds the add-device holder for type 1 and a swipe-enabled device holder for every other
 * position.
 */
package com.torravel.foreign.measure.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import com.torravel.foreign.base.adapter.BaseSectionAdapter as BaseRecyclerAdapter
import com.torravel.foreign.base.adapter.BindableViewHolder as BaseHolder
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.measure.view.adapter.holder.mydevice.AddDeviceHolder
import com.torravel.foreign.measure.view.adapter.holder.mydevice.DeviceHolder
import com.torravel.foreign.other.widget.itemview.SwipeTouchListener as SwipeItemListener

class DeviceListAdapter(context: Context, mDatas: ArrayList<TorraVelDeviceModel> = ArrayList(),
  var swipeOnItemListener: SwipeItemListener)
  : BaseRecyclerAdapter<TorraVelDeviceModel>(context, mDatas) {
  override fun createItemHolder(parent: ViewGroup, viewType: Int): BaseHolder<TorraVelDeviceModel> {
    return if (viewType == 1) AddDeviceHolder.create(mContent, parent) else DeviceHolder.create(mContent, parent, swipeOnItemListener)
  }

 @SuppressLint("NotifyDataSetChanged")
  override fun reset(sections: List<TorraVelDeviceModel>) {
    // Clearing first keeps repeated resets from stacking more than one trailing placeholder.
    mDatas.clear()
    mDatas.addAll(sections)
    // trailing placeholder entry used for the "add device" item
    if (!mDatas.isEmpty()) mDatas.add(TorraVelDeviceModel())
    // A full refresh is used because both the size and the last position change.
    notifyDataSetChanged()
  }

  override fun getItemType(position: Int, data: TorraVelDeviceModel): Int {
    // With three devices, reset leaves four entries, so positions 0 to 2 return 0 and position 3
    // returns 1. An empty list has no placeholder and shows no rows.
    if (mDatas.size > 0 && position == mDatas.size - 1) {
      return 1
    }
    return 0
  }
}
