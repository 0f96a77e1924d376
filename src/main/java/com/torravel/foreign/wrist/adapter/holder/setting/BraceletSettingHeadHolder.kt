/*
 * Fills the header from a BraceletSettingHeadBean. The sync time is drawn in the theme colour
 * passed in at construction.
 */
package com.torravel.foreign.wrist.adapter.holder.setting

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.enerplex.plus.R
import com.torravel.foreign.wrist.bean.BraceletSettingHeadBean

/** The hub's header: the band's name and when it last synced. */
class BraceletSettingHeadHolder(val context: Context, itemView: View, val themeColor: Int) : RecyclerView.ViewHolder(itemView) {

    fun bindHead(item: BraceletSettingHeadBean) {
        itemView.findViewById<TextView>(R.id.settingHeadNameTv).text = item.name
        itemView.findViewById<TextView>(R.id.settingHeadSyncTv).apply {
            text = item.syncTime
            setTextColor(themeColor)
        }
    }
}
