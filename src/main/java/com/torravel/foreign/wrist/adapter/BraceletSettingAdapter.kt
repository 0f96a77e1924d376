/*
 * Shows a mixed list of setting rows in a RecyclerView, where header beans, body beans and any
 * other element each get their own row kind. getItemViewType picks the kind from the runtime class
 * of each list element. onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder casts the element back to bind it. Body and footer holders are built with the
 * presenter, so setPresenter must run before those rows are created.
 */
package com.torravel.foreign.wrist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.enerplex.plus.R
import com.torravel.foreign.wrist.adapter.holder.setting.BraceletSettingBodyHolder
import com.torravel.foreign.wrist.adapter.holder.setting.BraceletSettingFootHolder
import com.torravel.foreign.wrist.adapter.holder.setting.BraceletSettingHeadHolder
import com.torravel.foreign.wrist.bean.BraceletSettingHeadBean as BraceletSettingHead
import com.torravel.foreign.wrist.bean.BraceletSettingBodyBean as BraceletSettingItem
import com.torravel.foreign.wrist.mvp.presenter.impl.WristSettingPresenterImpl as BraceletSettingPresenterImpl

class BraceletSettingAdapter(
    val context: Context,
    val list: ArrayList<Any>,
    val themeColor: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read only when a body or footer holder is created; if setPresenter has not been called by
     * then, Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: BraceletSettingPresenterImpl

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_BODY = 1
        private const val TYPE_FOOT = 2
    }

    /**
     * Changes the constructor's list in place; if tempList is that same list, clear() empties it
     * before addAll, leaving no rows.
     */
    fun replaceItems(tempList: ArrayList<Any>) {
        list.clear()
        list.addAll(tempList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        // The holder kind came from this same element in getItemViewType, so each cast matches as
        // long as the list is unchanged between the two calls.
        val any = list.get(index)
        if (holder is BraceletSettingHeadHolder) {
            val item = any as BraceletSettingHead
            holder.bindHead(item)
        } else if (holder is BraceletSettingBodyHolder) {
            holder.bindItem(any as BraceletSettingItem)
        } else if (holder is BraceletSettingFootHolder) {
            holder.bindFoot()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder

        if (viewType == TYPE_HEADER) {
            holder = BraceletSettingHeadHolder(
                context,
                LayoutInflater.from(context).inflate(R.layout.item_bracelet_setting_head, parent, false),
                themeColor
            )
        } else if (viewType == TYPE_BODY) {
            var view = LayoutInflater.from(context).inflate(R.layout.item_bracelet_setting_body, parent, false)
            holder = BraceletSettingBodyHolder(context, view, presenter, themeColor)
        } else {
            var view = LayoutInflater.from(context).inflate(R.layout.item_bracelet_setting_foot, parent, false)
            holder = BraceletSettingFootHolder(view, presenter)
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        val any = list[position]
        // An element of any other class, such as a String, is shown as a footer row.
        if (any is BraceletSettingHead) return TYPE_HEADER
        else if (any is BraceletSettingItem) return TYPE_BODY
        else return TYPE_FOOT
    }

    fun setPresenter(presenter: BraceletSettingPresenterImpl) {
        this.presenter = presenter
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /** Binds every row again (their states are read from the stored settings). */
    fun refreshItems() {
        notifyDataSetChanged()
    }
}
