package alarm

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.wrist.bean.BraceletSettingBodyBean

/**
 * Spacing of the band settings list, built from the rows it is shown with: a gap above each row
 * that starts a group and above the last (cancel-bind) entry.
 */
class AlarmListAdapter(val context: Context, val items: List<Any>) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0 || position >= items.size) return
        val item = items[position]
        val gap = (12 * context.resources.displayMetrics.density).toInt()
        if ((item is BraceletSettingBodyBean && item.isGroupStart) || item is String) {
            outRect.top = gap
        }
    }
}
