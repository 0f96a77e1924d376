/*
 * The master switch's state comes from bind. Each change goes straight to the presenter.
 */
package com.torravel.foreign.wrist.adapter.holder.reminder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.enerplex.plus.R
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.wrist.mvp.presenter.impl.IntelligentReminderPresenterImpl

/** The reminders' master switch. */
class MasterSwitchViewHolder(itemView: View, val themeColor: Int, val presenter: IntelligentReminderPresenterImpl) :
    RecyclerView.ViewHolder(itemView) {

    fun bind(checked: Boolean) {
        val switch = itemView.findViewById<SwitchButton>(R.id.reminderMasterSwitch)
        switch.setThemeColor(themeColor)
        switch.setChecked(checked)
        // The listener is set again on each bind, so a recycled holder reports to the presenter it
        // was built with.
        switch.setChangeListener(object : SwitchButton.ChangeListener {
            override fun onCheckChanged(isChecked: Boolean) {
                presenter.setChecked(isChecked)
            }

            override fun onTargetCheckChanged(viewId: Int, isChecked: Boolean) {
            }
        })
    }
}
