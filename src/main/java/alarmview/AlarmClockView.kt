package alarmview

import android.content.Intent
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.AlarmClockBean

/** The band alarms list: add an alarm, switch one on or off, open one to edit. */
interface AlarmClockView : BasePresenter.View {

    fun addNewAlarm()

    fun onSwitch(data: AlarmClockBean, isOpen: Boolean)

    fun onAlarmClockReceived(data: AlarmClockBean)

    fun navigate(intent: Intent)
}
