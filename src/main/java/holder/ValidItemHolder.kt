/*
 * Extends ItemHolder's bind to fill and show the extra line, and reuses ItemHolder's row through
 * ItemHolder.inflate.
 */
package holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.enerplex.plus.R
import report.ReportItemData

/** A measured indicator outside its standard band: the cell also says how far above or below it lies. */
class ValidItemHolder(context: Context, itemView: View, gridLayoutManager: GridLayoutManager) :
    ItemHolder(context, itemView, gridLayoutManager) {

    override fun bind(data: Any, position: Int) {
        // Must run first: it sets name, value and level and hides extraTv, which this override
        // then fills and shows again.
        super.bind(data, position)
        val item = data as ReportItemData
        val distance = item.getConvertedValue(item.difValue, mContext)
        // isHigh picks the above or below text, and the converted difValue is its format argument.
        extraTv.text = mContext.getString(if (item.isHigh) R.string.physical_above_standard else R.string.physical_below_standard, distance)
        extraTv.visibility = View.VISIBLE
    }

    companion object {
        fun create(context: Context, parent: ViewGroup, gridLayoutManager: GridLayoutManager): ValidItemHolder =
            ValidItemHolder(context, ItemHolder.inflate(context, parent), gridLayoutManager)
    }
}
