/*
 * Turns a user's stored measurements into one flat row list for the view. The list starts with a
 * type-0 head row. Then, for each day, a type-1 date row is followed by type-2 rows that each wrap
 * one measurement.
 */
package com.torravel.foreign.measure.view.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.measure.mapper.MeasuredDataMapper
import com.torravel.foreign.measure.model.CorrelationDataModel
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.store.MeasuredDataStore as MeasureDataStore

class CorrelationPresenter(view: CorrelationView) : BasePresenter<CorrelationView>(view) {


    fun loadCorrelationData(userId: Long) {
        val list = MeasureDataStore.listByUser(userId)
        val datas = MeasuredDataMapper().convertAll(list)
        val corraltionDatas = ArrayList<CorrelationDataModel>()
        // With no measurements the view gets an empty list, without even the head row.
        if (!datas.isEmpty()) {
            val head = CorrelationDataModel()
            head.type = 0
            corraltionDatas.add(head)
            //按照时间分组
            val map = LinkedHashMap<String, ArrayList<MeasuredDataModel>>()
            for (data in datas) {
                val key = DateUtils.formatDateYmd(data.date)
                var group = map[key]
                if (group == null) {
                    group = ArrayList<MeasuredDataModel>();
                    map[key] = group
                }
                group.add(data)
            }
            //构建
            for ((k, v) in map) {
                val item = CorrelationDataModel()
                item.type = 1
                item.date = k
                corraltionDatas.add(item)
                for (data in v) {
                    val d = CorrelationDataModel()
                    d.type = 2
                    d.measuredData = data
                    corraltionDatas.add(d)
                }
            }

        }
        view.showCorrelationData(corraltionDatas)
    }
}
