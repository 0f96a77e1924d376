/*
 * Converts MeasuredData with a new MeasuredDataMapper and throws NullPointerException if transform
 * returns null.
 */
package measuredata

import com.torravel.foreign.measure.mapper.MeasuredDataMapper
import com.torravel.foreign.measure.model.MeasuredDataModel
import measure.MeasuredData

val MeasuredData.model: MeasuredDataModel get() = MeasuredDataMapper().transform(this)!!
