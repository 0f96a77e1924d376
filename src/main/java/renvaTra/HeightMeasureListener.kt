/*
 * View callbacks for a measurement session: started, cancelled, failed, each weight change as a
 * result with its change_value, and the final result.
 */
package renvaTra

import com.torravel.foreign.base.BasePresenter
import com.dravanex.qnheightdecoder.model.HeightMeasureResult

interface HeightMeasureListener : BasePresenter.View {
    fun onMeasureCancelled()
    fun onMeasureStarted()
    fun onMeasureFailed()
    fun onWeightChanged(bean: HeightMeasureResult, change_value: Double)
    fun onMeasureResult(bean: HeightMeasureResult)
}
