package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.wrist.bean.AppItem

/**
 * Spacing of the reminders list: row 0 is the master switch, then one row per app; a gap goes
 * above each app that starts a group.
 */
class ReminderDecoration(val context: Context, val list: List<AppItem>) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) - 1
        if (position < 0 || position >= list.size) return
        if (list[position].groupStart) {
            outRect.top = (12 * context.resources.displayMetrics.density).toInt()
        }
    }
}
