package mapper

import com.torravel.foreign.wrist.bean.BraceletTodayData
import com.torravel.foreign.wrist.bean.WristDataModel
import converter.WristDataConverter

/** Today's stored day to the sport history's first entry. */
object TodaySportMapper {

    fun toTodayData(model: WristDataModel): BraceletTodayData =
        BraceletTodayData(ArrayList(WristDataConverter.toSportData(model).items))
}
