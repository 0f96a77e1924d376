/*
 * Builds the list shown by WaterRecordView. For a signed-in user with stored water records, each
 * record becomes a bean carrying a cumulative goal-percentage text. The beans are then reversed
 * and a header bean holding the total is put in front. With no user or no records, it supplies
 * only a status 0 header bean and a status 2 bean. The finished list is handed to
 * view.showRecords.
 */
package presenter

import android.content.Context
import com.enerplex.plus.R
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.domain.measure.repository.MeasureRepository
import com.torravel.foreign.user.model.UserManager as UserSession
import com.torravel.foreign.user.store.UserStore
import com.torravel.foreign.water.bean.WaterTypeBean
import cyrovo.WaterTypeConverter
import ui.WaterRecordView

class WaterRecordPresenter(view: WaterRecordView) : BasePresenter<WaterRecordView>(view) {


    /**
     * Only the status 0 bean gets the userId; the status 2 bean keeps its defaults.
     */
    private fun addDefaultItems(list: ArrayList<WaterTypeBean>, userId: Long) {
        list.add(WaterTypeBean().apply {
            this.userId = userId
            status = 0
        })
        list.add(WaterTypeBean().apply { status = 2 })
    }



    fun loadRecords(context: Context) {
        val user = UserSession.getCurrentUser()
        val records = ArrayList<WaterTypeBean>()
        if (user != null) {
            val goal = UserStore.getWaterTarget()
            val dbList = MeasureRepository.getWaterRecords(user.serverId)
            if (dbList.isEmpty()) {
                addDefaultItems(records, user.serverId)
            } else {
                // Running total of the day's intake, shown as progress towards the goal
                var sumWater = 0.0
                // sumWater grows in the order the records come back, so each text covers that
                // record and all before it. For example, with a goal of 2000, records of 500 and
                // 300 give 25% and then 40%.
                val entityList = dbList.map { entity ->
                    WaterTypeConverter.toWaterTypeBean(entity).apply {
                        status = 1
                        sumWater += entity.waterWeight.toDouble()
                        progressText = context.getString(
                            R.string.water_goal_progress,
                            "${(sumWater / goal * 100).toInt()}%"
                        )
                    }
                }
                // Reversing puts the last fetched record first, and each bean keeps the percentage
                // it was given.
                entityList.indices.reversed().forEach { records += entityList[it] }
                records.add(0, WaterTypeBean().apply {
                    status = 0
                    userId = user.serverId
                    // The total is summed before the header is inserted, so it covers only the
                    // record beans.
                    waterWeight = records.sumOf { it.waterWeight }
                })
            }
        } else {
            // Without a user, the header bean gets userId 0L.
            addDefaultItems(records, 0L)
        }
        view.showRecords(records)
    }
}
