/*
 * Copies water intake entries field by field between WaterTypeBean and the database WaterRecord.
 * toConfig goes from bean to record, and toWaterTypeBean goes back.
 */
package cyrovo

import com.torravel.foreign.water.bean.WaterTypeBean
import water.DrinkWaterRecord as WaterRecord

/**
 * WaterTypeBean转换为DB中的WaterRecord的辅助类
 */

object WaterTypeConverter {

    /**
     * The bean has no state, so the caller supplies one. The default of 0 equals
     * WaterConstants.defaultState.
     */
    fun toConfig(bean: WaterTypeBean, state: Int = 0): WaterRecord {
        val config = WaterRecord()
        config.drinkWaterId = bean.drinkWaterId
        config.cupType = bean.cupType
        config.reachGoalFlag = bean.reachGoalFlag
        config.state = state
        config.timeStamp=bean.timeStamp
        // The record keeps userId as a string, and toWaterTypeBean parses it back to Long.
        config.userId=bean.userId.toString()
        config.waterUnit=bean.waterUnit
        config.waterWeight=bean.waterWeight
        return config
    }

    fun toWaterTypeBean(data: WaterRecord): WaterTypeBean {
       val bean = WaterTypeBean()
        bean.drinkWaterId = data.drinkWaterId
        bean.cupType = data.cupType.toInt()
        bean.reachGoalFlag = data.reachGoalFlag.toInt()
        bean.timeStamp=data.timeStamp
        // toLong throws NumberFormatException if the stored userId is not numeric. The record's
        // state is not carried back into the bean.
        bean.userId=data.userId.toLong()
        bean.waterUnit=data.waterUnit.toInt()
        bean.waterWeight=data.waterWeight.toDouble()
        return bean
    }
}
