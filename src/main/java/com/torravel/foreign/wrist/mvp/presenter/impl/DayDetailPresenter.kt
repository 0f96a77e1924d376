/*
 * Looks up one day's wrist record for a server id and passes it to the view, first as the raw
 * model and then as mapped per-day details, while a helper works out a chart ceiling from those
 * details.
 */
package com.torravel.foreign.wrist.mvp.presenter.impl

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.wrist.bean.WristDayDetailBean
import com.torravel.foreign.wrist.repositoryImpl.WristDataRepositoryImpl
import mappers.WristDataMapper
import view.WristDataView

class DayDetailPresenter(view: WristDataView): BasePresenter<WristDataView>(view) {
    
    /**
     * The max starts at 0, so an empty list gives 0; for example a max of 237 leaves a remainder
     * of 37 and becomes 237 + 100 - 37 = 300, while 300 stays 300.
     */
    fun getMaxValue(list: ArrayList<WristDayDetailBean.PeyDayDetail>): Float{
        var maxValue = 0
        for (item in list){
            if(item.value > maxValue){
                maxValue = item.value
            }
        }
        
        // 向上取整到 100 的倍数
        val modValue = maxValue % 100
        if(modValue > 0){
            maxValue += 100
            maxValue -= modValue
        }
       return maxValue.toFloat()
    }

    fun loadDetails(serverId:Long?, dateString: String){
        val date = DateUtils.parseDate(dateString)
        val model = WristDataRepositoryImpl.getRecordAt(serverId!!, DateUtils.startOfDayMillis(date))
        // When the repository has no record for that day, neither view callback fires.
        model?.run {
            view.onWristDataReceived(model)
            val bean = WristDataMapper.DayDetail.toBean(this)
            view.onPeyDayDetailsReceived(bean.details)
        }
    }
}
