package mappers

import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristDayDetailBean
import java.util.Date

object WristDataMapper {

    object DayDetail {
        /**
         * The day's step record ("offset,interval,steps,...;", offsets in minutes from midnight at the
         * end of each slot) to one entry per slot, named by the slot's start time.
         */
        fun toBean(model: WristDataModel): WristDayDetailBean {
            val details = ArrayList<WristDayDetailBean.PeyDayDetail>()
            for (point in model.stepRecord.split(";")) {
                val fields = point.split(",")
                if (fields.size < 3) continue
                val start = fields[0].toInt() - fields[1].toInt()
                val time = DateUtils.formatWithPattern(Date(model.dayTimeStamp + start * 60_000L), DateUtils.PATTERN_HM)
                details.add(WristDayDetailBean.PeyDayDetail(time, fields[2].toInt()))
            }
            return WristDayDetailBean(details)
        }
    }
}
