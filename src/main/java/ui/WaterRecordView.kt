package ui

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.water.bean.WaterTypeBean

/** The water log's screen as WaterRecordPresenter drives it. */
interface WaterRecordView : BasePresenter.View {

    /** The summary row (status 0) first, then record rows (status 1) or the empty row (status 2). */
    fun showRecords(records: ArrayList<WaterTypeBean>)
}
