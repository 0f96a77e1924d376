package com.torravel.foreign.wrist.mvp.presenter.impl

import alarmview.AlarmClockView
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.AlarmClockBean

/** The alarms list's rows report here: the add row, an alarm's switch, a tap on an alarm. */
class AlarmClockPresenter(view: AlarmClockView) : BasePresenter<AlarmClockView>(view) {

    fun onIconClick() {
        view.addNewAlarm()
    }

    fun onAlarmClick(data: AlarmClockBean) {
        view.onAlarmClockReceived(data)
    }

    fun onAlarmSwitch(data: AlarmClockBean, isOpen: Boolean) {
        view.onSwitch(data, isOpen)
    }
}
