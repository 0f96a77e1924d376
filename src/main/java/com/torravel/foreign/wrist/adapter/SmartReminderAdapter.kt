/*
 * Shows a RecyclerView list that mixes a Boolean master-switch entry with per-app reminder
 * entries. getItemViewType picks the row kind from each element's runtime type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder casts the element back and wires in the
 * presenter. Elements must be Boolean or AppItem.
 */
package com.torravel.foreign.wrist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.enerplex.plus.R
import com.torravel.foreign.wrist.adapter.holder.reminder.CommonViewHolder
import com.torravel.foreign.wrist.adapter.holder.reminder.MasterSwitchViewHolder
import com.torravel.foreign.wrist.bean.AppItem as ReminderItem
import com.torravel.foreign.wrist.mvp.presenter.impl.IntelligentReminderPresenterImpl as SmartReminderPresenterImpl

import java.util.ArrayList

class SmartReminderAdapter(
    val context: Context,
    val list: ArrayList<Any>,
    val presenter: SmartReminderPresenterImpl,
    val themeColor: Int,
    val onSmsClickListener: CommonViewHolder.OnSmsClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder; any code other than
     * MASTER_SWITCH_ITEM gets the common layout.
     */
    companion object {
        val MASTER_SWITCH_ITEM = 0
        val COMMON_ITEM = 1
    }


    /**
     * Replaces the contents of the constructor's list in place, so anyone holding that list sees
     * the change, then redraws every row.
     */
    fun updateList(tempList: ArrayList<Any>) {
        list.clear()
        list.addAll(tempList)
        notifyDataSetChanged()
    }



    /**
     * Each cast holds because getItemViewType chose the holder from this same element.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val any = list[position]
        if (holder is MasterSwitchViewHolder) {
            holder.bind(any as Boolean)
        } else if (holder is CommonViewHolder) {
            holder.setOnSmsClickListener(onSmsClickListener)
            // Set on every bind because holders are recycled across rows.
            holder.setOnCheckedChanged { s: String, b: Boolean ->
                // Save the new state and keep the switch in sync with it
                presenter.setAppChecked(s, b)
                holder.getSwitchView().isChecked = b
            }
            holder.bind(any as ReminderItem, context)
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == MASTER_SWITCH_ITEM) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_smart_reminder_master, parent, false)
            viewHolder = MasterSwitchViewHolder(view, themeColor, presenter)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_smart_reminder_common, parent, false)
            viewHolder = CommonViewHolder(view, themeColor, presenter)
        }
        return viewHolder
    }

    /**
     * Any element that is not an AppItem, such as the Boolean, maps to the master switch row.
     */
    override fun getItemViewType(position: Int): Int {
        val any = list[position]
        return if (any is ReminderItem) {
            COMMON_ITEM
        } else {
            MASTER_SWITCH_ITEM
        }
    }



    override fun getItemCount(): Int {
        return list.size
    }



}
