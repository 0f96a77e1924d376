/*
 * Draws one-pixel-high divider lines, sized in dp, between rows of a RecyclerView, based on the
 * section flags of the matching entries in activity.items. getItemOffsets reserves the gaps: 21dp
 * above a section start, 1dp above any other row, and 1dp below a section end. onDraw then paints
 * the lines into those gaps. Both methods index activity.items by adapter position, so that list
 * must stay in step with the adapter.
 */
package com.torravel.foreign.system.view.activity

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.enerplex.plus.R

import org.jetbrains.anko.dip

class ListDividerDecoration internal constructor(
    private val container: RecyclerView,
    private val activity: NewSystemActivity
) : RecyclerView.ItemDecoration() {

    val paint = Paint()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Rows whose position lies past the end of activity.items get no offsets.
        if (position > activity.items.size - 1) return
        val item = activity.items[position]
        // Both section-start branches give the same 21dp, so a section start at position 0 and one
        // at position 5 get the same gap.
        val top = if (item.isSectionStart() && position == 0) {
            container.context.dip(21)
        } else if (item.isSectionStart() && position != 0) {
            container.context.dip(21)
        } else {
            container.context.dip(1)
        }
        // This top gap leaves room for the 1-high line that onDraw draws just above
        // child.top.
        outRect.top = top
        if (item.isSectionEnd()) {
            outRect.bottom = container.context.dip(1)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // This value is in dp and goes through dip() before use.
        val paddingLeft = 50

        val color = container.context.resources.getColor(R.color.list_divider_color)

        for (i in 0..parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val layoutParams = child.layoutParams as RecyclerView.LayoutParams
            val position = layoutParams.viewAdapterPosition
            // This return ends drawing for all the remaining children, not just this row.
            if (position > activity.items.size - 1) return
            val item = activity.items[position]

            if (item.isSectionStart()) {
                paint.color = color
                // The full-width line fills the gap that getItemOffsets reserved above a section
                // start.
                c.drawRect(0f, child.top.toFloat() - container.context.dip(1), parent.width.toFloat(), child.top.toFloat(), paint)
            } else {
                // Inset divider: the line starts after the padding, the padding area is painted white
                val paddingStart = container.context.dip(paddingLeft)
                paint.color = color
                c.drawRect(paddingStart.toFloat(), child.top.toFloat() - container.context.dip(1), parent.width.toFloat(), child.top.toFloat(), paint)
                paint.color = Color.WHITE
                c.drawRect(0f, child.top.toFloat()- container.context.dip(1), paddingStart.toFloat(), child.top.toFloat(), paint)
            }

            // The closing line fills the 1dp that getItemOffsets reserved below a section end.
            if (item.isSectionEnd()) {
                paint.color = color
                c.drawRect(0f, child.bottom.toFloat(), parent.width.toFloat(),
                    child.bottom + container.context.dip(1).toFloat(), paint)
            }
        }
    }
}
