/*
 * View callback that receives a list of reminder items together with a single master switch flag;
 * ReminderItem is an import alias for AppItem.
 */
package drasaVan

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.AppItem as ReminderItem

/**
 * 得到闹钟提醒列表的回调
 */
interface ReminderView : BasePresenter.View {

    fun showReminders(list:ArrayList<ReminderItem>,masterSwitch:Boolean)

}
