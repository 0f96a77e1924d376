package com.torravel.foreign.wrist.adapter.holder.setting

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.wrist.mvp.presenter.impl.WristSettingPresenterImpl

/** The hub's last row: cancel the band's binding (after a confirmation). */
class BraceletSettingFootHolder(itemView: View, val presenter: WristSettingPresenterImpl) : RecyclerView.ViewHolder(itemView) {

    fun bindFoot() {
        itemView.setOnClickListener { presenter.showCancelBindDialog() }
    }
}
