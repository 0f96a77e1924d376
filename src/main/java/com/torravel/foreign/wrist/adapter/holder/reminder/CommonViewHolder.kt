/*
 * A check change is reported through onChecked as the app name plus the resulting state. If no
 * onChecked callback is set, the change is dropped. Only the SMS row is routed through
 * checkSmsPermission, and only when an OnSmsClickListener is set.
 */
package com.torravel.foreign.wrist.adapter.holder.reminder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.enerplex.plus.R
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.wrist.bean.AppItem
import com.torravel.foreign.wrist.mvp.presenter.impl.IntelligentReminderPresenterImpl
import io.reactivex.Observable

/**
 * One app's reminder row: icon, name and switch. Switching the SMS row on first asks for the SMS
 * permission; without it the switch stays off.
 */
class CommonViewHolder(itemView: View, val themeColor: Int, val presenter: IntelligentReminderPresenterImpl) :
    RecyclerView.ViewHolder(itemView) {

    interface OnSmsClickListener {
        fun checkSmsPermission(): Observable<Boolean>
    }

    private var smsListener: OnSmsClickListener? = null
    private var onChecked: ((String, Boolean) -> Unit)? = null

    fun setOnSmsClickListener(listener: OnSmsClickListener) {
        smsListener = listener
    }

    fun setOnCheckedChanged(listener: (String, Boolean) -> Unit) {
        onChecked = listener
    }

    /**
     * The switch is looked up again on every call rather than cached.
     */
    fun getSwitchView(): SwitchButton = itemView.findViewById(R.id.reminderItemSwitch)

    fun bind(item: AppItem, context: Context) {
        itemView.findViewById<ImageView>(R.id.reminderItemIv).setImageResource(item.iconRes)
        itemView.findViewById<TextView>(R.id.reminderItemNameTv).text = item.name
        val switch = getSwitchView()
        switch.setThemeColor(themeColor)
        switch.setChecked(item.checked)
        switch.setChangeListener(object : SwitchButton.ChangeListener {
            override fun onCheckChanged(isChecked: Boolean) {
                val sms = smsListener
                // Turning the switch off, any app other than SMS, or having no listener each
                // report isChecked directly.
                if (isChecked && item.name == presenter.sms && sms != null) {
                    // The reported state is the grant result rather than isChecked, so a denial
                    // reports false. Each emission reports once, and there is no error callback.
                    sms.checkSmsPermission().subscribe { granted -> onChecked?.invoke(item.name, granted) }
                } else {
                    onChecked?.invoke(item.name, isChecked)
                }
            }

            override fun onTargetCheckChanged(viewId: Int, isChecked: Boolean) {
            }
        })
    }
}
