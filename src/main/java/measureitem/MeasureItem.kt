package measureitem

import com.torravel.foreign.measure.model.MeasuredDataModel

/** One measurement in a record list. */
open class MeasureItem {
    var measuredData: MeasuredDataModel? = null
}
