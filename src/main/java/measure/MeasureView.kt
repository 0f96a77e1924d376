/*
 * Contract for a measurement screen: setters push the scale mode, height, weight and measured data
 * in, and two Observables report readiness out.
 */
package measure

import com.torravel.foreign.measure.model.MeasuredDataModel
import io.reactivex.Observable

interface MeasureView {
    fun setHeightWeightScale(isHeightWeightScale: Boolean)
    fun setHeight(height: Float)
    fun setWeight(weight: Float, isHeightWeightScale: Boolean)
    fun showData(data: MeasuredDataModel?)
    fun resetMeasure()
    fun observeDataReady(): Observable<Boolean>
    fun observeWeightReady(): Observable<Boolean>
}
