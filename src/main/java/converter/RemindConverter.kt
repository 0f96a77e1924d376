/*
 * Copies reminder fields between the Remind and RemindBean types in both directions, and converts
 * whole lists through the single-item bean conversion.
 */
package converter

import com.torravel.foreign.system.model.RemindBean
import remind.Remind

object RemindConverter {

    fun toRemind(remindBean: RemindBean): Remind {
        val remind = Remind()
        // A bean id of -1 is not copied, so the new Remind keeps the id its constructor gave it.
        if (remindBean.id != -1L) {
            remind.id = remindBean.id
        }
        remind.type = remindBean.type
        remind.name = remindBean.name
        remind.enable = remindBean.enable
        remind.userAccount = remindBean.userAccount
        remind.timeStamp = remindBean.timeStamp
        remind.removable = remindBean.removable
        return remind
    }

    fun toBean(remind: Remind): RemindBean {
        // Only removable is changed on the way out, through toInt(); the other fields pass
        // straight into the constructor.
        return RemindBean(
            remind.id, remind.type, remind.name, remind.enable, remind.userAccount, remind.timeStamp, remind.removable.toInt()
        )
    }

    fun toBeanList(remindList: List<Remind>): List<RemindBean> {
        // The list is pre-sized to the input, and an empty input gives an empty list.
        val beanList = ArrayList<RemindBean>(remindList.size)
        for (remind in remindList) {
            beanList.add(toBean(remind))
        }
        return beanList
    }
}
