package views

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.measure.model.MeasuredDataModel

/** The body-data screen: shows the body data worked out again from the latest stored measurement. */
interface PhysicalDataView : BasePresenter.View {
    fun showMeasuredData(measuredData: MeasuredDataModel)
}
