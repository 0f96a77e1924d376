/*
 * Callbacks through which a presenter delivers alarm clock results to its view.
 */
package view

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.AlarmClockBean

/**
 * 闹钟设置
 */
interface AlarmClockView : BasePresenter.View {

    fun onAlarmClockReceived(data: AlarmClockBean)

    fun onAlarmClockCleared()

    /**
     * Passes the affected alarm together with a separate checked flag.
     */
    fun onAlarmClockStateChanged(data: AlarmClockBean, checkState: Boolean)
}
