/*
 * A grid cell holder that shows a ReportItemData's name, display value and level name in the
 * shared row layout and hides the extra line; ValidItemHolder inflates the same layout and extends
 * bind to fill that line.
 */
package holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.enerplex.plus.R
import com.torravel.foreign.base.adapter.BindableViewHolder
import report.ReportItemData

/** A cell of the body-data grid: an indicator's name, its value and its level. */
open class ItemHolder(context: Context, itemView: View, val gridLayoutManager: GridLayoutManager) :
    BindableViewHolder<Any>(context, itemView) {

    /**
     * All four views are looked up once per holder, so whatever layout inflate supplies must
     * contain all four ids.
     */
    val nameTv: TextView = itemView.findViewById(R.id.physicalNameTv)
    val valueTv: TextView = itemView.findViewById(R.id.physicalValueTv)
    val levelTv: TextView = itemView.findViewById(R.id.physicalLevelTv)
    val extraTv: TextView = itemView.findViewById(R.id.physicalExtraTv)

    /**
     * The unchecked cast means the adapter may route only ReportItemData rows to this holder.
     */
    override fun bind(data: Any, position: Int) {
        val item = data as ReportItemData
        nameTv.text = item.name
        valueTv.text = item.getDisplayValue()
        levelTv.text = item.getLevelName()
        // Hidden here on every bind; ValidItemHolder shows it again after calling this method.
        extraTv.visibility = View.GONE
    }

    companion object {
        fun create(context: Context, parent: ViewGroup, gridLayoutManager: GridLayoutManager): ItemHolder =
            ItemHolder(context, inflate(context, parent), gridLayoutManager)

        /** The row layout every indicator holder of the grid shares. */
        fun inflate(context: Context, parent: ViewGroup): View =
            LayoutInflater.from(context).inflate(R.layout.item_physical_data, parent, false)
    }
}
