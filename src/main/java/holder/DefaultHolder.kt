package holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.torravel.foreign.base.adapter.BindableViewHolder

/** A row the body-data grid has no cell for: an empty view. */
class DefaultHolder(context: Context, itemView: View) : BindableViewHolder<Any>(context, itemView) {

    override fun bind(data: Any, position: Int) {
    }

    companion object {
        fun create(context: Context, parent: ViewGroup): DefaultHolder =
            DefaultHolder(context, View(context).apply { layoutParams = ViewGroup.LayoutParams(0, 0) })
    }
}
