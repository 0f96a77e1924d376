/*
 * One holder serves two kinds of row, chosen by whether nameRes is the always-bright string.
 * Because holders are recycled between kinds, each bind resets the visibility and listeners of
 * both the text and the switch.
 */
package com.torravel.foreign.wrist.adapter.holder.setting

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.enerplex.plus.R
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.wrist.bean.BraceletSettingBodyBean
import com.torravel.foreign.wrist.mvp.presenter.impl.WristSettingPresenterImpl
import prefs.SpHelper

/**
 * One setting row: icon, name and its state. A tap opens the row's screen through the presenter;
 * the wrist-raise row is a switch instead, whose change goes to the band.
 */
class BraceletSettingBodyHolder(
    val context: Context,
    itemView: View,
    val presenter: WristSettingPresenterImpl,
    val themeColor: Int
) : RecyclerView.ViewHolder(itemView) {

    fun bindItem(item: BraceletSettingBodyBean) {
        itemView.findViewById<ImageView>(R.id.settingIv).setImageResource(item.imageRes)
        itemView.findViewById<TextView>(R.id.settingNameTv).setText(item.nameRes)
        itemView.findViewById<View>(R.id.settingTopLine).visibility = if (item.isGroupStart) View.VISIBLE else View.GONE
        itemView.findViewById<View>(R.id.settingBottomLine).visibility = if (item.isGroupEnd) View.VISIBLE else View.GONE
        val rightTv = itemView.findViewById<TextView>(R.id.settingRightTv)
        val switch = itemView.findViewById<SwitchButton>(R.id.settingSwitch)
        // Rows are matched by string resource id, not by their position in the list.
        if (item.nameRes == R.string.wristbandSetWristIsAlwaysBright) {
            rightTv.visibility = View.GONE
            switch.visibility = View.VISIBLE
            switch.setThemeColor(themeColor)
            // The switch shows true when nothing has been stored under this key yet.
            switch.setChecked(SpHelper.getInstance().getBoolean("key_wrist_recognition", true))
            switch.setChangeListener(object : SwitchButton.ChangeListener {
                override fun onCheckChanged(isChecked: Boolean) {
                    // Both presenter calls run on every change, recognition first and the wrist
                    // switch second.
                    presenter.setRecognitionEnabled(isChecked)
                    presenter.setWristSwitch(isChecked)
                }

                override fun onTargetCheckChanged(viewId: Int, isChecked: Boolean) {
                }
            })
            // Clears a click listener left over from a recycled row of the other kind, so tapping
            // the switch row opens no screen.
            itemView.setOnClickListener(null)
        } else {
            switch.visibility = View.GONE
            rightTv.visibility = View.VISIBLE
            rightTv.text = item.rightStr
            // The presenter picks the screen from the row's name resource.
            itemView.setOnClickListener { presenter.handleSettingClick(item.nameRes) }
        }
    }
}
